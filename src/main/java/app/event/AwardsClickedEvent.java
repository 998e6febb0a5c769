package app.event;

import app.model.Award;

/**
 * The awards of a post were tapped; the awards sheet lists them.
 */
public class AwardsClickedEvent {
    private final Award[] awards;

    public AwardsClickedEvent(Award[] awards) {
        this.awards = awards;
    }

    public Award[] getAwards() {
        return awards;
    }
}
