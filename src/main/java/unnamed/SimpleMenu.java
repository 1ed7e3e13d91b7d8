/*
 * Menu holding a MenuState from the context whose clicks, shift-clicks, buttons and actions all do
 * nothing: clicks return null and both handlers return false.
 */
package unnamed;

public class SimpleMenu extends BaseMenu {
  public MenuState state;

  public SimpleMenu(Context2 context, PlayerEntity2 player) {
    super(player);
    state = (MenuState)context.state;
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public ItemStack clickSlot(int index, int button, int modifiers, PlayerEntity2 player) {
    return null;
  }

  public boolean handleButton(int index, PlayerEntity2 player) {
    return false;
  }

  public boolean handleAction(int index, PlayerEntity2 player) {
    return false;
  }
}
