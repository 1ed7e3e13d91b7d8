/*
 * Value object naming a faction entry by name, Faction and tier, compared field by field in
 * equals. The name may be null, since Objects.equals handles it.
 */
package unnamed;

import java.util.Objects;

public class FractionKind {
    private String name;
    private Faction type;
    private byte tier;

    private FractionKind() {}

    public static FractionKind create() {
        return new FractionKind();
    }

    public String getName() {
        return name;
    }

    public FractionKind setName(String name) {
        this.name = name;
        return this;
    }

    public Faction getType() {
        return type;
    }

    public FractionKind setType(Faction type) {
        this.type = type;
        return this;
    }

    public byte getTier() {
        return tier;
    }

    public FractionKind setTier(byte tier) {
        this.tier = tier;
        return this;
    }

    /**
     * Only objects of the same class can match. The Faction fields compare by identity, which for
     * enum constants is the same as equality.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FractionKind kind = (FractionKind) other;
        return tier == kind.tier && Objects.equals(name, kind.name)
                && type == kind.type;
    }
}
