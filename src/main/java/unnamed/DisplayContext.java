package unnamed;

/**
 * Names of the per-context transforms that an attachment renderer keeps.
 */
public enum DisplayContext {
    FIRST_PERSON("firstPerson"),
    EQUIPPED("equipped"),
    ENTITY("entity"),
    INVENTORY("inventory"),
    RIGHT_HAND("rightHand");

    private final String name;

    DisplayContext(String name) {
        // The transform's key, which differs from the constant's name().
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
