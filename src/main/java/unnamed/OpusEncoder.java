/*
 * Encodes frames with an OpusCodec at a fixed 96000 bitrate, and reports a fixed three-byte
 * silence packet and zero delay.
 */
package unnamed;

import net.labymod.opus.OpusCodec;

public class OpusEncoder implements AudioEncoder {
    private final OpusCodec codec;

    public OpusEncoder(int sampleRate, int channels, int frameMillis, int encoding, int features, int maxFrameSize) {
        // Frame size in samples: 48000 Hz and 20 ms give 48000 / (1000 / 20) = 960. A frameMillis
        // of 0, or of more than 1000, divides by zero.
        this.codec = OpusCodec.newBuilder().withSampleRate(sampleRate).withChannels(channels).withFrameSize(sampleRate / (1000 / frameMillis)).withBitrate(96000).withMaxFrameSize(maxFrameSize).build();
    }

    @Override
    public byte[] encode(byte[] data) {
        return this.codec.encodeFrame(data);
    }

    @Override
    public byte[] silence() {
        // A new array each call, so callers may modify the result freely.
        return new byte[]{-8, -1, -2};
    }

    @Override
    public int delaySamples() {
        return 0;
    }

    @Override
    public void close() {
        this.codec.destroy();
    }
}
