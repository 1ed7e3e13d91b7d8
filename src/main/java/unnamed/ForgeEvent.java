/*
 * Defines events built around a Component kept in the world field, with subclasses for world,
 * entity and init cases that each report their own EventType name. The world and entity subclasses
 * accept narrower types (WorldComponent, EntityEvent) but store them in the same inherited field,
 * and the init subclass stores null.
 */
package unnamed;

@ScriptEventMarker
public class ForgeEvent extends ScriptEventBase implements ForgeEventApi {

    public Component world;

    public ForgeEvent(Component world) {
        this.world = world;
    }

    @Override
    public Component getWorld() {
        return world;
    }

    @Override
    public String getEventName() {
        return EventType.FORGE_EVENT.eventName;
    }

    @ScriptEventMarker
    public static class ForgeWorldEvent extends ForgeEvent implements ForgeEventApi.ForgeWorldEventApi {

        public Level2 item;

        /**
         * Accepts a WorldComponent but keeps it in the Component-typed field, so getWorld hands it
         * back as a plain Component.
         */
        public ForgeWorldEvent(WorldComponent world, Level2 item) {
            super(world);
            this.item = item;
        }

        @Override
        public String getEventName() {
            return EventType.FORGE_WORLD.eventName;
        }

        @Override
        public Level2 getItem() {
            return item;
        }
    }

    @ScriptEventMarker
    public static class ForgeEntityEvent extends ForgeEvent implements ForgeEventApi.ForgeEntityEventApi {

        /**
         * Kept alongside the inherited world field; getEntity returns it unchanged.
         */
        public Entity3 entity;

        /**
         * Here the "world" argument is an EntityEvent, not a world event; it is stored in
         * the same inherited field.
         */
        public ForgeEntityEvent(EntityEvent world, Entity3 entity) {
            super(world);
            this.entity = entity;
        }

        @Override
        public String getEventName() {
            return EventType.FORGE_ENTITY.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

    }

    public static class ForgeInitEvent extends ForgeEvent implements ForgeEventApi.ForgeInitEventApi {

        public ForgeInitEvent() {
            // getWorld therefore returns null for init events, so callers reading the world must
            // handle null.
            super(null);
        }

        @Override
        public String getEventName() {
            return EventType.FORGE_INIT.eventName;
        }

    }

}
