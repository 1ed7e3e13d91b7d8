/*
 * Holds a DamageSource kind with an index, two float offsets, a label and a range, and reads the
 * range and a formatted name through the kind.
 */
package unnamed;

public class Placement3 {
    public DamageSource kind;
    public int index;
    public float offsetX;
    public float offsetY;
    public String label;
    public float range;

    public Placement3(DamageSource kind, int y, float x, float z, String label, float range) {
        this.kind = kind;
        // The arguments cross over: x goes to offsetY and z goes to offsetX.
        index = y;
        offsetX = z;
        offsetY = x;
        this.label = label;
        this.range = range;
    }

    public DamageSource getKind() {
        return kind;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * True only when the kind's source is an EntityLiving.
     */
    public boolean hasScriptHandler() {
        return kind.getSource() instanceof EntityLiving;
    }

    public String getLabel() {
        return label;
    }

    public ChatComponent getDefinition() {
        // Returns null when the kind has no source.
        return getKind().getSource() == null ? null : getKind().getSource().getFormattedName();
    }

    public float getRange() {
        // The UNLIMITED kind ignores the stored range and reports Float.MAX_VALUE.
        return kind == DamageSource.UNLIMITED ? Float.MAX_VALUE : range;
    }
}
