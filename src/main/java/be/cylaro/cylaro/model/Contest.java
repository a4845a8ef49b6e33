package be.cylaro.cylaro.model;

import java.io.Serializable;
import java.util.List;

/**
 * A contest: an intro with a banner and prizes, questions with fixed answers plus a free
 * tiebreaker question, and the texts of the finish screen. Serializable, so it and its prizes fit
 * in a Bundle.
 */
public class Contest implements Serializable {

    private int id;
    private String title;
    private String description;
    private Image image;
    private List<Prize> prizes;
    private List<Question> questions;
    private String tiebreakerQuestion;
    private String finishText;
    private String shareText;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public String getTiebreakerQuestion() {
        return tiebreakerQuestion;
    }

    public String getFinishText() {
        return finishText;
    }

    public String getShareText() {
        return shareText;
    }

    public static class Prize implements Serializable {

        private String title;
        private String text;
        private Image image;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public Image getImage() {
            return image;
        }
    }

    /**
     * One multiple-choice question; the chosen answer's id is sent with the question's id.
     */
    public static class Question implements Serializable {

        private int id;
        private String title;
        private List<Answer> answers;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<Answer> getAnswers() {
            return answers;
        }
    }
}
