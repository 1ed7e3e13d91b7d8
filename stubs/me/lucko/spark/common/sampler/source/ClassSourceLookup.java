// Stands in for spark's me.lucko.spark.common.sampler.source.ClassSourceLookup: names the mod or
// plugin that a class comes from.
package me.lucko.spark.common.sampler.source;

public interface ClassSourceLookup {
    /** The source of the class, or null when it has none. */
    String identify(Class<?> clazz) throws Exception;
}
