/*
 * Names a prerequisite of a perk by perk name and level, one per entry in a perk's prerequisite
 * list on the wire. Unlike most of these classes, it keeps the implicit public constructor
 * alongside create().
 */
package unnamed;

public class RequiredPerk {
    private String perkName;
    private int perkLevel;

    public static RequiredPerk create() {
        return new RequiredPerk();
    }

    public RequiredPerk setPerkName(String perkName) {
        this.perkName = perkName;
        return this;
    }

    public RequiredPerk setPerkLevel(int perkLevel) {
        this.perkLevel = perkLevel;
        return this;
    }

    public String getPerkName() {
        return perkName;
    }

    public int getPerkLevel() {
        return perkLevel;
    }

    @Override
    public String toString() {
        return "RequiredPerk{" +
                "perkName='" + perkName + '\'' +
                ", perkLevel=" + perkLevel +
                '}';
    }
}
