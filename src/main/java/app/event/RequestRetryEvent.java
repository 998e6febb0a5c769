package app.event;

/**
 * The network came back; screens whose last load failed retry it.
 */
public class RequestRetryEvent {
}
