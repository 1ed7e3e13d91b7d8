/*
 * Declares the views that scripts get of each event. Every nested view extends this one, so all of
 * them offer getWorld, and each adds what its event carries: damage and its source, a launch or
 * melee power, the drops and experience of a kill, a dialog and its index, or an old and new
 * target. Setters such as setDamage, setPower, setDrops, setExperience, setTarget and setCancelled
 * are exposed for scripts to change those values. The tick and init views add nothing.
 */
package unnamed;

/**
 * The script events as scripts see them; each nested type is one kind of event.
 */
public interface ScriptEventApi {
    Player getWorld();

    interface TimerEventApi extends ScriptEventApi {
        int getId();
    }

    interface CollideEventApi extends ScriptEventApi {
        Entity3 getEntity();
    }

    interface DamagedEventApi extends ScriptEventApi {
        Entity3 getEntity();

        NamedTypeApi getSource();

        float getDamage();

        void setDamage(float damage);

        void setCancelled(boolean cancelled);

        boolean isCancelled();

        String getSourceName();
    }

    interface RangedLaunchedEventApi extends ScriptEventApi {
        Creature getProjectile();

        void setPower(float power);

        float getPower();
    }

    interface AttackMeleeEventApi extends ScriptEventApi {
        Creature getWeapon();

        float getPower();

        void setPower(float power);
    }

    interface KillsEventApi extends ScriptEventApi {
        Creature getVictim();
    }

    interface KilledEventApi extends ScriptEventApi {
        Entity3 getEntity();

        NamedTypeApi getSource();

        String getSourceName();

        void setDrops(ItemStack2[] drops);

        ItemStack2[] getDrops();

        void setExperience(int experience);

        int getExperience();
    }

    interface NpcInteractEventApi extends ScriptEventApi {
        Animal getTarget();
    }

    interface DialogEventApi extends ScriptEventApi {
        Animal getTarget();

        DialogApi getDialog();

        int getDialogId();

        int getDialogIndex();
    }

    /**
     * Unlike DialogEventApi, whose getDialog returns a DialogApi, this view's getDialog returns a
     * Dialog.
     */
    interface DialogCloseEventApi extends ScriptEventApi {
        Animal getTarget();

        Dialog getDialog();

        int getDialogId();

        int getDialogIndex();
    }

    interface TargetLostEventApi extends ScriptEventApi {
        Creature getOldTarget();

        Creature getNewTarget();
    }

    interface TargetEventApi extends ScriptEventApi {
        void setTarget(Creature target);

        Creature getTarget();
    }

    interface ScriptTickEventApi extends ScriptEventApi {
    }

    interface ScriptInitEventApi extends ScriptEventApi {
    }
}
