package unnamed;

/**
 * The status line shown in the player's rich presence, such as "В меню" while in the main menu.
 */
public class PresenceStatus {
    public static String text = "";
}
