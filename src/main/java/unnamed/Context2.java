package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A character of the world that the player deals with: it fights and follows by its AI settings,
 * and carries the behaviour and the menu and screen states that its menus and wrappers read.
 */
public class Context2 extends CreatureEntity {

    /** How the AI of this character moves, keeps its distance and stands. */
    public static class AiConfig {
        /** 0 keeps the current path, 1 keeps within range, 2 attacks from afar. */
        public int mode;
        public double range;
        public double minRange;
        public boolean avoidsLand;
        public boolean canBlock;
        public AttackType type;
        public Stance stance;
        public EntityPose defaultPose = EntityPose.NONE;
    }

    /** The fighting values of this character. */
    public static class Attributes {
        public double rangedRange = 16.0D;
        public double attackRange = 2.0D;
        public int attackInterval = 20;
        public boolean canAim;
        /** Whether it keeps itself up in water and lava. */
        public boolean canFloat;
    }

    /** How it finds its paths: the deepest drop it takes and whether fire is no obstacle. */
    public static class Pathing {
        public int maxFallHeight = 3;
        public boolean fireImmune;
    }

    /** How it moves: its walking speed, whether it flies and whether it swims. */
    public static class Abilities {
        /**
         * How the person passes doors on its paths: 0 and 1 are the two ways the path finder
         * knows, other values neither.
         */
        public int doorMode;
        public double movementSpeed = 0.25D;
        public boolean flying;
        public boolean canSwim;
    }

    /** Its day routine: a flag kept in step with day and night unless the routine is locked. */
    public static class Routine {
        public boolean locked;
        public boolean daytimeFlag;

        public void setDaytimeFlag(boolean daytimeFlag) {
            this.daytimeFlag = daytimeFlag;
        }
    }

    public static class Info {
        public PetType type;
    }

    public static class Data {
        public RoleType role;
    }

    public static class Profile {
        public String name = "";
        /** The person's own skin, or null while it has none. */
        public String customSkin;
        /** How far the change to the current pose has gone: 0 at its start, 1 when reached. */
        public float poseProgress = 1.0F;

        public float getPoseProgress() {
            return this.poseProgress;
        }
    }

    /**
     * A goal put in from outside the person (by its role or a script) that SubGoalRunner runs
     * beside the built-in goals while the person does not ride.
     */
    public interface SubGoal {
        boolean shouldStart();

        void startGoal();

        boolean shouldContinue();

        void tickGoal();

        void stop();
    }

    /**
     * The person's ranged attack: whether it reloads between shots and whether the person runs
     * while using it.
     */
    public static class RangedAttack {
        public boolean reloading;
        public boolean sprinting;

        public boolean isReloading() {
            return this.reloading;
        }

        public void setSprinting(boolean sprinting) {
            this.sprinting = sprinting;
        }
    }

    /** Makes the person more aggressive while it flanks its target. */
    public static class AggressionHelper {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** How far each arm of the person's model has swung. */
    public static class ArmState {
        public float armSwingLeft;
        public float armSwingRight;
    }

    public static class ArmAnimator {
        public final ArmState state = new ArmState();
    }

    /** The script side of the character: its wrapper as scripts see it, and whether it must be sent again. */
    public static class ScriptHandler {
        public Player wrapper;
        public boolean needsUpdate;
    }

    public AiConfig aiConfig = new AiConfig();
    public Attributes attributes = new Attributes();
    public Info info = new Info();
    public Data data = new Data();
    public Profile profile = new Profile();
    public ScriptHandler scriptHandler = new ScriptHandler();
    public Pathing pathing = new Pathing();
    public Abilities abilities = new Abilities();
    public Routine routine = new Routine();
    public EntityBehavior behavior;
    public ScreenState screenState;
    /** The state the character's menus open on; each menu casts it to the kind it shows. */
    public Object state;
    public Object storage;
    public Object equipment;
    public Object roleHandler;
    /** What the character carries, as its menus show it (nothing at first). */
    public SlotMapInventory inventory = new SlotMapInventory("inventory", 0);
    public final PathNavigator navigation;
    public boolean isSwimming;
    /** Where it last went through a portal, carried over when the character is copied. */
    public BlockPos lastPortalPos;
    public Object inventoryState;
    /** What the person holds in the left hand. */
    public ItemStack offhandItem;
    /** Whether the person is using the held item. */
    public boolean usingItem;
    /** The hand the person favours; 2 is the left. */
    public int handOrientation;
    public final ArmAnimator animator = new ArmAnimator();
    /** The goal put in from outside; null while there is none. */
    public SubGoal subGoal;
    /** The ranged attack; null for a person that fights only in melee. */
    public RangedAttack rangedAttack;
    /** Null for a person that has none. */
    public AggressionHelper aggressionHelper;
    /** Whether the person may go for its target; cleared to hold it back. */
    public boolean attackReady = true;
    /** What the person trades: per item, its count and damage with its buy and sell terms. */
    public final List<PositionKey> offers = new ArrayList<>();
    /** Counts the changes of the offers, so that client and server can tell they agree. */
    public int offersVersion;
    /** Puts forward one of the offers at a time, as the person offers a trade now and then. */
    public final TradeOffers tradeOffers = new TradeOffers();
    /** The offer the person puts forward now; null while none. */
    public PositionKey tradeOffer;

    public class TradeOffers {
        public boolean hasOffers() {
            // Callers must check this before getOffer.
            return !Context2.this.offers.isEmpty();
        }

        /** One of the offers, drawn at random. */
        public PositionKey getOffer() {
            // Random.nextInt(0) throws IllegalArgumentException, so this needs at least one offer.
            return Context2.this.offers.get(Context2.this.rand.nextInt(Context2.this.offers.size()));
        }
    }

    public Context2(World world) {
        super(world);
        // Fetched once here; the navigator is not looked up again.
        this.navigation = this.getNavigation();
        // It walks at the speed of its abilities (the attribute's default is a player's).
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(this.abilities.movementSpeed);
        // Runs after the speed is set, and reads the attribute values as they stand now.
        this.initGoals();
    }

    /**
     * The goals written for a person, each of which decides by the person's settings when it runs:
     * it keeps afloat, runs a goal put in from outside, takes the pose of its stance and follows its
     * path; with a target it closes in and hits it (RangedAttackGoal2), chases, flanks or keeps its
     * distance as its settings say; it follows its owner, keeps its day flag, offers a trade now and
     * then, wanders about and looks at the players near it. It takes as its target whoever hurts it,
     * and, when tamed, whom its owner fights and whoever fights its owner.
     */
    public void initGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The runner is added even while subGoal is null.
        this.goalSelector.addGoal(0, new SubGoalRunner(this));
        this.goalSelector.addGoal(1, new StanceGoal(this));
        this.goalSelector.addGoal(1, new CombatGoal(this));
        this.goalSelector.addGoal(2, new RangedAttackGoal2(this));
        this.goalSelector.addGoal(3, new ChaseGoal(this));
        this.goalSelector.addGoal(3, new MoveToRangedPositionGoal(this));
        // rangedRange is passed by value, so changing attributes.rangedRange later leaves this
        // goal and ReachTargetGoal at the old range (16 by default).
        this.goalSelector.addGoal(4, new FlankTargetGoal(this, this.attributes.rangedRange));
        this.goalSelector.addGoal(4, new HuntGoal(this));
        this.goalSelector.addGoal(4, new ReachTargetGoal(this, 1.0D, this.attributes.rangedRange, false));
        this.goalSelector.addGoal(5, new FollowTargetGoal(this));
        this.goalSelector.addGoal(6, new DaytimeToggleGoal(this));
        this.goalSelector.addGoal(6, new OfferTradeGoal(this));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new LookAtTargetGoal(this, PlayerEntity2.class, 8.0F));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this, false));
        this.targetSelector.addGoal(2, new TrackAllyGoal(this));
        this.targetSelector.addGoal(3, new TrackRivalGoal(this));
    }

    /** A person walks by its goals alone: the simple creature AI's wander, which keeps to no home, is not its own. */
    @Override
    public void updateBreedingState() {
    }

    public boolean canSee(Entity entity) {
        return this.getSensing().canSee(entity);
    }

    /** Whether nothing lies between the eyes and the centre of the block. */
    public boolean canSeeBlock(int x, int y, int z) {
        RayTraceResult hit = this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ),
                new Vec3(x + 0.5D, y + 0.5D, z + 0.5D));
        // A hit on the very block counts as seen, and null means nothing was hit on the way.
        return hit == null || hit.blockX == x && hit.blockY == y && hit.blockZ == z;
    }

    public boolean attackEntity(Entity target) {
        return this.attackEntityAsMob(target);
    }

    public void swingArm() {
        this.swingItem();
    }

    /** How fast the head turns up and down when it looks at something. */
    public float getLookYawSpeed() {
        return 40.0F;
    }

    public float getSpeed() {
        return this.getAIMoveSpeed();
    }

    public boolean hasTarget() {
        return this.getAttackTarget() != null;
    }

    /** The attack target when it is a living one, else null. */
    public EntityLiving findTarget() {
        // Any target that is not an EntityLiving counts as none.
        return this.getAttackTarget() instanceof EntityLiving living ? living : null;
    }

    /** A living character lying down is asleep; a dead one lies too. */
    public boolean isSleeping() {
        return this.pose == EntityPose.LYING && this.isAlive();
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public void setInventory(SlotMapInventory inventory) {
        // Replaces the whole object; anything holding the old inventory keeps the old one.
        this.inventory = inventory;
    }

    public void setPose(EntityPose pose) {
        if (pose != this.pose) {
            // Progress restarts only for a new pose, so setting the same pose again does not
            // restart its animation.
            this.profile.poseProgress = 0.0F;
        }
        this.pose = pose;
    }

    /** Fits the height to the pose, which lowers the body of a person 1.8 blocks tall. */
    public void resetStance() {
        // Example: a pose height of 0.6 leaves 1.2.
        this.setSize(this.width, 1.8F - this.pose.getHeight());
    }

    public void setTradeOffer(PositionKey offer) {
        this.tradeOffer = offer;
    }

    /** A pose change takes ten ticks. */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Capped at 1, so the progress rests there once the pose is reached.
        this.profile.poseProgress = Math.min(1.0F, this.profile.poseProgress + 0.1F);
    }

    /** A person whose routine is locked does nothing of its own accord. */
    public boolean isInactive() {
        return this.routine.locked;
    }

    public RangedAttack getRangedAttack() {
        return this.rangedAttack;
    }

    public AggressionHelper getAggressionHelper() {
        return this.aggressionHelper;
    }

    public int getId() {
        return this.getEntityId();
    }

    public ItemStack getOffhandItem() {
        return this.offhandItem;
    }

    public boolean isUsingItem() {
        return this.usingItem;
    }

    public int getHandOrientation() {
        return this.handOrientation;
    }

    public int getSyncState() {
        // getSyncState, getVersion and getSyncToken all return the same counter.
        return this.offersVersion;
    }

    public int getVersion() {
        return this.offersVersion;
    }

    public int getSyncToken() {
        return this.offersVersion;
    }

    /**
     * Puts what the server says into one slot of the person's inventory: count items of the item
     * at that damage, or nothing for no item or a count of 0. The item's id and the flags are
     * sent along; the stack is made from the item itself.
     */
    public void applyUpdate(Item item, int itemId, int slot, int damage, int count, int flags) {
        this.inventory.setInventorySlotContents(slot, item == null || count <= 0 ? null : new ItemStack(item, count, damage));
    }

    /** The name shown for the person, as in dialogs. */
    public String getPlayerName() {
        return this.profile.name;
    }

    /**
     * What the stack is worth to the person in whole lots, summed over the offers of its item:
     * at the prices it pays (xRange) when the player sells, at those it asks (zRange) when the
     * player buys; as the trade screen totals it.
     */
    public int getCount(ItemStack stack, boolean sell) {
        int total = 0;
        for (PositionKey key : this.offers) {
            if (stack.getType() == key.getBlock()) {
                // Only whole lots count. Example: lots of 4 at a price of 3 and a stack of 10 give
                // 2 lots, so 6, and the 2 left over count for nothing. A lot size of 0 throws
                // ArithmeticException.
                total += (sell ? key.getXRange() : key.getZRange()) * (stack.stackSize / key.getZCoord());
            }
        }
        return total;
    }

    /**
     * How many items of the stack the person takes: whole lots of an offer of its item with a
     * price that way.
     */
    public int countFit(ItemStack stack, boolean sell) {
        int fit = 0;
        for (PositionKey key : this.offers) {
            // Offers priced at 0 in the asked direction are skipped.
            if (stack.getType() == key.getBlock() && (sell ? key.getXRange() : key.getZRange()) > 0) {
                // The largest fit over the matching offers, not their sum. Example: lots of 4 and
                // a stack of 10 give 8.
                fit = Math.max(fit, stack.stackSize / key.getZCoord() * key.getZCoord());
            }
        }
        return fit;
    }

    /** Saves the character into the tag; one that is gone is not saved. */
    public boolean writeTo(DataComponent tag) {
        // A character that is removed or dead leaves the tag untouched and returns false.
        if (this.removed || this.isDead) {
            return false;
        }
        this.writeToNBT(tag);
        return true;
    }
}
