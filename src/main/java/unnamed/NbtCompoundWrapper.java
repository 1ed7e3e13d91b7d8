/*
 * Exposes a DataComponent through NbtWrapper, forwarding typed get and put calls straight to the
 * wrapped compound, so every write lands in that same compound. Lists are converted in both
 * directions: getList maps elements to Java values by the list's element type, and putList builds
 * a list from values by their runtime class. Nested compounds are wrapped when read and unwrapped
 * through getMetadata when stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public class NbtCompoundWrapper implements NbtWrapper {

    public DataComponent compound;

    public NbtCompoundWrapper(DataComponent compound){
        this.compound = compound;
    }

    @Override
    public void remove(String tag) {
        compound.remove(tag);
    }

    @Override
    public boolean contains(String tag) {
        return compound.hasKey(tag);
    }

    @Override
    public boolean containsBoolean(String tag) {
        // Returns the stored boolean's value through getBoolean; key presence is what contains
        // reports.
        return compound.getBoolean(tag);
    }

    @Override
    public void putBoolean(String tag, boolean value) {
        compound.setBoolean(tag, value);
    }

    @Override
    public short getShort(String tag) {
        return compound.getShort(tag);
    }

    @Override
    public void putShort(String tag, short value) {
        compound.setShort(tag, value);
    }

    @Override
    public int getInt(String tag) {
        return compound.getInt(tag);
    }

    @Override
    public void putInt(String tag, int value) {
        compound.setInt(tag, value);
    }

    @Override
    public byte getByte(String tag) {
        return compound.getByte(tag);
    }

    @Override
    public void putByte(String tag, byte value) {
        compound.setByte(tag, value);
    }

    @Override
    public long getLong(String tag) {
        return compound.getLong(tag);
    }

    @Override
    public void putLong(String tag, long value) {
        compound.setLong(tag, value);
    }

    @Override
    public double getDouble(String tag) {
        return compound.getDouble(tag);
    }

    @Override
    public void putDouble(String tag, double value) {
        compound.setDouble(tag, value);
    }

    @Override
    public float getFloat(String tag) {
        return compound.getFloat(tag);
    }

    @Override
    public void putFloat(String tag, float value) {
        compound.setFloat(tag, value);
    }

    @Override
    public String getString(String tag) {
        return compound.getString(tag);
    }

    @Override
    public void putString(String tag, String value) {
        compound.setString(tag, value);
    }

    @Override
    public byte[] getByteArray(String tag) {
        return compound.getByteArray(tag);
    }

    @Override
    public void putByteArray(String tag, byte[] value) {
        compound.setByteArray(tag, value);
    }

    @Override
    public int[] getIntArray(String tag) {
        return compound.getIntArray(tag);
    }

    @Override
    public void putIntArray(String tag, int[] value) {
        compound.setIntArray(tag, value);
    }

    @Override
    public Object[] getList(String tag, int type) {
        // The type argument is handed to getTagList, and the array length comes from the list it
        // returns.
        NBTTagList list = compound.getTagList(tag, type);
        Object[] objects = new Object[list.tagCount()];
        for(int i = 0; i < list.tagCount(); i++){
            // Each branch reads the element form its body shows, such as a wrapped compound, a
            // string, a double, a float or an int array; element types with no branch leave null
            // at that index.
            if(list.getTagType() == 10){
                objects[i] = new NbtCompoundWrapper(list.getCompoundTagAt(i));
            } else if(list.getTagType() == 8){
                objects[i] = list.getStringTagAt(i);
            } else if(list.getTagType() == 6){
                objects[i] = list.getDoubleAt(i);
            } else if(list.getTagType() == 5){
                objects[i] = list.getFloatAt(i);
            } else if(list.getTagType() == 3){
                objects[i] = Integer.valueOf(list.getStringTagAt(i));
            } else if(list.getTagType() == 11){
                objects[i] = list.getIntArrayAt(i);
            }
        }
        return objects;
    }

    @Override
    public int getListType(String tag) {
        NbtTag t = compound.getTag(tag);
        // A missing tag reports 0; an existing tag that is not a list throws before the cast
        // below.
        if(t == null) return 0;
        if(t.getType() != 9) throw new DataException("NBT tag " + tag + " isn't a list");
        return ((NBTTagList)t).getTagType();
    }

    @Override
    public void putList(String tag, Object[] objects) {
        NBTTagList list = new NBTTagList();
        for(Object object : objects){
            // Elements keep their order; a value of any other class is skipped, so the list can
            // end up shorter than the array.
            if(object instanceof NbtWrapper){
                list.add(((NbtWrapper) object).getMetadata());
            } else if(object instanceof String){
                list.add(new NbtString((String) object));
            } else if(object instanceof Double){
                list.add(new NbtDouble((Double) object));
            } else if(object instanceof Float){
                list.add(new NbtFloat((Float) object));
            } else if(object instanceof Integer){
                list.add(new NbtInt((Integer) object));
            } else if(object instanceof int[]){
                list.add(new NbtIntArray((int[]) object));
            }
        }
        // Replaces any tag already stored under this name.
        this.compound.setTag(tag, list);
    }

    @Override
    public NbtWrapper getCompound(String tag) {
        // The wrapper shares the returned compound, so writes through it change this compound's
        // nested data.
        return new NbtCompoundWrapper(compound.getCompound(tag));
    }

    @Override
    public void putCompound(String tag, NbtWrapper wrapper) {
        if(wrapper == null) throw new DataException("Value cant be null");
        compound.setTag(tag, wrapper.getMetadata());
    }

    @Override
    public String[] getKeys() {
        // Returns a snapshot array; later puts or removes do not change it.
        return compound.keySet().toArray(new String[compound.keySet().size()]);
    }

    @Override
    public int getTagType(String tag) {
        return compound.getTagId(tag);
    }

    @Override
    public DataComponent getMetadata() {
        return compound;
    }

    @Override
    public String toPrettyString() {
        return NbtStrings.toSnbt(compound);
    }

    @Override
    public boolean matches(NbtWrapper wrapper) {
        // A null argument gives false; otherwise the two underlying compounds are compared with
        // equals.
        return wrapper != null && compound.equals(wrapper.getMetadata());
    }

    @Override
    public void clear() {
        // iterate over a copy, the key set changes while removing
        for(String s : new ArrayList<String>(compound.keySet())) compound.remove(s);
    }
}
