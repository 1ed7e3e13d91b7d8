package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The zones the player stands in now and before the last change, as set by GameHud.setZones.
 */
public class ZoneState {
    /**
     * Both lists start empty, so until the first change no zone is active or previous.
     */
    public static List<ZoneType2> activeZones = new ArrayList<>();
    public static List<ZoneType2> previousZones = new ArrayList<>();
}
