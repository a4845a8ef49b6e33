/*
 * ApiResponseEvent subtype over Answers that also records the question id passed to its only
 * constructor, read back through getQuestionId with no setter to change it.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Answers;

public class QuestionAnswersLoadedEvent extends ApiResponseEvent<Answers> {

    private int questionId;

    public QuestionAnswersLoadedEvent(int questionId) {
        super();
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
