/*
 * Wrapper holding the single Page of a reply.
 */
package be.cylaro.cylaro.model;

public class PageDetail {

    private Page page;

    public Page getPage() {
        return page;
    }
}
