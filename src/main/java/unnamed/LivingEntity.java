/*
 * Declares an item-entity view over an EntityItem handle: item name, type, count, age and the
 * carried stack, redeclaring Entity3.getAge and adding setAge.
 */
package unnamed;

public interface LivingEntity<T extends EntityItem> extends Entity3<T> {
    String getItemName();
    void setItemName(String name);
    String getItemType();
    void setItemType(String type);
    int getItemCount();
    void setItemCount(int count);
    @Override
    long getAge();
    void setAge(long age);
    int getItemAge();
    void setItemAge(int age);
    ItemStack2 getItemStack();
    void setItemStack(ItemStack2 stack);
}
