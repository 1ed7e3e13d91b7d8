/*
 * A named decor block that loads its model and texture from metro:decor/<name>/ and keeps its size
 * and variant as public fields. Its bounds come from the height passed in. Each placed block gets
 * a DecorTileEntity, and render type -1 is returned. Activating the block only sends the local
 * player a chat line telling them to use decor from the new mod.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class DecorBlock extends TileEntityBlock {
    public final ModelHolder model;
    public final Texture2 texture;
    public boolean collidable;
    public int variant;
    public String decorName;
    public int sizeZ;
    public int sizeX;
    public float height;

    public DecorBlock(String name, int width, int length, float height, int variant, boolean collidable) {
        super(Material.iron);
        // The name picks the resource folder: the name bench would load
        // metro:decor/bench/model.tlo and texture.tld.
        this.model = new ModelHolder(new ResourceLocation("metro", "decor/" + name + "/model.tlo"));
        this.texture = new Texture2(new ResourceLocation("metro", "decor/" + name + "/texture.tld"));
        this.decorName = name;
        this.sizeX = width;
        this.sizeZ = length;
        this.height = height;
        this.variant = variant;
        this.collidable = collidable;
        this.setCreativeTab(MetrocraftMod.metroBlocksTab);
        this.disableStats();
        this.setResistance(6000000.0f);
        this.setStepSound(soundTypeMetal);
        this.setBlockName("iron_block");
        // The box is inset 0.2 on X and Z, and its top is the given height; a height of 1.5
        // reaches half a block above the cell.
        this.setBlockBounds(0.2F, 0.0F, 0.2F, 0.8F, this.height, 0.8F);
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, int side, ItemStack stack) {
        GameClient.getInstance().player.onReceiveMessage(new ChatComponent("Используйте декор из нового мода"));
        // Returns false after showing the message, so the activation is reported as not handled.
        return false;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new DecorTileEntity();
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
