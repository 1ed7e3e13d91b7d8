/*
 * A plain subclass of ItemDefinition that passes all seven constructor arguments unchanged to the
 * parent constructor.
 */
package unnamed;

public class BasicItem2 extends ItemDefinition
{
    public BasicItem2(final int uid, final String name, final ItemStack item, final int width, final int hWidth, final int height, final boolean useProp) {
        super(uid, name, item, width, hWidth, height, useProp);
    }
}
