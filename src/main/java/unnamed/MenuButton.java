package unnamed;

/**
 * Maps GUI button ids to named actions, grouped by tens: main menu 0 to 2, bundle actions 10 to
 * 14, trader screen 20 to 23.
 */
public enum MenuButton {
  MENU_SORT_BUTTON(0),
  MENU_CREATE_BUNDLE_BUTTON(1),
  MENU_ADD_NEW_BUNDLE_BUTTON(2),
  BUNDLE_BUY_BUTTON(10),
  BUNDLE_EDIT_BUTTON(11),
  BUNDLE_DELETE_BUTTON(12),
  BUNDLE_INCREASE_BUTTON(13),
  BUNDLE_DECREASE_BUTTON(14),
  TRADER_SAVE_BUNDLE(20),
  TRADER_CREATE_BUNDLE(21),
  TRADER_EDIT_BUNDLE_NAME(22),
  TRADER_BACK(23);

  public final int id;

  public int getId() {
    return this.id;
  }

  /**
   * Linear search; an id with no constant, such as 3, gives null.
   */
  public static MenuButton fromId(int id) {
    for (MenuButton button : values()) {
      if (button.id == id) return button;
    }
    return null;
  }

  MenuButton(int id) {
    this.id = id;
  }

}
