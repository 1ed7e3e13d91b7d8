/*
 * Declares a tag-style store used through getter and setter pairs: int and String entries under
 * String keys, three-key entries carrying a double, doubles under byte slots or String keys, many
 * single-valued slots, and text fields. Because it extends ServerPlayerView, an implementation
 * must also supply that whole player view.
 */
package unnamed;

public interface CompoundTag extends ServerPlayerView {
    void setInt(String key, int value);
    int getInt(String key);

    /**
     * The three-key forms each carry a double; setStringPairFlag adds a boolean, and findKey takes
     * a fourth key as well.
     */
    void setStringPair(String key, String key2, String key3, double value);
    void setStringPairFlag(String key, String key2, String key3, double value, boolean bool);
    void addStringPair(String key, String key2, String key3, double value);
    void addStringPairAlt(String key, String key2, String key3, double value);
    void putString(String key, String value);
    void putStringAlt(String key, String key2);
    void removeKey(String key);
    String getKeyValue(String key, String key2, String key3);
    String findKey(String key, String key2, String key3, String key4, double value, boolean bool);
    void setByte(byte value);
    byte getByte();
    void setIntSlot(int slot);
    int getIntSlot();

    void setLevelSlot(int slot);
    int getLevelSlot();
    void setHealthSlot(int slot);
    int getHealthSlot();
    void setFlagSlot(int slot);
    int getFlagSlot();

    void setFloatValue(float value);
    float getFloatValue();
    boolean isSetFlag();
    void setNameText(String name);
    String getNameText();
    void setLabelText(String label);
    String getLabelText();
    void setStackValue(ItemStack2 stack, byte slot, boolean flag);
    ItemStack2 getStackValue(byte slot, boolean flag);
    /**
     * Redeclares ServerPlayerView.getStackArray with the same signature.
     */
    @Override
    ItemStack2[] getStackArray();
    void setByteSlot(byte slot);
    byte getByteSlot();
    void setByteFlag(byte flag);
    byte getByteFlag();
    /**
     * getDoubleSlot and setDoubleSlot address doubles by byte slot, while getDoubleValue,
     * setDoubleKey and setDoubleKeyAlt use String keys.
     */
    double getDoubleSlot(byte slot);
    void setDoubleSlot(byte slot, double value);
    void setDoubleValue(byte slot, double value);
    double getDoubleValue(String key);
    void setDoubleKey(String key, double value);
    void setDoubleKeyAlt(String key, double value);
    void setMeterSlot(int slot);
    int getMeterSlot();
    void setTimerSlot(int slot);
    int getTimerSlot();
    void setCounterSlot(int slot);
    int getCounterSlot();
    void setTitleText(String title);
    String getTitleText();
    void setSubtitleText(String subtitle);
    String getSubtitleText();
    /**
     * setSlotByte and setBoundByte take a byte, while getSizeSlot and getBoundValue return int.
     */
    void setSlotByte(byte value);
    int getSizeSlot();
    void setSizeByte(byte value);
    byte getSizeByte();
    void setBoundByte(byte value);
    int getBoundValue();
    int findIndex(String key);
    String getPath();

}
