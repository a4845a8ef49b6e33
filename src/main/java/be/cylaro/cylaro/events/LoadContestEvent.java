/*
 * Carries a single contest id that stays fixed after construction.
 */
package be.cylaro.cylaro.events;

public class LoadContestEvent {
    private int contestId;

    public LoadContestEvent(int contestId) {
        this.contestId = contestId;
    }

    public int getContestId() {
        return contestId;
    }
}
