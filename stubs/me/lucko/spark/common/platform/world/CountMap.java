// Stands in for spark's me.lucko.spark.common.platform.world.CountMap: counts by key.
package me.lucko.spark.common.platform.world;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public interface CountMap<T> {
    void increment(T key);

    class Simple<T> implements CountMap<T> {
        private final Map<T, AtomicInteger> counts;

        public Simple(Map<T, AtomicInteger> counts) {
            this.counts = counts;
        }

        @Override
        public void increment(T key) {
            counts.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet();
        }
    }
}
