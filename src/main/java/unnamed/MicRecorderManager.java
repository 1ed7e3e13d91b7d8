/*
 * Starts and stops the Platform connection on request. refresh syncs the ChannelManager name and
 * the recording state with the audioTesting setting, but only once a connected session exists.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MicRecorderManager {
    public static ChannelManager recorder;

    public static void start() {
        recorder = new ChannelManager();
    }

    public static void startRecording() {
        if (Platform.isRunning()) {
            if (!Platform.get().isConnected()) {
                Platform.get().start();
            }
        }
    }

    public static void stopRecording() {
        if (Platform.isRunning()) {
            if (Platform.get().isConnected()) {
                Platform.get().stop();
            }
        }
    }

    public static void refresh() {
        if (Client.isActive() && Platform.isRunning() && Client.getSession().isConnected()) {
            // recorder must first be created by start(), or this call throws NullPointerException.
            recorder.setName(ChannelManagerHolder.get().getName());
            if (GameClient.getInstance().gameSettings.audioTesting) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }
}
