// Stands in for spark's me.lucko.spark.common.sampler.source.SourceMetadata: name, version and
// author of one source (mod) of classes.
package me.lucko.spark.common.sampler.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * This stub has no getters, unlike spark's SourceMetadata, which exposes getName, getVersion and
 * getAuthor.
 */
public class SourceMetadata {
    private final String name;
    private final String version;
    private final String author;

    public SourceMetadata(String name, String version, String author) {
        this.name = name;
        this.version = version;
        this.author = author;
    }

    public static <T> List<SourceMetadata> gather(Collection<T> sources, Function<? super T, String> nameFunction,
                                                  Function<? super T, String> versionFunction,
                                                  Function<? super T, String> authorFunction) {
        List<SourceMetadata> metadata = new ArrayList<>();
        for (T source : sources) {
            metadata.add(new SourceMetadata(nameFunction.apply(source), versionFunction.apply(source), authorFunction.apply(source)));
        }
        return metadata;
    }
}
