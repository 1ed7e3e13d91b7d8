/*
 * Watches window focus and player input on each client tick, lowering the frame cap and muting
 * master volume, then restoring both when activity returns. onTick makes the decisions; the
 * private helpers record the time of the last input and swap settings values in and out. All of
 * this state is static, so the saved values and the fpsReduced and volumeMuted flags are shared
 * across instances. Reducing or muting saves the current value only when not already reduced or
 * muted, and restoring acts only when that flag is set.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;

public class WindowFocusHandler {
   private static final Logger LOGGER = LogManager.getLogger();
   GameClient game;
   static long lastInputTime;
   static int savedMaxFps;
   static float savedMasterVolume;
   static boolean fpsReduced = false;
   static boolean volumeMuted = false;
   static long lastMouseEventTime;
   static long lastKeyEventTime;
   static boolean windowActive = true;
   static boolean reduceFpsOnInactive = true;
   static boolean idleCheckEnabled = true;
   static boolean muteOnInactive = true;
   static boolean ignoreMouseIdle = false;
   static int reducedFps = 5;
   /**
    * In seconds; checkIdle multiplies it by 1000 to compare with milliseconds, so 200 means more
    * than 200000 ms without input.
    */
   static int idleTimeoutSeconds = 200;

   public WindowFocusHandler() {
      this.game = GameClient.getInstance();
   }

   // Lowers the frame rate and mutes sound while the window is unfocused or the player is idle.
   @EventHandler
   public void onTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.START) {
         // With no world loaded, the player counts as active and the frame cap is restored; volume
         // is left as it is.
         if (this.game.world == null) {
            this.recordActivity();
            this.restoreFps();
         } else {
            long l;
            if (reduceFpsOnInactive || muteOnInactive) {
               // On the first unfocused tick, the cap and volume are reduced as their flags allow;
               // every unfocused tick then returns early and skips the idle check.
               if (!Display.isActive()) {
                  if (windowActive) {
                     LOGGER.debug("Window has been inactive.");
                     windowActive = false;
                     if (reduceFpsOnInactive) {
                        this.reduceFps();
                     }
                     if (muteOnInactive) {
                        muteVolume();
                     }
                  }

                  return;
               }

               if (!windowActive) {
                  LOGGER.debug("Window has been active.");
                  // On refocus, the current keyboard and mouse event times become the baseline, so
                  // only later events count as new input. Volume comes back here; the frame cap
                  // comes back through the activity branches below.
                  lastKeyEventTime = Keyboard.getEventNanoseconds();
                  lastMouseEventTime = Mouse.getEventNanoseconds();
                  windowActive = true;
                  restoreVolume();
               }
            }

            if (!idleCheckEnabled) {
               this.recordActivity();
               this.restoreFps();
            } else {
               l = Keyboard.getEventNanoseconds();
               if (l != lastKeyEventTime) {
                  lastKeyEventTime = l;
                  this.recordActivity();
                  this.restoreFps();
               } else if (this.game.player.movementInput.moveStrafe == 0.0F && this.game.player.movementInput.moveForward == 0.0F && !this.game.player.movementInput.jump && !this.game.player.movementInput.sneak) {
                  l = Mouse.getEventNanoseconds();
                  if (l != lastMouseEventTime) {
                     lastMouseEventTime = l;
                     this.recordActivity();
                     this.restoreFps();
                  } else {
                     if (!ignoreMouseIdle) {
                        // A held button records activity, so the checkIdle call just after finds a
                        // fresh lastInputTime and does nothing.
                        for(int i = 0; i < Mouse.getButtonCount(); ++i) {
                           if (Mouse.isButtonDown(i)) {
                              this.recordActivity();
                              this.restoreFps();
                              break;
                           }
                        }
                     }

                     this.checkIdle();
                  }
               } else {
                  this.recordActivity();
                  this.restoreFps();
               }
            }
         }
      }
   }

   private void recordActivity() {
      lastInputTime = System.currentTimeMillis();
   }

   private void checkIdle() {
      if (!fpsReduced && System.currentTimeMillis() - lastInputTime > idleTimeoutSeconds * 1000L) {
         this.reduceFps();
      }

   }

   private void reduceFps() {
      if (!fpsReduced) {
         // Guarded by fpsReduced so later calls never overwrite the saved cap with the reduced
         // value.
         savedMaxFps = this.game.gameSettings.maxFps;
         this.game.gameSettings.maxFps = reducedFps;
         fpsReduced = true;
         LOGGER.debug("Reducing max FPS: " + this.game.gameSettings.maxFps);
      }

   }

   private void restoreFps() {
      if (fpsReduced) {
         this.game.gameSettings.maxFps = savedMaxFps;
         fpsReduced = false;
         // A restored cap of 260 is logged as Unlimited.
         if (this.game.gameSettings.maxFps == 260) {
            LOGGER.debug("Recovering max FPS: Unlimited");
         } else {
            LOGGER.debug("Recovering max FPS: " + this.game.gameSettings.maxFps);
         }
      }

   }

   private void muteVolume() {
      if (!volumeMuted) {
         savedMasterVolume = this.game.gameSettings.getSoundVolume(SoundCategory.MASTER);
         this.game.gameSettings.setSoundVolume(SoundCategory.MASTER, 0.0F);
         volumeMuted = true;
         LOGGER.debug("Suppressing master volume: 0");
      }

   }

   private void restoreVolume() {
      if (volumeMuted) {
         this.game.gameSettings.setSoundVolume(SoundCategory.MASTER, savedMasterVolume);
         volumeMuted = false;
         // Logs the restored volume as a percentage, e.g. 0.75 is logged as 75.
         LOGGER.debug("Recovering master volume: " + (int)(savedMasterVolume * 100.0F));
      }

   }
}
