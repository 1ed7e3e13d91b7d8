/*
 * Holds one animation frame's length in ticks and the transform for each model part it moves, and
 * saves or loads them as a compound with a "Duration" integer and a "Parts" list of one compound
 * per transform; players of the animation read the length through getDuration.
 */
package unnamed;

import java.util.HashMap;

/**
 * A frame of an {@link Animation}: how long it lasts and where each moved part goes.
 */
public class AnimationFrame implements AnimationFrameBase {
    public Animation parent;
    public int duration;
    public HashMap<ModelPartType, ModelTransform> parts = new HashMap<>();

    @Override
    public int getDuration() {
        return this.duration;
    }

    /**
     * Replaces the whole frame, since parts are cleared before reading, so a part missing from the
     * tag does not survive. Each transform starts as HEAD and is keyed by the part it holds after
     * reading, so two entries for one part leave only the later one.
     */
    public void readNbt(DataComponent compound) {
        this.duration = compound.getInteger("Duration");
        this.parts.clear();
        NBTTagList list = compound.getTagList("Parts", 10);
        for (int i = 0; i < list.size(); ++i) {
            ModelTransform transform = new ModelTransform(ModelPartType.HEAD, this);
            transform.readNbt(list.getCompound(i));
            this.parts.put(transform.part, transform);
        }
    }

    public DataComponent writeNbt() {
        DataComponent compound = new DataComponent();
        compound.setInteger("Duration", this.duration);
        NBTTagList list = new NBTTagList();
        for (ModelTransform transform : this.parts.values()) {
            list.add(transform.writeNbt());
        }
        compound.setTag("Parts", list);
        return compound;
    }
}
