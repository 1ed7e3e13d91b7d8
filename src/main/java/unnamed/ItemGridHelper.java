/*
 * Stores an item's grid size and rotation in its tag compound and reads them back with rotation
 * applied. Sizes are filled in lazily: the first width or height query on a stack without size
 * tags writes defaults, taken from MetroItem's grid size or 1 by 1. moveItem combines these with
 * ItemGrid2's canPlace, remove and placeAt to move one stack between grids with a new rotation. An
 * int array of ids can also be kept under its own tag key.
 */
package unnamed;

public class ItemGridHelper
{

    private static final String NOT_ALLOWED_KEY = "itemListNotAllowedToEquipWith";

    private static final String WIDTH_KEY = "invMatrixWidth";
    private static final String HEIGHT_KEY = "invMatrixHeight";
    private static final String ROTATION_KEY = "invMatrixRotation";

    public static final int DEFAULT_ITEM_WIDTH = 1;
    public static final int DEFAULT_ITEM_HEIGHT = 1;

    /**
     * Helper method for moving one item from one inventory to another.
     */
    public static void moveItem(ItemGrid2 from, ItemGrid2 to, int fromX, int fromY, int toX, int toY, int rotation)
    {
        ItemStack fromItem = from.getItemAt(fromX, fromY);
        if (fromItem == null)
        {
            return;
        }
        int oldRotation = ItemGridHelper.getRotation(fromItem);
        // Rotations of 4 and above become 0, the same rule setRotation uses.
        int newRotation = rotation < 4 ? rotation : 0;
        // Rotations 0 and 2 count as upright, and all others as turned. swap is true when the move
        // crosses between the two groups. For example, a stack 2 wide and 3 tall at rotation 0
        // moved with rotation 1 needs a 3 by 2 area.
        boolean swap = (oldRotation == 0 || oldRotation == 2) != (newRotation == 0 || newRotation == 2);
        int width = swap ? ItemGridHelper.getItemHeight(fromItem) : ItemGridHelper.getItemWidth(fromItem);
        int height = swap ? ItemGridHelper.getItemWidth(fromItem) : ItemGridHelper.getItemHeight(fromItem);
        // The item's own id in the source grid is whitelisted, so when both grids are the same it
        // may overlap its current cells.
        if (to.canPlace(toX, toY, width, height, from.getGrid()[fromY][fromX]))
        {
            // The stack is removed only after the target area is known to be free. Rotation
            // changes after removal, so remove still clears the rectangle the stack was placed
            // with.
            if (from.remove(fromItem))
            {
                ItemGridHelper.setRotation(fromItem, rotation);
                to.placeAt(toX, toY, fromItem);
            }
        }
    }

    public static int getItemWidth(ItemStack stack)
    {
        if (stack == null)
        {
            return 0;
        }
        if (ItemGridHelper.needsSizeInit(stack))
        {
            // This writes into the stack's tag compound and, through setSize, also resets its
            // rotation to 0.
            ItemGridHelper.applyDefaultSize(stack);
        }

        int rotation = ItemGridHelper.getRotation(stack);
        // Rotation 0 or 2 reads the width key; any other value reads the height key. For example,
        // a 1 by 2 item at rotation 1 reports width 2.
        if (rotation == 0 || rotation == 2)
        {
            return stack.getTagCompound().hasKey(ItemGridHelper.WIDTH_KEY) ? stack.getTagCompound().getInteger(ItemGridHelper.WIDTH_KEY) : ItemGridHelper.DEFAULT_ITEM_WIDTH;
        }
        return stack.getTagCompound().hasKey(ItemGridHelper.HEIGHT_KEY) ? stack.getTagCompound().getInteger(ItemGridHelper.HEIGHT_KEY) : ItemGridHelper.DEFAULT_ITEM_HEIGHT;
    }

    public static int getItemHeight(ItemStack stack)
    {
        if (stack == null)
        {
            return 0;
        }
        if (ItemGridHelper.needsSizeInit(stack))
        {
            ItemGridHelper.applyDefaultSize(stack);
        }

        int rotation = ItemGridHelper.getRotation(stack);
        if (rotation == 0 || rotation == 2)
        {
            return stack.getTagCompound().hasKey(ItemGridHelper.HEIGHT_KEY) ? stack.getTagCompound().getInteger(ItemGridHelper.HEIGHT_KEY) : ItemGridHelper.DEFAULT_ITEM_HEIGHT;
        }
        return stack.getTagCompound().hasKey(ItemGridHelper.WIDTH_KEY) ? stack.getTagCompound().getInteger(ItemGridHelper.WIDTH_KEY) : ItemGridHelper.DEFAULT_ITEM_WIDTH;
    }

    public static int getRotation(ItemStack stack)
    {
        if (stack == null)
        {
            return 0;
        }
        // Returns 0 when the stack has no tag compound.
        return stack.getTagCompound() == null ? 0 : stack.getTagCompound().getInteger(ItemGridHelper.ROTATION_KEY);
    }

    public static void setSize(ItemStack stack, int width, int height)
    {
        if (stack == null)
        {
            return;
        }
        DataComponent tag = stack.getTagCompound() == null ? new DataComponent() : stack.getTagCompound();
        tag.setInteger(ItemGridHelper.WIDTH_KEY, width);
        tag.setInteger(ItemGridHelper.HEIGHT_KEY, height);
        // Setting a size always resets rotation to 0.
        tag.setInteger(ItemGridHelper.ROTATION_KEY, 0);
        stack.setTagCompound(tag);
    }

    public static void setRotation(ItemStack stack, int rotation)
    {
        if (stack == null)
        {
            return;
        }
        DataComponent tag = stack.getTagCompound() == null ? new DataComponent() : stack.getTagCompound();
        // Values of 4 or more are stored as 0; negative values are stored as given.
        tag.setInteger(ItemGridHelper.ROTATION_KEY, rotation < 4 ? rotation : 0);
        stack.setTagCompound(tag);
    }

    public static void applyDefaultSize(ItemStack stack)
    {
        if (stack == null)
        {
            return;
        }
        ItemGridHelper.setSize(stack, stack.getItem() instanceof MetroItem ? ((MetroItem) stack.getItem()).getGridWidth() : ItemGridHelper.DEFAULT_ITEM_WIDTH, stack.getItem() instanceof MetroItem ? ((MetroItem) stack.getItem()).getGridHeight() : ItemGridHelper.DEFAULT_ITEM_HEIGHT);
    }

    private static boolean needsSizeInit(ItemStack stack)
    {
        // A missing width or a missing height triggers default initialization.
        return stack.getTagCompound() == null || !stack.getTagCompound().hasKey(ItemGridHelper.WIDTH_KEY) || !stack.getTagCompound().hasKey(ItemGridHelper.HEIGHT_KEY);
    }

    /**
     * Unlike the other helpers, these are instance methods.
     */
    public void setNotAllowedIds(ItemStack itemStack, int... ids)
    {
        DataComponent tag = itemStack.getTagCompound() == null ? new DataComponent() : itemStack.getTagCompound();
        tag.setIntArray(ItemGridHelper.NOT_ALLOWED_KEY, ids);
        itemStack.setTagCompound(tag);
    }

    public int[] getNotAllowedIds(ItemStack itemStack)
    {
        // Returns an empty array when there is no tag compound or no key.
        int[] ids = new int[0];
        if (itemStack.getTagCompound() != null)
        {
            if (itemStack.getTagCompound().hasKey(ItemGridHelper.NOT_ALLOWED_KEY))
            {
                ids = itemStack.getTagCompound().getIntArray(ItemGridHelper.NOT_ALLOWED_KEY);
            }
        }
        return ids;
    }
}
