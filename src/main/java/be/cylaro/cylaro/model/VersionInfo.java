/*
 * Wrapper holding the single Version of a reply.
 */
package be.cylaro.cylaro.model;

public class VersionInfo {

    private Version version;

    public Version getVersion() {
        return version;
    }
}
