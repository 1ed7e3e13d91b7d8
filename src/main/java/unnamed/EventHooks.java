package unnamed;

/**
 * Posts the events of a living entity's life (attack, hurt, death, tossing an item) and of tool
 * use on the game's event bus, and gives back what the listeners decided.
 */
public class EventHooks {

    /** Posted before a living entity is attacked; canceling makes the attack miss. */
    @EventMarker
    public static class LivingAttackEvent extends Component {
        public final EntityLiving entity;
        public final DamageSource source;
        public final float amount;

        public LivingAttackEvent(EntityLiving entity, DamageSource source, float amount) {
            this.entity = entity;
            this.source = source;
            this.amount = amount;
        }
    }

    /** Posted before damage is applied; listeners may change the amount or cancel the hit. */
    @EventMarker
    public static class LivingHurtEvent extends Component {
        public final EntityLiving entity;
        public final DamageSource source;
        /**
         * Not final, unlike the other events' fields, so listeners can rewrite the damage before
         * it is applied.
         */
        public float amount;

        public LivingHurtEvent(EntityLiving entity, DamageSource source, float amount) {
            this.entity = entity;
            this.source = source;
            this.amount = amount;
        }
    }

    /** Posted when a living entity dies; canceling keeps it alive. */
    @EventMarker
    public static class LivingDeathEvent extends Component {
        public final EntityLiving entity;
        public final DamageSource source;

        public LivingDeathEvent(EntityLiving entity, DamageSource source) {
            this.entity = entity;
            this.source = source;
        }
    }

    /** True when the player may go on using the open container. */
    public static boolean canInteractWith(PlayerEntity2 player, Container container) {
        return container.canInteractWith(player);
    }

    /** True when a listener canceled the death. */
    public static boolean onLivingDeath(EntityLiving entity, DamageSource source) {
        return EventBus2.bus.post(new LivingDeathEvent(entity, source));
    }

    /** True when a listener canceled the attack. */
    public static boolean onLivingAttack(EntityLiving entity, DamageSource source, float amount) {
        return EventBus2.bus.post(new LivingAttackEvent(entity, source, amount));
    }

    /** The damage after the listeners; 0 when one canceled the hit. */
    public static float onLivingHurt(EntityLiving entity, DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        // A canceled hit yields 0 whatever amount the listeners set; their changes count only when
        // no one canceled.
        return EventBus2.bus.post(event) ? 0.0F : event.amount;
    }

    /**
     * Throws the stack out of the player as an item entity, unless a listener cancels the toss;
     * null then, or for no stack.
     */
    public static EntityItem onPlayerToss(PlayerEntity2 player, ItemStack stack, boolean setThrower) {
        // A null stack returns before anything is posted, so listeners never see a toss without a
        // stack.
        if (stack == null || EventBus2.bus.post(new ItemTossEvent(player, stack))) {
            return null;
        }
        // Reached only when no listener canceled, so a canceled toss spawns no entity.
        return player.dropItem(stack, false, setThrower);
    }

    /** True when the tool is of the kind that harvests the block. */
    public static boolean canToolHarvestBlock(Block2 block, int metadata, ItemStack tool) {
        // Without a tool this is always false; metadata is not consulted, only the block and the
        // stack.
        return tool != null && tool.getItem().canHarvestBlock(block, tool);
    }
}
