package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the speakers under the tests, where there is no sound card: one mixer whose output
 * lines keep what is written to them. Java Sound finds it through
 * META-INF/services/javax.sound.sampled.spi.MixerProvider in the test resources.
 */
public class StandInSpeakers extends MixerProvider {
    /**
     * The empty body is needed because the constructor of Mixer.Info is protected.
     */
    static final Mixer.Info INFO = new Mixer.Info("Stand-in speakers", "tests", "keeps what is played", "1") {
    };
    /** The bytes written to each output line opened so far, in opening order. */
    static final List<ByteArrayOutputStream> played = new CopyOnWriteArrayList<>();

    private static final Mixer MIXER = standIn(Mixer.class, (name, args) -> switch (name) {
        case "getMixerInfo" -> INFO;
        // Only output lines are reported as supported, so Java Sound asks this mixer for nothing
        // else.
        case "isLineSupported" -> ((Line.Info) args[0]).getLineClass() == SourceDataLine.class;
        // Every request makes a new line, so each opened line gets its own buffer in played.
        case "getLine" -> line();
        case "getSourceLines", "getTargetLines" -> new Line[0];
        default -> null;
    });

    private static SourceDataLine line() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        played.add(out);
        return standIn(SourceDataLine.class, (name, args) -> switch (name) {
            case "write" -> {
                out.write((byte[]) args[0], (int) args[1], (int) args[2]);
                // Answering with the requested length tells the writer every byte was taken.
                yield args[2];
            }
            // A fixed amount of free room, so a writer checking it always finds space.
            case "available" -> 15360;
            case "isOpen" -> true;
            // Line.getControl throws this for a control the line lacks, so callers handle it as
            // they would with a real line.
            case "getControl" -> throw new IllegalArgumentException("no controls");
            default -> null;
        });
    }

    /** An object of the interface whose methods answer by name; others do nothing. */
    static <T> T standIn(Class<T> type, BiFunction<String, Object[], Object> answers) {
        return type.cast(Proxy.newProxyInstance(StandInSpeakers.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object answer = answers.apply(method.getName(), args);
            Class<?> result = method.getReturnType();
            // A proxy may not answer null for a primitive result, so unanswered boolean methods
            // give false and other primitives 0.
            return answer != null || !result.isPrimitive() || result == void.class ? answer : result == boolean.class ? Boolean.FALSE : 0;
        }));
    }

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        // A null info also yields the mixer.
        if (info != null && !info.equals(INFO)) {
            throw new IllegalArgumentException("not this provider's mixer: " + info);
        }
        return MIXER;
    }
}
