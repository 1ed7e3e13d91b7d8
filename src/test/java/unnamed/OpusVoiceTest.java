/*
 * Encodes ten 20 ms frames of a stereo 440 Hz sine with OpusEncoder and decodes each one with
 * OpusDecoder. It compares the energy of the last frame before and after, allowing 20 percent
 * either way.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpusVoiceTest {
    @Test
    void voiceFramesSurviveEncodingAndDecoding() {
        // Set up as the microphone and the speaker stream set them up: 48 kHz stereo, 20 ms frames.
        AudioEncoder encoder = new OpusEncoder(48000, 2, 20, 2, 0, 1000);
        AudioDecoder decoder = new OpusDecoder(4800, 2, 20, 1000);
        double in = 0;
        double out = 0;
        for (int frame = 0; frame < 10; frame++) {
            // 960 samples (20 ms at 48 kHz) × 2 channels × 2 bytes = 3840 bytes.
            byte[] pcm = new byte[960 * 2 * 2];
            for (int i = 0; i < 960; i++) {
                // Amplitude 8000. The sample index runs on across frames, so the wave has no jump
                // at frame edges.
                short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (frame * 960 + i) / 48000.0));
                for (int c = 0; c < 2; c++) {
                    // 16-bit little-endian, with the same value in both channels.
                    pcm[(i * 2 + c) * 2] = (byte) v;
                    pcm[(i * 2 + c) * 2 + 1] = (byte) (v >> 8);
                }
                if (frame == 9) {
                    in += 2.0 * v * v;
                }
            }
            byte[] packet = encoder.encode(pcm);
            assertTrue(packet.length > 0 && packet.length < pcm.length);
            byte[] decoded = decoder.decode(packet);
            assertEquals(pcm.length, decoded.length);
            if (frame == 9) {
                for (int i = 0; i < decoded.length; i += 2) {
                    // The low byte is masked to unsigned, and the high byte keeps its sign.
                    short v = (short) ((decoded[i] & 0xff) | (decoded[i + 1] << 8));
                    out += (double) v * v;
                }
            }
        }
        assertEquals(1.0, out / in, 0.2);
        encoder.close();
        decoder.close();
    }
}
