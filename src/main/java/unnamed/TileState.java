/*
 * Holds per-tile state: lit, open and powered flags that can be set, a read-only locked flag, a
 * damage value, and a Player stored as the stack.
 */
package unnamed;

public interface TileState extends Holder2 {
   void setStack(Player stack);

   Player getStack();

   boolean isLit();

   boolean isLocked();

   void setLit(boolean lit);

   int getDamage();

   void setDamage(int damage);

   boolean isOpen();

   void setOpen(boolean open);

   boolean isPowered();

   void setPowered(boolean powered);
}
