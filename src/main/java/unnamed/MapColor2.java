/*
 * Palette of up to 64 map colours: each entry stores an id and packed RGB and registers itself in
 * COLORS at that id. forDyeColor picks an entry for a dye value passed through
 * WoolBlock.invertColor, and getRgbWithBrightness turns an entry into an opaque ARGB shade.
 */
package unnamed;

public class MapColor2 {
   /** An array containing all the MapColors, indexed by their id. */
   public static MapColor2[] COLORS = new MapColor2[64];
   /**
    * Each constant runs the constructor during class initialisation and writes into COLORS, so
    * COLORS must stay declared above them or the writes hit a null array.
    */
   public static MapColor2 AIR = new MapColor2(0, 0);
   public static MapColor2 GRASS = new MapColor2(1, 8368696);
   public static MapColor2 SAND = new MapColor2(2, 16247203);
   public static MapColor2 CLOTH = new MapColor2(3, 10987431);
   public static MapColor2 TNT = new MapColor2(4, 16711680);
   public static MapColor2 ICE = new MapColor2(5, 10526975);
   public static MapColor2 IRON = new MapColor2(6, 10987431);
   public static MapColor2 FOLIAGE = new MapColor2(7, 31744);
   public static MapColor2 SNOW = new MapColor2(8, 16777215);
   public static MapColor2 CLAY = new MapColor2(9, 10791096);
   public static MapColor2 DIRT = new MapColor2(10, 12020271);
   public static MapColor2 STONE = new MapColor2(11, 7368816);
   public static MapColor2 WATER = new MapColor2(12, 4210943);
   public static MapColor2 WOOD = new MapColor2(13, 6837042);
   public static MapColor2 QUARTZ = new MapColor2(14, 16776437);
   public static MapColor2 COLOR_15 = new MapColor2(15, 14188339);
   public static MapColor2 COLOR_16 = new MapColor2(16, 11685080);
   public static MapColor2 COLOR_17 = new MapColor2(17, 6724056);
   public static MapColor2 COLOR_18 = new MapColor2(18, 15066419);
   public static MapColor2 COLOR_19 = new MapColor2(19, 8375321);
   public static MapColor2 COLOR_20 = new MapColor2(20, 15892389);
   public static MapColor2 COLOR_21 = new MapColor2(21, 5000268);
   public static MapColor2 COLOR_22 = new MapColor2(22, 10066329);
   public static MapColor2 COLOR_23 = new MapColor2(23, 5013401);
   public static MapColor2 COLOR_24 = new MapColor2(24, 8339378);
   public static MapColor2 COLOR_25 = new MapColor2(25, 3361970);
   public static MapColor2 COLOR_26 = new MapColor2(26, 6704179);
   public static MapColor2 COLOR_27 = new MapColor2(27, 6717235);
   public static MapColor2 COLOR_28 = new MapColor2(28, 10040115);
   public static MapColor2 COLOR_29 = new MapColor2(29, 1644825);
   public static MapColor2 COLOR_30 = new MapColor2(30, 16445005);
   public static MapColor2 COLOR_31 = new MapColor2(31, 6085589);
   public static MapColor2 COLOR_32 = new MapColor2(32, 4882687);
   public static MapColor2 COLOR_33 = new MapColor2(33, 55610);
   public static MapColor2 COLOR_34 = new MapColor2(34, 1381407);
   public static MapColor2 COLOR_35 = new MapColor2(35, 7340544);
   /** RGB value of this colour. */
   public int colorRgb;
   /** Index of the colour. (0-63). */
   public int colorIndex;
   
   /**
    * Ids outside 0 to 63 throw IndexOutOfBoundsException before anything is stored; a second
    * colour with an existing id replaces the first in COLORS.
    */
   public MapColor2(int id, int rgb) {
      if (id >= 0 && id <= 63) {
         this.colorIndex = id;
         this.colorRgb = rgb;
         COLORS[id] = this;
      } else {
         throw new IndexOutOfBoundsException("Map colour ID must be between 0 and 63 (inclusive)");
      }
   }
   
   public static MapColor2 forDyeColor(int dye) {
      // Results 0 to 14 map to the entry whose id is 29 minus the result, e.g. 3 gives COLOR_26;
      // 15 gives SNOW and anything else AIR.
      switch (WoolBlock.invertColor(dye)) {
         case 0:
            return COLOR_29;
         case 1:
            return COLOR_28;
         case 2:
            return COLOR_27;
         case 3:
            return COLOR_26;
         case 4:
            return COLOR_25;
         case 5:
            return COLOR_24;
         case 6:
            return COLOR_23;
         case 7:
            return COLOR_22;
         case 8:
            return COLOR_21;
         case 9:
            return COLOR_20;
         case 10:
            return COLOR_19;
         case 11:
            return COLOR_18;
         case 12:
            return COLOR_17;
         case 13:
            return COLOR_16;
         case 14:
            return COLOR_15;
         case 15:
            return SNOW;
         default:
            return AIR;
      }
   }
   
   public int getRgbWithBrightness(int brightness) {
      // 220 is both the default and the factor for brightness 1, so values outside 0 to 3 shade
      // like 1.
      int factor = 220;
      
      // Brightness 3 is the darkest shade at 135, and 2 keeps the colour unchanged at 255.
      if (brightness == 3) {
         factor = 135;
      }
      
      if (brightness == 2) {
         factor = 255;
      }
      
      if (brightness == 1) {
         factor = 220;
      }
      
      if (brightness == 0) {
         factor = 180;
      }
      
      // Each channel is scaled by factor/255 with integer division; e.g. SNOW (0xFFFFFF) at
      // brightness 3 gives 255 * 135 / 255 = 135 per channel, so 0xFF878787.
      int red = (this.colorRgb >> 16 & 0xFF) * factor / 255;
      int green = (this.colorRgb >> 8 & 0xFF) * factor / 255;
      int blue = (this.colorRgb & 0xFF) * factor / 255;
      // Alpha is forced to 0xFF, so the result is fully opaque and negative as an int.
      return 0xFF000000 | red << 16 | green << 8 | blue;
   }
}
