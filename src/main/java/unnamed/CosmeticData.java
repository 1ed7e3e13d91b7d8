package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The cosmetic parts that a horse model shows, by part name, and the length of its tail.
 */
public class CosmeticData {
    private final Map<String, HorseData> parts = new HashMap<>();
    /** Number of tail segments drawn, 0 for none. */
    public int textureWidth;

    /** The fixed pose the body may hold, and when it holds it. */
    public PoseSet animation = new PoseSet();
    /** Whether the body holds that pose at all. */
    public boolean animated;
    /** The scale and spread of each body part. */
    public Poses poses = new Poses();
    /** Which of overlay and extra part show on the arms (0 overlays, 1 parts, 2 and 3 one of each). */
    public int armOverlayVariant;
    public int legOverlayVariant;
    /** 0 hides the jacket, 1 draws the box jacket, 2 the jacket model. */
    public int bodyJacketType;
    public int armType;
    public int armOverlayType;
    public int legType;
    public int legOverlayType;
    /** 1 draws the box headwear, 2 the hat model; other values neither. */
    public int headwearType;
    /** 1 hides the head. */
    public int headHidden;
    /** 1 hides the body. */
    public int bodyType;

    /** The settings of the named part, or null when the model does not show it. */
    public HorseData getPart(String name) {
        // Null for any name not in the map, so callers must check before use.
        return this.parts.get(name);
    }

    /**
     * How far the legs sit lower, in blocks: legs scaled below 1 are shorter, so they move down
     * to stay on the ground (a leg is 0.75 blocks long).
     */
    public float getLegHeight() {
        // Legs at scale 0.8 give (1 - 0.8) * 0.75 = 0.15 blocks lower. A scale above 1 gives a
        // negative value, which lifts the body instead.
        return (1.0F - this.poses.legPose.scale) * 0.75F;
    }

    /** How far the head, body and arms sit lower, in blocks, for shorter legs and body. */
    public float getBodyHeight() {
        // This adds to the leg drop, so legs at 0.8 and body at 0.9 give 0.15 + (1 - 0.9) * 0.75 =
        // 0.225 blocks.
        return this.getLegHeight() + (1.0F - this.poses.bodyPose.scale) * 0.75F;
    }

    /** The turn of one body part in the fixed pose, in half-turns; a default part keeps its own. */
    public static class PartPose {
        /**
         * While true, pitch, yaw and roll are not applied.
         */
        public boolean isDefault = true;
        public float pitch;
        public float yaw;
        public float roll;
    }

    /** A fixed pose of the whole body, and while which of walking, standing and attacking it shows. */
    public static class PoseSet {
        public PartPose head = new PartPose();
        public PartPose body = new PartPose();
        public PartPose leftArm = new PartPose();
        public PartPose rightArm = new PartPose();
        public PartPose leftLeg = new PartPose();
        public PartPose rightLeg = new PartPose();
        public boolean whileWalking;
        public boolean whileStanding;
        public boolean whileAttacking;
    }

    /** The pose data of the head, the body, the arms and the legs. */
    public static class Poses {
        public PoseData headPose = new PoseData();
        public PoseData bodyPose = new PoseData();
        public PoseData armPose = new PoseData();
        public PoseData legPose = new PoseData();
    }
}
