package app.event;

/**
 * The drawer's contact entry was chosen; shows the rating dialog.
 */
public class OpenSupportEvent {
}
