/*
 * On the start phase of each client tick, brings the voice services in line with the game. A
 * restricted voice chat stops the Platform connection and ends the tick. Entering or leaving a
 * world starts or stops the services. Otherwise, the talk key drives the connection.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class VoiceChatListener {
    private final GameClient client;

    public VoiceChatListener(GameClient client) {
        this.client = client;
    }

    @EventHandler
    public void onGameState(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            // Checked first and returns, so no key handling runs in a tick that stopped the
            // connection.
            if (this.client.player != null && this.client.world != null && Platform.isRunning() && Platform.get().isConnected() && this.client.gameSettings.isVoiceChatRestricted()) {
                Platform.get().stop();
                return;
            }
            // In a world the voice session starts, with the voice server beside the game server
            // and the player's name as its token; with no player and no world, all voice services
            // are shut down; if only one of them is null, nothing is started or shut down.
            if (this.client.player != null && this.client.world != null && !Client.isActive()) {
                ServerEntry voice = ServerConfig.getVoiceServer();
                Client.start(voice.getHost(), this.client.getSession().getUsername(), voice.getPort());
                ChannelManagerHolder.start();
                Platform.start();
            }
            if (this.client.player == null && this.client.world == null) {
                if (ChannelManagerHolder.isRunning()) {
                    ChannelManagerHolder.stop();
                }
                if (Platform.isRunning()) {
                    Platform.stop();
                }
                if (Client.isActive()) {
                    Client.stop();
                }
            } else if (!GameClient.getInstance().gameSettings.audioTesting) {
                // Key handling is skipped while audioTesting is on. The TOGGLE setting is posted
                // as a BooleanFlagHolder, so a handler can cancel this tick's key handling or
                // switch the mode.
                BooleanFlagHolder holder = new BooleanFlagHolder(SettingsFactory.getSettings().get(SettingKeys.TOGGLE).getAsBoolean());
                EventBus2.bus.post(holder);
                if (!holder.isCanceled()) {
                    // Toggle mode: each press reported by isPressed flips the connection between
                    // started and stopped.
                    if (holder.getFlag()) {
                        if (SettingsFactory.talkKey.isPressed()) {
                            if (Platform.isRunning() && !Platform.get().isConnected()) {
                                Platform.get().start();
                            } else if (Platform.isRunning() && Platform.get().isConnected()) {
                                Platform.get().stop();
                            }
                        }
                    } else {
                        // Push-to-talk: the connection stays up while the key is held and stops in
                        // the first tick the key is up.
                        if (GameOptions.isKeyDown(SettingsFactory.talkKey)) {
                            if (Platform.isRunning() && !Platform.get().isConnected()) {
                                Platform.get().start();
                            }
                        } else {
                            if (Platform.isRunning() && Platform.get().isConnected()) {
                                Platform.get().stop();
                            }
                        }
                    }
                }
            }
        }
    }
}
