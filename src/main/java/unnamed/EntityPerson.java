package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A person of the world drawn with a human body: how it is shown (skin, scale, name tag, glow,
 * outfit layers), how it stands and turns, and the quests it offers.
 */
public class EntityPerson extends Context2 {

    /** How the person is shown. */
    public static class NpcData {
        /**
         * getName returns this, so an unnamed person has the empty name.
         */
        public String name = "";
        /** 0 a skin texture from texturePath, 1 a player's skin, 2 and 3 a 64x32 or 64x64 skin from url. */
        public int skinType;
        public String texturePath = "";
        public String url = "";
        /** The size as a factor: 1 is the normal size. */
        public float scale = 1.0F;
        /** 0 never glows, 1 always, 2 while aggressive. */
        public int glowMode;
        /** 0 visible, 1 invisible, 2 see-through. */
        public int visibility;
        /** 0 the name tag shows, 1 never. */
        public int nameTagMode;
        /** Whether the person stands still as a statue: no outfit or model animation. */
        public boolean isStatic;
        /** Counts the frames the outfit layers have scrolled. */
        public long layerTicks;
        public final List<String> questTypes = new ArrayList<>();
        public final Outfit outfit = new Outfit();

        public boolean hasNameTag() {
            // Any mode other than 0 hides the tag.
            return this.nameTagMode == 0;
        }
    }

    /** The layers of the outfit, by their number. */
    public static class Outfit {
        /**
         * Keeps insertion order, so layers iterate in the order they were added, not by number.
         */
        public final Map<Integer, ModelLayer> layers = new LinkedHashMap<>();
    }

    /** How the person stands and turns. */
    public static class MotionState {
        /** Lift of the body in tenths of a block while it stands. */
        public float heightOffset;
        /** The yaw it faces, in degrees. */
        public float orientation;
        public RotationMode rotationMode = RotationMode.BodyRotation;
    }

    public static class Appearance {
        /** Colour of the name tag, 0xRRGGBB. */
        public int nameColor = 0xFFFFFF;
    }

    public static class Config {
        /** Whether it disappears shortly after dying. */
        public boolean hideWhenDead;
    }

    public NpcData npcData = new NpcData();
    public MotionState motionState = new MotionState();
    public Appearance appearance = new Appearance();
    public Config config = new Config();
    /**
     * Null until a role is given.
     */
    public NpcRole role;
    /** The quests it offers. */
    public List<Integer> questIds = new ArrayList<>();
    /** The model scale on each axis in fifths: 5 is the normal size. */
    public float scaleX = 5.0F;
    public float scaleY = 5.0F;
    public float scaleZ = 5.0F;
    /** The skin resolved from npcData, kept until the skin settings change. */
    public ResourceLocation skinLocation;

    public EntityPerson(World world) {
        super(world);
    }

    /** The person's own name, as its name tag shows it. */
    @Override
    public String getName() {
        return this.npcData.name;
    }

    /** Whether it is invisible to the viewer. */
    public boolean isHiddenFrom(Entity viewer) {
        // The viewer is ignored; only mode 1 hides, so see-through (2) counts as visible.
        return this.npcData.visibility == 1;
    }

    public boolean isVisibleTo(Entity viewer) {
        return !this.isHiddenFrom(viewer);
    }

    /** Whether it holds a pose other than standing. */
    public boolean isPosed() {
        // True for sitting, lying and any other pose except NONE.
        return this.pose != EntityPose.NONE;
    }

    public boolean isLyingDown() {
        return this.pose == EntityPose.LYING;
    }

    public boolean isCrouching() {
        // Follows the sneaking flag, not the pose.
        return this.isSneaking();
    }

    public boolean isSeated() {
        return this.pose == EntityPose.SITTING;
    }

    public boolean isAsleep() {
        return this.isSleeping();
    }

    public boolean isAggressive() {
        // Aggressive exactly while it has a target.
        return this.hasTarget();
    }
}
