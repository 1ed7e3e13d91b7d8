// Stands in for the FMOD Studio binding's event description: makes instances of one event.
package org.fmod.studio;

public class EventDescription {
    private final String path;

    EventDescription(String path) {
        this.path = path;
    }

    public EventInstance createInstance() {
        return new EventInstance(this);
    }
}
