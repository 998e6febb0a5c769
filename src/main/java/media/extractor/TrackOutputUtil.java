package media.extractor;

import J2.i_2;
import K2.B_2;

import java.io.IOException;

/**
 * Both helpers forward to the four-argument overloads with sampleDataPart fixed at 0.
 */
public abstract class TrackOutputUtil
{
    public static int readFromInputAt(TrackOutput trackOutput, i_2 dataSource, int size, boolean allowEndOfInput)throws IOException
    {
        return trackOutput.e(dataSource, size, allowEndOfInput, 0);
    }

    public static void appendFromBufferAt(TrackOutput trackOutput, B_2 samples, int size)
    {
        trackOutput.f(samples, size, 0);
    }
}
