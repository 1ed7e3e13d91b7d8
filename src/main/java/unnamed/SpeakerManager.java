/*
 * Keeps one open output line per source id on the selected mixer. hasLine opens lines lazily, and
 * all lines are closed when the mixer changes or the manager closes. play scales each chunk by a
 * per-call volume and a global volume, can pan it toward the source player's direction, and writes
 * it to that source's line. A daemon task runs every 10 seconds and closes lines untouched for
 * over 30 seconds. Every getLine call counts as a touch, so play, flush, available and hasLine all
 * keep a line alive.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class SpeakerManager  implements AudioResource {
    private final ScheduledExecutorService cleaner;
    /**
     * Concurrent map because the cleanup thread removes entries while playback threads read and
     * add them.
     */
    private final Map<Integer, SpeakerLine> lines;
    private final ScheduledFuture<?> cleanupTask;
    private Mixer mixer;
    private int volume;

    public SpeakerManager(String mixerName, int volume) {
        this.cleaner = Executors.newSingleThreadScheduledExecutor(ThreadUtils.daemonThreadFactory("speaker data cleanup"));
        // Created before setMixer runs, since setMixer closes and clears the existing lines.
        this.lines = new ConcurrentHashMap<>();
        setMixer(mixerName);
        setVolume(volume);
        this.cleanupTask = this.cleaner.scheduleWithFixedDelay(() -> {
            long current = System.currentTimeMillis();
            this.lines.forEach((sourceId, line) -> {
                if (current - line.getLastUsed() > 30 * 1000L) {
                    closeLine(this.lines.remove(sourceId));
                }
            });
        }, 10L, 10L, TimeUnit.SECONDS);
    }

    /**
     * Opens a line on the current mixer with AudioUtil.AUDIO_FORMAT and a 15360-byte buffer, gives
     * it the global volume and stores it. With no mixer, or on LineUnavailableException, it
     * returns false and stores nothing.
     */
    private boolean openLine(int sourceId) {
        if (this.mixer != null) {
            try {
                SourceDataLine sourceDataLine = (SourceDataLine) this.mixer.getLine(AudioCapture.sourceLineInfo);
                sourceDataLine.open(AudioUtil.AUDIO_FORMAT, 15360);
                sourceDataLine.start();
                SpeakerLine speaker = new SpeakerLine(sourceDataLine);
                speaker.setVolume(this.volume);
                this.lines.put(sourceId, speaker);
                return true;
            } catch (LineUnavailableException ignored) {
            }
        }
        return false;
    }

    private void closeLine(SpeakerLine speaker) {
        SourceDataLine line = speaker.getLine();
        line.flush();
        line.stop();
        line.close();
    }

    public String getMixerName() {
        return this.mixer != null ? AudioUtil.getMixerName(this.mixer.getMixerInfo()) : null;
    }

    public void setMixer(String mixerName) {
        // Same mixer name: the current mixer and its lines are kept.
        if (this.mixer != null && this.mixer.getMixerInfo().getName().equals(mixerName)) {
            return;
        }
        Mixer previous = this.mixer;
        this.mixer = AudioUtil.findMixer(mixerName, AudioCapture.sourceLineInfo);
        // Existing lines belong to the previous mixer, so all are closed and dropped; hasLine
        // reopens each one on the new mixer when it is next used.
        this.lines.values().forEach(this::closeLine);
        this.lines.clear();
        // The old mixer is closed only when AudioUtil.hasLines reports it has none left.
        if (previous != null && !AudioUtil.hasLines(previous)) {
            previous.close();
        }
    }

    public int getVolume() {
        return this.volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
        this.lines.values().stream().forEach(line -> line.setVolume(volume));
    }

    /**
     * With a mixer and no entry for sourceId, this tries to open a line. An existing entry whose
     * line has closed gives false and is not reopened.
     */
    public boolean hasLine(int sourceId) {
        if (this.mixer != null) {
            SpeakerLine str = this.lines.get(sourceId);
            if (str != null) {
                return str.getLine().isOpen();
            }
            return openLine(sourceId);
        }
        return false;
    }

    public void flushLine(int sourceId) {
        if (hasLine(sourceId)) {
            this.lines.get(sourceId).getLine().flush();
        }
    }

    public byte[] play(int sourceId, byte[] data, int volume) {
        if (hasLine(sourceId)) {
            SpeakerLine speaker = this.lines.get(sourceId);
            // The gain is the product of both percentages: volume 50 with global volume 80 gives
            // 0.5 × 0.8 = 0.4.
            data = AudioUtil.scalePcm(data, volume / 100.0f * (this.volume / 100.0f));
            if (SettingsFactory.getSettings().isStereo()) {
                PlayerEntity2 source = (PlayerEntity2) GameClient.getInstance().world.getEntityById(sourceId);
                if (source != null) {
                    try {
                        double angle = Math.atan2(source.posZ - GameClient.getInstance().player.posZ, source.posX - GameClient.getInstance().player.posX);
                        // The balance for this difference d is -(|wrap(d + π)| / π - 0.5) × 2. For
                        // example, d = 0 gives -1 (left), d = π/2 gives 0 and d = π gives 1
                        // (right). If the line has no BALANCE control, the exception is ignored.
                        double directionAngle = Math.toRadians(GameClient.getInstance().player.rotationYaw) - angle;
                        ((FloatControl) speaker.getLine().getControl(FloatControl.Type.BALANCE)).setValue(-1.0f * (float) (Math.abs(wrapAngle(directionAngle + Math.PI)) / Math.PI - 0.5) * 2.0f);
                    } catch (Exception ignored) {

                    }
                }
            }
            speaker.setVolume(volume);
            speaker.getLine().write(data, 0, data.length);
        }
        // Returns the scaled bytes, or the input unchanged when no line was available.
        return data;
    }

    double wrapAngle(double angle) {
        // Maps any angle into -π to π through atan2 of its sine and cosine; for example, 3π/2
        // becomes -π/2.
        return Math.atan2(Math.sin(angle), Math.cos(angle));
    }

    int available(int sourceId) {
        // Bytes the line can take without blocking, or 0 when there is no line.
        return hasLine(sourceId) ? this.lines.get(sourceId).getLine().available() : 0;
    }

    @Override
    public void close() {
        // Cancels without interrupting a cleanup pass that is already running.
        this.cleanupTask.cancel(false);
        this.cleaner.shutdown();
        this.lines.values().forEach(this::closeLine);
        this.lines.clear();
        if (this.mixer != null && !AudioUtil.hasLines(this.mixer)) {
            this.mixer.close();
        }
    }
}
