package unnamed;

/**
 * A sound with every setting given when it is made: location, volume, pitch, looping, position
 * and distance falloff.
 */
public class PositionedSound extends BaseSound {

    public PositionedSound(ResourceLocation location, float volume, float pitch, boolean repeat, int repeatDelay,
            SoundSource.Attenuation attenuation, float x, float y, float z) {
        super(location);
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
        this.repeatDelay = repeatDelay;
        this.attenuationType = attenuation;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /**
     * A sound heard the same wherever the listener is (no falloff), such as an interface sound,
     * played once at full volume with the pitch given.
     */
    public static PositionedSound create(ResourceLocation location, float pitch) {
        // With no attenuation the origin position does not change how loud it is; repeat off with
        // delay 0 makes it play once.
        return new PositionedSound(location, 1.0F, pitch, false, 0, SoundSource.Attenuation.NONE, 0.0F, 0.0F, 0.0F);
    }
}
