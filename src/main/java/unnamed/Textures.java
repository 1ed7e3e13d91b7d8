/*
 * Creates every shared location and icon once, when the class initialises. Several names are
 * aliases of the very same object, so blockAtlas, BLOCK_ATLAS, BLOCKS_TEXTURE and terrain are
 * identical references. The icons are built directly as 16x16 Texture3 entries under
 * textures/blocks and are not registered with an atlas here, so their UVs stay 0 to 1 until place
 * is called on them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared texture locations (atlases, skins, GUI backgrounds), the fixed block icons that
 * renderers draw with, and the switches for the optional block details.
 */
public class Textures {
    public static final ResourceLocation blockAtlas = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation BLOCK_ATLAS = blockAtlas;
    public static final ResourceLocation BLOCKS_TEXTURE = blockAtlas;
    public static final ResourceLocation terrain = blockAtlas;
    public static final ResourceLocation itemAtlas = new ResourceLocation("textures/atlas/items.png");
    public static final ResourceLocation ITEMS = itemAtlas;
    public static final ResourceLocation defaultSkin = new ResourceLocation("textures/entity/default_skin.png");
    public static final ResourceLocation HUMANOID_SKIN = defaultSkin;
    public static final ResourceLocation defaultTexture = new ResourceLocation("textures/misc/default.png");
    public static final ResourceLocation slotBackground = new ResourceLocation("textures/gui/slot.png");

    /**
     * Public and unsynchronised: renderers see a change whenever they next read it.
     * translucentSides starts false.
     */
    public static boolean extraDetailsEnabled = true;
    public static boolean railsEnabled = true;
    public static boolean translucentSides;

    public static final IIcon defaultIcon = icon("default");
    public static final IIcon DEFAULT_ICON = defaultIcon;
    public static final IIcon emptyIcon = icon("empty");
    public static final IIcon BASE = icon("base");
    public static final IIcon PANEL = icon("panel");
    public static final IIcon GAUGE_ICON = icon("gauge");
    public static final IIcon LEVER_ICON = icon("lever");
    public static final IIcon GLASS_ICON = icon("glass");
    public static final IIcon TORCH_LIT = icon("torch_lit");
    public static final IIcon TORCH_SMOLDERING = icon("torch_smoldering");
    public static final IIcon TORCH_UNLIT = icon("torch_unlit");
    public static final IIcon DOOR_OFFSET_A = icon("door_offset_a");
    public static final IIcon DOOR_OFFSET_B = icon("door_offset_b");
    public static final IIcon BED_HEAD_RAISED = icon("bed_head_raised");
    public static final IIcon BED_HEAD_FLAT = icon("bed_head_flat");
    public static final IIcon BED_SIDE_FLAT = icon("bed_side_flat");
    public static final IIcon BED_SIDE_LEFT = icon("bed_side_left");
    public static final IIcon BED_SIDE_RIGHT = icon("bed_side_right");
    public static final IIcon BED_SIDE_RIGHT_RAISED = icon("bed_side_right_raised");
    public static final IIcon WALL_LEVER = icon("wall_lever");
    public static final IIcon WALL_LEVER_ALT = icon("wall_lever_alt");
    public static final IIcon FLOOR_LEVER = icon("floor_lever");
    /** Bed parts per colour, indexed like Colors.ORDER. */
    public static final List<IIcon[]> BED_ICONS = new ArrayList<>();
    /** Crop icons, indexed like BlockNames.ALL_SEEDS. */
    public static final List<IIcon> CROP_STAGES = new ArrayList<>();

    /**
     * Built by the same helper as the public icons. Declaration order does not matter, because
     * icon reads no static field.
     */
    private static final IIcon missingIcon = icon("missing");

    /** Stands in for any icon that could not be found. */
    public static IIcon getMissingIcon() {
        return missingIcon;
    }

    /**
     * Each call makes a new Texture3, so two calls with one name give two separate icons, each
     * with its own UVs.
     */
    private static IIcon icon(String name) {
        return new Texture3(new ResourceLocation("textures/blocks/" + name + ".png"), 16, 16);
    }
}
