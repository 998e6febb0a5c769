package app.event;

/**
 * An action needs a logged-in account; a snackbar offers to log in.
 */
public class LoginRequiredEvent {
}
