/*
 * Returns the mod name reported by FML's common handler singleton.
 */
package unnamed;

public class ModInfo {
   public static String getModName() {
      return cpw.mods.fml.common.FMLCommonHandler.instance().getModName();
   }
}
