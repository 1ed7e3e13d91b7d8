package unnamed;

/**
 * A MetroItem that carries a rarity and a fixed slot number.
 */
public class ItemWithSlot extends MetroItem implements RarityHolder {
   private final ItemRarity type;
   private final int slot;

   public ItemWithSlot(String name, ItemRarity type, int slot) {
      super(name);
      this.type = type;
      this.slot = slot;
      this.setRarity(type);
      this.setTextureName("items:" + this.getName());
      this.setCreativeTab(GameClient2.repairKitsTab);
   }

   @Override
   public ItemRarity getType() {
      return this.type;
   }

   public int getSlot() {
      return this.slot;
   }
}
