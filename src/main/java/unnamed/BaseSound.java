/*
 * Holds one sound's playback state in public fields and returns it through the SoundSource
 * getters, so a subclass changes what is played by assigning these fields. Volume and pitch start
 * at 1, the position starts at the origin, repeating is off and attenuation is LINEAR unless a
 * subclass sets something else.
 */
package unnamed;

public abstract class BaseSound implements SoundSource
{
    public ResourceLocation soundLocation;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    /**
     * Position is kept as float, so double coordinates copied in, as MinecartRidingSound does,
     * lose precision.
     */
    public float posX;
    public float posY;
    public float posZ;
    public boolean repeat = false;
    public int repeatDelay = 0;
    public SoundSource.Attenuation attenuationType = SoundSource.Attenuation.LINEAR;

    public BaseSound(ResourceLocation soundLocation)
    {
        this.soundLocation = soundLocation;
    }

    @Override
    public ResourceLocation getSoundLocation()
    {
        return this.soundLocation;
    }

    @Override
    public boolean isRepeat()
    {
        return this.repeat;
    }

    @Override
    public int getRepeatDelay()
    {
        return this.repeatDelay;
    }

    @Override
    public float getVolume()
    {
        return this.volume;
    }

    @Override
    public float getPitch()
    {
        return this.pitch;
    }

    @Override
    public float getPosX()
    {
        return this.posX;
    }

    @Override
    public float getPosY()
    {
        return this.posY;
    }

    @Override
    public float getPosZ()
    {
        return this.posZ;
    }

    @Override
    public SoundSource.Attenuation getAttenuationType()
    {
        return this.attenuationType;
    }
}
