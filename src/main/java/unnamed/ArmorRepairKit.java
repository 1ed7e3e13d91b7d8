/*
 * A slotted repair-kit item that only adds a fixed display name.
 */
package unnamed;

public class ArmorRepairKit extends ItemWithSlot {
   public ArmorRepairKit(String name, Rarity2 rarity, int slot) {
      super(name, rarity, slot);
      this.setDisplayName("Ремкомплект для брони");
   }
}
