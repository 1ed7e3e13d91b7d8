/*
 * Defines a legs-slot armour item whose rarity comes from its armour type and whose skin texture
 * is what the player skin updater applies.
 */
package unnamed;

public class ArmorItem extends Weapon implements RarityHolder {
   private final Rarity2 armorType;
   private final ResourceLocation texture;

   public ArmorItem(String name, Rarity2 armorType) {
      super(name, ItemGrid2.EquipSlot.LEGS);
      // The png file name must match the item name exactly.
      this.texture = new ResourceLocation("metro", "textures/skin/" + name + ".png");
      this.armorType = armorType;
      this.setRarity(armorType);
      this.setTextureName("metro:Armor/" + this.getName());
      this.setCreativeTab(MetrocraftMod.repairKitsTab);
      this.getTags().add(ItemBinding2.PERSONAL);
   }

   @Override
   public Rarity2 getRarity() {
      return this.armorType;
   }

   public ResourceLocation getTexture() {
      return this.texture;
   }
}
