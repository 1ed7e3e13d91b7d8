/*
 * Builds the event objects that carry a CustomItem plus the details of what happened to it. The
 * base class holds the item, and each nested subclass passes its item to the base constructor and
 * adds its own public fields, such as an entity, an Animal target, a slot or a duration. Every
 * class names its kind only by overriding getEventName to return the eventName of one EventType
 * constant. All data is set once in constructors and read back through getters; there are no
 * setters, though the fields are public and can be assigned directly.
 */
package unnamed;

public class CustomItemEvent extends ScriptEventBase implements CustomItemEventApi {

    /**
     * Shared by all nested subclasses through their super(item) calls; getItem returns this same
     * reference, and no constructor checks it for null.
     */
    public CustomItem item;

    public CustomItemEvent(CustomItem item) {
        this.item = item;
    }

    @Override
    public CustomItem getItem() {
        return item;
    }

    @Override
    public String getEventName() {
        // The plain base instance reports the generic CUSTOM_ITEM_EVENT name; every nested class
        // overrides this, so the returned name is what tells the event kinds apart.
        return EventType.CUSTOM_ITEM_EVENT.eventName;
    }

    /**
     * Adds nothing beyond the item; it returns the same INIT name as ScriptEvent.ScriptInitEvent,
     * so code keyed only on the name cannot tell the two apart.
     */
    public static class CustomItemInitEvent extends CustomItemEvent implements CustomItemEventApi.CustomItemInitEventApi {

        public CustomItemInitEvent(CustomItem item) {
            super(item);
        }

        @Override
        public String getEventName() {
            return EventType.INIT.eventName;
        }

    }

    /**
     * Holds the Entity3 tied to this tick; the TICK name it reports is also returned by
     * ScriptEvent.ScriptTickEvent.
     */
    public static class TickEvent extends CustomItemEvent implements CustomItemEventApi.TickEventApi {

        public Entity3 entity;

        public TickEvent(CustomItem item, Entity3 entity) {
            super(item);
            this.entity = entity;
        }

        @Override
        public String getEventName() {
            return EventType.TICK.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

    }

    @ScriptEventMarker
    public static class TossedEvent extends CustomItemEvent implements CustomItemEventApi.TossedEventApi {

        public Animal target;
        public Entity3 entity;

        /**
         * Takes the Animal target before the Entity3 entity; the order of the assignments inside
         * does not matter because the two fields are independent.
         */
        public TossedEvent(CustomItem item, Animal target, Entity3 entity) {
            super(item);
            this.entity = entity;
            this.target = target;
        }

        @Override
        public String getEventName() {
            return EventType.TOSSED.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

        @Override
        public Animal getTarget() {
            return target;
        }
    }

    /**
     * Carries only an Animal target and, unlike TossedEvent, no Entity3.
     */
    public static class PickedUpEvent extends CustomItemEvent implements CustomItemEventApi.PickedUpEventApi {

        public Animal target;

        public PickedUpEvent(CustomItem item, Animal target) {
            super(item);
            this.target = target;
        }

        @Override
        public String getEventName() {
            return EventType.PICKEDUP.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

    }
    
    @ScriptEventMarker
    public static class SpawnEvent extends CustomItemEvent implements CustomItemEventApi.SpawnEventApi {

        public Entity3 entity;

        public SpawnEvent(CustomItem item, Entity3 entity) {
            super(item);
            this.entity = entity;
        }

        @Override
        public String getEventName() {
            return EventType.SPAWN.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

    }

    @ScriptEventMarker
    public static class InteractEvent extends CustomItemEvent implements CustomItemEventApi.InteractEventApi {

        public Animal target;
        public Entity3 entity;
        public int slot;

        /**
         * Parameters run item, target, slot, entity; slot is kept as passed with no range check,
         * and ScriptEvent.NpcInteractEvent reports the same INTERACT name.
         */
        public InteractEvent(CustomItem item, Animal target, int slot, Entity3 entity) {
            super(item);
            this.slot = slot;
            this.entity = entity;
            this.target = target;
        }

        @Override
        public String getEventName() {
            return EventType.INTERACT.eventName;
        }

        @Override
        public int getSlot() {
            return slot;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

    }

    @ScriptEventMarker
    public static class AttackEvent extends CustomItemEvent implements CustomItemEventApi.AttackEventApi {

        public Entity3 attacker;
        public Entity3 victim;
        public int slot;

        /**
         * Victim comes before the slot and attacker after it; both are Entity3, so swapping them
         * still compiles. For example, new AttackEvent(item, hit, 2, wielder) yields getVictim()
         * == hit, getSlot() == 2 and getAttacker() == wielder.
         */
        public AttackEvent(CustomItem item, Entity3 victim, int slot, Entity3 attacker) {
            super(item);
            this.slot = slot;
            this.attacker = attacker;
            this.victim = victim;
        }

        @Override
        public String getEventName() {
            return EventType.ATTACK.eventName;
        }

        @Override
        public int getSlot() {
            return slot;
        }

        @Override
        public Entity3 getAttacker() {
            return attacker;
        }

        @Override
        public Entity3 getVictim() {
            return victim;
        }
    }

    /**
     * First of four using-item events with the same shape, an Animal target and an int duration;
     * StartUsing, Using, StopUsing and FinishUsing differ only in the EventType name they return.
     */
    @ScriptEventMarker
    public static class StartUsingItemEvent extends CustomItemEvent implements CustomItemEventApi.StartUsingItemEventApi {

        public Animal target;
        public int duration;

        public StartUsingItemEvent(CustomItem item, Animal target, int duration) {
            super(item);
            this.target = target;
            // Duration is stored as passed, with no check against zero or negative values.
            this.duration = duration;
        }

        @Override
        public String getEventName() {
            return EventType.START_USING_ITEM.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public int getDuration() {
            return duration;
        }
    }

    /**
     * Same fields and constructor as StartUsingItemEvent; only the USING_ITEM name differs.
     */
    @ScriptEventMarker
    public static class UsingItemEvent extends CustomItemEvent implements CustomItemEventApi.UsingItemEventApi {

        public Animal target;
        public int duration;

        public UsingItemEvent(CustomItem item, Animal target, int duration) {
            super(item);
            this.target = target;
            this.duration = duration;
        }

        @Override
        public String getEventName() {
            return EventType.USING_ITEM.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public int getDuration() {
            return duration;
        }
    }

    /**
     * Same shape again, reporting STOP_USING_ITEM.
     */
    @ScriptEventMarker
    public static class StopUsingItemEvent extends CustomItemEvent implements CustomItemEventApi.StopUsingItemEventApi {

        public Animal target;
        public int duration;

        public StopUsingItemEvent(CustomItem item, Animal target, int duration) {
            super(item);
            this.target = target;
            this.duration = duration;
        }

        @Override
        public String getEventName() {
            return EventType.STOP_USING_ITEM.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public int getDuration() {
            return duration;
        }
    }

    /**
     * Same shape again, reporting FINISH_USING_ITEM.
     */
    @ScriptEventMarker
    public static class FinishUsingItemEvent extends CustomItemEvent implements CustomItemEventApi.FinishUsingItemEventApi {

        public Animal target;
        public int duration;

        public FinishUsingItemEvent(CustomItem item, Animal target, int duration) {
            super(item);
            this.target = target;
            this.duration = duration;
        }

        @Override
        public String getEventName() {
            return EventType.FINISH_USING_ITEM.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public int getDuration() {
            return duration;
        }
    }

}
