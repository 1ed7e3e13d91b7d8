// Stands in for LabyMod's net.labymod.opus.OpusCodec (a native Opus binding): the same calls,
// handed on to the pure-Java Opus codec concentus. PCM is 16-bit signed little-endian,
// interleaved by channel.
package net.labymod.opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.File;
import java.util.Arrays;

public class OpusCodec {
    /** Longest duration of one Opus packet, 120 ms, in samples per channel at 48 kHz. */
    private static final int MAX_PACKET_SAMPLES = 5760;

    private final int sampleRate;
    private final int channels;
    private final int frameSize;
    private final int bitrate;
    private final int maxFrameSize;
    private final OpusApplication application;
    private OpusEncoder encoder;
    private OpusDecoder decoder;

    private OpusCodec(Builder builder) {
        this.sampleRate = builder.sampleRate;
        this.channels = builder.channels;
        this.frameSize = builder.frameSize;
        this.bitrate = builder.bitrate;
        this.maxFrameSize = builder.maxFrameSize;
        this.application = builder.application;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The codec is plain Java; there are no native libraries to unpack. */
    public static void extractNatives(File directory) {
    }

    /** The codec is plain Java; there is no native library to load. */
    public static void loadNative(File directory) {
    }

    /** Encodes one frame of frameSize samples per channel; returns the Opus packet. */
    public byte[] encodeFrame(byte[] pcm) {
        try {
            if (encoder == null) {
                encoder = new OpusEncoder(sampleRate, channels, application);
                encoder.setBitrate(bitrate);
            }
            byte[] out = new byte[maxFrameSize];
            int length = encoder.encode(pcm, 0, frameSize, out, 0, out.length);
            return Arrays.copyOf(out, length);
        } catch (OpusException e) {
            throw new IllegalStateException("Opus encoding failed", e);
        }
    }

    /** Decodes one Opus packet; returns its PCM samples. */
    public byte[] decodeFrame(byte[] packet) {
        try {
            if (decoder == null) {
                decoder = new OpusDecoder(sampleRate, channels);
            }
            int maxSamples = MAX_PACKET_SAMPLES * sampleRate / 48000;
            byte[] out = new byte[maxSamples * channels * 2];
            int samples = decoder.decode(packet, 0, packet.length, out, 0, maxSamples, false);
            return Arrays.copyOf(out, samples * channels * 2);
        } catch (OpusException e) {
            throw new IllegalStateException("Opus decoding failed", e);
        }
    }

    /** Drops the encoder and decoder state. */
    public void destroy() {
        encoder = null;
        decoder = null;
    }

    public static class Builder {
        private int sampleRate = 48000;
        private int channels = 1;
        private int frameSize = 960;
        private int bitrate = 64000;
        private int maxFrameSize = 4096;
        private OpusApplication application = OpusApplication.OPUS_APPLICATION_VOIP;

        public Builder withSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder withChannels(int channels) {
            this.channels = channels;
            return this;
        }

        public Builder withFrameSize(int frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder withBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder withMaxFrameSize(int maxFrameSize) {
            this.maxFrameSize = maxFrameSize;
            return this;
        }

        public OpusCodec build() {
            return new OpusCodec(this);
        }
    }
}
