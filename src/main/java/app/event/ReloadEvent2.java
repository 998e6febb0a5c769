package app.event;

/**
 * A list was pulled to refresh; the hosting screen reloads its header data.
 */
public class ReloadEvent2 {
}
