/*
 * Renders zombies by switching, per entity, between a plain zombie model and a villager model,
 * each with its own pair of armor models. setModel must run before the superclass uses
 * currentModel, modelArmor or the armor models. For this reason getPackedLight, doRender and
 * preRenderCallback all call it first. The texture is chosen by entity type in getTexture.
 */
package unnamed;

public class ZombieRenderer extends ArmorLayerRenderer {
   public static ResourceLocation PIGMAN_TEXTURE = new ResourceLocation("textures/entity/zombie_pigman.png");
   public static ResourceLocation ZOMBIE_TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");
   public static ResourceLocation VILLAGER_ZOMBIE_TEXTURE = new ResourceLocation("textures/entity/zombie/zombie_villager.png");
   /**
    * Holds the value of modelArmor right after the superclass constructor, which setModel restores
    * for non-villager zombies.
    */
   public BipedModel originalModel;
   public VillagerModel villagerModel;
   public BipedModel modelDefault;
   public BipedModel modelSmall;
   public BipedModel armorModel;
   public BipedModel armorModelSmall;
   /**
    * Cached head height of the villager model, used by setModel to decide when to rebuild the
    * villager models.
    */
   public int modelVersion = 1;


   public ZombieRenderer() {
      super(new ZombieModel(), 0.5F, 1.0F);
      this.originalModel = this.modelArmor;
      this.villagerModel = new VillagerModel();
   }

   @Override
   public void initModels() {
      this.innerArmorModel = new ZombieModel(1.0F, true);
      this.outerArmorModel = new ZombieModel(0.5F, true);
      // The zombie armor models are saved here so that setModel can put them back after a villager
      // zombie has replaced them.
      this.modelDefault = this.innerArmorModel;
      this.modelSmall = this.outerArmorModel;
      this.armorModel = new VillagerModel(1.0F, 0.0F, true);
      this.armorModelSmall = new VillagerModel(0.5F, 0.0F, true);
   }

   public int getPackedLight(Zombie zombie, int pass, float partialTicks) {
      this.setModel(zombie);
      return super.getPackedLight(zombie, pass, partialTicks);
   }

   public void doRender(Zombie zombie, double x, double y, double z, float yaw, float partialTicks) {
      this.setModel(zombie);
      super.doRender(zombie, x, y, z, yaw, partialTicks);
   }

   /** The armor renderer's body texture is the zombie's. */
   @Override
   public ResourceLocation getEntityTexture(MobEntity entity) {
      return this.getTexture((Zombie) entity);
   }

   public ResourceLocation getTexture(Zombie zombie) {
      // The pigman check comes first, so a PigZombie gets the pigman texture even if isVillager is
      // true.
      return zombie instanceof PigZombie?PIGMAN_TEXTURE:(zombie.isVillager()?VILLAGER_ZOMBIE_TEXTURE:ZOMBIE_TEXTURE);
   }

   public void preRenderCallback(Zombie zombie, float partialTicks) {
      this.setModel(zombie);
      super.preRenderCallback(zombie, partialTicks);
   }

   // Switches between the plain zombie and villager zombie models (and their armor models)
   public void setModel(Zombie zombie) {
      if(zombie.isVillager()) {
         // Rebuilds the villager model and both villager armor models whenever the current head
         // height differs from the cached value, then caches the new height.
         if(this.modelVersion != this.villagerModel.getHeadHeight()) {
            this.villagerModel = new VillagerModel();
            this.modelVersion = this.villagerModel.getHeadHeight();
            this.armorModel = new VillagerModel(1.0F, 0.0F, true);
            this.armorModelSmall = new VillagerModel(0.5F, 0.0F, true);
         }

         this.currentModel = this.villagerModel;
         this.innerArmorModel = this.armorModel;
         this.outerArmorModel = this.armorModelSmall;
      } else {
         this.currentModel = this.originalModel;
         this.innerArmorModel = this.modelDefault;
         this.outerArmorModel = this.modelSmall;
      }

      // Keeps modelArmor pointing at the active model, so both fields name the same model after
      // every call.
      this.modelArmor = (BipedModel)this.currentModel;
   }

   public void applyRotations(Zombie zombie, float ageInTicks, float rotationYaw, float partialTicks) {
      if(zombie.isShaking()) {
         // Adds cos(limbSwing * 3.25) * PI / 4 to the yaw, so the body rocks by up to about 0.785.
         // A limbSwing of 0 gives the full +0.785.
         rotationYaw += (float)(Math.cos((double)zombie.limbSwing * 3.25D) * Math.PI * 0.25D);
      }

      super.applyRotations(zombie, ageInTicks, rotationYaw, partialTicks);
   }
}
