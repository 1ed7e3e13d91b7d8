package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.DataComponent;
import unnamed.EnumPairPacket;
import unnamed.EnumXYBoolPacket;
import unnamed.FiveIntPacket2;
import unnamed.Item;
import unnamed.ItemDropPacket;
import unnamed.ItemGrid2;
import unnamed.ItemGridHelper;
import unnamed.ItemStack;
import unnamed.MoveItemAction;
import unnamed.PacketBuffer;
import unnamed.PacketType;
import unnamed.PlaceResult;
import unnamed.SplitStackAction;

/**
 * The moves of stacks in the player's bag and between the bag and its equipment slots (a part of
 * the plain stand-in for the game's server, see {@link ScreenRequests}): a stack dragged to a free
 * cell, one dropped on another (merged into a stack of its kind, else the two swap places), a
 * split stack, a move in the fast-buy screen's bag, an equipped item put into the bag or into
 * another equipment slot, and the sort of the bag or of the open container. Each is done on the
 * grids the stand-in keeps, which then go back to the player as the server holds them.
 */
final class BagMoves {
    private final ScreenRequests screens;

    BagMoves(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        // A stack dragged to a free cell of the bag (the inventory's, the fast-buy screen's), turned as it was dropped.
        channels.onHub(FiveIntPacket2.class, request -> {
            move(this.screens.bag(request.player), request.body);
            this.screens.containers.sendGrids(request.player);
        });
        channels.onHub(ItemDropPacket.class, request -> {
            move(this.screens.bag(request.player), request.body);
            request.reply(out -> { });
            this.screens.containers.sendGrids(request.player);
        });
        channels.onHub(MoveItemAction.class, request -> {
            int fromX = request.body.readInt();
            int fromY = request.body.readInt();
            int toX = request.body.readInt();
            int toY = request.body.readInt();
            ItemGrid2 grid = grid(request.player, request.body.readBoolean());
            mergeOrSwap(grid, grid.getItemAt(fromX, fromY), grid.getItemAt(toX, toY));
            this.screens.containers.sendGrids(request.player);
        });
        channels.onHub(SplitStackAction.class, request -> {
            int x = request.body.readInt();
            int y = request.body.readInt();
            split(grid(request.player, request.body.readBoolean()), x, y);
            this.screens.containers.sendGrids(request.player);
        });
        // An equipped item dragged into the bag, at the cell it was dropped on.
        channels.onHub(EnumXYBoolPacket.class, request -> {
            ItemGrid2 grid = grid(request.player, request.body.readBoolean());
            int x = request.body.readInt();
            int y = request.body.readInt();
            int slot = ServerPlayer.windowSlot(ItemGrid2.EquipSlot.values()[request.body.readInt()]);
            ItemStack[] equipment = request.player.window();
            ItemStack stack = equipment[slot];
            if (stack != null && grid.canPlace(x, y, ItemGridHelper.getItemWidth(stack), ItemGridHelper.getItemHeight(stack), -1)) {
                grid.placeAt(x, y, stack);
                equipment[slot] = null;
            }
            request.player.sendSlot(slot);
            this.screens.containers.sendGrids(request.player);
        });
        // An equipped item dragged into another, empty, equipment slot.
        channels.onHub(EnumPairPacket.class, request -> {
            int from = ServerPlayer.windowSlot(ItemGrid2.EquipSlot.values()[request.body.readInt()]);
            int to = ServerPlayer.windowSlot(ItemGrid2.EquipSlot.values()[request.body.readInt()]);
            ItemStack[] equipment = request.player.window();
            if (equipment[to] == null) {
                equipment[to] = equipment[from];
                equipment[from] = null;
            }
            request.player.sendSlot(from);
            request.player.sendSlot(to);
            this.screens.containers.sendGrids(request.player);
        });
        // The sort button: the bag (true) or the container open beside it (the storage screen's second button).
        channels.onRequest(PacketType.INVENTORY_SORT, request -> {
            DataComponent answer = new DataComponent();
            answer.setString("message", sort(grid(request.player, request.body.readBoolean())) ? "successful" : "notEnoughSpace");
            request.reply(answer);
            this.screens.containers.sendGrids(request.player);
        });
    }

    /** The bag, or the container the player has open (the bag when none is). */
    private ItemGrid2 grid(ServerPlayer player, boolean bag) {
        ItemGrid2 container = this.screens.containers.opened(player);
        return bag || container == null ? this.screens.bag(player) : container;
    }

    /** The stack at a cell of the grid to a free cell of it, turned as the body says. */
    private static void move(ItemGrid2 grid, PacketBuffer body) throws IOException {
        ItemGridHelper.moveItem(grid, grid, body.readInt(), body.readInt(), body.readInt(), body.readInt(), body.readInt());
    }

    /**
     * A stack dropped on another of the grid: into it as far as it holds if they are of one kind,
     * else the two swap their places (if each fits in the other's).
     */
    private static void mergeOrSwap(ItemGrid2 grid, ItemStack stack, ItemStack target) {
        if (stack == null || target == null || stack == target) {
            return;
        }
        if (ItemStack.areItemsAndTagsEqual(stack, target) && target.isStackable()) {
            int moved = Math.min(stack.stackSize, target.getMaxStackSize() - target.stackSize);
            target.stackSize += moved;
            stack.stackSize -= moved;
            if (stack.stackSize <= 0) {
                grid.remove(stack);
            }
            return;
        }
        int[] from = cellOf(grid, stack);
        int[] to = cellOf(grid, target);
        grid.remove(stack);
        grid.remove(target);
        if (grid.canPlace(to[0], to[1], ItemGridHelper.getItemWidth(stack), ItemGridHelper.getItemHeight(stack), -1)) {
            grid.placeAt(to[0], to[1], stack);
            if (grid.canPlace(from[0], from[1], ItemGridHelper.getItemWidth(target), ItemGridHelper.getItemHeight(target), -1)) {
                grid.placeAt(from[0], from[1], target);
                return;
            }
            grid.remove(stack);
        }
        grid.placeAt(from[0], from[1], stack);
        grid.placeAt(to[0], to[1], target);
    }

    /** The top left cell of a stack of the grid. */
    private static int[] cellOf(ItemGrid2 grid, ItemStack stack) {
        for (Map.Entry<Integer, ItemStack> item : grid.getItems().entrySet()) {
            if (item.getValue() == stack) {
                return grid.getPositionOf(item.getKey());
            }
        }
        return null;
    }

    /** Half of the stack at the cell (rounded down) goes to the first free place of the grid. */
    private static void split(ItemGrid2 grid, int x, int y) {
        ItemStack stack = grid.getItemAt(x, y);
        if (stack != null && stack.stackSize > 1 && grid.canFit(stack)) {
            putFree(grid, stack.splitStack(stack.stackSize / 2));
        }
    }

    /**
     * Lays the grid's stacks out again from the top left, the biggest first, then by item, damage
     * and count; false (and the grid as it was) if they would not all fit so.
     */
    private static boolean sort(ItemGrid2 grid) {
        List<ItemStack> stacks = new ArrayList<>(grid.getItems().values());
        stacks.sort(Comparator.comparingInt((ItemStack stack) -> -ItemGridHelper.getItemWidth(stack) * ItemGridHelper.getItemHeight(stack))
                .thenComparingInt(stack -> Item.getIdFromItem(stack.getItem())).thenComparingInt(ItemStack::getItemDamage)
                .thenComparingInt(stack -> -stack.stackSize));
        ItemGrid2 sorted = new ItemGrid2(grid.getWidth(), grid.getHeight());
        for (ItemStack stack : stacks) {
            if (!putFree(sorted, stack)) {
                return false;
            }
        }
        grid.getItems().clear();
        grid.getItems().putAll(sorted.getItems());
        grid.setGrid(sorted.getGrid());
        return true;
    }

    /** Puts the stack in the first free place of the grid that holds it, merging it into none. */
    private static boolean putFree(ItemGrid2 grid, ItemStack stack) {
        int[] spot = grid.findFreeSpot(0, 0, ItemGridHelper.getItemWidth(stack), ItemGridHelper.getItemHeight(stack), true);
        return spot != null && grid.placeAt(spot[0], spot[1], stack) == PlaceResult.SUCCESS;
    }

}
