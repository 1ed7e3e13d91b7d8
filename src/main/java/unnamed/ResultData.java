/*
 * Describes one effect a perk grants: a name, a float value, a format string and a flag for
 * whether the effect counts as positive. The packet readers fill these fields in that order.
 * EquippedPerkData.findResults returns lists of these for an equipped perk.
 */
package unnamed;

public class ResultData {
    private String name;
    /**
     * Read with readFloat, so it keeps the single precision it was sent with.
     */
    private float value;
    private String format;
    private boolean positive;

    public static ResultData create() {
        return new ResultData();
    }

    public String getName() {
        return name;
    }

    public ResultData setName(String name) {
        this.name = name;
        return this;
    }

    public float getValue() {
        return value;
    }

    public ResultData setValue(float value) {
        this.value = value;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public ResultData setFormat(String format) {
        this.format = format;
        return this;
    }

    public boolean isPositive() {
        return positive;
    }

    public ResultData setPositive(boolean positive) {
        this.positive = positive;
        return this;
    }

    @Override
    public String toString() {
        return "ResultData{" +
                "name='" + name + '\'' +
                ", value=" + value +
                ", format='" + format + '\'' +
                ", isPositive='" + positive + '\'' +
                '}';
    }
}
