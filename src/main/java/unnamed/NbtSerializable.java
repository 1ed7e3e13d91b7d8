/*
 * Objects written to and read from a DataComponent, named by default after their simple class
 * name.
 */
package unnamed;

public interface NbtSerializable {

    void write(DataComponent nbt, NbtHelper helper);

    void read(DataComponent nbt, NbtHelper helper);

    default String getSaveName() {
        return this.getClass().getSimpleName();
    }

}
