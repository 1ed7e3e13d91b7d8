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

        /** How far the body sits lower, in blocks, for legs and a body scaled below 1 (higher above 1). */
        public float getBodyOffsetY() {
            return (1.0F - this.model.leftLeg.scaleY) * 0.75F + (1.0F - this.model.body.scaleY) * 0.75F;
        }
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
            if (this.entityClass == null) {
                this.entity = null;
                return null;
            }
            if (this.entity == null || this.entity.getClass() != this.entityClass) {
                try {
                    this.entity = this.entityClass.getConstructor(World.class).newInstance(state.world);
                } catch (ReflectiveOperationException e) {
                    this.entityClass = null;
                    this.entity = null;
                    return null;
                }
            }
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

    public HorseRenderState(World world) {
        super(world);
    }

    /** Takes over the state saved in the tag. */
    public void readNbt(DataComponent tag) {
        this.readFromNBT(tag);
    }
}
