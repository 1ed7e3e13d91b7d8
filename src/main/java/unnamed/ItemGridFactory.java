/*
 * Builds ItemGrid2 instances: empty ones, sized ones, and 10 by 3 grids filled from stacks, from
 * an Inventory or from a generator function. Each source stack is copied before it is added.
 */
package unnamed;

import java.util.function.Function;

public class ItemGridFactory {
    public static ItemGrid2 create() {
        return new ItemGrid2();
    }

    public static ItemGrid2 createSized(int width, int height) {
        return new ItemGrid2(width, height);
    }

    public static ItemGrid2 createFrom(ItemStack... list) {
        ItemGrid2 grid = new ItemGrid2(10, 3);
        for (ItemStack itemStack : list) {
            fillWith(grid, itemStack);
        }
        return grid;
    }

    public static ItemGrid2 createFromList(Inventory list) {
        ItemGrid2 grid = new ItemGrid2(10, 3);
        for (int i = 0; i < list.getSizeInventory(); i++) {
            fillWith(grid, list.getStackInSlot(i));
        }
        return grid;
    }

    public static ItemGrid2 createGenerated(int amount, Function<Integer, ItemStack> supplier) {
        ItemGrid2 grid = new ItemGrid2(10, 3);
        for (int i = 0; i < amount; i++) {
            fillWith(grid, supplier.apply(i));
        }
        return grid;
    }

    private static void fillWith(ItemGrid2 grid, ItemStack stack) {
        // Null stacks are skipped.
        if (stack == null) return;
        ItemStack copied = stack.copy();
        int count = copied.stackSize;
        // The loop runs once per unit of the copy's count. When checkNot is true for the add
        // result, the grid gets one more row and i is decremented, so that pass runs again.
        for (int i = 0; i < count; i++) {
            if (grid.add(copied).checkNot()) {
                grid.setSize(grid.getWidth(), grid.getHeight() + 1);
                --i;
            }
        }
    }
}
