package be.cylaro.cylaro.model;

/**
 * Result type of an endpoint whose reply nothing reads, so no field is mapped.
 */
public class RatingDetail {
}
