/*
 * Gathers a contest id, a tiebreaker answer and an integer-to-integer map for one contest
 * submission, and each field also has a setter, so the values may change after construction.
 */
package be.cylaro.cylaro.events;

import java.util.Map;

public class SaveContestParticipationEvent {

    private int contestId;
    private String tiebreakerAnswer;
    private Map<Integer,Integer> questionAnswerIds;

    public SaveContestParticipationEvent(int contestId, String tiebreakerAnswer, Map<Integer, Integer> questionAnswerIds) {
        this.contestId = contestId;
        this.tiebreakerAnswer = tiebreakerAnswer;
        // Stores the caller's map reference, so later changes to that map show through
        // getQuestionAnswerIds.
        this.questionAnswerIds = questionAnswerIds;
    }

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public String getTiebreakerAnswer() {
        return tiebreakerAnswer;
    }

    public void setTiebreakerAnswer(String tiebreakerAnswer) {
        this.tiebreakerAnswer = tiebreakerAnswer;
    }

    public Map<Integer, Integer> getQuestionAnswerIds() {
        return questionAnswerIds;
    }

    /**
     * Replaces the whole map reference; no null check is made.
     */
    public void setQuestionAnswerIds(Map<Integer, Integer> questionAnswerIds) {
        this.questionAnswerIds = questionAnswerIds;
    }

}
