package unnamed;

/**
 * Legs-slot equipment whose skin texture path is built from its name.
 */
public class ArmorItem extends Weapon implements RarityHolder {
   private final ItemRarity armorType;
   private final ResourceLocation texture;

   public ArmorItem(String name, ItemRarity armorType) {
      super(name, Container2.EquipSlot.LEGS);
      // PlayerSkinUpdater applies this texture when the item sits in the legs slot.
      this.texture = new ResourceLocation("metro", "textures/skin/" + name + ".png");
      this.armorType = armorType;
      this.setRarity(armorType);
      this.setTextureName("metro:Armor/" + this.getName());
      this.setCreativeTab(GameClient2.repairKitsTab);
      this.getTags().add(ItemTag.PERSONAL);
   }

   @Override
   public ItemRarity getType() {
      return this.armorType;
   }

   public ResourceLocation getTexture() {
      return this.texture;
   }
}
