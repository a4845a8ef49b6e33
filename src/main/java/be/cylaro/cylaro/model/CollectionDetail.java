/*
 * Wrapper holding the single Collection of a reply.
 */
package be.cylaro.cylaro.model;

public class CollectionDetail {

    private Collection collection;

    public Collection getCollection() {
        return collection;
    }
}
