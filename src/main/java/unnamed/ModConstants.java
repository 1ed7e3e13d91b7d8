package unnamed;

public class ModConstants {
    /**
     * Mod identifier string, kept in one place so every use refers to the same value.
     */
    public static final String MOD_ID = "advancedblocks";
}
