/*
 * Carries a single question id, set once in the constructor with no setter.
 */
package be.cylaro.cylaro.events;

public class LoadQuestionAnswersEvent {
    private int questionId;

    public LoadQuestionAnswersEvent(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
