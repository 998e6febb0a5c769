package app.event;

/**
 * The drawer's action entry was chosen; opens a feedback email.
 */
public class FeedbackEvent {
}
