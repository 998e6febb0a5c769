/*
 * Receives extracted media for one track: a Format, then sample bytes pulled from a DataReader or
 * copied from a ParsableByteArray, then metadata that ties a sample's time, flags, size and offset
 * to optional CryptoData. The overloads with a sampleDataPart argument take a part index;
 * TrackOutputUtil always passes 0. CryptoData is a value object whose equality covers the key
 * array's contents.
 */
package media.extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput
{
    /**
     * Holds a mode, a key and encrypted and clear block counts; the key array is stored as passed.
     */
    final class CryptoData
    {
        public final int mode;
        public final byte[] key;
        public final int encryptedBlocks;
        public final int clearBlocks;

        public CryptoData(int mode, byte[] key, int encryptedBlocks, int clearBlocks)
        {
            this.mode = mode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        /**
         * Keys are compared by contents with Arrays.equals, so two instances holding distinct but
         * identical key arrays are equal.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;

            if (o == null || getClass() != o.getClass())
                return false;

            CryptoData other = (CryptoData) o;
            return mode == other.mode
                    && encryptedBlocks == other.encryptedBlocks
                    && clearBlocks == other.clearBlocks
                    && Arrays.equals(key, other.key);
        }

        @Override
        public int hashCode()
        {
            // Combines the fields with multiplier 31 in the order equals checks them, and the key
            // is hashed by contents, so equal objects hash alike.
            int result = mode;
            result = 31 * result + Arrays.hashCode(key);
            result = 31 * result + encryptedBlocks;
            result = 31 * result + clearBlocks;
            return result;
        }
    }

    void format(Format format);

    int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)throws IOException;

    void sampleData(ParsableByteArray data, int length);

    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
