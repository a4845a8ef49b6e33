/*
 * Carries one Serie object by reference, set in the constructor and returned unchanged by
 * getSerie.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Serie;

public class AddSerieToCollectionEvent {
    private Serie serie;

    public AddSerieToCollectionEvent(Serie serie) {
        this.serie = serie;
    }

    public Serie getSerie() {
        return serie;
    }
}
