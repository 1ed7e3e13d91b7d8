// Stands in for the FMOD Studio binding's bus: a mixer group with its volume.
package org.fmod.studio;

public class Bus {
    private final String path;
    private float volume = 1.0f;

    Bus(String path) {
        this.path = path;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
