/*
 * Declares a weighted entry that returns some sound object.
 */
package unnamed;

public interface SoundEventAccessor
{
    int getWeight();

    Object getSound();
}
