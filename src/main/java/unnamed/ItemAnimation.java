/*
 * Holds one animation channel for the held-item renderer: a current 3D vector, a per-axis speed,
 * an id, a curve type, and 15 weight triples that scale the vector's share of each transform slot.
 * The type is kept both as an enum and as typeOrdinal, which is the tunable form. init rebuilds
 * the enum from the ordinal, zeroes the vector and fills any null weight, and it must run after
 * loading, before the weights are read.
 */
package unnamed;

import java.io.File;

import org.lwjgl.util.vector.Vector3f;

public class ItemAnimation implements ConfigFile {

    /**
     * Indexed by transform slot. The renderer reads indices 0 to 7, and all-zero weights make the
     * animation contribute nothing.
     */
    @Tunable
    @ClientOnly
    private Transform3[] weights;
    @ClientOnly
    private Vector3f animation;
    @Tunable(name = "speed")
    @ClientOnly
    private final Transform3 speed;

    @Tunable(name = "id")
    @ClientOnly
    private int id;
    @Tunable(name = "type")
    @ClientOnly
    private int typeOrdinal;
    private AnimationType type;


    public void init() {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.type = AnimationType.values()[this.typeOrdinal];
        this.animation = new Vector3f();
        if (this.weights == null) {
            this.weights = new Transform3[15];
        }

        for(int i = 0; i < this.weights.length; ++i) {
            if (this.weights[i] == null) {
                this.weights[i] = new Transform3(0, 0, 0);
            }
        }

    }

    public ItemAnimation(AnimationType type, int id) {
        // Speed defaults to 0.1 per axis, the same magnitude updateAnimations uses to rewind hit
        // animations.
        this.speed = new Transform3(0.1F, 0.1F, 0.1F);
        this.type = type;
        this.typeOrdinal = type.ordinal();
        this.id = id;
        this.animation = new Vector3f();
        this.weights = new Transform3[15];

        for(int i = 0; i < this.weights.length; ++i) {
            this.weights[i] = new Transform3(0, 0, 0);
        }

    }

    public void setType(AnimationType type) {
        this.type = type;
        this.typeOrdinal = type.ordinal();
    }

    @Override
    public File getConfigFile() {
        return null;
    }

    public Vector3f getAnimation() {
        return this.animation;
    }

    public Transform3[] getWeights() {
        return this.weights;
    }

    public void setWeights(Transform3[] weights) {
        this.weights = weights;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAnimation(Vector3f animation) {
        this.animation = animation;
    }

    public Transform3 getSpeed() {
        return this.speed;
    }

    public AnimationType getType() {
        return this.type;
    }

    public int getTypeOrdinal() {
        return this.typeOrdinal;
    }

    /**
     * type is not updated until init runs, unlike setType, which sets both.
     */
    public void setTypeOrdinal(int typeOrdinal) {
        this.typeOrdinal = typeOrdinal;
    }
}
