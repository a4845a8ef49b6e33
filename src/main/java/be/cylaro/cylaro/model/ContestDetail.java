/*
 * Wraps a single Contest, readable and replaceable through its accessors.
 */
package be.cylaro.cylaro.model;

public class ContestDetail {
    private Contest contest;

    public Contest getContest() {
        return contest;
    }

    public void setContest(Contest contest) {
        this.contest = contest;
    }
}
