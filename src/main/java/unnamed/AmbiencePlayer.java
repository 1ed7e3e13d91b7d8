/*
 * Plays one of two streamed ambience loops on the client, chosen by comparing the player's
 * undergroundLight with a threshold of 95. At each client tick start it keeps only the matching
 * track playing and stops the other, stops both when there is no player, and then updates both
 * streams.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class AmbiencePlayer {
  private final GameClient game = GameClient.getInstance();
  private final SoundManager player = game.getSoundManager();
  private final SoundInstance moscowMusic = new StreamingSound(SoundEvent.MOSCOW_AMBIENCE.getPath(), player);
  private final SoundInstance undergroundMusic = new StreamingSound(SoundEvent.UNDERGROUND_AMBIENCE.getPath(), player);

  /**
   * At 95 or above the Moscow track is chosen, and below it the underground track; for example, 94
   * plays the underground loop.
   */
  public static final int UNDERGROUND_LIGHT_THRESHOLD = 95;

  /** The client reaches the ambience player that its mod registers. */
  public AmbiencePlayer() {
    game.ambientPlayer = this;
  }

  /** Starts the track for where the player is, as a dialog that asks for ambience does. */
  public void startAmbient() {
    // With no player the else branch is taken, so the underground track starts.
    if (game.player != null && game.player.undergroundLight >= UNDERGROUND_LIGHT_THRESHOLD) {
      moscowMusic.start();
    } else {
      undergroundMusic.start();
    }
  }

  public void stopAmbient() {
    moscowMusic.stop();
    undergroundMusic.stop();
  }

  @EventHandler
  public void onTick(TickEvent.ClientTickEvent event) {
    if (event.phase == TickEvent.Phase.START) {
      if (game.player != null) {
        if (game.player.undergroundLight >= UNDERGROUND_LIGHT_THRESHOLD) {
          if (!moscowMusic.isPlaying()) {
            moscowMusic.start();
          }
          if (undergroundMusic.isPlaying()) {
            undergroundMusic.stop();
          }
        } else {
          if (!undergroundMusic.isPlaying()) {
            undergroundMusic.start();
          }
          if (moscowMusic.isPlaying()) {
            moscowMusic.stop();
          }
        }
      } else {
        if (undergroundMusic.isPlaying()) {
          undergroundMusic.stop();
        }
        if (moscowMusic.isPlaying()) {
          moscowMusic.stop();
        }
      }
      // Both streams are updated at every tick start, including a stopped one.
      moscowMusic.update();
      undergroundMusic.update();
    }
  }
}
