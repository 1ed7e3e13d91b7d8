package unnamed;

/**
 * Contract for a playable sound: start and stop it, query whether it is playing, set its volume
 * and pitch, read its pan and 3D position, and refresh it through update. SoundManager.update
 * calls update before checking isPlaying.
 */
public interface SoundInstance
{
    void start();
    
    void stop();
    
    boolean isPlaying();
    
    float getVolume();
    
    void setVolume(final float p0);
    
    float getPan();
    
    void setPitch(final float p0);
    
    float getX();
    
    float getY();
    
    float getZ();
    
    void update();
}
