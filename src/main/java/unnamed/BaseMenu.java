/*
 * Menus stay open only while the player is alive and in the same whole-block X and Z column where
 * the menu opened; the constructor records that column and zeroes horizontal motion.
 */
package unnamed;

public class BaseMenu extends Container {
  public int savedX;
  public int savedY;
  public PlayerEntity2 player;
  public ContainerApi sync;

  public BaseMenu(PlayerEntity2 player) {
    this.savedX = MathHelper.floor(player.posX);
    this.savedY = MathHelper.floor(player.posZ);
    player.motionX = 0;
    player.motionZ = 0;
  }

  @Override
  public boolean stillValid(PlayerEntity2 player) {
    return !player.isDead && savedX == MathHelper.floor(player.posX) && savedY == MathHelper.floor(player.posZ);
  }

  /**
   * Creates the wrapper on first request and returns that same one afterwards.
   */
  public static ContainerApi getSync(BaseMenu menu) {
    if (menu.sync != null) {
      return menu.sync;
    }
    menu.sync = new ContainerWrapper(menu);
    return menu.sync;
  }
}
