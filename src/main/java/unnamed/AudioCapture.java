/*
 * Captures microphone audio from a Java Sound mixer chosen by name, in AudioUtil.AUDIO_FORMAT. The
 * capture line opens lazily: isReady opens and starts it on first use, and flush and readSamples
 * act only when isReady succeeds. Switching mixers closes and drops the current line so the next
 * isReady opens one on the new mixer.
 */
package unnamed;

import ru.cazmusw.GameClient;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public class AudioCapture implements AudioResource
{

	public static final DataLine.Info sourceLineInfo = new DataLine.Info(SourceDataLine.class, AudioUtil.AUDIO_FORMAT);
	public static final DataLine.Info captureLineInfo = new DataLine.Info(TargetDataLine.class, AudioUtil.AUDIO_FORMAT);

	private Mixer mixer;
	private TargetDataLine line;
	private int latencyMs;
	private int bufferBytes;

	/**
	 * Only looks up the mixer; no line is opened until isReady is first called.
	 */
	public AudioCapture(String mixerName, int latency)
	{
		setMixerName(mixerName);
		setLatency(latency);
	}

	private boolean openLine()
	{
		if (mixer != null)
		{
			try
			{
				TargetDataLine newLine = (TargetDataLine) mixer.getLine(captureLineInfo);
				newLine.open(AudioUtil.AUDIO_FORMAT, 15360);
				newLine.start();

				line = newLine;
				return true;
			}
			catch (LineUnavailableException exception)
			{
				return false;
			}
		}

		return false;
	}

	private void closeLine()
	{
		if (line != null)
		{
			line.flush();
			line.stop();
			line.close();
		}
	}

	public String getMixerName()
	{
		if (mixer != null)
		{
			return AudioUtil.getMixerName(mixer.getMixerInfo());
		}

		return null;
	}

	public void setMixerName(String mixerName)
	{
		// The same name keeps the current mixer and its open line.
		if (mixer != null && mixer.getMixerInfo().getName().equals(mixerName))
		{
			return;
		}

		Mixer oldMixer = mixer;

		mixer = AudioUtil.findMixer(mixerName, captureLineInfo);
		closeLine();
		line = null;

		// Checked after closeLine, so the old mixer is closed only when AudioUtil.hasLines finds
		// nothing left on it once this line is gone.
		if (oldMixer != null && !AudioUtil.hasLines(oldMixer))
		{
			oldMixer.close();
		}
	}

	public int getLatency()
	{
		return latencyMs;
	}

	public void setLatency(int latencyMs)
	{
		this.latencyMs = latencyMs;

		bufferBytes = AudioUtil.tanScaled(200);
	}

	public boolean isReady()
	{
		if (mixer != null)
		{
			if (line != null)
			{
				return line.isOpen();
			}
			else
			{
				// A failed open leaves line null, so each later call retries openLine.
				return openLine();
			}
		}

		return false;
	}

	public void flush()
	{
		if (isReady()) line.flush();
	}

	public byte[] readSamples(byte[] samples)
	{
		if (isReady())
		{
			// Blocks until the array is filled; when the line is not ready the array is returned
			// untouched.
			line.read(samples, 0, samples.length);
			AudioUtil.applyVolumeUnlessMuted(samples, GameClient.getInstance().gameSettings.microphoneVolume, AudioUtil.tanScaled(GameClient.getInstance().gameSettings.microphoneVolume));
		}
		return samples;
	}

	@Override
	public void close()
	{
		closeLine();

		if (mixer != null && !AudioUtil.hasLines(mixer))
		{
			mixer.close();
		}
	}
}
