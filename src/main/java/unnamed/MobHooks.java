package unnamed;

/**
 * Posts the events of a mob's life on the game's event bus.
 */
public class MobHooks {

    /** Posted when a mob gets a new vehicle, or loses it (vehicle null). */
    public static class VehicleSetEvent extends Component {
        public final MobEntity mob;
        public final EntityLiving vehicle;

        public VehicleSetEvent(MobEntity mob, EntityLiving vehicle) {
            this.mob = mob;
            this.vehicle = vehicle;
        }
    }

    public static void onVehicleSet(MobEntity mob, EntityLiving vehicle) {
        // The result of post is dropped, so a handler that cancels the event stops nothing here.
        EventBus2.bus.post(new VehicleSetEvent(mob, vehicle));
    }
}
