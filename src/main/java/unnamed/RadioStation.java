/*
 * One looping sound channel for a radio zone. update is called each tick to fade it out when asked
 * and to replay it after a delay. play and stop reset the fade flag and tick counter and add or
 * remove the sound from the game's sound handler.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class RadioStation
{
  
  public final String name;
  public final byte soundId;
  public volatile SoundInstance sound;
  private final int delayTicks;
  private boolean fading = false;
  private volatile boolean stopped = false;
  private int tickCount = 0;
  
  public RadioStation(SoundInstance sound, byte soundId, String name, int delayTicks)
  {
    this.sound = sound;
    this.soundId = soundId;
    this.name = name;
    this.delayTicks = delayTicks;
  }
  
  /**
   * Leaves sound null; methods that touch sound, such as update and play, need an instance built
   * by the other constructor.
   */
  public RadioStation(byte soundId, String name, int delayTicks)
  {
    this.soundId = soundId;
    this.name = name;
    this.delayTicks = delayTicks;
  }
  
  public boolean isStopped()
  {
    return this.stopped;
  }
  
  public boolean isFading()
  {
    return this.fading;
  }
  
  public boolean isSoundFinished()
  {
    return sound.isPlaying();
  }
  
  public void update()
  {
    if (this.isFading()) {
      if (this.getVolume() <= 0.0F)
      {
        stop();
        return;
      }
      
      // Volume drops by 0.015 per tick, so a fade from 1.0 reaches zero after about 67 ticks and
      // then stops the sound.
      setVolume(getVolume() - 0.015F);
    }
    
    // Once the sound is no longer playing, wait delayTicks and start it again
    if (!this.isSoundFinished()) {
      if (this.tickCount > this.delayTicks)
      {
        play();
      }
      else
      {
        ++this.tickCount;
      }
    }
  }
  
  public float getVolume()
  {
    return sound.getVolume();
  }
  
  public void setVolume(float volume)
  {
    sound.setVolume(volume);
  }
  
  public void startFade()
  {
    this.fading = true;
  }
  
  public void play()
  {
    GameClient.getInstance().getSoundHandler().addInstance(sound);
    setVolume(1.0F);
    this.fading = false;
    this.stopped = false;
    this.tickCount = 0;
  }
  
  public void stop()
  {
    sound.stop();
    GameClient.getInstance().getSoundHandler().removeInstance(sound);
    this.stopped = true;
    this.fading = false;
    this.tickCount = 0;
  }
}
