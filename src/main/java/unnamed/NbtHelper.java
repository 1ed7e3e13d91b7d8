package unnamed;

import java.util.List;
import java.util.function.Function;

public class NbtHelper {

    public static final String LIST_SEPARATOR = ",";

    /**
     * Compound used by writeChild and readChild; the list and value helpers take their tag as an
     * argument instead.
     */
    private final DataComponent tag;

    public NbtHelper(DataComponent tag) {
        this.tag = tag;
    }

    /**
     * Writes the passed element to the tag.
     */
    public void writeChild(NbtSerializable child) {
        // A null save name skips the child entirely, so nothing is written for it.
        if (child.getSaveName() != null) {
            DataComponent childTag = new DataComponent();
            child.write(childTag, this);
            this.tag.setTag(child.getSaveName(), childTag);
        }
    }

    /**
     * Reads the passed element from the tag.
     */
    public void readChild(NbtSerializable child) {
        if (child.getSaveName() != null) {
            // When the key is absent and getCompoundTag returns null, read is not called and the
            // child keeps its current state.
            DataComponent childTag = this.tag.getCompoundTag(child.getSaveName());
            if (childTag != null) {
                child.read(childTag, this);
            }
        }
    }

    /**
     * Writes the defined elements to the parent compound tag.
     */
    public void writeChildren(DataComponent parentTag, NbtSerializable... children) {
        // Unlike writeChild, there is no null check on the save name here.
        for (NbtSerializable child : children) {
            DataComponent childTag = new DataComponent();
            child.write(childTag, this);
            parentTag.setTag(child.getSaveName(), childTag);
        }
    }

    /**
     * Reads the defined elements from the parent compound tag.
     */
    public void readChildren(DataComponent parentTag, NbtSerializable... children) {
        for (NbtSerializable child : children) {
            DataComponent childTag = (DataComponent) parentTag.getTag(child.getSaveName());
            // A missing child still gets read, from an empty compound, so every child's read runs
            // exactly once.
            if (childTag == null) {
                childTag = new DataComponent();
            }
            child.read(childTag, this);
        }
    }

    public <T> void readList(DataComponent tag, String name, List<T> collection, Function<String, T> deserialize) {
        String serialized = tag.getString(name);
        if (serialized.isEmpty()) {
            return;
        }
        // String.split drops trailing empty strings, so "a,b," yields two items. An item whose
        // text contains a comma cannot round-trip.
        String[] values = serialized.split(LIST_SEPARATOR);

        for (String item : values) {
            T obj = deserialize.apply(item);
            // Items the deserializer maps to null are skipped rather than added.
            if (obj != null) {
                collection.add(obj);
            }
        }
    }

    public <T> void writeList(DataComponent tag, String name, List<T> collection, Function<T, String> serialize) {
        // An empty collection writes no key at all, so the existing value under that name stays
        // unchanged.
        if (!collection.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (T item : collection) {
                builder.append(serialize.apply(item)).append(LIST_SEPARATOR);
            }
            if (builder.length() > 0) {
                // Removes the trailing separator, e.g. items "a" and "b" give "a,b," and are
                // stored as "a,b".
                builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            }
            tag.setString(name, builder.toString());
        }
    }

    /**
     * Helper function for reading integer values.
     *
     * @param tag          Tag to read from
     * @param id           Identifier
     * @param defaultValue Value to return if the id doesn't exist
     */
    public int readInt(DataComponent tag, String id, int defaultValue) {
        if (tag.hasKey(id)) {
            return tag.getInteger(id);
        } else {
            return defaultValue;
        }
    }

    public long readLong(DataComponent tag, String id, long defaultValue) {
        if (tag.hasKey(id)) {
            return tag.getLong(id);
        } else {
            return defaultValue;
        }
    }

    /**
     * Writes any basic value into the compound tag. Null values will be ignored.
     *
     * @param name  Identifier to write to
     * @param value The value object itself
     * @param tag   The tag to write to
     */
    public void writeValue(String name, Object value, DataComponent tag) {
        // Anything other than the listed types, including null, fails every instanceof check and
        // writes nothing.
        if (value instanceof String) {
            tag.setString(name, (String) value);
        } else if (value instanceof Integer) {
            tag.setInteger(name, (Integer) value);
        } else if (value instanceof Double) {
            tag.setDouble(name, (Double) value);
        } else if (value instanceof Float) {
            tag.setFloat(name, (Float) value);
        } else if (value instanceof Boolean) {
            tag.setBoolean(name, (Boolean) value);
        } else if (value instanceof Byte) {
            tag.setByte(name, (Byte) value);
        } else if (value instanceof Short) {
            tag.setShort(name, (Short) value);
        } else if (value instanceof Long) {
            tag.setLong(name, (Long) value);
        } else if (value instanceof NbtTag) {
            tag.setTag(name, (NbtTag) value);
        }
    }

    /**
     * Reads any basic value from the compound tag.
     *
     * @param name  Identifier to read from
     * @param clazz The class to cast it to (also used to read the correct value. e.g. for string values, you must pass
     * String.class or it won't be read)
     * @param tag   The tag to read from
     */
    @SuppressWarnings("unchecked")
    public <T> T readValue(String name, Class<T> clazz, DataComponent tag) {
        // The class must match exactly. Subtypes and unlisted classes fall through to return null.
        if (clazz == String.class) {
            return clazz.cast(tag.getString(name));
        } else if (clazz == Integer.class || clazz == int.class) {
            return (T) (Object) tag.getInteger(name);
        } else if (clazz == Double.class || clazz == double.class) {
            return (T) (Object) tag.getDouble(name);
        } else if (clazz == Float.class || clazz == float.class) {
            return (T) (Object) tag.getFloat(name);
        } else if (clazz == Boolean.class || clazz == boolean.class) {
            return (T) (Object) tag.getBoolean(name);
        } else if (clazz == Byte.class || clazz == byte.class) {
            return (T) (Object) tag.getByte(name);
        } else if (clazz == Short.class || clazz == short.class) {
            return (T) (Object) tag.getShort(name);
        } else if (clazz == Long.class || clazz == long.class) {
            return (T) (Object) tag.getLong(name);
        } else if (clazz == NbtTag.class) {
            return clazz.cast(tag.getTag(name));
        } else if (clazz == DataComponent.class) {
            return clazz.cast(tag.getCompoundTag(name));
        }

        return null;
    }

}
