/*
 * Reads bits from a byte array starting at the lowest bit of each byte, tracking a byte offset and
 * a bit offset within it. readBit and readBits read at the current position and then advance
 * through skipBits. skipBits checks after every move that the position lies inside the array or
 * exactly at its end.
 */
package media.extractor;

public final class BitArrayReader
{
    private final byte[] data;
    private final int limit;

    private int bitPosition;
    private int bytePosition;

    public BitArrayReader(byte[] data)
    {
        this.data = data;
        this.limit = data.length;
    }

    private void checkInvariants()
    {
        com.google.android.exoplayer2.util.Assertions.checkState(bytePosition >= 0
                && (bytePosition < limit || (bytePosition == limit && bitPosition == 0)));
    }

    public int getBitPosition(){

        // Absolute bit offset, e.g. byte 2 at bit 3 gives 2 * 8 + 3 = 19.
        return bytePosition * 8 + bitPosition;
    }

    public boolean readBit()
    {
        int value = ((data[bytePosition] & 0xFF) >> bitPosition) & 0x01;
        skipBits(1);
        return value == 1;
    }

    // Bits are taken from the lowest bit of each byte upwards
    public int readBits(int numBits)
    {
        int b = bytePosition;
        // The first chunk is limited to the bits left in the current byte, e.g. bitPosition 6 with
        // numBits 4 takes 2 bits here.
        int bitsRead = Math.min(numBits, 8 - bitPosition);

        int returnValue = ((data[b++] & 0xFF) >> bitPosition) & (0xFF >> (8 - bitsRead));

        while (bitsRead < numBits)
        {
            // Each further byte is shifted above the bits already gathered, so in that example the
            // next byte's low 2 bits become bits 2 and 3 of the result.
            returnValue |= (data[b++] & 0xFF) << bitsRead;
            bitsRead += 8;
        }

        skipBits(numBits);

        // Masks off bits read beyond numBits. For numBits 32 the shift is 0, so the mask keeps all
        // bits.
        return returnValue & (0xFFFFFFFF >>> (32 - numBits));
    }

    public void skipBits(int n)
    {
        int increment = n / 8;
        bytePosition += increment;
        // E.g. bitPosition 5 and n = 11 give increment 1 and bitPosition 8, which carries into one
        // more byte and leaves bitPosition 0.
        bitPosition += n - (increment * 8);
        if (bitPosition > 7)
        {
            bytePosition++;
            bitPosition -= 8;
        }
        checkInvariants();
    }
}
