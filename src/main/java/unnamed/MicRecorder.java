/*
 * Captures audio on one daemon thread. Each chunk read from the AudioCapture is posted on
 * EventBus2 as an AudioFrame. Unless a handler cancels the frame, its data, which a handler may
 * have replaced, is Opus-encoded and handed to the sink. When the loop ends, the thread sends
 * silence packets. close queues the encoder's release behind the capture task on that same thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class MicRecorder implements AudioResource {
    private final ExecutorService executor;
    private final AudioCapture source;
    private final Consumer<byte[]> sink;
    private final AudioEncoder encoder;
    /**
     * Written by callers and read by the capture thread on each loop pass, hence volatile.
     */
    private volatile boolean running;

    public MicRecorder(AudioCapture source, Consumer<byte[]> sink, int channels) {
        this.executor = Executors.newSingleThreadExecutor(ThreadUtils.daemonThreadFactory("micro recorder"));
        this.source = source;
        this.sink = sink;
        this.encoder = new OpusEncoder(48000, 2, 20, channels, 0, 1000);
    }

    public void start() {
        if (!this.running && this.source.isReady()) {
            this.running = true;
            this.executor.execute(() -> {
                byte[] buffer = new byte[3840];
                while (this.running && this.source.isReady()) {
                    byte[] samples = this.source.readSamples(buffer);
                    AudioFrame frame = new AudioFrame(samples);
                    EventBus2.bus.post(frame);
                    // Read after posting because a handler may have swapped the bytes with
                    // setData.
                    byte[] data = frame.getData();
                    if (!frame.isCanceled()) {
                        this.sink.accept(this.encoder.encode(data));
                    }
                }
                ThreadUtils.repeat(10, 20, () -> this.sink.accept(this.encoder.silence()));
            });
        }
    }

    public void stop(){
        this.running = false;
        this.source.flush();
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void close() {
        this.running = false;
        // Runs on the capture thread after the loop and its silence frames have finished.
        this.executor.execute(() -> encoder.close());
        // Already queued tasks still run, but a later start would have its execute rejected.
        this.executor.shutdown();
    }

}
