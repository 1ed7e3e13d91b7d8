// Stands in for spark's me.lucko.spark.common.SparkPlugin: what a platform (here the game's
// plugin entry, unnamed.SparkMod) hands to spark.
package me.lucko.spark.common;

import me.lucko.spark.common.platform.world.WorldInfoProvider;

public interface SparkPlugin {
    /** The counts of what the loaded worlds hold, or null where the platform gives none. */
    WorldInfoProvider createWorldInfoProvider();
}
