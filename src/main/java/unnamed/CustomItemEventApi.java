/*
 * A base event exposes the scripted item, and each nested interface extends it to add what that
 * event carries: an entity, a target, an inventory slot or a use duration.
 */
package unnamed;

/**
 * The events of a scripted item as scripts see them.
 */
public interface CustomItemEventApi {
    /**
     * Every nested event inherits this accessor, so a script can always reach the item whatever
     * the event type.
     */
    CustomItem getItem();

    /**
     * Carries nothing beyond the item itself.
     */
    interface CustomItemInitEventApi extends CustomItemEventApi {
    }

    interface TickEventApi extends CustomItemEventApi {
        Entity3 getEntity();
    }

    /**
     * Offers both an Entity3 and an Animal target, unlike the tick and spawn events.
     */
    interface TossedEventApi extends CustomItemEventApi {
        Entity3 getEntity();

        Animal getTarget();
    }

    interface PickedUpEventApi extends CustomItemEventApi {
        Animal getTarget();
    }

    interface SpawnEventApi extends CustomItemEventApi {
        Entity3 getEntity();
    }

    interface InteractEventApi extends CustomItemEventApi {
        int getSlot();

        Entity3 getEntity();

        Animal getTarget();
    }

    /**
     * Both sides of the hit are Entity3, not Animal.
     */
    interface AttackEventApi extends CustomItemEventApi {
        int getSlot();

        Entity3 getAttacker();

        Entity3 getVictim();
    }

    /**
     * The four using-item events declare the same two accessors but stay separate types, so
     * handlers tell them apart by type.
     */
    interface StartUsingItemEventApi extends CustomItemEventApi {
        Animal getTarget();

        int getDuration();
    }

    interface UsingItemEventApi extends CustomItemEventApi {
        Animal getTarget();

        int getDuration();
    }

    interface StopUsingItemEventApi extends CustomItemEventApi {
        Animal getTarget();

        int getDuration();
    }

    interface FinishUsingItemEventApi extends CustomItemEventApi {
        Animal getTarget();

        int getDuration();
    }
}
