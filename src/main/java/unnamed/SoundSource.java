/*
 * Declares the read-only view of a sound's resource, repetition, volume, pitch, position and
 * attenuation, which BaseSound backs with fields.
 */
package unnamed;

public interface SoundSource
{
    ResourceLocation getSoundLocation();

    boolean isRepeat();

    int getRepeatDelay();

    float getVolume();

    float getPitch();

    float getPosX();

    float getPosY();

    float getPosZ();

    SoundSource.Attenuation getAttenuationType();

    public static enum Attenuation
    {
        /**
         * Each constant carries an int code, 0 for NONE and 2 for LINEAR, returned by getValue.
         */
        NONE(0),
        LINEAR(2);

        public int value;

        private Attenuation(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return this.value;
        }
    }
}
