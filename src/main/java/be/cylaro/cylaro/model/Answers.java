/*
 * Holds the list of pick-list options read from a reply; there is no setter.
 */
package be.cylaro.cylaro.model;

import java.util.List;

public class Answers {

    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }
}
