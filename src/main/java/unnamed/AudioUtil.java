/*
 * Static Java Sound helpers: choose a mixer by name from those that support a line, list those
 * names, and rescale 16-bit little-endian PCM byte arrays, either in place or into a copy.
 * findMixer and listMixerNames both name mixers through getMixerName, so a name from the list
 * finds the same mixer again.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

public class AudioUtil
{
	public static final AudioFormat AUDIO_FORMAT = new AudioFormat(48000, 16, 2, true, false);
	
	// Returns the mixer with the given name, or the first one supporting the line
	public static Mixer findMixer(String name, Line.Info info)
	{
		// Holds the first supporting mixer as the fallback for when no name matches; it stays null
		// if no mixer supports the line.
		Mixer gottenMixer = null;
		
		for(Mixer.Info minfo : AudioSystem.getMixerInfo())
		{
			Mixer mixer = AudioSystem.getMixer(minfo);
			
			if (mixer.isLineSupported(info))
			{
				if (getMixerName(minfo).equals(name)) return mixer;
				else if (gottenMixer == null) gottenMixer = mixer;
			}
		}
		
		return gottenMixer;
	}
	
	public static List<String> listMixerNames(Line.Info info)
	{
		List<String> mixers = new ArrayList<String>();
		
		for(Mixer.Info minfo : AudioSystem.getMixerInfo())
		{
			Mixer mixer = AudioSystem.getMixer(minfo);
			
			if (mixer.isLineSupported(info))
			{
				mixers.add(getMixerName(minfo));
			}
		}
		
		return mixers;
	}
	
	public static int tanScaled(int l)
	{
		// Example: l = 100 gives tan(0.79) ≈ 1.00925; times 10000 and truncated, that is 10092.
		return (int)((float)Math.tan(l * 0.0079F) * 10000F);
	}
	
	public static void applyVolumeUnlessMuted(byte audio[], int percent, int volume)
	{
        // The early return happens only when percent is exactly 100; otherwise volume alone sets
        // the scaling.
        if(percent == 100)
        {
        	return;
        }
		
        applyVolume(audio, volume);
	}
	
	// Scales 16-bit little-endian samples by volume / 10000, clamped to the short range
	public static void applyVolume(byte audio[], int volume)
	{
        // The view writes straight into the caller's array, and an odd trailing byte falls outside
        // it.
        ShortBuffer sBuff = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int pos = sBuff.position();
        
		for(int curr = pos; curr < sBuff.limit(); ++curr)
		{
			// The product is an int, so it is clamped instead of wrapping: sample 20000 at volume
			// 20000 gives 40000, which is stored as 32767.
			sBuff.put(curr, (short)Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sBuff.get(curr) * volume / 10000)));
		}
	}
	
	public static byte[] scalePcm(byte[] inSound, float scale)
    {
        byte[] outSound = new byte[inSound.length]; 
        for (int i = 0; i < outSound.length; i += 2)
        {
            // le byte to short
            short s = (short)inSound[i + 1];
            s &= 0xFF;
            s <<= 8;
            s |= (short)inSound[i] & 0xFF;

            // The compound assignment narrows the float product back to short, truncating toward
            // zero.
            s *= scale;

            // short to le byte
            outSound[i] = (byte)s;
            s >>= 8;
            outSound[i + 1] = (byte)s;
        }

        return outSound;
    }
	
	public static String getMixerName(Mixer.Info info)
	{
		return info.getName();
	}
	
	public static boolean hasLines(Mixer mixer)
	{
		return mixer.getSourceLines().length != 0 || mixer.getTargetLines().length != 0;
	}
	
}
