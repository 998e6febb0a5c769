package app.event;

/**
 * The drawer's feedback entry was chosen; shares the app.
 */
public class FeedbackRequestEvent {
}
