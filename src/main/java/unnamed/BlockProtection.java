/*
 * Denies right-click use of doors, trapdoors, fence gates, levers, crafting tables, chests and
 * ender chests on the client. When an interaction ray hits one of these blocks, the block's
 * position goes to the server in a BlockPosPacket.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BlockProtection {
  @EventHandler
  public void onRightClickBlock(BlockInteractEvent e) {
    if (e.action == BlockInteractEvent.Action.RIGHT_CLICK_BLOCK) {
      Block2 block = e.world.getBlock(e.x, e.y, e.z);
      if (block == Blocks.WOODEN_DOOR || block == Blocks.TRAPDOOR || block == Blocks.FENCE_GATE || block == Blocks.LEVER || block == Blocks.CRAFTING_TABLE || block == Blocks.CHEST || block == Blocks.ENDER_CHEST) {
        // Both a deny result and cancellation are set on the event.
        e.setResult(Component.EventResult.DENY);
        e.setCanceled(true);
      }
    }
  }

  @EventHandler
  public void onBlockInteractDeny(BlockPairHolder event) {
    RayTraceResult hit = event.getValue();
    // A null hit, with nothing under the cursor, sends nothing.
    if (hit != null) {
      Block2 block = GameClient.getInstance().world.getBlock(hit.blockX, hit.blockY, hit.blockZ);
      if (block == Blocks.WOODEN_DOOR || block == Blocks.TRAPDOOR || block == Blocks.FENCE_GATE || block == Blocks.LEVER || block == Blocks.CRAFTING_TABLE || block == Blocks.CHEST || block == Blocks.ENDER_CHEST) {
        MetrocraftMod.instance.getNetworkHub().send(new BlockPosPacket(hit.blockX, hit.blockY, hit.blockZ));
      }
    }
  }
}
