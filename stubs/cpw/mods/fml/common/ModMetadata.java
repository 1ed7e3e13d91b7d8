// Stands in for FML's cpw.mods.fml.common.ModMetadata: what a mod says about itself.
package cpw.mods.fml.common;

public class ModMetadata {
    public String modId;
    public String version = "";
}
