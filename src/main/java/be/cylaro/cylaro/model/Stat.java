package be.cylaro.cylaro.model;

/**
 * One row of the collection statistics, built in the app: the id of the list it opens, a label
 * and a count.
 */
public class Stat {

    private int id;
    private String name;
    private int value;

    public Stat(int id, String name, int value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
