/*
 * Describes one kind of part: its panel type, its thickness and its numeric id. It also defines
 * how the part renders as a block and as an item, its drop, pick item and hardness, and whether a
 * player can interact with or break it. Parts are built here fresh, read from a packet, or loaded
 * from saved data. Part uses getThickness for bounds and loadPart when loading.
 */
package unnamed;

import java.io.DataInput;

public interface PartType<PartClass extends Part> {

    public PanelType getPanelType();

    public double getThickness();

    public int getId();

    public String getName(ItemStack stack);

    public boolean canInteract(PlayerEntity2 player, PartClass part);

    public void renderPart(BaseRenderBlock render, PanelLocation facing, ItemStack stack);

    public void renderItem(BlockRenderBounds render, ItemStack stack);

    public ItemStack getPickItem(Part part, PlayerEntity2 player);

    public float getHardness(Part part, PlayerEntity2 player);

    public ItemStack getDrop(Part part);

    public void addBoxes(BlockRenderBounds renderer, Part part, int x, int y, int z, boolean colliding[]);

    public Part readPart(PanelLocation location, DataInput packet);

    public Part createPart(PanelLocation location);

    public Part loadPart(PanelLocation location, DataComponent nbt);

    public boolean isSolid();

    public boolean canBreak(Part part, PlayerEntity2 player);

}
