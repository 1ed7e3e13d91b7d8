package unnamed;

/**
 * What picking a dialog option does: Disabled options are not offered, DialogOption continues the
 * dialog with the player's line, the rest end it.
 */
public enum NodeType {
    Disabled,
    /**
     * The only type after which the dialog goes on.
     */
    DialogOption,
    QuitOption
}
