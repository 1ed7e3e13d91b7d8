package unnamed;

/**
 * A MetroItem that carries a rarity and a fixed slot number.
 */
public class ItemWithSlot extends MetroItem implements RarityHolder {
   private final Rarity2 type;
   private final int slot;

   public ItemWithSlot(String name, Rarity2 type, int slot) {
      super(name);
      this.type = type;
      this.slot = slot;
      this.setRarity(type);
      this.setTextureName("items:" + this.getName());
      this.setCreativeTab(MetrocraftMod.repairKitsTab);
   }

   @Override
   public Rarity2 getRarity() {
      return this.type;
   }

   /** The kit's grade; compared with the armour slot grade of the item it repairs. */
   public Rarity2 getType() {
      return this.type;
   }

   public int getSlot() {
      return this.slot;
   }
}
