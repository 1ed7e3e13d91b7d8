package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

/**
 * Admin trigger block, hidden and not selectable unless the creative check passes.
 */
public class MessageTriggerBlock extends Block2 {

    public MessageTriggerBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        e();
        b(3.4028235E37F);
        c("metro:collision");
        ItemRegistrar.registerBlock(this, "mt_block");
        DisplayNames.addName(this, "Блок триггер сообщения");
        // The tile entity is registered after the block here, while the other blocks register it
        // before.
        ItemRegistrar.registerTileEntity(MessageTriggerTileEntity.class, "TileEntityMessageTrigger");
    }

    @Override
    public TileEntity a(World world, int meta) {
        return new MessageTriggerTileEntity();
    }

    @Override
    public BoundingBox a_16(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox c(World world, int x, int y, int z) {
        // Returns the real selection box only for creative users; everyone else gets an empty box.
        return isCreativeAccessible() ? super.c(world, x, y, z) : BoundingBox.getBoundingBox(0, 0, 0, 0, 0, 0);
    }

    @Override
    public boolean e(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int a(Random rand) {
        return 0;
    }

    @Override
    public boolean z(int meta) {
        return meta == ds() && isCreativeAccessible();
    }

    @Override
    public boolean do__2() {
        return false;
    }

    @Override
    public boolean dp() {
        return false;
    }

    @Override
    public boolean r(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int f_5(IBlockAccess world, int x, int y, int z) {
        return this.al(0);
    }

    @Override
    public int al(int meta) {
        // Fixed display color that distinguishes this block from the other admin blocks.
        return 16757560;
    }

    @Override
    public boolean fa() {
        return isCreativeAccessible();
    }

    @Override
    public Material a_24() {
        return isCreativeAccessible() ? super.a_24() : Material.GRASS_MATERIAL;
    }

    @Override
    public int ds() {
        return 0;
    }

    private boolean isCreativeAccessible() {
        // Same check as the other admin blocks: the client has no player or the player has the
        // ability flag, and GameClient2 is active.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }

}
