package unnamed;

import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the microphone under the tests, where there is no sound card: one mixer whose
 * capture lines hear a steady 440 Hz tone, a 20 ms frame each 20 ms, as a device hands them out.
 * Java Sound finds it through META-INF/services/javax.sound.sampled.spi.MixerProvider in the test
 * resources.
 */
public class StandInMicrophone extends MixerProvider {
    /**
     * The body is empty because Mixer.Info's constructor is protected, so only a subclass can
     * create one.
     */
    static final Mixer.Info INFO = new Mixer.Info("Stand-in microphone", "tests", "hears a tone", "1") {
    };

    private static final Mixer MIXER = StandInSpeakers.standIn(Mixer.class, (name, args) -> switch (name) {
        case "getMixerInfo" -> INFO;
        // Only capture lines are offered; a request for any other line class is refused.
        case "isLineSupported" -> ((Line.Info) args[0]).getLineClass() == TargetDataLine.class;
        case "getLine" -> line();
        case "getSourceLines", "getTargetLines" -> new Line[0];
        default -> null;
    });

    static TargetDataLine line() {
        // The sample counter sits in an array so the lambda can advance it. It belongs to one
        // line, so the tone carries on from one read to the next.
        long[] sample = {0};
        return StandInSpeakers.standIn(TargetDataLine.class, (name, args) -> switch (name) {
            case "read" -> {
                byte[] out = (byte[]) args[0];
                int off = (int) args[1];
                int len = (int) args[2];
                // 48 kHz stereo 16-bit little-endian: 4 bytes a sample, both channels alike.
                for (int i = off; i + 3 < off + len; i += 4) {
                    // The amplitude is 8000 out of 32767, a quarter of full scale or less.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample[0]++ / 48000.0));
                    out[i] = out[i + 2] = (byte) v;
                    out[i + 1] = out[i + 3] = (byte) (v >> 8);
                }
                try {
                    // 48000 samples × 4 bytes / 1000 = 192 bytes per millisecond, so a 20 ms read
                    // of 3840 bytes sleeps 20 ms, at the pace of a real device.
                    Thread.sleep(len / 192);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The full length is reported even when a partial frame at the end was not
                // written.
                yield len;
            }
            case "isOpen" -> true;
            default -> null;
        });
    }

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        // A null info asks for the default mixer, so both null and INFO give back the one mixer.
        if (info != null && !info.equals(INFO)) {
            throw new IllegalArgumentException("not this provider's mixer: " + info);
        }
        return MIXER;
    }
}
