/*
 * Carries one ISBN string, stored as given without format checks.
 */
package be.cylaro.cylaro.events;

public class ScanEvent {
    private String isbn;

    public ScanEvent(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return isbn;
    }
}
