package unnamed;

/**
 * Shared material flags, set with chained setters that each return this.
 */
public class Material {
   /**
    * These are built in order when the class loads and rely on MapColor2 already being set up.
    */
   public static Material AIR_MATERIAL = new FlammableMaterial(MapColor2.AIR);
   public static Material GRASS_MATERIAL = new Material(MapColor2.GRASS);
   public static Material DIRT_MATERIAL = new Material(MapColor2.DIRT);
   public static Material WOOD_MATERIAL = new Material(MapColor2.WOOD).requiresNoTool();
   public static Material MATERIAL_4 = new Material(MapColor2.STONE).noSolid();
   public static Material MATERIAL_5 = new Material(MapColor2.IRON).noSolid();
   public static Material MATERIAL_6 = new Material(MapColor2.IRON).noSolid().setPushBlocks();
   public static Material MATERIAL_7 = new LiquidMaterial(MapColor2.WATER).setPushDestroys();
   public static Material MATERIAL_8 = new LiquidMaterial(MapColor2.TNT).setPushDestroys();
   public static Material MATERIAL_9 = new Material(MapColor2.FOLIAGE).requiresNoTool().noMovement().setPushDestroys();
   public static Material MATERIAL_10 = new DecorationMaterial(MapColor2.FOLIAGE).setPushDestroys();
   public static Material MATERIAL_11 = new DecorationMaterial(MapColor2.FOLIAGE).requiresNoTool().setPushDestroys().setFlammable();
   public static Material MATERIAL_12 = new Material(MapColor2.CLOTH);
   public static Material MATERIAL_13 = new Material(MapColor2.CLOTH).requiresNoTool();
   public static Material MATERIAL_14 = new FlammableMaterial(MapColor2.AIR).setPushDestroys();
   public static Material MATERIAL_15 = new Material(MapColor2.SAND);
   public static Material MATERIAL_16 = new DecorationMaterial(MapColor2.AIR).setPushDestroys();
   public static Material MATERIAL_17 = new DecorationMaterial(MapColor2.CLOTH).requiresNoTool();
   public static Material MATERIAL_18 = new Material(MapColor2.AIR).noMovement().setReplaceable();
   public static Material MATERIAL_19 = new Material(MapColor2.AIR).setReplaceable();
   public static Material MATERIAL_20 = new Material(MapColor2.TNT).requiresNoTool().noMovement();
   public static Material MATERIAL_21 = new Material(MapColor2.FOLIAGE).setPushDestroys();
   public static Material ICE_MATERIAL = new Material(MapColor2.ICE).noMovement().setReplaceable();
   public static Material MATERIAL_23 = new Material(MapColor2.ICE).setReplaceable();
   public static Material MATERIAL_24 = new DecorationMaterial(MapColor2.SNOW).setFlammable().noMovement().noSolid().setPushDestroys();
   public static Material MATERIAL_25 = new Material(MapColor2.SNOW).noSolid();
   public static Material MATERIAL_26 = new Material(MapColor2.FOLIAGE).noMovement().setPushDestroys();
   public static Material MATERIAL_27 = new Material(MapColor2.CLAY);
   public static Material MATERIAL_28 = new Material(MapColor2.FOLIAGE).setPushDestroys();
   public static Material MATERIAL_29 = new Material(MapColor2.FOLIAGE).setPushDestroys();
   public static Material MATERIAL_30 = new TransparentMaterial(MapColor2.AIR).setPushBlocks();
   public static Material MATERIAL_31 = new Material(MapColor2.AIR).setPushDestroys();
   /**
    * Overrides isSolid to false and also clears the solid field through noSolid, so both checks
    * say not solid.
    */
   public static Material NO_DROP_MATERIAL = new Material(MapColor2.CLOTH) {
      @Override
      public boolean isSolid() {
         return false;
      }
   }.noSolid().setPushDestroys();
   public static Material MATERIAL_33 = new Material(MapColor2.STONE).setPushBlocks();
   // The same materials under the names the block classes use.
   public static final Material air = AIR_MATERIAL;
   public static final Material AIR = AIR_MATERIAL;
   public static final Material NO_COLLIDE_CLEAR = AIR_MATERIAL;
   public static final Material grass = GRASS_MATERIAL;
   public static final Material GRASS = GRASS_MATERIAL;
   public static final Material ground = DIRT_MATERIAL;
   public static final Material GROUND = DIRT_MATERIAL;
   public static final Material GROUND_MATERIAL = DIRT_MATERIAL;
   public static final Material wood = WOOD_MATERIAL;
   public static final Material WOOD = WOOD_MATERIAL;
   public static final Material rock = MATERIAL_4;
   public static final Material ROCK = MATERIAL_4;
   public static final Material ROCK_MATERIAL = MATERIAL_4;
   public static final Material iron = MATERIAL_5;
   public static final Material IRON = MATERIAL_5;
   public static final Material IRON_MATERIAL = MATERIAL_5;
   public static final Material anvil = MATERIAL_6;
   public static final Material water = MATERIAL_7;
   public static final Material WATER = MATERIAL_7;
   public static final Material lava = MATERIAL_8;
   public static final Material LAVA = MATERIAL_8;
   public static final Material leaves = MATERIAL_9;
   public static final Material LEAVES = MATERIAL_9;
   public static final Material plants = MATERIAL_10;
   public static final Material PLANTS = MATERIAL_10;
   public static final Material PLANT_MATERIAL = MATERIAL_10;
   public static final Material vine = MATERIAL_11;
   public static final Material VINE = MATERIAL_11;
   public static final Material VINE_MATERIAL = MATERIAL_11;
   public static final Material sponge = MATERIAL_12;
   public static final Material cloth = MATERIAL_13;
   public static final Material CLOTH = MATERIAL_13;
   public static final Material CLOTH_MATERIAL = MATERIAL_13;
   public static final Material fire = MATERIAL_14;
   public static final Material sand = MATERIAL_15;
   public static final Material SAND = MATERIAL_15;
   public static final Material circuits = MATERIAL_16;
   public static final Material CIRCUITS = MATERIAL_16;
   public static final Material carpet = MATERIAL_17;
   public static final Material glass = MATERIAL_18;
   public static final Material GLASS = MATERIAL_18;
   public static final Material tnt = MATERIAL_20;
   public static final Material coral = MATERIAL_21;
   public static final Material CORAL = MATERIAL_21;
   public static final Material ice = ICE_MATERIAL;
   public static final Material snow = MATERIAL_24;
   public static final Material SNOW = MATERIAL_24;
   public static final Material craftedSnow = MATERIAL_25;
   public static final Material cactus = MATERIAL_26;
   public static final Material clay = MATERIAL_27;
   public static final Material gourd = MATERIAL_28;
   public static final Material GOURD = MATERIAL_28;
   public static final Material portal = MATERIAL_30;
   public static final Material PORTAL = MATERIAL_30;
   public static final Material cake = MATERIAL_31;
   public static final Material web = NO_DROP_MATERIAL;
   public static final Material piston = MATERIAL_33;
   /** Short names some callers use: a letter for each material in the order declared above. */
   public static final Material b = GRASS_MATERIAL;
   public static final Material d = WOOD_MATERIAL;
   public static final Material e = MATERIAL_4;
   public static final Material f = MATERIAL_5;
   public static final Material g = MATERIAL_6;
   public static final Material r = MATERIAL_17;
   public static final Material t = MATERIAL_19;
   public static final Material u = MATERIAL_20;
   /** Plain materials of the invisible, marker and light blocks. */
   public static final Material invisible = new Material(MapColor2.AIR);
   public static final Material empty = invisible;
   public static final Material barrier = new Material(MapColor2.AIR);
   public static final Material blockMaterial = new Material(MapColor2.STONE);
   public static final Material SOLID = new Material(MapColor2.STONE);
   public static final Material light = new Material(MapColor2.AIR);
   /**
    * requiresNoTool sets this to true, so the setter's name reads opposite to the flag.
    */
   public boolean requiresTool;
   public boolean flammable;
   public boolean blocksMovement;
   /**
    * The color used to draw the blocks of this material on maps.
    */
   public MapColor2 mapColor;
   /**
    * Separate from isSolid(): subclasses override isSolid() but leave this field untouched.
    */
   public boolean solid = true;
   /** 0 by default, 1 after setPushDestroys, 2 after setPushBlocks. */
   public int pushReaction;
   public boolean replaceable;
   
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
    * Sets blocksMovement to true, whatever the method name suggests.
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
    * Subclasses that report non-solid never block here, whatever their blocksMovement flag is.
    */
   public boolean blocksMovingPiston() {
      return !this.blocksMovement && this.isSolid();
   }
   
   public boolean isSolidMaterial() {
      return this.solid;
   }

   /**
    * Whether entities are stopped by blocks of this material, which is what isSolid() reports.
    */
   public boolean blocksMovement() {
      return this.isSolid();
   }
   
   public int getPushReaction() {
      return this.pushReaction;
   }
   
   /**
    * A later setPushBlocks call overwrites this; the last setter called wins.
    */
   public Material setPushDestroys() {
      this.pushReaction = 1;
      return this;
   }
   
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
   
   public boolean isBlockingVision() {
      return true;
   }
   
   public MapColor2 getMapColor() {
      return this.mapColor;
   }
   
}
