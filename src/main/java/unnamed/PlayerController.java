package unnamed;

import ru.cazmusw.GameClient;

/**
 * The local player's hands on the world: attacks, clicks in windows and placing blocks, each
 * done on the client at once and told to the server.
 */
public class PlayerController {

    /** Counts the clicks in windows, so the server can confirm each by its number. */
    private short transactionNumber;

    /** Creative mode is the player's ability to build at once. */
    public boolean isInCreativeMode() {
        return GameClient.player != null && GameClient.player.abilities.instabuild;
    }

    /** How far the player reaches, in blocks. */
    public float getReachDistance() {
        return this.isInCreativeMode() ? 5.0F : 4.5F;
    }

    public void attack(World world, Entity target) {
        this.attackEntity(GameClient.player, target);
    }

    public void attackEntity(PlayerEntity player, Entity target) {
        player.connection.sendPacket(new UseEntityPacket(target, UseEntityPacket.UseEntityAction.ATTACK));
        player.attackTargetEntity2(target);
    }

    /** Clicks a slot of the open window and tells the server what the slot held. */
    public ItemStack windowClick(int windowId, int slot, int button, int mode, PlayerEntity player) {
        short actionNumber = ++this.transactionNumber;
        ItemStack stack = player.moveHelper.slotClick(slot, button, mode, player);
        player.connection.sendPacket(new ClickWindowPacket(windowId, slot, button, mode, stack, actionNumber));
        return stack;
    }

    /** Tells the server what the player's selected hot bar slot holds now. */
    public void sendInventoryUpdate(PlayerEntity player) {
        player.connection.sendPacket(new CreativeInventoryActionPacket(player.inventory.currentItem, player.inventory.getCurrentItem()));
    }

    /**
     * Uses the stack on a block face: the block takes the click first, else the item; true when
     * either did something.
     */
    public boolean placeBlock(PlayerEntity player, World world, ItemStack stack, int x, int y, int z, int side, Vec3 hitVec) {
        float hitX = (float) (hitVec.xPos - x);
        float hitY = (float) (hitVec.yPos - y);
        float hitZ = (float) (hitVec.zPos - z);
        player.connection.sendPacket(new PlayerBlockPlacementPacket(x, y, z, side, stack, hitX, hitY, hitZ));
        if (!player.isSneaking() && world.getBlock(x, y, z).onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ)) {
            return true;
        }
        return stack != null && stack.getItem().onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }
}
