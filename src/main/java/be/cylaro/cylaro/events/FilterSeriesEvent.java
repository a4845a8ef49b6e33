/*
 * Carries one filter string, stored as given with no null or empty check.
 */
package be.cylaro.cylaro.events;

public class FilterSeriesEvent {
    private String filter;

    public FilterSeriesEvent(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
