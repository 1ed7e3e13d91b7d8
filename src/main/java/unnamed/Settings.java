/*
 * Declares byte values under named accessors and by int slot, an enabled flag, a name, and the
 * Panel and Provider it hands out; setByteAt takes a byte while getByteIndex returns int.
 */
package unnamed;

public interface Settings {
    void setByte(byte level);
    byte getByte();
    void setByteAlt(byte level);
    byte getByteAlt();
    void setByteTwo(byte value);
    byte getByteTwo();
    void setByteThree(byte value);
    byte getByteThree();
    void setByteFour(byte value);
    byte getByteFour();
    void setByteFive(byte value);
    byte getByteFive();
    void setByteAt(int slot, byte value);
    int getByteIndex(int slot);
    void setEnabled(boolean enabled);
    boolean isEnabled();
    Panel getPanel();
    Provider getProvider();
    void setName(String name);
    String getNameValue();
}
