// Stands in for the FMOD Studio binding's org.fmod.studio.EventInstance: one playing of an event,
// placed in 3D; nothing is heard.
package org.fmod.studio;

import org.fmod.jni.FMOD_3D_ATTRIBUTES;

public class EventInstance {
    private final EventDescription description;
    private FMOD_3D_ATTRIBUTES attributes = new FMOD_3D_ATTRIBUTES();
    private boolean started;

    EventInstance(EventDescription description) {
        this.description = description;
    }

    /** A copy of the instance's 3D attributes; set3DAttributes applies changes. */
    public FMOD_3D_ATTRIBUTES get3DAttributes() {
        return attributes.copy();
    }

    public void set3DAttributes(FMOD_3D_ATTRIBUTES attributes) {
        this.attributes = attributes.copy();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Nothing is heard, so volume and pitch change nothing. */
    public void setVolume(float volume) {
    }

    public void setPitch(float pitch) {
    }
}
