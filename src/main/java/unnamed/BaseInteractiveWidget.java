/*
 * A zone subtype whose open call forwards to the overridable onOpen hook. Here onOpen, onJoin and
 * onLeave do nothing, so subclasses supply the behaviour.
 */
package unnamed;

public class BaseInteractiveWidget extends Zone {
    private RoomData roomData;

    public BaseInteractiveWidget(String id, int version, BoundingBox bounds, ZoneType2 type) {
        super(id, version, bounds, type);
        this.roomData = roomData;
    }

    public void open(World world) {
        onOpen(world);
    }

    protected void onOpen(World world) {
    }

    public void onJoin(DataComponent companion) {
    }

    public void onLeave(DataComponent companion) {
    }
}
