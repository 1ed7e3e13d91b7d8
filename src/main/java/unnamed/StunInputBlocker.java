/*
 * Cancels mouse presses while a STUN effect is active, and key presses while STUN or BLOCK_MOVE is
 * active, reading both from the player data effect map.
 */
package unnamed;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class StunInputBlocker {
  @EventHandler
  public void onMouseDown(MouseState event) {
    TimedEffect2 effect = MetrocraftMod.instance.getPlayerData().getTradeMap().get(EffectType.STUN);
    // An effect is active while the milliseconds since its start are below its duration; with
    // start 1000 and duration 500, it is active at 1400 but not at 1500.
    if (effect != null && System.currentTimeMillis() - effect.getStartTime() < effect.getDuration()) {
      // Only press events are cancelled, and release events still pass.
      if (Mouse.getEventButtonState()) {
        event.setCanceled(true);
      }
    }
  }

  @EventHandler
  public void onKeyDown(KeyInputEvent event) {
    TimedEffect2 effect = MetrocraftMod.instance.getPlayerData().getTradeMap().get(EffectType.STUN);
    if (effect != null && System.currentTimeMillis() - effect.getStartTime() < effect.getDuration()) {
      if (Keyboard.getEventKeyState()) {
        event.setCanceled(true);
      }
    }
    TimedEffect2 blockMove = MetrocraftMod.instance.getPlayerData().getTradeMap().get(EffectType.BLOCK_MOVE);
    if (blockMove != null && System.currentTimeMillis() - blockMove.getStartTime() < blockMove.getDuration()) {
      if (Keyboard.getEventKeyState()) {
        event.setCanceled(true);
      }
    }
  }
}
