/*
 * Holds a list of NBT tags of one shared type and converts it to and from its binary form. write
 * sends a type byte, a count and the bare payload of each tag, and read rebuilds each element from
 * that type byte. The type comes from the first tag appended or set, and it then guards every
 * later append or set. The typed getters fall back to an empty or zero value on a bad index or a
 * tag of another type; the string getter falls back to the tag's text.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of tags, all of one type; the type is fixed by the first tag added.
 */
public class NBTTagList extends NbtTag {

    public List<NbtTag> tags = new ArrayList<>();
    /**
     * END while no type has been fixed yet.
     */
    private byte tagType = END;

    @Override
    public byte getId() {
        return LIST;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // The type byte is recomputed from the first tag, so an empty list writes END and a count
        // of 0.
        this.tagType = this.tags.isEmpty() ? END : this.tags.get(0).getId();
        out.writeByte(this.tagType);
        out.writeInt(this.tags.size());
        for (NbtTag tag : this.tags) {
            tag.write(out);
        }
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Caps nesting, because each element of this list is read at depth + 1.
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        // Charges 8 bytes to the accounter before any element, so even an empty list counts
        // against its budget.
        accounter.read(8L);
        this.tagType = in.readByte();
        // A count of 0 or below skips the loop and leaves the list empty.
        int count = in.readInt();
        this.tags = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            NbtTag tag = NbtTag.create(this.tagType);
            tag.read(in, depth + 1, accounter);
            this.tags.add(tag);
        }
    }

    public void appendTag(NbtTag tag) {
        if (this.tagType == END) {
            this.tagType = tag.getId();
        } else if (this.tagType != tag.getId()) {
            // A tag of another type is dropped with only a warning, and the list keeps its size.
            System.err.println("WARNING: Adding mismatching tag types to tag list");
            return;
        }
        this.tags.add(tag);
    }

    public void add(NbtTag tag) {
        appendTag(tag);
    }

    public void append(NbtTag tag) {
        appendTag(tag);
    }

    public void set(int index, NbtTag tag) {
        // An index out of range is ignored silently, so set can only replace an existing slot.
        if (index >= 0 && index < this.tags.size()) {
            if (this.tagType == END) {
                this.tagType = tag.getId();
            } else if (this.tagType != tag.getId()) {
                System.err.println("WARNING: Adding mismatching tag types to tag list");
                return;
            }
            this.tags.set(index, tag);
        }
    }

    public NbtTag removeTag(int index) {
        // Throws IndexOutOfBoundsException on a bad index, and tagType stays fixed even when the
        // last tag is removed.
        return this.tags.remove(index);
    }

    public DataComponent get(int index) {
        return getCompoundTagAt(index);
    }

    public DataComponent getCompoundTagAt(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTag tag = this.tags.get(index);
            // On a miss a fresh empty compound is returned, so changes made to it never reach the
            // list.
            return tag.getId() == COMPOUND ? (DataComponent) tag : new DataComponent();
        }
        return new DataComponent();
    }

    public DataComponent getCompound(int index) {
        return getCompoundTagAt(index);
    }

    public int[] getIntArrayAt(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTag tag = this.tags.get(index);
            // On a hit the tag's own data array is returned, so writing into it changes the tag.
            return tag.getId() == INT_ARRAY ? ((NbtIntArray) tag).data : new int[0];
        }
        return new int[0];
    }

    public double getDoubleAt(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTag tag = this.tags.get(index);
            return tag.getId() == DOUBLE ? ((NbtDouble) tag).data : 0.0D;
        }
        return 0.0D;
    }

    public double getDouble(int index) {
        return getDoubleAt(index);
    }

    public float getFloatAt(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTag tag = this.tags.get(index);
            return tag.getId() == FLOAT ? ((NbtFloat) tag).data : 0.0F;
        }
        return 0.0F;
    }

    public float getFloat(int index) {
        return getFloatAt(index);
    }

    public String getStringTagAt(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTag tag = this.tags.get(index);
            // A tag of another type gives its toString text rather than an empty string.
            return tag.getId() == STRING ? ((NbtString) tag).data : tag.toString();
        }
        return "";
    }

    public String getString(int index) {
        return getStringTagAt(index);
    }

    public int tagCount() {
        return this.tags.size();
    }

    public int size() {
        return this.tags.size();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    public int getTagType() {
        return this.tagType;
    }

    @Override
    public boolean hasNoTags() {
        return this.tags.isEmpty();
    }

    @Override
    public NbtTag copy() {
        // Each tag is copied, so the new list shares no tag objects with this one.
        NBTTagList list = new NBTTagList();
        list.tagType = this.tagType;
        for (NbtTag tag : this.tags) {
            list.tags.add(tag.copy());
        }
        return list;
    }

    @Override
    public boolean equals(Object other) {
        // The cast relies on super.equals having accepted other; after that, the types and the
        // tags in order must match.
        if (super.equals(other)) {
            NBTTagList list = (NBTTagList) other;
            return this.tagType == list.tagType && this.tags.equals(list.tags);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < this.tags.size(); ++i) {
            // Each element prints as index:value followed by a comma, e.g. two tags print as
            // [0:a,1:b,].
            builder.append(i).append(':').append(this.tags.get(i)).append(',');
        }
        return builder.append(']').toString();
    }
}
