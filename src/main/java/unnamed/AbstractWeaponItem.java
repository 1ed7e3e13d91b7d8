/*
 * Abstract base for weapon items; each stack holds at most 24.
 */
package unnamed;

public abstract class AbstractWeaponItem extends MetroItem implements ItemProvider {

    public AbstractWeaponItem(String name) {
        super(name);
        setMaxStackSize(24);
    }

}
