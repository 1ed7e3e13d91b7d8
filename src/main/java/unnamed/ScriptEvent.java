/*
 * Defines the event objects that carry a Player in the world field, one nested subclass per kind:
 * timers, collisions, damage, ranged and melee attacks, kills and killed, NPC interaction,
 * dialogs, targeting, tick and init. Most constructors take raw game objects (Entity,
 * EntityLiving, DamageSource, ItemStack, PlayerEntity2), pass each through
 * Vec3Factory.getInstance().wrap and keep the result. Where a narrower type is declared, they cast
 * that result to Creature or Animal. Some events are mutable through setters (damage,
 * cancellation, power, drops, experience, target), so a handler can change values that later
 * readers of the same event object will see.
 */
package unnamed;

import java.util.ArrayList;

public class ScriptEvent extends ScriptEventBase implements ScriptEventApi {

    /**
     * Filled by every subclass constructor through super(world); nothing checks it for null.
     */
    public Player world;

    public ScriptEvent(Player world) {
        this.world = world;
    }

    @Override
    public Player getWorld() {
        return world;
    }

    public static class TimerEvent extends ScriptEvent implements ScriptEventApi.TimerEventApi {

        /**
         * Stored as passed and returned by getId; no uniqueness or range is enforced here.
         */
        public int id;

        public TimerEvent(Player world, int id) {
            super(world);
            this.id = id;
        }

        @Override
        public String getEventName() {
            return EventType.TIMER.eventName;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    public static class CollideEvent extends ScriptEvent implements ScriptEventApi.CollideEventApi {

        public Entity3 entity;

        public CollideEvent(Player world, Entity entity) {
            super(world);
            // Only the result of wrap is kept, never the raw Entity, so getEntity returns that
            // wrapped value.
            this.entity = Vec3Factory.getInstance().wrap(entity);
        }

        @Override
        public String getEventName() {
            return EventType.COLLIDE.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }
    }

    @ScriptEventMarker
    public static class DamagedEvent extends ScriptEvent implements ScriptEventApi.DamagedEventApi {

        public Entity3 entity;
        public float damage;
        /**
         * Both flags start false and setCancelled always writes them together; isCancelled needs
         * both to be true.
         */
        public boolean cancelled = false;
        public boolean processed = false;
        /**
         * source holds the wrapped form of the DamageSource and damageSource holds the raw object;
         * both come from the same constructor argument.
         */
        public NamedTypeApi source;
        public DamageSource damageSource;

        public DamagedEvent(Player world, Entity entity, float damage, DamageSource damageSource) {
            super(world);
            this.entity = Vec3Factory.getInstance().wrap(entity);
            this.damage = damage;
            this.source = Vec3Factory.getInstance().wrap(damageSource);
            this.damageSource = damageSource;
        }

        @Override
        public String getEventName() {
            return EventType.DAMAGED.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

        @Override
        public NamedTypeApi getSource() {
            return source;
        }

        @Override
        public float getDamage() {
            return damage;
        }

        @Override
        public void setDamage(float damage) {
            // Stored without clamping, so a negative or zero value passes through unchanged.
            this.damage = damage;
        }

        @Override
        public void setCancelled(boolean cancelled) {
            // Writing processed with the same value is what lets isCancelled report true. For
            // example, setCancelled(true) makes both flags true and setCancelled(false) makes both
            // false.
            this.cancelled = cancelled;
            this.processed = cancelled;
        }

        @Override
        public boolean isCancelled() {
            // Returns true only when both flags are set, so assigning the public cancelled field
            // directly to true while processed stays false still reports false.
            return cancelled && processed;
        }

        @Override
        public String getSourceName() {
            // Reads damageType through the wrapped source's getDamageSource rather than through
            // the raw damageSource field kept by the constructor.
            return source.getDamageSource().damageType;
        }
    }

    @ScriptEventMarker
    public static class RangedLaunchedEvent extends ScriptEvent implements ScriptEventApi.RangedLaunchedEventApi {

        public Creature projectile;
        public float power;

        public RangedLaunchedEvent(Player world, float power, EntityLiving projectile) {
            super(world);
            // The wrap result is cast to Creature; if wrap returns another type for this entity,
            // construction throws ClassCastException.
            this.projectile = (Creature) Vec3Factory.getInstance().wrap(projectile);
            this.power = power;
        }

        @Override
        public String getEventName() {
            return EventType.RANGED_LAUNCHED.eventName;
        }

        @Override
        public Creature getProjectile() {
            return projectile;
        }

        @Override
        public void setPower(float power) {
            this.power = power;
        }

        @Override
        public float getPower() {
            return power;
        }

        /**
         * Fixed true here and false in AttackMeleeEvent, so a handler given either event can tell
         * ranged from melee.
         */
        public boolean isRanged() {
            return true;
        }
    }

    @ScriptEventMarker
    public static class AttackMeleeEvent extends ScriptEvent implements ScriptEventApi.AttackMeleeEventApi {

        public Creature weapon;
        public float power;

        public AttackMeleeEvent(Player world, float power, EntityLiving weapon) {
            super(world);
            // Same Creature cast as in RangedLaunchedEvent, applied to the weapon entity.
            this.weapon = (Creature) Vec3Factory.getInstance().wrap(weapon);
            this.power = power;
        }

        @Override
        public String getEventName() {
            return EventType.ATTACK_MELEE.eventName;
        }

        @Override
        public Creature getWeapon() {
            return weapon;
        }

        @Override
        public float getPower() {
            return power;
        }

        @Override
        public void setPower(float power) {
            this.power = power;
        }

        public boolean isRanged() {
            return false;
        }
    }

    public static class KillsEvent extends ScriptEvent implements ScriptEventApi.KillsEventApi {

        public Creature victim;

        public KillsEvent(Player world, EntityLiving victim) {
            super(world);
            // The victim is wrapped and cast to Creature, which throws ClassCastException if wrap
            // yields another type.
            this.victim = (Creature) Vec3Factory.getInstance().wrap(victim);
        }

        @Override
        public String getEventName() {
            return EventType.KILLS.eventName;
        }

        @Override
        public Creature getVictim() {
            return victim;
        }
    }

    @ScriptEventMarker
    public static class KilledEvent extends ScriptEvent implements ScriptEventApi.KilledEventApi {

        public Entity3 entity;
        public ItemStack2[] drops;
        public NamedTypeApi source;
        public String sourceName;
        public int experience;

        /**
         * damageSource and drops must be non-null: damageSource.damageType and the for loop
         * dereference them, so a null for either throws NullPointerException.
         */
        public KilledEvent(Player world, DamageSource damageSource, Entity entity, ArrayList<ItemStack> drops, int experience) {
            super(world);
            source = Vec3Factory.getInstance().wrap(damageSource);
            // sourceName is captured once here from the raw DamageSource, while getSourceName
            // below reads through the wrapped source instead.
            sourceName = damageSource.damageType;
            this.entity = Vec3Factory.getInstance().wrap(entity);
            // Each ItemStack is wrapped in list order. For example, three drops give a
            // three-element array in the same order, and an empty list gives an empty array.
            ArrayList<ItemStack2> converted = new ArrayList();
            for (ItemStack stack : drops) {
                converted.add(Vec3Factory.getInstance().wrap(stack));
            }
            // Passing a zero-length array lets toArray allocate one sized to the list.
            this.drops = converted.toArray(new ItemStack2[0]);
            this.experience = experience;
        }

        @Override
        public String getEventName() {
            return EventType.KILLED.eventName;
        }

        @Override
        public Entity3 getEntity() {
            return entity;
        }

        @Override
        public NamedTypeApi getSource() {
            return source;
        }

        @Override
        public String getSourceName() {
            return source.getDamageSource().damageType;
        }

        @Override
        public void setDrops(ItemStack2[] drops) {
            // Stores the given array reference itself, so later changes to that array are seen
            // through getDrops.
            this.drops = drops;
        }

        @Override
        public ItemStack2[] getDrops() {
            return drops;
        }

        @Override
        public void setExperience(int experience) {
            // No range check; any int, including a negative one, is kept.
            this.experience = experience;
        }

        @Override
        public int getExperience() {
            return experience;
        }
    }

    @ScriptEventMarker
    public static class NpcInteractEvent extends ScriptEvent implements ScriptEventApi.NpcInteractEventApi {

        public Animal target;

        public NpcInteractEvent(Player world, PlayerEntity2 player) {
            super(world);
            // The player is wrapped and cast to Animal; this event reports INTERACT, the same name
            // as CustomItemEvent.InteractEvent.
            this.target = (Animal) Vec3Factory.getInstance().wrap(player);
        }

        @Override
        public String getEventName() {
            return EventType.INTERACT.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }
    }

    @ScriptEventMarker
    public static class DialogEvent extends ScriptEvent implements ScriptEventApi.DialogEventApi {

        public int id;
        public int dialogId;
        public DialogApi dialog;
        public int index;
        public int dialogIndex;
        public Animal target;

        /**
         * id is copied into both id and dialogId, and index into both index and dialogIndex. The
         * getters read only dialogId and dialogIndex, so a later write to the id or index fields
         * does not change what they return.
         */
        public DialogEvent(Player world, PlayerEntity2 player, int id, int index, Dialog dialog) {
            super(world);
            this.target = (Animal) Vec3Factory.getInstance().wrap(player);
            this.id = id;
            this.index = index;
            // The Dialog argument is kept in a DialogApi-typed field, so getDialog exposes it only
            // through that interface.
            this.dialog = dialog;
            this.dialogId = id;
            this.dialogIndex = index;
        }

        @Override
        public String getEventName() {
            return EventType.DIALOG.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public DialogApi getDialog() {
            return dialog;
        }

        @Override
        public int getDialogId() {
            return dialogId;
        }

        @Override
        public int getDialogIndex() {
            return dialogIndex;
        }

        public boolean isOpen() {
            return true;
        }
    }

    public static class DialogCloseEvent extends ScriptEvent implements ScriptEventApi.DialogCloseEventApi {

        public int id;
        public int dialogId;
        public Dialog dialog;
        public int index;
        public int dialogIndex;
        public Animal target;

        /**
         * Copies id and index into two fields each, as DialogEvent does, but keeps the Dialog
         * under its concrete type for getDialog.
         */
        public DialogCloseEvent(Player world, PlayerEntity2 player, int id, int index, Dialog dialog) {
            super(world);
            this.target = (Animal) Vec3Factory.getInstance().wrap(player);
            this.id = id;
            this.index = index;
            this.dialog = dialog;
            this.dialogId = id;
            this.dialogIndex = index;
        }

        @Override
        public String getEventName() {
            return EventType.DIALOG_CLOSE.eventName;
        }

        @Override
        public Animal getTarget() {
            return target;
        }

        @Override
        public Dialog getDialog() {
            return dialog;
        }

        @Override
        public int getDialogId() {
            return dialogId;
        }

        @Override
        public int getDialogIndex() {
            return dialogIndex;
        }

        public boolean isOpen() {
            return true;
        }
    }

    @ScriptEventMarker
    public static class TargetLostEvent extends ScriptEvent implements ScriptEventApi.TargetLostEventApi {

        public Creature oldTarget;
        public Creature newTarget;

        public TargetLostEvent(Player world, EntityLiving oldTarget, EntityLiving newTarget) {
            super(world);
            this.oldTarget = (Creature) Vec3Factory.getInstance().wrap(oldTarget);
            // Both targets are wrapped and cast to Creature independently; a non-Creature result
            // for either throws ClassCastException.
            this.newTarget = (Creature) Vec3Factory.getInstance().wrap(newTarget);
        }

        @Override
        public String getEventName() {
            return EventType.TARGET_LOST.eventName;
        }

        @Override
        public Creature getOldTarget() {
            return oldTarget;
        }

        @Override
        public Creature getNewTarget() {
            return newTarget;
        }
    }

    @ScriptEventMarker
    public static class TargetEvent extends ScriptEvent implements ScriptEventApi.TargetEventApi {

        public Creature target;

        public TargetEvent(Player world, EntityLiving target) {
            super(world);
            this.target = (Creature) Vec3Factory.getInstance().wrap(target);
        }

        @Override
        public String getEventName() {
            return EventType.TARGET.eventName;
        }

        @Override
        public void setTarget(Creature target) {
            // Stores the given Creature directly, without passing it through wrap as the
            // constructor does.
            this.target = target;
        }

        @Override
        public Creature getTarget() {
            return target;
        }
    }

    /**
     * Carries only the world; its TICK name is shared with CustomItemEvent.TickEvent.
     */
    public static class ScriptTickEvent extends ScriptEvent implements ScriptEventApi.ScriptTickEventApi {

        public ScriptTickEvent(Player world) {
            super(world);
        }

        @Override
        public String getEventName() {
            return EventType.TICK.eventName;
        }

    }

    /**
     * Carries only the world; its INIT name is shared with CustomItemEvent.CustomItemInitEvent.
     */
    public static class ScriptInitEvent extends ScriptEvent implements ScriptEventApi.ScriptInitEventApi {

        public ScriptInitEvent(Player world) {
            super(world);
        }

        @Override
        public String getEventName() {
            return EventType.INIT.eventName;
        }

    }

}
