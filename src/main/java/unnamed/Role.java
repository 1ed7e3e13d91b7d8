/*
 * One role, Survival, whose label sits in a public mutable field, so setLabel changes it for every
 * use of the constant.
 */
package unnamed;

public enum Role {
    Survival("Выживший");

    public String label;
    Role(String role){
        this.label = role;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
