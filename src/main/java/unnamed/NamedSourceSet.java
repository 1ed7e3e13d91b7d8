/*
 * Tracks a named set of source strings plus required and optional flags. The set stays null until
 * the first addSource, so hasSourceSet and isActive distinguish "never added or cleared" from
 * other states. Sources keep insertion order and ignore duplicates. getSources hands out a
 * read-only view, or an empty list when there is no set.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class NamedSourceSet {
    private final String name;
    private Set<String> sources;
    private boolean required;
    private boolean optional;


    public NamedSourceSet(final String name, final boolean required, final boolean optional) {
        this.sources = null;
        this.name = name;
        this.required = required;
        this.optional = optional;
    }

    public void setFlags(final boolean required, final boolean optional) {
        this.required = required;
        this.optional = optional;
    }

    /**
     * Overwrites the required flag on every call, so the flag from the most recent call is what
     * remains.
     */
    public void addSource(final boolean required, final String name) {
        this.required = required;
        if (this.sources == null) {
            this.sources = new LinkedHashSet<String>();
        }
        this.sources.add(name);
    }

    public boolean isRequired() {
        return this.required;
    }


    /**
     * True when optional, or while a source set exists; clearSources makes it false again for
     * non-optional sets.
     */
    public boolean isActive() {
        return this.isOptional() || this.hasSourceSet();
    }

    public boolean isOptional() {
        return this.optional;
    }

    public boolean hasSourceSet() {
        return this.sources != null;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Drops the set entirely, so hasSourceSet becomes false rather than reporting an empty set.
     */
    public void clearSources() {
        this.sources = null;
    }

    public Collection<String> getSources() {
        return (this.sources != null) ? Collections.unmodifiableCollection(this.sources) : Collections.emptyList();
    }
}
