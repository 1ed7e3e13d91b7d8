package unnamed;

/**
 * The player's achievements, each a named score criterion that the player counts through addStat
 * once it is earned.
 */
public class Particles {
    /**
     * Each string is the stat's name, passed to StatBase as given; here it is the only thing that
     * tells one achievement from another.
     */
    public static final StatBase buildWorkBench = new StatBase("achievement.buildWorkBench");
    public static final StatBase buildTool = new StatBase("achievement.buildTool");
    public static final StatBase buildFurnace = new StatBase("achievement.buildFurnace");
    public static final StatBase buildHoe = new StatBase("achievement.buildHoe");
    public static final StatBase makeBread = new StatBase("achievement.makeBread");
    public static final StatBase bakeCake = new StatBase("achievement.bakeCake");
    public static final StatBase buildBetterTool = new StatBase("achievement.buildBetterTool");
    public static final StatBase buildSword = new StatBase("achievement.buildSword");
    public static final StatBase enchantments = new StatBase("achievement.enchantments");
    public static final StatBase bookcase = new StatBase("achievement.bookcase");
    public static final StatBase acquireIron = new StatBase("achievement.acquireIron");
    public static final StatBase cookFish = new StatBase("achievement.cookFish");
    public static final StatBase diamondPickup = new StatBase("achievement.diamondPickup");
    public static final StatBase bigHit = new StatBase("achievement.bigHit");
    public static final StatBase creeperKill = new StatBase("achievement.creeperKill");
    public static final StatBase longMinecartRide = new StatBase("achievement.longMinecartRide");
    /**
     * breedWolf below is this same object, not a second stat, so earning one earns the other.
     */
    public static final StatBase wolfBred = new StatBase("achievement.wolfBred");
    /** The same achievement as wolfBred, under the name the breeding goal uses. */
    public static final StatBase breedWolf = wolfBred;
    /** Given to every player near the snowman-like golem built from a skull. */
    public static final StatBase SNOWMAN = new StatBase("achievement.snowman");
}
