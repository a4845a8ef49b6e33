package be.cylaro.cylaro.model;

import java.io.Serializable;

/**
 * One option of a pick-list (profile questions, copy states), read-only.
 */
public class Answer implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
