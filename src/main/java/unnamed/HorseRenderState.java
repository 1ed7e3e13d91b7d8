package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A person drawn with a configurable body: the scales and placement of its model parts, its
 * cosmetic parts and their dimensions, its textures, and the other entity it may be shown as. It
 * is also what a player's companion is.
 */
public class HorseRenderState extends EntityPerson {

    /** The size of a body: the scale of the whole, its depth and the scale of its legs. */
    public static class Dimensions {
        /**
         * Scales start at 1, the unchanged size; depth starts at 0.
         */
        public float scale = 1.0F;
        public float depth;
        public float legScale = 1.0F;
    }

    public static class Body {
        public Dimensions dimensions = new Dimensions();
    }

    /** The scale of each part of the model. */
    public static class PartScales {
        public ModelScale head = new ModelScale();
        public ModelScale body = new ModelScale();
        public ModelScale leftArm = new ModelScale();
        public ModelScale rightArm = new ModelScale();
        public ModelScale leftLeg = new ModelScale();
        public ModelScale rightLeg = new ModelScale();
    }

    /** How the model is placed: what it rides, its extra turn and its part scales. */
    public static class ModelData {
        /** What the model sits on, or null when it stands on its own. */
        public Entity vehicle;
        public float rotX;
        public float rotY;
        public float rotZ;
        public PartScales model = new PartScales();
        /** What plays the body's frame animation; none plays while its animation is null. */
        public Animator animator = new Animator() { };
        /** Whether the arms hang still instead of swinging while it walks. */
        public boolean idleArms;
        /** The web address of a skin of its own; empty for none. */
        public String skinUrl = "";
        /** The skin layers over the body, by their number. */
        public SkinHolder skinHolder = new SkinHolder();
        /** Counts the frames the skin layers have scrolled. */
        public long tick;

        /** How far the body sits lower, in blocks, for legs and a body scaled below 1 (higher above 1). */
        public float getBodyOffsetY() {
            // The left leg stands for both legs. Example: leg scaleY 0.5 and body 1 give (1 - 0.5)
            // * 0.75 = 0.375 blocks lower.
            return (1.0F - this.model.leftLeg.scaleY) * 0.75F + (1.0F - this.model.body.scaleY) * 0.75F;
        }
    }

    /** The skin layers drawn over the body. */
    public static class SkinHolder {
        /**
         * Keyed by layer number, so each number holds at most one layer.
         */
        public final Map<Integer, TextStyle> skins = new HashMap<>();
    }

    /** The settings of the horse body and the body that carries them. */
    public static class RenderData {
        public HorseData data = new HorseData();
        public Body entity = new Body();
    }

    /** The cosmetic parts by name, the kind of body and its dimensions. */
    public static class Cosmetics {
        public HorseData bodyType = new HorseData();
        public Body profile = new Body();
        public final Map<String, HorseData> parts = new HashMap<>();

        /** The settings of the named part, or null when the body does not show it. */
        public HorseData get(String name) {
            return this.parts.get(name);
        }
    }

    /** Which other entity the person is shown as; none when entityClass is null. */
    public static class EntityResolver {
        public Class<? extends EntityLiving> entityClass;
        private EntityLiving entity;

        /** The entity to draw in the state's place, kept at its position and turn; null for none. */
        public EntityLiving resolve(HorseRenderState state) {
            // Dropping the cached entity lets a new one be built if a class is set again.
            if (this.entityClass == null) {
                this.entity = null;
                return null;
            }
            // Rebuilt only when the class changes, so one instance is reused from call to call.
            if (this.entity == null || this.entity.getClass() != this.entityClass) {
                try {
                    // The class needs a public constructor taking a World; getConstructor finds no
                    // other.
                    this.entity = this.entityClass.getConstructor(World.class).newInstance(state.world);
                } catch (ReflectiveOperationException e) {
                    // A class that cannot be built is cleared, so later calls do not retry it and
                    // return null.
                    this.entityClass = null;
                    this.entity = null;
                    return null;
                }
            }
            // Position, turns, hurt and death times are copied on every call, so the entity moves
            // and flinches with the state.
            this.entity.setPosition(state.posX, state.posY, state.posZ, state.rotationYaw, state.rotationPitch);
            this.entity.renderYawOffset = state.renderYawOffset;
            this.entity.prevRenderYawOffset = state.prevRenderYawOffset;
            this.entity.rotationYawHead = state.rotationYawHead;
            this.entity.prevRotationYawHead = state.prevRotationYawHead;
            this.entity.hurtTime = state.hurtTime;
            this.entity.deathTime = state.deathTime;
            return this.entity;
        }
    }

    public ModelData renderState = new ModelData();
    public RenderData renderData = new RenderData();
    public Cosmetics cosmetics = new Cosmetics();
    public EntityResolver entityResolver = new EntityResolver();
    /** The skin the body is drawn with. */
    public ResourceLocation texture = LivingEntity2.DEFAULT_SKIN;
    /** The texture of the head overlay. */
    public ResourceLocation headOverlay = LivingEntity2.DEFAULT_SKIN;

    /** The body's cosmetic settings (parts, poses, animation). */
    public CosmeticData data = new CosmeticData();
    /** The texture of the cape, made from renderState.skinUrl when first needed. */
    public ResourceLocation customTexture;
    /** Ticks lived, for the idle sway of the body. */
    public int age;
    /** Where the cape trails: it follows the body a little behind, eased each tick. */
    public double camX;
    public double camY;
    public double camZ;
    public double prevCamX;
    public double prevCamY;
    public double prevCamZ;
    /** The body yaw and the look yaw, this tick and the last, for the cape's swing. */
    public float renderYaw;
    public float prevRenderYaw;
    public float rotYaw;
    public float prevRotYaw;

    public HorseRenderState(World world) {
        super(world);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Mirrors ticksExisted once per tick.
        this.age = this.ticksExisted;
        // The old position is kept before moving, for drawing between ticks.
        this.prevCamX = this.camX;
        this.prevCamY = this.camY;
        this.prevCamZ = this.camZ;
        double dx = this.posX - this.camX;
        double dy = this.posY - this.camY;
        double dz = this.posZ - this.camZ;
        // Too far behind (a teleport), the cape jumps to the body; otherwise it closes a quarter of
        // the gap each tick.
        if (dx * dx + dy * dy + dz * dz > 100.0D) {
            // The previous position jumps too, so no frame draws the cape between the old and new
            // spots.
            this.camX = this.prevCamX = this.posX;
            this.camY = this.prevCamY = this.posY;
            this.camZ = this.prevCamZ = this.posZ;
        } else {
            this.camX += dx * 0.25D;
            this.camY += dy * 0.25D;
            this.camZ += dz * 0.25D;
        }
        // Shifted after super.onUpdate, so the current values hold this tick's body and look yaw.
        this.prevRenderYaw = this.renderYaw;
        this.renderYaw = this.renderYawOffset;
        this.prevRotYaw = this.rotYaw;
        this.rotYaw = this.rotationYaw;
    }

    public boolean isBaby() {
        return this.isChild();
    }

    public boolean isAttacking() {
        return this.hasTarget();
    }

    /** Whether its legs are moving. */
    public boolean isWalking() {
        // Strictly above 0.1; a swing of exactly 0.1 does not count as walking.
        return this.limbSwingAmount > 0.1F;
    }

    /** Takes over the state saved in the tag. */
    public void readNbt(DataComponent tag) {
        this.readFromNBT(tag);
    }
}
