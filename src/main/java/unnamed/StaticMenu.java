/*
 * Menu with no slots that keeps the context's MenuState and never reports itself invalid.
 */
package unnamed;

public class StaticMenu extends Container {
  public MenuState state;

  public StaticMenu(Context2 context, PlayerEntity2 player) {
    state = (MenuState)context.state;
  }

  @Override
  public ItemStack quickMove(PlayerEntity2 player, int index) {
    return null;
  }

  @Override
  public boolean stillValid(PlayerEntity2 player) {
    return true;
  }
}
