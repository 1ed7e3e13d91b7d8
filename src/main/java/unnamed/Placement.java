/*
 * Records an item wrapper at integer x and y coordinates, all fixed at construction; the wrapper
 * is returned by getModel.
 */
package unnamed;

public class Placement
{
    private final ItemStackWrapper        item;
    private final int                     x;
    private final int                     y;
    
    public Placement(final ItemStackWrapper item, final int x, final int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }
    
    public ItemStackWrapper getModel() {
        return this.item;
    }
    
    public int getX() {
        return this.x;
    }
    
    public int getY() {
        return this.y;
    }
}
