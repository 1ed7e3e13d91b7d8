/*
 * A key-bound action that, when executed, uses the item in a fixed inventory slot on the local
 * player and, if that use succeeds, records the stack as the current item.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BlockInteractAction extends ScheduledAction
{
  
  private static final GameClient game = GameClient.getInstance();
  
  private final int pos;
  
  public BlockInteractAction(String name, int key, String category, int pos)
  {
    super(name, key, category);
    this.pos = pos;
  }
  
  @Override
  public void execute()
  {
	  PlayerEntity player;
    // Does nothing when there is no player or the cooldown is not zero.
    if ((player = game.player) != null
        && MetrocraftMod.instance.getPlayerData().isCooldownZero())
    {
      
      ItemStack stack;
      
      if ((stack = player.inventory.getStackInSlot(
          pos))
          != null && stack.getItem() instanceof ItemProvider
          && ((ItemProvider) stack.getItem()).use(player, stack,
              pos)
              .isSuccess())
      {
        
        MetrocraftMod.instance.getPlayerData().setCurrentItem(stack);
      }
    }
  }
}
