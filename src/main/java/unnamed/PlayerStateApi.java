package unnamed;

/**
 * A scripted player-like object: its title, count, type, stamina, mana and whether it is locked
 * and visible.
 */
public interface PlayerStateApi extends ObjectApi {
    String getTitle();

    void setTitle(String title);

    void setCount(int count);

    /**
     * The role as a number.
     */
    int getTypeIndex();

    void setStamina(int stamina);

    int getStamina();

    void setMana(int mana);

    int getMana();

    void setLocked(boolean locked);

    boolean isLocked();

    void setVisible(boolean visible);

    boolean isVisible();
}
