package unnamed;

import ru.cazmusw.GameClient;

/**
 * The local player's hands on the world: attacks, clicks in windows and placing blocks, each
 * done on the client at once and told to the server.
 */
public class PlayerController {

    /** Counts the clicks in windows, so the server can confirm each by its number. */
    private short transactionNumber;
    /** The hot bar slot the server was last told of. */
    private int serverSlot = -1;
    /** The block being dug with the attack key held, and how far (1 breaks it). */
    private boolean digging;
    private int digX;
    private int digY;
    private int digZ;
    private float digProgress;

    /** Creative mode is the player's ability to build at once. */
    public boolean isInCreativeMode() {
        // False while there is no player yet.
        return GameClient.player != null && GameClient.player.abilities.instabuild;
    }

    /** How far the player reaches, in blocks. */
    public float getReachDistance() {
        // 5 blocks in creative mode, 4.5 otherwise.
        return this.isInCreativeMode() ? 5.0F : 4.5F;
    }

    public void attack(World world, Entity target) {
        // Always attacks as the local player.
        this.attackEntity(GameClient.player, target);
    }

    public void attackEntity(PlayerEntity player, Entity target) {
        // The server is told before the client applies the attack itself.
        player.connection.sendPacket(new UseEntityPacket(target, UseEntityPacket.UseEntityAction.ATTACK));
        player.attackTargetEntityWithCurrentItem(target);
    }

    /**
     * The attack key: the player swings, and hits the entity under the crosshair or starts to dig
     * the block.
     */
    public void clickMouse(RayTraceResult hit) {
        // The player swings even when nothing is hit.
        GameClient.player.swingItem();
        if (hit != null && hit.typeOfHit == RayTraceResult.HitType.ENTITY) {
            this.attackEntity(GameClient.player, hit.entityHit);
        } else if (hit != null && hit.typeOfHit == RayTraceResult.HitType.BLOCK) {
            this.clickBlock(hit.blockX, hit.blockY, hit.blockZ, hit.sideHit);
        }
    }

    /**
     * Starts digging a block: the server is told; in creative mode, or when one tick's digging is
     * enough, the block breaks at once.
     */
    public void clickBlock(int x, int y, int z, int side) {
        PlayerEntity player = GameClient.player;
        World world = GameClient.world;
        // Air is not dug, and a canceled left-click event stops the dig before the server is told.
        if (world.isAirBlock(x, y, z) || EventFactory.fire(player, BlockInteractEvent.Action.LEFT_CLICK_BLOCK, x, y, z, side, world).isCanceled()) {
            return;
        }
        // Action 0 starts digging; 2 (in digBlock) finishes it and 1 (in tick) aborts it.
        player.connection.sendPacket(new PlayerDiggingPacket(0, x, y, z, side));
        world.getBlock(x, y, z).onBlockClicked(world, x, y, z, player);
        // The dig state is set before digBlock runs, so digBlock sees this as the current block
        // and does not call clickBlock back.
        this.digging = true;
        this.digX = x;
        this.digY = y;
        this.digZ = z;
        this.digProgress = 0.0F;
        if (this.isInCreativeMode()) {
            this.digging = false;
            this.destroyBlock(x, y, z);
        } else {
            // The first tick of progress counts on the click itself, so a block of hardness 0
            // breaks here.
            this.digBlock(x, y, z, side);
        }
    }

    /**
     * One tick of digging the block under the crosshair while the attack key is held; when the
     * digging is done, the server is told and the block breaks.
     */
    private void digBlock(int x, int y, int z, int side) {
        PlayerEntity player = GameClient.player;
        World world = GameClient.world;
        // With no dig going, or on a different block, the dig restarts through clickBlock, which
        // calls back here with the state set.
        if (!this.digging || x != this.digX || y != this.digY || z != this.digZ) {
            this.clickBlock(x, y, z, side);
            return;
        }
        Block2 block = world.getBlock(x, y, z);
        float hardness = block.getBlockHardness(world, x, y, z);
        // A negative hardness means the block cannot be dug, so progress stays where it is.
        if (hardness >= 0.0F) {
            float speed = player.getBreakSpeed(block, false, world.getBlockMetadata(x, y, z), x, y, z);
            // Each tick adds speed / hardness / 30, or / 100 when the block can't be harvested.
            // For example, speed 1 on hardness 1.5 gives 1/45, so the block breaks in 45 ticks.
            this.digProgress += hardness == 0.0F ? 1.0F : speed / hardness / (player.canHarvestBlock(block) ? 30.0F : 100.0F);
        }
        if (this.digProgress >= 1.0F) {
            this.digging = false;
            // The server is told the dig is done before the client breaks the block.
            player.connection.sendPacket(new PlayerDiggingPacket(2, x, y, z, side));
            this.destroyBlock(x, y, z);
        }
    }

    /** Breaks the block on the client; an item that takes the break itself (a gun) keeps it. */
    public boolean destroyBlock(int x, int y, int z) {
        PlayerEntity player = GameClient.player;
        World world = GameClient.world;
        ItemStack held = player.getHeldItem();
        // No sound is played and nothing is removed; false is returned.
        if (held != null && held.getItem().onBlockStartBreak(held, x, y, z, player)) {
            return false;
        }
        Block2 block = world.getBlock(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        // The block id and meta are packed into one number: id 1 with meta 2 gives 1 + (2 << 12) =
        // 8193.
        world.playAuxSFX(2001, x, y, z, Block2.getIdFromBlock(block) + (meta << 12));
        // The destroyed hook runs only when the block was actually removed.
        boolean removed = block.removedByPlayer(world, player, x, y, z);
        if (removed) {
            block.onBlockDestroyedByPlayer(world, x, y, z, meta);
        }
        return removed;
    }

    /**
     * The use key: the held item is used on the block or entity under the crosshair, else on its
     * own (a held weapon being aimed is not used).
     */
    public void rightClickMouse(RayTraceResult hit) {
        PlayerEntity player = GameClient.player;
        World world = GameClient.world;
        ItemStack stack = player.inventory.getCurrentItem();
        // Checked before anything is sent, so an aimed weapon sends no packet.
        if (EventBus2.bus.post(new AimedUseCheckEvent())) {
            return;
        }
        if (hit != null && hit.typeOfHit == RayTraceResult.HitType.ENTITY) {
            // The server hears of the interaction even when the entity refuses it; the item is
            // then used on its own below.
            player.connection.sendPacket(new UseEntityPacket(hit.entityHit, UseEntityPacket.UseEntityAction.INTERACT));
            if (hit.entityHit.interactFirst(player)) {
                return;
            }
        } else if (hit != null && hit.typeOfHit == RayTraceResult.HitType.BLOCK) {
            // The count before use, to tell afterwards whether the use took items.
            int size = stack != null ? stack.stackSize : 0;
            if (!EventFactory.fire(player, BlockInteractEvent.Action.RIGHT_CLICK_BLOCK, hit.blockX, hit.blockY, hit.blockZ, hit.sideHit, world).isCanceled()
                    && this.placeBlock(player, world, stack, hit.blockX, hit.blockY, hit.blockZ, hit.sideHit, hit.hitVec)) {
                player.swingItem();
                // An emptied stack is cleared from the slot. A changed count, or any use in
                // creative, sends the slot to the server.
                if (stack != null && stack.stackSize == 0) {
                    player.inventory.mainInventory[player.inventory.currentItem] = null;
                } else if (stack != null && (stack.stackSize != size || this.isInCreativeMode())) {
                    this.sendInventoryUpdate(player);
                }
                // Returns only when the block or item acted; otherwise falls through to using the
                // item on its own.
                return;
            }
        }
        if (stack != null && !EventFactory.fire(player, BlockInteractEvent.Action.RIGHT_CLICK_AIR, 0, 0, 0, -1, world).isCanceled()) {
            // Coordinates of -1 and face 255 mark a use on nothing.
            player.connection.sendPacket(new PlayerBlockPlacementPacket(-1, -1, -1, 255, stack, 0.0F, 0.0F, 0.0F));
            ItemStack result = stack.getItem().onItemRightClick(stack, world, player);
            // The item may hand back a different stack. One with a count of 0 leaves the slot
            // empty.
            player.inventory.mainInventory[player.inventory.currentItem] = result != null && result.stackSize == 0 ? null : result;
        }
    }

    /** The pick key: the hot bar slot holding the item of the block under the crosshair is selected. */
    public void pickBlock(RayTraceResult hit) {
        if (hit == null || hit.typeOfHit != RayTraceResult.HitType.BLOCK) {
            return;
        }
        PlayerEntity player = GameClient.player;
        World world = GameClient.world;
        ItemStack picked = world.getBlock(hit.blockX, hit.blockY, hit.blockZ).getPickBlock(hit, world, hit.blockX, hit.blockY, hit.blockZ, player);
        // Only hot bar slots are searched, and item and damage must both match. A null pick skips
        // both the loop and the creative step.
        for (int slot = 0; picked != null && slot < InventoryPlayer.getHotbarSize(); slot++) {
            ItemStack held = player.inventory.mainInventory[slot];
            if (held != null && held.getItem() == picked.getItem() && held.getItemDamage() == picked.getItemDamage()) {
                player.inventory.currentItem = slot;
                return;
            }
        }
        if (picked != null && this.isInCreativeMode()) {
            // In creative, a picked stack not on the hot bar replaces the current slot.
            player.inventory.mainInventory[player.inventory.currentItem] = picked;
            this.sendInventoryUpdate(player);
        }
    }

    /**
     * Each tick in the world: the server hears of a newly held slot, and the block under the
     * crosshair is dug on while the attack key is held (letting go stops the digging).
     */
    public void tick(boolean attackHeld) {
        PlayerEntity player = GameClient.player;
        // serverSlot starts at -1, so the first tick always sends the slot.
        if (player.inventory.currentItem != this.serverSlot) {
            this.serverSlot = player.inventory.currentItem;
            ClientHeldItemChangePacket packet = new ClientHeldItemChangePacket();
            packet.slot = this.serverSlot;
            player.connection.sendPacket(packet);
        }
        RayTraceResult hit = GameClient.objectMouseOver;
        // Creative mode breaks on the click, so holding the key there does not dig.
        if (attackHeld && hit != null && hit.typeOfHit == RayTraceResult.HitType.BLOCK && !this.isInCreativeMode()) {
            this.digBlock(hit.blockX, hit.blockY, hit.blockZ, hit.sideHit);
        } else if (this.digging) {
            this.digging = false;
            player.connection.sendPacket(new PlayerDiggingPacket(1, this.digX, this.digY, this.digZ, 0));
        }
    }

    /** Clicks a slot of the open window and tells the server what the slot held. */
    public ItemStack windowClick(int windowId, int slot, int button, int mode, PlayerEntity player) {
        // Pre-increment, so the first click is number 1. The short wraps to -32768 after 32767.
        short actionNumber = ++this.transactionNumber;
        // The click happens locally first, and its result goes to the server with the click.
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
        // These are offsets inside the block: a hit at 10.25 on block 10 gives 0.25.
        float hitX = (float) (hitVec.xPos - x);
        float hitY = (float) (hitVec.yPos - y);
        float hitZ = (float) (hitVec.zPos - z);
        // Sent before the block or the item acts, whether or not either does anything.
        player.connection.sendPacket(new PlayerBlockPlacementPacket(x, y, z, side, stack, hitX, hitY, hitZ));
        // Sneaking skips the block's own action, so the item is used on it instead.
        if (!player.isSneaking() && world.getBlock(x, y, z).onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ)) {
            return true;
        }
        return stack != null && stack.getItem().onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }
}
