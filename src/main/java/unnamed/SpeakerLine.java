/*
 * Wraps a SourceDataLine together with a last-use time and a volume derived by
 * AudioUtil.tanScaled; the volume stays 0 until setVolume is called.
 */
package unnamed;

import javax.sound.sampled.SourceDataLine;

public class SpeakerLine {
    private final SourceDataLine line;
    private long lastUsed;
    private int volume;

    public SpeakerLine(SourceDataLine line) {
        this.line = line;
        this.lastUsed = System.currentTimeMillis();
    }

    public void setVolume(int percent) {
        this.volume = AudioUtil.tanScaled(percent);
    }

    public SourceDataLine getLine() {
        // Every access counts as use, which keeps SpeakerManager's idle cleanup from closing the
        // line.
        this.lastUsed = System.currentTimeMillis();
        return this.line;
    }

    public long getLastUsed() {
        return this.lastUsed;
    }

    public int getVolume() {
        return this.volume;
    }
}
