package app.event;

/**
 * All messages were marked read; message lists clear their unread marks.
 */
public class ClearPostsEvent {
}
