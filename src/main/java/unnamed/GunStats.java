/*
 * A single shared holder of base gun stats, reached through getInstance(). Each compute method
 * multiplies one base value by the integer stored under the "grade" key in the stack's tag, first
 * giving the stack an empty tag if it has none. The value and index arrays are held alongside and
 * handed out as the arrays themselves, not copies.
 */
package unnamed;

public class GunStats {
    private static final GunStats INSTANCE = new GunStats();
    /**
     * Ten entries by default; setValues and setIndices replace the arrays, so their length then
     * follows whatever array was passed.
     */
    private float[] values = new float[10];
    private int[] indices = new int[10];
    private float baseDamage, baseRecoil, baseAccuracy;

    public static final String GRADE_KEY = "grade";

    private GunStats() {
    }

    public float[] getValues() {
        return values;
    }

    public float getValue(int index) {
        // Only the upper bound is checked: an index at or past the end returns 0, but a negative
        // index still throws ArrayIndexOutOfBoundsException.
        if (index < values.length) {
            return values[index];
        }
        return 0F;
    }


    public int[] getIndices() {
        return indices;
    }

    public float getBaseDamage() {
        return baseDamage;
    }

    public float getBaseRecoil() {
        return baseRecoil;
    }

    public float computeDamage(ItemStack stack) {
        ensureNbt(stack);
        // Example: base damage 2.5 with grade 3 gives 7.5.
        return baseDamage * getNbtInt(stack, GRADE_KEY);
    }

    public float computeRecoil(ItemStack stack) {
        ensureNbt(stack);
        return baseRecoil * getNbtInt(stack, GRADE_KEY);
    }

    public float getBaseAccuracy() {
        return baseAccuracy;
    }


    public float computeAccuracy(ItemStack stack) {
        ensureNbt(stack);
        return baseAccuracy * getNbtInt(stack, GRADE_KEY);
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setIndices(int[] indices) {
        this.indices = indices;
    }

    public void setBaseDamage(float baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void setBaseRecoil(float baseRecoil) {
        this.baseRecoil = baseRecoil;
    }

    public void setBaseAccuracy(float baseAccuracy) {
        this.baseAccuracy = baseAccuracy;
    }

    public int getNbtInt(ItemStack stack, String key) {
        ensureNbt(stack);
        return stack.getTagCompound().getInteger(key);
    }

    public void ensureNbt(ItemStack stack) {
        if (stack.getTagCompound() == null) {
            // Creates the tag in place, so even a pure read through these methods changes a stack
            // that had no tag.
            stack.setTagCompound(new DataComponent());
        }
    }

    public static GunStats getInstance() {
        return INSTANCE;
    }
}
