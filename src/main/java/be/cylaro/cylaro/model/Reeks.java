package be.cylaro.cylaro.model;

/**
 * Element type of Reeksen, which nothing reads, so no field is mapped.
 */
public class Reeks {
}
