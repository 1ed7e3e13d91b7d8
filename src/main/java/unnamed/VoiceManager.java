package unnamed;

import ru.cazmusw.GameClient;
import com.google.gson.JsonPrimitive;

public class VoiceManager implements AudioResource {
    private final AudioCapture profile;
    private final MicRecorder connection;
    private final SettingKeys settings;
    private boolean speaking = false;

    public VoiceManager() {
        settings = SettingsFactory.getSettings();
        profile = new AudioCapture(settings.get(SettingKeys.MIC_MIXER).getAsString(),
                GameClient.getInstance().gameSettings.microphoneVolume);
        // The buffer size is read once here, so a later change to MIC_BUFFER takes effect only
        // when a new VoiceManager is built.
        connection = new MicRecorder(profile, this::onAudio, settings.get(SettingKeys.MIC_BUFFER).getAsInt());
    }

    /**
     * A null buffer signals end of speech: it ends local playback on id 0 and sends a ScorePacket
     * instead of an AudioChunk. While the microphone is tested, the speaker hears it on id 0.
     */
    public void onAudio(byte[] data) {
        if (Client.isActive()) {
            if (GameClient.getInstance().gameSettings.audioTesting && data != null) {
                MicRecorderManager.recorder.sendAudio(0, data, 100, FlagMap.create());
            } else {
                // sendEnd fires only on a transition out of speaking or on an explicit null, so
                // silent frames do not repeat it.
                if (speaking || data == null) {
                    MicRecorderManager.recorder.sendEnd(0);
                    speaking = false;
                }
            }
            if (data == null) {
                Client.getSession().send(new ScorePacket());
            } else {
                Client.getSession().send(new AudioChunk(data));
            }
        }
        // Updated even when no client is active, so the next frame compares against the current
        // test setting.
        speaking = GameClient.getInstance().gameSettings.audioTesting;
    }

    public void start() {
        if (GameClient.getInstance().world != null) {
            EventBus2.INSTANCE.post(new ResultTypeA());

        }
        connection.start();
    }

    public void stop() {
        if (GameClient.getInstance().world != null) {
            EventBus2.INSTANCE.post(new ResultTypeB());
        }
        connection.stop();
        // Out of the microphone test, one null frame is pushed so local playback and the session
        // both see the end of speech.
        if (!GameClient.getInstance().gameSettings.audioTesting) {
            onAudio(null);
        }
    }


    public boolean isConnected() {
        return connection.isRunning();
    }

    public String getName() {
        return profile.getMixerName();
    }

    public void setName(String name) {
        this.profile.setMixerName(name);
        this.settings.put(SettingKeys.MIC_MIXER, new JsonPrimitive(name));
    }

    public int getVolume() {
        return profile.getLatency();
    }

    /**
     * This sets the capture latency; the int travels to AudioCapture as given.
     */
    public void setVolume(int volume) {
        this.profile.setLatency(volume);
    }

    @Override
    public void close() {
        connection.close();
        profile.close();
    }
}
