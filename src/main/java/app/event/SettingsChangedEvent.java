package app.event;

/**
 * The account settings were loaded or saved.
 */
public class SettingsChangedEvent {
}
