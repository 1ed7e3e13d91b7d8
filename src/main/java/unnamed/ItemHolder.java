/*
 * Exposes readiness, an adjustable count, a container and a stack.
 */
package unnamed;

public interface ItemHolder {
    boolean isReady();
    int getCount();
    void setCount(int count);
    ItemContainer getContainer();
    ItemStack getStack();
}
