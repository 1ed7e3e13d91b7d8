/*
 * Holds item stacks on a width by height grid, where each stack covers a rectangle of cells. The
 * items map gives every stack an integer id, and each grid cell holds either -1 for empty or the
 * id of the stack covering it, so the map and the grid must change together. Placement takes an
 * item's cell size from ItemGridHelper, can first merge the item into a matching stack, finds a
 * spot with findFreeSpot and writes the id into every covered cell. Removal clears that rectangle
 * and the map entry. write saves each stack with its top-left cell, and read rebuilds the grid by
 * placing the stacks again.
 */
package unnamed;

import gnu.trove.list.TIntList;
import gnu.trove.list.array.TIntArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class ItemGrid2 implements NbtSerializable
{
    /**
     * Main items field, used for holding items
     */
    @Saved
    private final Map<Integer, ItemStack> items = new HashMap<>();
    /**
     * Inventory dimensions
     */
    @Saved
    private int width;
    @Saved
    private int height;
    /**
     * The matrix saves all slot numbers, where the item is and used for holding integer references to the item in items field
     */
    @Saved
    private int[][] grid = new int[0][0];

    /**
     * Accessed only through the synchronized accessors. ItemGridPacket.read sets it to true after
     * the last stack has been placed.
     */
    private boolean ready;

    /**
     * Creates new inventory with given dimensions
     *
     * @param width  inventory width
     * @param height inventory height
     */
    public ItemGrid2(int width, int height)
    {
        this();
        // Allocates the grid and fills it with -1. Without this the grid stays 0 by 0 and every
        // inBounds check fails.
        this.setSize(width, height);
    }

    /**
     * Creates empty inventory
     */
    public ItemGrid2()
    {
    }

    /**
     * Places item into first free spot.
     *
     * @param item item to place
     */
    public PlaceResult add(ItemStack item)
    {
        // Starting at (0, 0) with autoPlace lets add merge into an existing stack and search the
        // whole grid for a free spot.
        return this.put(0, 0, item, true);
    }

    /**
     * Places item into first free spot after given coordinates.
     *
     * @param x    x pos to start
     * @param y    y pos to start
     * @param item item to place
     */
    public PlaceResult placeAt(int x, int y, ItemStack item)
    {
        // Without autoPlace there is no merge, and placement fails unless the first free cell
        // reached from (x, y) can hold the whole rectangle.
        return this.put(x, y, item, false);
    }

    /**
     * Places item into first free spot after given coordinates.
     *
     * @param x        x pos to start
     * @param y        y pos to start
     * @param item     item to place
     * @param autoPlace if true, merges the item into a matching stack first and places it into next free spot if spot at given coordinates is occupied
     */
    public PlaceResult put(int x, int y, final ItemStack item, boolean autoPlace)
    {
        // Only the start cell is bounds-checked. UNKNOWN tells a bad start cell apart from a full
        // grid.
        if (!this.inBounds(x, y)) return PlaceResult.UNKNOWN;

        // These calls may write default size tags into the item's tag compound.
        int width = ItemGridHelper.getItemWidth(item);
        int height = ItemGridHelper.getItemHeight(item);

        // The spot is looked up before any merge, so the later placement uses this result.
        final int[] freeSpot = this.findFreeSpot(x, y, width, height, autoPlace);
        // A full grid still takes what merges into a matching stack.
        if (freeSpot != null || autoPlace)
        {
            if (autoPlace)
            {
                boolean isStackable = false;
                for (ItemStack itemListItem : this.items.values())
                {
                    // Stacks match by Item identity, and full stacks are skipped; damage and tags
                    // are not compared. The loop stops at the first match, so at most one stored
                    // stack receives items.
                    if (itemListItem.getItem() == item.getItem() && itemListItem.getMaxStackSize() != itemListItem.stackSize)
                    {
                        // totalDamage holds the combined stack size. With 40 stored in a stack of
                        // max 64 and 30 incoming, the total is 70: the stored stack becomes 64 and
                        // the incoming item keeps 6. With 20 incoming, the stored stack becomes
                        // 60, the incoming drops to 0 and SUCCESS returns without using any cell.
                        int totalDamage = itemListItem.stackSize + item.stackSize;
                        if (totalDamage <= itemListItem.getMaxStackSize())
                        {
                            itemListItem.stackSize = totalDamage;
                            item.stackSize = 0;
                            isStackable = true;
                        }
                        else
                        {
                            itemListItem.stackSize = itemListItem.getMaxStackSize();
                            item.stackSize = totalDamage - itemListItem.getMaxStackSize();
                        }
                        break;
                    }
                }
                if (isStackable)
                {
                    return PlaceResult.SUCCESS;
                }
            }
            // When no spot was found, a partial merge above has already changed both stacks before
            // NO_FREE_SPACE returns.
            if (freeSpot == null) return PlaceResult.NO_FREE_SPACE;

            // Any remainder becomes a new entry. The caller's stack object itself is stored, not a
            // copy.
            int id = this.nextId();
            this.items.put(id, item);

            // Writes the id into every cell of the height-by-width rectangle whose top-left corner
            // is the spot found.
            for (int yy = freeSpot[1]; yy < freeSpot[1] + height; yy++)
            {
                for (int xx = freeSpot[0]; xx < freeSpot[0] + width; xx++)
                {
                    this.grid[yy][xx] = id;
                }
            }
            return PlaceResult.SUCCESS;
        }
        return PlaceResult.NO_FREE_SPACE;
    }

    /**
     * Tries to merge stack contents into matching stacks of the slots first,
     * then places the remainder into the first free spot.
     * */
    public PlaceResult putIntoSlots(int x, int y, final ItemStack item, final List<ItemSlot2> slots) {
        if (!this.inBounds(x, y)) return PlaceResult.UNKNOWN;

        int width = ItemGridHelper.getItemWidth(item);
        int height = ItemGridHelper.getItemHeight(item);

        boolean merged = false;

        // Only slots whose runtime class is exactly ItemSlotButton take part, so subclasses are
        // skipped.
        for (ItemSlot2 slot : slots) {
            if (slot.getClass() == ItemSlotButton.class) {
                ItemStack originalItem = slot.getStack();
                if (originalItem == null || originalItem.getItem() != item.getItem() || originalItem.stackSize == originalItem.getMaxStackSize()) continue;
                int totalAmount = originalItem.stackSize + item.stackSize;
                // Unlike put, a partial merge moves on to the next slot. The incoming amount can
                // therefore spread over several stacks until one of them absorbs the rest.
                if (totalAmount <= originalItem.getMaxStackSize()) {
                    originalItem.stackSize = totalAmount;
                    item.stackSize = 0;
                    merged = true;
                    break;
                } else {
                    originalItem.stackSize = originalItem.getMaxStackSize();
                    item.stackSize = totalAmount - originalItem.getMaxStackSize();
                }
            }
        }

        // merged is set only by a full merge, which has also set the count to 0.
        if (merged && item.stackSize == 0) return PlaceResult.SUCCESS;

        // The remainder is searched for like put with autoPlace, starting from (x, y).
        final int[] freeSpot = this.findFreeSpot(x, y, width, height, true);
        if (freeSpot == null) return PlaceResult.NO_FREE_SPACE;

        int id = this.nextId();
        this.items.put(id, item);

        for (int yy = freeSpot[1]; yy < freeSpot[1] + height; yy++)
        {
            for (int xx = freeSpot[0]; xx < freeSpot[0] + width; xx++)
            {
                this.grid[yy][xx] = id;
            }
        }
        return PlaceResult.SUCCESS;
    }

    /**
     * Removes all ids in matrix, which refer to no item, and all items, which have no position in matrix
     */
    public void cleanup()
    {
        // Two passes. First, grid cells whose id has no stack are set to -1. Then stacks with no
        // cell are dropped, so that afterwards each id in the map appears in the grid and each id
        // in the grid appears in the map.
        for (int x = 0; x < this.width; x++)
        {
            for (int y = 0; y < this.height; y++)
            {
                int id = this.grid[y][x];
                if (id != -1 && !this.items.containsKey(id))
                {
                    this.grid[y][x] = -1;
                }
            }
        }
        // Calling removeIf on keySet removes the entries from the items map itself.
        this.items.keySet().removeIf(integer -> this.getPositionOf(integer) == null);
    }

    /**
     * Clears whole inventory
     */
    public void clear()
    {
        this.items.clear();
        // The new grid uses the current width and height and is then filled with -1.
        this.grid = new int[this.height][this.width];
        this.fillEmpty();
    }

    /**
     * Removes item at given position
     *
     * @return true if there was an item
     */
    public boolean removeAt(int x, int y)
    {
        ItemStack item = this.getItemAt(x, y);
        if (item != null)
        {
            return this.remove(item);
        }
        return false;
    }

    /**
     * Removes given item object
     *
     * @return true if this item was in inv
     */
    public boolean remove(ItemStack item)
    {

        // The rectangle size is read from the item's tags now. It must match the size used at
        // placement, or clearArea throws.
        int width = ItemGridHelper.getItemWidth(item);
        int height = ItemGridHelper.getItemHeight(item);

        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int id = this.grid[y][x];
                if (id == -1)
                {
                    continue;
                }
                ItemStack itemStack = this.items.get(id);
                // Comparison is by identity, so an equal but distinct stack is not found. The
                // first matching cell in row-major order is the top-left corner of the rectangle,
                // which is what clearArea expects.
                if (itemStack == item)
                {
                    this.clearArea(x, y, width, height, id);
                    this.items.remove(id);
                    return true;
                }
            }
        }
        return false;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int[][] getGrid()
    {
        // Returns the array itself, so writes into it change this grid directly.
        return this.grid;
    }

    /**
     * setGrid, setWidth and setHeight each replace one field only. Callers must keep the grid's
     * dimensions in step with width and height.
     */
    public void setGrid(int[][] grid)
    {
        this.grid = grid;
    }

    public Map<Integer, ItemStack> getItems()
    {
        return this.items;
    }

    public boolean removeFirstOf(Item item)
    {
        // The first match follows the map's iteration order, not grid position.
        ItemStack stack = null;
        for (ItemStack itemStack : this.items.values())
        {
            if (itemStack.getItem() == item)
            {
                stack = itemStack;
                break;
            }
        }
        if(stack != null)
        {
            return this.remove(stack);
        }
        return false;
    }

    public boolean removeAllOf(Item... itemTypes)
    {
        // Matches are collected first because remove changes the items map, which cannot be
        // modified while its values are being iterated.
        List<ItemStack> toRemove = new ArrayList<>();
        for (ItemStack stack : this.items.values())
        {
            for (Item item : itemTypes)
            {
                if (stack.getItem() == item)
                {
                    toRemove.add(stack);
                }
            }
        }
        toRemove.forEach(this::remove);
        boolean res = !toRemove.isEmpty();
        toRemove.clear();
        return res;
    }

    public int removeIf(Predicate<ItemStack> predicate)
    {
        // Ids are gathered before removing anything, for the same reason as in removeAllOf.
        TIntList poses = new TIntArrayList();
        for (Integer integer : this.items.keySet())
        {
            if (predicate.test(this.items.get(integer)))
            {
                poses.add(integer);
            }
        }
        poses.forEach(integer -> {
            // Each id is mapped to its top-left cell and removed through removeAt. Returning true
            // keeps Trove's forEach running over the remaining ids.
            int[] pos = this.getPositionOf(integer);
            this.removeAt(pos[0], pos[1]);
            return true;
        });
        // The result is the number of ids that matched the predicate.
        return poses.size();
    }

    public int countOf(Item item)
    {
        int i = 0;
        for (ItemStack stack : this.items.values())
        {
            if (stack.getItem() == item)
            {
                // Counts units, not stacks: two stacks of 10 and 5 give 15.
                i += stack.stackSize;
            }
        }
        return i;
    }

    public boolean isEmpty()
    {
        return this.items.isEmpty();
    }

    public boolean containsItem(ItemStack item)
    {
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int id = this.grid[y][x];
                if (id == -1)
                {
                    continue;
                }
                ItemStack itemStack = this.items.get(id);
                // The grid is scanned, so only stacks that have a cell are checked. Matching uses
                // item and tag equality rather than identity.
                if (ItemStack.areItemsAndTagsEqual(itemStack, item))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsType(Item item)
    {
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int id = this.grid[y][x];
                if (id == -1)
                {
                    continue;
                }
                ItemStack itemStack = this.items.get(id);
                // item must be non-null, because its equals is called.
                if (item.equals(itemStack.getItem()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public int[] findPositionOf(Item item)
    {
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int id = this.grid[y][x];
                if (id == -1)
                {
                    continue;
                }
                ItemStack itemStack = this.items.get(id);
                if (item.equals(itemStack.getItem()))
                {
                    // Returns the first cell in row-major order as {x, y}, or null when no stack
                    // of that type has a cell.
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    public boolean canPlace(int x, int y, int width, int height, int whitelistedId)
    {
        // Checking both corners keeps every cell in the loop in range. For example, a 2 by 2 item
        // at (3, 1) in a grid 4 wide reaches column 4 and is rejected. whitelistedId lets an
        // item's own cells count as free, which moveItem relies on.
        if (this.inBounds(x, y) && this.inBounds(x + width - 1, y + height - 1))
        {
            for (int yy = y; yy < y + height; yy++)
            {
                for (int xx = x; xx < x + width; xx++)
                {
                    int id = this.grid[yy][xx];
                    if (id != -1 && id != whitelistedId)
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public boolean canFit(ItemStack item)
    {
        int width = ItemGridHelper.getItemWidth(item);
        int height = ItemGridHelper.getItemHeight(item);
        // Only looks for a free rectangle; a possible merge into an existing stack is not counted.
        return this.findFreeSpot(0, 0, width, height, true) != null;
    }

    public ItemStack getItemAt(int x, int y)
    {
        // Returns null both for coordinates outside the grid and for empty cells.
        if (this.inBounds(x, y))
        {
            int id = this.grid[y][x];
            if (id != -1)
            {
                return this.items.get(id);
            }
        }
        return null;
    }

    public int[] getPositionOf(int id)
    {
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                // The first hit in row-major order is the top-left corner of the rectangle.
                // Returns null when the id has no cell.
                if (id == this.grid[y][x])
                {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    @Override
    public void write(DataComponent nbt, NbtHelper nbtS)
    {
        nbt.setInteger("width", this.width);
        nbt.setInteger("height", this.height);
        nbt.setInteger("itemAmount", this.items.size());

        // Stacks are saved under consecutive keys "0", "1" and so on rather than under their ids.
        // read loops over those keys, and the ids are reassigned on load.
        int i = 0;
        for (Integer id : this.items.keySet())
        {
            int[] pos = this.getPositionOf(id);
            // An id with no cell means the map and the grid disagree. Writing stops with an
            // exception instead of saving a stack without a position.
            if (pos == null)
            {
                throw new RuntimeException("An error has occurred during writing matrix to NBT.");
            }

            DataComponent itemTag = new DataComponent();
            this.items.get(id).writeToNBT(itemTag);

            itemTag.setInteger("invMatrixX", pos[0]);
            itemTag.setInteger("invMatrixY", pos[1]);

            nbt.setTag(Integer.toString(i), itemTag);
            i++;
        }
    }

    @Override
    public void read(DataComponent nbt, NbtHelper nbtH)
    {
        this.items.clear();

        // A missing width or height falls back to the current value. setSize then empties the
        // grid.
        int width = nbtH.readInt(nbt, "width", this.width);
        int height = nbtH.readInt(nbt, "height", this.height);
        this.setSize(width, height);

        int itemAmount = nbt.getInteger("itemAmount");

        for (int i = 0; i < itemAmount; i++)
        {
            DataComponent itemTag = (DataComponent) nbt.getTag(Integer.toString(i));
            ItemStack item = ItemStack.loadItemStackFromNBT(itemTag);

            int posX = itemTag.getInteger("invMatrixX");
            int posY = itemTag.getInteger("invMatrixY");
            // placeAt does not merge, so each stack returns to its saved top-left cell when that
            // cell is free and the rectangle fits.
            this.placeAt(posX, posY, item);
        }
    }

    /**
     * Removes given id from matrix at given position
     *
     * @throws RuntimeException actual removed id and given do not match
     */
    private void clearArea(int x, int y, int width, int height, int id)
    {
        // Cells are visited column by column. A cell not holding id throws, and any cells visited
        // before it have already been set to -1.
        for (int xx = x; xx < x + width; xx++)
        {
            for (int yy = y; yy < y + height; yy++)
            {
                if (this.grid[yy][xx] != id)
                {
                    throw new RuntimeException("An error has occurred during removing item " + id + " from inventory");
                }
                this.grid[yy][xx] = -1;
            }
        }
    }

    /**
     * For debug purposes only!
     */
    public void debugPrint()
    {
        for (int y = 0; y < this.height; y++)
        {
            System.out.print("[");
            for (int x = 0; x < this.width; x++)
            {
                int id = this.grid[y][x];
                // Ids from 0 to 9 get a leading zero so the columns line up; -1 is printed as it
                // is.
                System.out.print((id == -1 ? id : (id < 10) ? "0" + id : id) + ",");
            }
            System.out.print("]\n");
        }
    }

    /**
     * Finds free spot at given position with dimensions
     *
     * @param x        left highest x
     * @param y        left highest y
     * @param autoPlace if false, returns null as soon as the first free cell can't hold the dimensions
     */
    @Nullable
    public int[] findFreeSpot(int x, int y, int width, int height, boolean autoPlace)
    {
        // Rows run from y to the bottom, and every row starts again at column x, so cells left of
        // x are never tried. For example, in an empty 3 by 2 grid with (1, 0) occupied, a 2 by 1
        // item searched with autoPlace from (0, 0) fails at (0, 0) and at (2, 0), then fits at (0,
        // 1).
        for (int h = y; h < this.height; h++)
        {
            main:
            for (int w = x; w < this.width; w++)
            {
                if (this.grid[h][w] == -1)
                {
                    for (int i = 0; i < height; i++)
                    {
                        for (int j = 0; j < width; j++)
                        {
                            // A cell past the right or bottom edge counts as blocked.
                            if (h + i < this.height && w + j < this.width && this.grid[h + i][w + j] == -1)
                            {
                                continue;
                            }
                            if (autoPlace)
                            {
                                // Moves on to the next column of the same row.
                                continue main;
                            }
                            return null;
                        }
                    }
                    // Returns {column, row}.
                    return new int[]{w, h};
                }
            }
        }
        return null;
    }

    /**
     * Changes dimensions of this inv, the matrix gets reset to empty
     */
    public void setSize(int width, int height)
    {
        // Only the grid is reset; the items map is left as it is.
        this.width = width;
        this.height = height;
        this.grid = new int[height][width];
        this.fillEmpty();
    }

    /**
     * Expands dimensions, saving contents of original
     *
     * @param width new width (must be bigger or equal to the old one)
     * @param height new height (must be bigger or equal to the old one)
     */
    public void expand(int width, int height)
    {
        int[][] newGrid = new int[height][width];
        // Throws when either new dimension is smaller than the current one.
        if (this.height > height || this.width > width)
        {
            throw new UnsupportedOperationException();
        }
        for (int[] row : newGrid)
        {
            Arrays.fill(row, -1);
        }
        // Old rows are copied into the top-left of the new grid, so existing ids keep their
        // coordinates and all new cells are -1.
        for (int y = 0; y < this.grid.length; y++)
        {
            System.arraycopy(this.grid[y], 0, newGrid[y], 0, this.grid[y].length);
        }
        this.width = width;
        this.height = height;
        this.grid = newGrid;
    }

    /**
     * Fill grid with -1, which means empty space for integers
     */
    public void fillEmpty()
    {
        for (int y = 0; y < this.height; y++)
        {
            Arrays.fill(this.grid[y], -1);
        }
    }

    public boolean inBounds(int x, int y)
    {
        return x >= 0 && x < this.width && y >= 0 && y < this.height;
    }

    private int nextId()
    {
        // Returns the smallest unused non-negative id: with ids {0, 1, 3} in use, it returns 2.
        int i = 0;
        while (this.items.containsKey(i)) i++;
        return i;
    }

    /**
     * Ties a fixed slot number to each equipment slot kind.
     */
    public enum EquipSlot
    {
        HEAD(36), BODY(37), BRACERS(35), LEGS(38), PNV(39), BACKPACK(10),
        MAIN_WEAPON(0), ADD_WEAPON(1), MELEE_WEAPON(2);

        private final int slotId;

        EquipSlot(int i)
        {
            this.slotId = i;
        }

        public int getSlotId()
        {
            return this.slotId;
        }

        public boolean isArmor()
        {
            return this == HEAD || this == BODY || this == BRACERS || this == LEGS || this == PNV;
        }

        public boolean isWeapon()
        {
            return this == MAIN_WEAPON || this == ADD_WEAPON || this == MELEE_WEAPON;
        }

        public static EquipSlot fromSlotId(int slotId)
        {
            for (EquipSlot source : EquipSlot.values())
            {
                if (source.slotId == slotId)
                {
                    return source;
                }
            }
            // An unknown number prints a message and returns null, so callers must handle null.
            System.out.println("Unknown source: " + slotId);
            return null;
        }
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Synchronized so that a change made on one thread is seen by the others.
     */
    public synchronized boolean isReady()
    {
        return this.ready;
    }

    public synchronized void setReady(boolean ready)
    {
        this.ready = ready;
    }
}
