/*
 * Block material properties: a colour for maps plus flags for tool need, flammability, movement
 * blocking, solidity, push reaction and replacement. The chainable setters mutate and return the
 * same instance, so each static material is configured once during class initialisation and then
 * shared; the lower-case and upper-case fields are aliases of those same objects. Subclasses
 * change the isSolid, isOpaque, isBlockingVision and isLiquid answers, which are separate from the
 * stored solid field.
 */
package unnamed;

public class Material {
   /**
    * AIR is a FlammableMaterial, so it reports flammable, non-solid and non-opaque.
    */
   public static Material AIR_MATERIAL = new FlammableMaterial(MapColor2.AIR);
   public static Material GRASS_MATERIAL = new Material(MapColor2.GRASS);
   public static Material DIRT_MATERIAL = new Material(MapColor2.DIRT);
   /**
    * requiresNoTool sets requiresTool to true, so getRequiresTool reports true for wood, leaves,
    * vine, cloth, carpet and TNT.
    */
   public static Material WOOD_MATERIAL = new Material(MapColor2.WOOD).requiresNoTool();
   /**
    * noSolid clears only the solid field: rock's isSolidMaterial is false while isSolid stays
    * true, and its blocksMovingPiston is true.
    */
   public static Material ROCK_MATERIAL = new Material(MapColor2.STONE).noSolid();
   public static Material IRON_MATERIAL = new Material(MapColor2.IRON).noSolid();
   /**
    * Push reaction is whatever the last setter wrote; anvil ends at 2.
    */
   public static Material ANVIL_MATERIAL = new Material(MapColor2.IRON).noSolid().setPushBlocks();
   /**
    * LiquidMaterial's constructor already sets push reaction 1, so water and lava stay at 1.
    */
   public static Material WATER_MATERIAL = new LiquidMaterial(MapColor2.WATER).setPushDestroys();
   public static Material LAVA_MATERIAL = new LiquidMaterial(MapColor2.TNT).setPushDestroys();
   public static Material LEAVES_MATERIAL = new Material(MapColor2.FOLIAGE).requiresNoTool().noMovement().setPushDestroys();
   public static Material PLANT_MATERIAL = new DecorationMaterial(MapColor2.FOLIAGE).setPushDestroys();
   /**
    * Vine chains setFlammable on a DecorationMaterial, giving a replaceable, flammable material
    * with push reaction 1.
    */
   public static Material VINE_MATERIAL = new DecorationMaterial(MapColor2.FOLIAGE).requiresNoTool().setPushDestroys().setFlammable();
   public static Material SPONGE_MATERIAL = new Material(MapColor2.CLOTH);
   public static Material CLOTH_MATERIAL = new Material(MapColor2.CLOTH).requiresNoTool();
   public static Material FIRE_MATERIAL = new FlammableMaterial(MapColor2.AIR).setPushDestroys();
   public static Material SAND_MATERIAL = new Material(MapColor2.SAND);
   public static Material CIRCUITS_MATERIAL = new DecorationMaterial(MapColor2.AIR).setPushDestroys();
   public static Material CARPET_MATERIAL = new DecorationMaterial(MapColor2.CLOTH).requiresNoTool();
   public static Material GLASS_MATERIAL = new Material(MapColor2.AIR).noMovement().setReplaceable();
   public static Material MATERIAL_19 = new Material(MapColor2.AIR).setReplaceable();
   public static Material TNT_MATERIAL = new Material(MapColor2.TNT).requiresNoTool().noMovement();
   public static Material CORAL_MATERIAL = new Material(MapColor2.FOLIAGE).setPushDestroys();
   public static Material ICE_MATERIAL = new Material(MapColor2.ICE).noMovement().setReplaceable();
   public static Material MATERIAL_23 = new Material(MapColor2.ICE).setReplaceable();
   /**
    * Snow ends flammable, replaceable, movement-blocking, not solid and at push reaction 1; its
    * blocksMovingPiston is false.
    */
   public static Material SNOW_MATERIAL = new DecorationMaterial(MapColor2.SNOW).setFlammable().noMovement().noSolid().setPushDestroys();
   public static Material CRAFTED_SNOW_MATERIAL = new Material(MapColor2.SNOW).noSolid();
   public static Material CACTUS_MATERIAL = new Material(MapColor2.FOLIAGE).noMovement().setPushDestroys();
   public static Material CLAY_MATERIAL = new Material(MapColor2.CLAY);
   public static Material GOURD_MATERIAL = new Material(MapColor2.FOLIAGE).setPushDestroys();
   public static Material MATERIAL_29 = new Material(MapColor2.FOLIAGE).setPushDestroys();
   /**
    * Portal uses TransparentMaterial, so isOpaque, isBlockingVision and isSolid report false, with
    * push reaction 2.
    */
   public static Material PORTAL_MATERIAL = new TransparentMaterial(MapColor2.AIR).setPushBlocks();
   public static Material CAKE_MATERIAL = new Material(MapColor2.AIR).setPushDestroys();
   /**
    * Anonymous subclass: isSolid is overridden to false and noSolid clears the field too, while
    * isOpaque and isBlockingVision keep true.
    */
   public static Material NO_DROP_MATERIAL = new Material(MapColor2.CLOTH) {
      @Override
      public boolean isSolid() {
         return false;
      }
   }.noSolid().setPushDestroys();
   public static Material PISTON_MATERIAL = new Material(MapColor2.STONE).setPushBlocks();
   // The same materials under the names the block classes use.
   public static final Material air = AIR_MATERIAL;
   /**
    * Aliases are final references to the same instances, so == comparisons and any later setter
    * call agree across all names of one material.
    */
   public static final Material AIR = AIR_MATERIAL;
   public static final Material NO_COLLIDE_CLEAR = AIR_MATERIAL;
   public static final Material grass = GRASS_MATERIAL;
   public static final Material GRASS = GRASS_MATERIAL;
   public static final Material ground = DIRT_MATERIAL;
   public static final Material GROUND = DIRT_MATERIAL;
   public static final Material GROUND_MATERIAL = DIRT_MATERIAL;
   public static final Material wood = WOOD_MATERIAL;
   public static final Material WOOD = WOOD_MATERIAL;
   public static final Material rock = ROCK_MATERIAL;
   public static final Material ROCK = ROCK_MATERIAL;
   public static final Material iron = IRON_MATERIAL;
   public static final Material IRON = IRON_MATERIAL;
   public static final Material anvil = ANVIL_MATERIAL;
   public static final Material water = WATER_MATERIAL;
   public static final Material WATER = WATER_MATERIAL;
   public static final Material lava = LAVA_MATERIAL;
   public static final Material LAVA = LAVA_MATERIAL;
   public static final Material leaves = LEAVES_MATERIAL;
   public static final Material LEAVES = LEAVES_MATERIAL;
   public static final Material plants = PLANT_MATERIAL;
   public static final Material PLANTS = PLANT_MATERIAL;
   public static final Material vine = VINE_MATERIAL;
   public static final Material VINE = VINE_MATERIAL;
   public static final Material sponge = SPONGE_MATERIAL;
   public static final Material cloth = CLOTH_MATERIAL;
   public static final Material CLOTH = CLOTH_MATERIAL;
   public static final Material fire = FIRE_MATERIAL;
   public static final Material sand = SAND_MATERIAL;
   public static final Material SAND = SAND_MATERIAL;
   public static final Material circuits = CIRCUITS_MATERIAL;
   public static final Material CIRCUITS = CIRCUITS_MATERIAL;
   public static final Material carpet = CARPET_MATERIAL;
   public static final Material glass = GLASS_MATERIAL;
   public static final Material GLASS = GLASS_MATERIAL;
   public static final Material tnt = TNT_MATERIAL;
   public static final Material coral = CORAL_MATERIAL;
   public static final Material CORAL = CORAL_MATERIAL;
   public static final Material ice = ICE_MATERIAL;
   public static final Material snow = SNOW_MATERIAL;
   public static final Material SNOW = SNOW_MATERIAL;
   public static final Material craftedSnow = CRAFTED_SNOW_MATERIAL;
   public static final Material cactus = CACTUS_MATERIAL;
   public static final Material clay = CLAY_MATERIAL;
   public static final Material gourd = GOURD_MATERIAL;
   public static final Material GOURD = GOURD_MATERIAL;
   public static final Material portal = PORTAL_MATERIAL;
   public static final Material PORTAL = PORTAL_MATERIAL;
   public static final Material cake = CAKE_MATERIAL;
   public static final Material web = NO_DROP_MATERIAL;
   public static final Material piston = PISTON_MATERIAL;
   /** Plain materials of the invisible, marker and light blocks. */
   public static final Material invisible = new Material(MapColor2.AIR);
   public static final Material empty = invisible;
   /**
    * Barrier, blockMaterial, SOLID and light are each new instances, so none is == to another or
    * to the materials above, even with equal colours; empty is an alias of invisible.
    */
   public static final Material barrier = new Material(MapColor2.AIR);
   public static final Material blockMaterial = new Material(MapColor2.STONE);
   public static final Material SOLID = new Material(MapColor2.STONE);
   public static final Material light = new Material(MapColor2.AIR);
   /**
    * Read back by getRequiresTool; false unless requiresNoTool ran.
    */
   public boolean requiresTool;
   public boolean flammable;
   /**
    * Set by noMovement and read by blocksMovingPiston; blocksMovement() does not read it.
    */
   public boolean blocksMovement;
   /**
    * The color used to draw the blocks of this material on maps.
    */
   public MapColor2 mapColor;
   /**
    * Cleared by noSolid and read here by isSolidMaterial; isSolid() and its overrides ignore it.
    */
   public boolean solid = true;
   /** 0 by default, 1 after setPushDestroys, 2 after setPushBlocks. */
   public int pushReaction;
   /**
    * Set by setReplaceable, including in DecorationMaterial's constructor.
    */
   public boolean replaceable;
   
   /**
    * All flags start false except solid; the colour is stored as given, null included.
    */
   public Material(MapColor2 color) {
      this.mapColor = color;
   }
   
   public boolean isLiquid() {
      return false;
   }
   
   public boolean isOpaque() {
      return true;
   }
   
   /**
    * Returns true if the block is considered solid. This is true by default.
    */
   public boolean isSolid() {
      return true;
   }
   
   /**
    * Sets blocksMovement to true and returns this so setters can chain.
    */
   public Material noMovement() {
      this.blocksMovement = true;
      return this;
   }
   
   public Material noSolid() {
      this.solid = false;
      return this;
   }
   
   public Material requiresNoTool() {
      this.requiresTool = true;
      return this;
   }
   
   public boolean getRequiresTool() {
      return this.requiresTool;
   }
   
   public Material setFlammable() {
      this.flammable = true;
      return this;
   }
   
   public boolean isFlammable() {
      return this.flammable;
   }
   
   /**
    * True only when noMovement was never called and isSolid() is true; e.g. rock gives true, while
    * leaves (noMovement) and plants (non-solid DecorationMaterial) give false.
    */
   public boolean blocksMovingPiston() {
      return !this.blocksMovement && this.isSolid();
   }
   
   /**
    * Reads the stored solid field, which can differ from isSolid(): a DecorationMaterial reports
    * isSolid false but true here unless noSolid ran.
    */
   public boolean isSolidMaterial() {
      return this.solid;
   }

   /**
    * Whether entities are stopped by blocks of this material, which is what isSolid() reports.
    */
   public boolean blocksMovement() {
      // Delegates to isSolid(), not to the blocksMovement field, so snow returns false here though
      // noMovement set that field.
      return this.isSolid();
   }
   
   public int getPushReaction() {
      return this.pushReaction;
   }
   
   public Material setPushDestroys() {
      this.pushReaction = 1;
      return this;
   }
   
   /**
    * Push reaction 2 replaces any earlier 1, and a later setPushDestroys would put it back to 1.
    */
   public Material setPushBlocks() {
      this.pushReaction = 2;
      return this;
   }
   
   public Material setReplaceable() {
      this.replaceable = true;
      return this;
   }
   
   public boolean isReplaceable() {
      return this.replaceable;
   }
   
   /**
    * Base materials report true; DecorationMaterial, FlammableMaterial and TransparentMaterial
    * override it to false.
    */
   public boolean isBlockingVision() {
      return true;
   }
   
   public MapColor2 getMapColor() {
      return this.mapColor;
   }
   
}
