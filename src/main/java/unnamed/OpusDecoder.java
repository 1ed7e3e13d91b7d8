/*
 * Decodes one Opus frame per call through an OpusCodec; close destroys the codec, and decode must
 * not be called afterwards.
 */
package unnamed;

import net.labymod.opus.OpusCodec;

public class OpusDecoder implements AudioDecoder {
    private final OpusCodec codec;

    public OpusDecoder(int maxPacketSize, int samplesPerSecond, int channelCount, int sampleSize) {
        this.codec = OpusCodec.newBuilder().withChannels(samplesPerSecond).build();
    }

    @Override
    public byte[] decode(byte[] data) {
        return this.codec.decodeFrame(data);
    }

    @Override
    public void close() {
        this.codec.destroy();
    }
}
