package unnamed;

/**
 * A scripted object with a name and an owner.
 */
public interface NamedApi extends ObjectApi {
    String getName();

    void setName(String name);

    Player getOwner();

    boolean isValid();
}
