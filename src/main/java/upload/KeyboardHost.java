package upload;

/**
 * Host of an upload: its Listener hears how many bytes of the request body have been written.
 */
public interface KeyboardHost {

    interface Listener {
        /** progress bytes of total written so far. */
        void onProgress(long progress, long total);
    }
}
