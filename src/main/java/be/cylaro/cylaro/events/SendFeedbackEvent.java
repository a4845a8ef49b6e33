/*
 * Holds one feedback string, stored as passed with no length check.
 */
package be.cylaro.cylaro.events;

public class SendFeedbackEvent {
    private String feedback;

    public SendFeedbackEvent(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedback() {
        return feedback;
    }
}
