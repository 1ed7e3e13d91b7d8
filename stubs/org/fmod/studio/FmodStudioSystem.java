// Stands in for the FMOD Studio binding's org.fmod.studio.FmodStudioSystem: a sound system that
// keeps the events and buses asked for, and plays nothing.
package org.fmod.studio;

import java.util.HashMap;
import java.util.Map;

public class FmodStudioSystem {
    private final Map<String, EventDescription> events = new HashMap<>();
    private final Map<String, Bus> buses = new HashMap<>();

    public static FmodStudioSystem create() {
        return new FmodStudioSystem();
    }

    public void initialize(int maxChannels, int studioFlags, int flags, Object extraDriverData) {
    }

    /** Events are looked up by path with getEvent; the bank's content is not read. */
    public void loadBankFile(String path, int flags) {
    }

    /**
     * Unknown paths still yield events here, unlike FMOD Studio.
     */
    public EventDescription getEvent(String path) {
        return events.computeIfAbsent(path, EventDescription::new);
    }

    public Bus getBus(String path) {
        return buses.computeIfAbsent(path, Bus::new);
    }

    public void update() {
    }
}
