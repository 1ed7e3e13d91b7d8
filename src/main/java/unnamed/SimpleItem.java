/*
 * Wraps the parent constructor; the two-argument form always passes false for stackable.
 */
package unnamed;

public class SimpleItem extends InventoryBasic {
    public SimpleItem(String id, int stacksize){
        super(id, false, stacksize);
    }

    public SimpleItem(String id, boolean stackable, int stacksize){
        super(id, stackable, stacksize);
    }
}
