/*
 * Static and instance helpers for an FML mod: they detect the server side, build a cube box around
 * an entity, register objects on the FML bus or the separate EventBus2 bus, run work
 * asynchronously with failures printed rather than thrown, and build NBT lists, inventory counts
 * and class hierarchies. The dedicated-server flag is shared static state that only the
 * constructor sets, so isDedicatedServer reads false until an instance has been built while a
 * server indicator is present.
 */
package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import javax.annotation.Nonnull;

public class CommonUtil {

    public static boolean dedicatedServer;

    /**
     * Only ever sets the flag to true and never clears it, so once any instance sees a server
     * indicator the static flag stays true for the rest of the run.
     */
    public CommonUtil() {
        // Marks the dedicated server flag once any server indicator is present
        if (ServerEnvironment.serverFlag || ServerEnvironment.detectServer() ||
                FMLCommonHandler.instance().getSide() == Side.SERVER) {
            dedicatedServer = true;
        }
    }

    /**
     * Queries the FML side on every call, unlike isDedicatedServer, which returns the cached flag.
     */
    public static boolean isServerSide() {
        return FMLCommonHandler.instance().getSide() == Side.SERVER;
    }

    @Nonnull
    public static BoundingBox expandedBox(@Nonnull final Entity e, final double r) {
        // Cube of half-width r centred on the entity position; for r = 2 at (10, 64, 10) it spans
        // 8 to 12, 62 to 66 and 8 to 12.
        return BoundingBox.fromBounds(e.posX - r, e.posY - r, e.posZ - r, e.posX + r, e.posY + r, e.posZ + r);
    }

    public static boolean isDedicatedServer() {
        return dedicatedServer;
    }

    public <T> void postToBus(Object event) {
        FMLCommonHandler.instance().bus().post(event);
    }

    public static <T> void postToGlobalBus(Object event) {
        EventBus2.bus.post(event);
    }

    /**
     * Needs an accessible no-argument constructor; if reflection fails the stack trace is printed
     * and null is returned, so callers must check for null.
     */
    public <T> T newRegisteredBus(Class<T> tClass) {
        try {
            Object o = tClass.newInstance();
            EventBus2.bus.register(o);
            return (T) o;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T newRegisteredForge(Class<T> tClass) {
        try {
            Object o = tClass.newInstance();
            FMLCommonHandler.instance().bus().register(o);
            return (T) o;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void registerOnBus(Object object) {
        FMLCommonHandler.instance().bus().register(object);
    }

    public static void registerOnGlobalBus(Object object) {
        EventBus2.bus.register(object);
    }

    /**
     * Registers the same single instance on both buses; on a reflection failure nothing is
     * registered and null comes back.
     */
    public static <T> T createAndRegisterBoth(Class<T> tClass) {
        try {
            Object o = tClass.newInstance();
            FMLCommonHandler.instance().bus().register(o);
            EventBus2.bus.register(o);
            return (T) o;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any Throwable from the task is caught and printed inside the task, so the returned future
     * completes normally even when the work failed.
     */
    public CompletableFuture<Void> runAsync(ThrowingRunnable runnable) {
        return CompletableFuture.runAsync(() -> {
            try {
                runnable.execute();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public CompletableFuture<Void> runAsync(ThrowingRunnable runnable, ExecutorService executor) {
        return CompletableFuture.runAsync(() -> {
            try {
                runnable.execute();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }, executor);
    }

    /**
     * A failing callable yields a future completed with null, so a null result can mean either a
     * failure or a genuine null value.
     */
    public static <T> CompletableFuture<T> supplyAsync(Callable<T> supplier) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return supplier.call();
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        });
    }

    public <T> CompletableFuture<T> supplyAsync(Callable<T> supplier, ExecutorService executor) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return supplier.call();
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        }, executor);
    }

    /**
     * Sums stack sizes across mainInventory only, skipping empty slots and matching the item by
     * identity; stacks of 16 and 5 give 21.
     */
    public static int countItems(Item item, InventoryPlayer pla) {
        int count = 0;
        for (int i = 0; i < pla.mainInventory.length; i++) {
            if (pla.mainInventory[i] != null && pla.mainInventory[i].getItem() == item) {
                count += pla.mainInventory[i].stackSize;
            }
        }
        return count;
    }

    public int[] toIntArray(Integer[] ints) {
        int[] vals = new int[ints.length];
        for (int i = 0; i < ints.length; i++) {
            // Unboxing throws NullPointerException if the array holds a null element.
            vals[i] = ints[i];
        }
        return vals;
    }

    public static NBTTagList ofDoubles(double... vals) {
        NBTTagList nbtTagList = new NBTTagList();
        // Tags are appended in argument order; no arguments give an empty list.
        for (double val : vals) {
            nbtTagList.appendTag(new NbtDouble(val));
        }
        return nbtTagList;
    }

    public static NBTTagList ofFloats(float... vals) {
        NBTTagList nbtTagList = new NBTTagList();
        for (float val : vals) {
            nbtTagList.appendTag(new NbtFloat(val));
        }
        return nbtTagList;
    }

    /**
     * Ordered from the given class up to Object, for example ArrayList, AbstractList,
     * AbstractCollection, Object; interfaces are not listed, and an interface yields only itself.
     */
    public static List<Class<?>> hierarchy(Class<?> clazz) {
        List<Class<?>> classes = new ArrayList<>();
        Class<?> tmpClass = clazz;
        while (tmpClass != null) { //Since the parent of Object.class is null, we don't need to check it as well
            classes.add(tmpClass);
            tmpClass = tmpClass.getSuperclass();
        }
        return classes;
    }
}
