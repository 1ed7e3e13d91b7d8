/*
 * UI colors are kept as packed ARGB ints made with java.awt.Color.getRGB, and lookups choose among
 * them by faction, item rarity, frame set id, group member flags or a plain index. The
 * three-argument Color constructor gives alpha 255, and getRGB puts alpha in the top byte, so
 * every opaque value is negative as an int; for example WHITE is 0xFFFFFFFF, which is -1. Alpha
 * follows the suffix: FAINT is 64 of 255 (about 25% opacity), LOW is 25 (about 10%) and DIM is 191
 * (about 75%). Lookups compare plain ints, so constants built from the same components are
 * interchangeable.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.util.vector.Vector3f;

public class ColorPalette {

    /**
     * Faint and full rarity colors come in pairs with identical RGB that differ only in alpha, 64
     * against 255. rarityFaintColor and rarityColor pick from them by the same rarity.
     */
    public static final int ORANGE_FAINT = new Color(241, 137, 69, 64).getRGB();
    public static final int WHITE_FAINT = new Color(255, 255, 255, 64).getRGB();
    public static final int GREEN_FAINT = new Color(129, 255, 126, 64).getRGB();
    public static final int BLUE_FAINT = new Color(0, 148, 255, 64).getRGB();
    public static final int PINK_FAINT = new Color(252, 99, 255, 64).getRGB();
    public static final int RED_FAINT = new Color(255, 70, 70, 64).getRGB();
    public static final int YELLOW_FAINT = new Color(255, 230, 99, 64).getRGB();
    public static final int ORANGE = new Color(241, 137, 69).getRGB();
    public static final int WHITE = new Color(255, 255, 255).getRGB();
    public static final int GREEN = new Color(129, 255, 126).getRGB();
    public static final int BLUE = new Color(0, 148, 255).getRGB();
    public static final int PINK = new Color(252, 99, 255).getRGB();
    public static final int RED = new Color(255, 70, 70).getRGB();
    public static final int YELLOW = new Color(255, 230, 99).getRGB();
    // Plain RGB values without an alpha channel
    public static final int ORANGE_RAW = 15829317;
    public static final int WHITE_RAW = 16777215;
    public static final int GREEN_RAW = 8519550;
    public static final int BLUE_RAW = 38143;
    public static final int PINK_RAW = 16540671;
    public static final int RED_RAW = 16729670;
    public static final int YELLOW_RAW = 16770659;

    /**
     * The switch has no default. The throw after it runs only for a Faction constant outside the
     * four cases and gives the method a return on every path. A null faction throws
     * NullPointerException at the switch.
     */
    public static int factionColor(Faction faction) {
        switch (faction) {
            case NONE: {
                return MINT;
            }
            case POLIS: {
                return BLUE_OPAQUE;
            }
            case RED_LINE: {
                return DARK_RED_OPAQUE;
            }
            case REICH: {
                return LIGHT_GREY;
            }
        }
        throw new IncompatibleClassChangeError();
    }

    /**
     * Covers the same four factions as factionColor at alpha 64; for example BLUE_A64 is the faint
     * twin of BLUE_OPAQUE.
     */
    public static int factionFaintColor(Faction faction) {
        switch (faction) {
            case NONE: {
                return MINT_FAINT;
            }
            case POLIS: {
                return BLUE_A64;
            }
            case RED_LINE: {
                return DARK_RED_FAINT;
            }
            case REICH: {
                return LIGHT_GREY_FAINT;
            }
        }
        throw new IncompatibleClassChangeError();
    }

    /**
     * Uses the same case order and trailing throw as factionColor, so a new Faction constant needs
     * a case in all three faction methods.
     */
    public static int factionDarkColor(Faction faction) {
        switch (faction) {
            case NONE: {
                return PINE;
            }
            case POLIS: {
                return SLATE;
            }
            case RED_LINE: {
                return OXBLOOD;
            }
            case REICH: {
                return IRON;
            }
        }
        throw new IncompatibleClassChangeError();
    }

    /**
     * These hold the rarity colors as 0..1 float triples with the same RGB as the int constants.
     * For example SLAG_VEC is 241/255 ≈ 0.945, 137/255 ≈ 0.537 and 69/255 ≈ 0.271.
     */
    private static final Vector3f SLAG_VEC = new Vector3f(241 / 255f, 137 / 255f, 69 / 255f);
    private static final Vector3f WHITE_VEC = new Vector3f(1f, 1f, 1f);
    private static final Vector3f UNCOMMON_VEC = new Vector3f(129 / 255f, 255 / 255f, 126 / 255f);
    private static final Vector3f RARE_VEC = new Vector3f(0f, 148 / 255f, 255 / 255f);
    private static final Vector3f EPIC_VEC = new Vector3f(252 / 255f, 99 / 255f, 255 / 255f);
    private static final Vector3f SPECIAL_VEC = new Vector3f(255 / 255f, 70 / 255f, 70 / 255f);
    private static final Vector3f LEGENDARY_VEC = new Vector3f(255 / 255f, 230 / 255f, 99 / 255f);

    /**
     * Returns one shared Vector3f per rarity, so a caller that changes its fields changes that
     * color for every later call. A null item, any non-MetroItem item and any unlisted rarity get
     * WHITE_VEC.
     */
    public static Vector3f rarityVector(Item item) {
        if (item instanceof MetroItem) {
            switch (((MetroItem) item).getRarity()) {
                case LEGENDARY:
                    return LEGENDARY_VEC;
                case SPECIAL:
                    return SPECIAL_VEC;
                case EPIC:
                    return EPIC_VEC;
                case RARE:
                    return RARE_VEC;
                case UNCOMMON:
                    return UNCOMMON_VEC;
                case SLAG:
                    return SLAG_VEC;
                default:
                    return WHITE_VEC;
            }
        }
        return WHITE_VEC;
    }

    /**
     * Follows the same rarity order as rarityVector, rarityColor and rarityRawColor; all four need
     * a new case together for rarity colors to stay in step.
     */
    public static int rarityFaintColor(Item item) {
        if (item instanceof MetroItem) {
            switch (((MetroItem) item).getRarity()) {
                case LEGENDARY:
                    return YELLOW_FAINT;
                case SPECIAL:
                    return RED_FAINT;
                case EPIC:
                    return PINK_FAINT;
                case RARE:
                    return BLUE_FAINT;
                case UNCOMMON:
                    return GREEN_FAINT;
                case SLAG:
                    return ORANGE_FAINT;
                default:
                    return WHITE_FAINT;
            }
        }
        return WHITE_FAINT;
    }

    /**
     * The switch is on getRarity, so a MetroItem that reports a null rarity throws
     * NullPointerException here rather than getting white.
     */
    public static int rarityColor(Item item) {
        if (item instanceof MetroItem) {
            switch (((MetroItem) item).getRarity()) {
                case LEGENDARY:
                    return YELLOW;
                case SPECIAL:
                    return RED;
                case EPIC:
                    return PINK;
                case RARE:
                    return BLUE;
                case UNCOMMON:
                    return GREEN;
                case SLAG:
                    return ORANGE;
                default:
                    return WHITE;
            }
        }
        return WHITE;
    }

    /**
     * Returns the alpha-free RAW value for the same rarity and WHITE_RAW for anything else.
     */
    public static int rarityRawColor(Item item) {
        if (item instanceof MetroItem) {
            switch (((MetroItem) item).getRarity()) {
                case LEGENDARY:
                    return YELLOW_RAW;
                case SPECIAL:
                    return RED_RAW;
                case EPIC:
                    return PINK_RAW;
                case RARE:
                    return BLUE_RAW;
                case UNCOMMON:
                    return GREEN_RAW;
                case SLAG:
                    return ORANGE_RAW;
                default:
                    return WHITE_RAW;
            }
        }
        return WHITE_RAW;
    }

    /**
     * Ids come in pairs four apart that share a color: 1 and 5 orange, 2 and 6 lime, 3 and 7 blue,
     * 4 and 8 dark red. Zero, negative ids and ids above 8 get silver.
     */
    public static int itemTypeColor(FrameSet frameSet) {
        switch (frameSet.getId()) {
            case 1:
            case 5: {
                return ORANGE_ALT;
            }
            case 2:
            case 6: {
                return LIME;
            }
            case 3:
            case 7: {
                return BLUE_ALT;
            }
            case 4:
            case 8: {
                return DARK_RED;
            }
            default: {
                return SILVER;
            }
        }
    }

    public static final int DARK_GREY = new Color(32, 32, 32).getRGB();
    public static final int CREAM = new Color(255, 237, 142, 255).getRGB();
    /**
     * ORANGE_ALT and BLUE_ALT hold the same ints as ORANGE and BLUE, and DARK_RED equals
     * DARK_RED_OPAQUE, because a Color built without an alpha argument gets alpha 255.
     */
    public static final int ORANGE_ALT = new Color(241, 137, 69).getRGB();
    public static final int LIME = new Color(132, 255, 121).getRGB();
    public static final int BLUE_ALT = new Color(0, 148, 255).getRGB();
    public static final int PINK_ALT = new Color(252, 99, 255).getRGB();
    public static final int DARK_RED = new Color(192, 64, 64).getRGB();
    public static final int RED_ALT = new Color(255, 70, 70).getRGB();
    public static final int MOSS = new Color(40, 52, 39).getRGB();
    public static final int GOLD = new Color(227, 206, 94).getRGB();
    public static final int OLIVE = new Color(131, 122, 71).getRGB();
    public static final int BROWN = new Color(137, 86, 58).getRGB();
    public static final int AMBER = new Color(255, 170, 42).getRGB();
    public static final int UMBER = new Color(64, 51, 32).getRGB();
    public static final int MAROON_DARK = new Color(55, 36, 36).getRGB();
    public static final int WHITE_OPAQUE = new Color(255, 255, 255, 255).getRGB();
    public static final int BLACK_SOFT = new Color(21, 21, 21, 255).getRGB();
    public static final int CHARCOAL = new Color(30, 30, 30, 255).getRGB();
    public static final int TAUPE = new Color(57, 45, 38, 255).getRGB();
    public static final int SILVER = new Color(167, 167, 167, 255).getRGB();
    public static final int NEAR_BLACK = new Color(34, 34, 34, 255).getRGB();
    public static final int BLACK = new Color(0, 0, 0, 255).getRGB();
    public static final int SAND = new Color(172, 156, 124, 255).getRGB();
    public static final int BLUE_OPAQUE = new Color(0, 148, 255, 255).getRGB();
    public static final int LIGHT_GREY = new Color(202, 202, 202, 255).getRGB();
    public static final int DARK_RED_OPAQUE = new Color(192, 64, 64, 255).getRGB();
    public static final int MINT = new Color(119, 214, 185, 255).getRGB();
    public static final int ORANGE_OPAQUE = new Color(241, 137, 69, 255).getRGB();
    public static final int CLAY = new Color(167, 123, 98, 255).getRGB();
    public static final int PALE_GREY = new Color(226, 226, 226, 255).getRGB();
    public static final int GOLD_OPAQUE = new Color(227, 206, 94, 255).getRGB();
    public static final int SLATE = new Color(27, 42, 52, 255).getRGB();
    public static final int IRON = new Color(47, 47, 47, 255).getRGB();
    public static final int OXBLOOD = new Color(46, 33, 33, 255).getRGB();
    public static final int PINE = new Color(39, 48, 45, 255).getRGB();
    public static final int WALNUT = new Color(43, 33, 26, 255).getRGB();
    /**
     * Equals BLUE_FAINT and BLUE_FAINT_2 by value; factionFaintColor returns it for POLIS.
     */
    public static final int BLUE_A64 = new Color(0, 148, 255, 64).getRGB();
    public static final int LIGHT_GREY_FAINT = new Color(202, 202, 202, 64).getRGB();
    public static final int DARK_RED_FAINT = new Color(192, 64, 64, 64).getRGB();
    public static final int ORANGE_FAINT_ALT = new Color(241, 137, 69, 64).getRGB();
    public static final int CLAY_FAINT = new Color(167, 123, 98, 64).getRGB();
    public static final int PALE_GREY_FAINT = new Color(226, 226, 226, 64).getRGB();
    public static final int MINT_FAINT = new Color(119, 214, 185, 64).getRGB();
    public static final int GOLD_FAINT_ALT = new Color(227, 206, 94, 64).getRGB();
    public static final int SILVER_FAINT = new Color(167, 167, 167, 64).getRGB();
    public static final int BLACK_SOFT_DIM = new Color(21, 21, 21, 191).getRGB();
    public static final int MAROON_DIM = new Color(55, 36, 36, 191).getRGB();
    public static final int BROWN_DIM = new Color(66, 56, 47, 191).getRGB();
    public static final int WHITE_FAINT_ALT = new Color(255, 255, 255, 64).getRGB();
    public static final int WHITE_FAINT_LOW = new Color(255, 255, 255, 25).getRGB();
    public static final int ORANGE_FAINT_2 = new Color(241, 137, 69, 64).getRGB();
    public static final int SAND_FAINT = new Color(172, 156, 124, 64).getRGB();
    public static final int ORANGE_LOW = new Color(241, 137, 69, 25).getRGB();
    public static final int DARK_RED_FAINT_2 = new Color(192, 64, 64, 64).getRGB();
    public static final int DARK_RED_LOW = new Color(192, 64, 64, 25).getRGB();
    public static final int RED_FAINT_2 = new Color(255, 70, 70, 64).getRGB();
    public static final int RED_LOW = new Color(255, 70, 70, 25).getRGB();
    public static final int LIME_FAINT = new Color(132, 255, 121, 64).getRGB();
    public static final int LIME_LOW = new Color(132, 255, 121, 25).getRGB();
    public static final int AMBER_FAINT = new Color(255, 170, 42, 64).getRGB();
    public static final int AMBER_LOW = new Color(255, 170, 42, 25).getRGB();
    public static final int GOLD_FAINT_2 = new Color(227, 206, 94, 64).getRGB();
    public static final int GOLD_LOW = new Color(227, 206, 94, 25).getRGB();
    public static final int BLUE_FAINT_2 = new Color(0, 148, 255, 64).getRGB();
    public static final int BLUE_LOW = new Color(0, 148, 255, 25).getRGB();
    public static final int PINK_FAINT_2 = new Color(252, 99, 255, 64).getRGB();
    public static final int SLATE_DARK = new Color(28, 30, 37, 255).getRGB();
    public static final int SLATE_DARK_FAINT = new Color(28, 30, 37, 64).getRGB();
    public static final int SLATE_DARK_LOW = new Color(28, 30, 37, 25).getRGB();
    public static final int INK = new Color(19, 20, 23, 255).getRGB();
    public static final int INK_FAINT = new Color(19, 20, 23, 64).getRGB();
    public static final int INK_LOW = new Color(19, 20, 23, 25).getRGB();
    public static final int BLACK_DIM = new Color(0, 0, 0, 191).getRGB();
    /**
     * These aliases copy the named constant during class initialization, which runs top to bottom,
     * so each must stay declared below the constant it names.
     */
    public static final int TEXT_SHADOW = BLACK;
    public static final int WARNING = AMBER;
    public static final int POSITIVE = LIME;
    public static final int NEGATIVE = RED_ALT;
    public static final int INFO_ACCENT = BLUE_ALT;
    public static final int CRIMSON = DARK_RED_OPAQUE;
    /**
     * These two are not final and are shared by every reader of the palette, so assigning one
     * recolors later reads everywhere; the final aliases above keep their values.
     */
    public static int panelColor = SLATE_DARK;
    public static int panelTitleColor = SILVER;

    /**
     * Index 1 to 5 picks white, lime, gold, orange and dark red in that order. Zero, negative
     * indexes and indexes above 5 fall back to silver.
     */
    public static int colorByIndex(int index) {
        switch (index) {
            case 1:
            return WHITE_OPAQUE;
            case 2:
            return LIME;
            case 3:
            return GOLD;
            case 4:
            return ORANGE_ALT;
            case 5:
            return DARK_RED;
            default:
                return SILVER;
        }
    }

    // Maps a palette color to its translucent (alpha 64) variant
    public static int toFaintColor(int color) {
        // Checks compare int values in order and the first match wins. Any unlisted color,
        // including one that is already faint, comes back as white at alpha 64; for example
        // SILVER_FAINT becomes WHITE_FAINT_ALT.
        if (color == SILVER) {
            return SILVER_FAINT;
        } else if (color == WHITE_OPAQUE) {
            return WHITE_FAINT_ALT;
        } else if (color == ORANGE_ALT) {
            return ORANGE_FAINT_2;
        } else if (color == DARK_RED) {
            return DARK_RED_FAINT_2;
        } else if (color == LIME) {
            return LIME_FAINT;
        } else if (color == AMBER) {
            return AMBER_FAINT;
        } else if (color == GOLD) {
            return GOLD_FAINT_2;
        } else if (color == BLUE_ALT) {
            return BLUE_FAINT_2;
        } else if (color == PINK_ALT) {
            return PINK_FAINT_2;
        } else if (color == RED_ALT) {
            return RED_FAINT_2;
        } else if (color == DARK_RED_OPAQUE) {
            return DARK_RED_FAINT;
        } else if (color == LIGHT_GREY) {
            return LIGHT_GREY_FAINT;
        } else if (color == BLUE_OPAQUE) {
            return BLUE_A64;
        } else if (color == ORANGE_OPAQUE) {
            return ORANGE_FAINT_ALT;
        } else if (color == MINT) {
            return MINT_FAINT;
        } else if (color == CLAY) {
            return CLAY_FAINT;
        } else if (color == PALE_GREY) {
            return PALE_GREY_FAINT;
        } else if (color == GOLD_OPAQUE) {
            return GOLD_FAINT_ALT;
        } else if (color == SAND) {
            return SAND_FAINT;
        } else if (color == SLATE_DARK) {
            return SLATE_DARK_FAINT;
        } else {
            return WHITE_FAINT_ALT;
        }
    }

    // Maps a palette color to its nearly transparent (alpha 25) variant
    public static int toLowAlphaColor(int color) {
        // Covers fewer colors than toFaintColor, so any unlisted color, SILVER and WHITE_OPAQUE
        // included, falls back to white at alpha 25.
        if (color == ORANGE_ALT) {
            return ORANGE_LOW;
        } else if (color == DARK_RED) {
            return DARK_RED_LOW;
        } else if (color == LIME) {
            return LIME_LOW;
        } else if (color == AMBER) {
            return AMBER_LOW;
        } else if (color == GOLD) {
            return GOLD_LOW;
        } else if (color == BLUE_ALT) {
            return BLUE_LOW;
        } else if (color == RED_ALT) {
            return RED_LOW;
        } else if (color == SLATE_DARK) {
            return SLATE_DARK_LOW;
        } else {
            return WHITE_FAINT_LOW;
        }
    }

    /**
     * Flag 1 gives lime, 2 blue and 3 dark red; 0 and every other flag value give orange.
     */
    public static int statusColor(GroupMemberData data) {
        switch (data.getFlags()) {
            case 1:
            return LIME;
            case 3:
            return DARK_RED;
            case 2:
            return BLUE_ALT;
            default:
                return ORANGE_ALT;
        }
    }
}
