/*
 * Static helpers that forward to the part-indexed sampleData overloads of a TrackOutput, always
 * passing part 0.
 */
package media.extractor;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public abstract class TrackOutputUtil
{
    public static int readFromInputAt(TrackOutput trackOutput, DataReader dataSource, int size, boolean allowEndOfInput)throws IOException
    {
        // The return value is whatever sampleData reports for the read.
        return trackOutput.sampleData(dataSource, size, allowEndOfInput, 0);
    }

    public static void appendFromBufferAt(TrackOutput trackOutput, ParsableByteArray samples, int size)
    {
        trackOutput.sampleData(samples, size, 0);
    }
}
