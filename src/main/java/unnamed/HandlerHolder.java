/*
 * Static, mutable slot for one function of a World and three Integers returning Boolean.
 */
package unnamed;

public class HandlerHolder {
    public static QuadFunction<World, Integer, Integer, Integer, Boolean> handler;
}
