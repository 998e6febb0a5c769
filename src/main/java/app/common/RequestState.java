package app.common;

/**
 * Where a list's or a row's request stands.
 */
public enum RequestState {
    REQUEST_IDLE,
    REQUEST_IN_PROGRESS,
    REQUEST_COMPLETE,
    REQUEST_END_REACHED,
    REQUEST_FAILED
}
