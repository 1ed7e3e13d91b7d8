/*
 * A slotted repair-kit item differing only in its fixed display name.
 */
package unnamed;

public class WeaponRepairKit extends ItemWithSlot {
   public WeaponRepairKit(String name, Rarity2 rarity, int slot) {
      super(name, rarity, slot);
      this.setDisplayName("Ремкомплект для оружия");
   }
}
