/*
 * Carries one Serie object by reference, set at construction and returned as is.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Serie;

public class RemoveSerieFromCollectionEvent {
    private Serie serie;

    public RemoveSerieFromCollectionEvent(Serie serie) {
        this.serie = serie;
    }

    public Serie getSerie() {
        return serie;
    }
}
