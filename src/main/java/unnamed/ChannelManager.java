/*
 * Plays incoming voice frames through one speaker output, built from the saved mixer name and the
 * game's speaker volume. The constructor builds the speaker before the pool and hands it to the
 * pool, so both share one output. sendAudio filters each frame and passes the ones that pass to
 * the pool, then brings the speaker volume back in line with the game setting. close shuts the
 * pool before the speaker it plays through.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.gson.JsonPrimitive;

public class ChannelManager implements AudioResource {
    private final SpeakerManager channel;
    private final SpeakerPool sender;

    private final SettingKeys settings;
    private final GameClient game;

    public ChannelManager() {
        settings = SettingsFactory.getSettings();
        channel = new SpeakerManager(settings.get(SettingKeys.SPEAKER_MIXER).getAsString(),
                GameClient.getInstance().gameSettings.speakerVolume);
        sender = new SpeakerPool(channel);
        game = GameClient.getInstance();
    }

    /**
     * Playback is skipped when no world is loaded, the sender is blocked, or the resolved
     * name is muted; a null name bypasses the mute check.
     */
    public void sendAudio(int id, byte[] data, int distance, FlagMap flags) {
        String name = VoipUtils.getPlayerName(id);
        if (game.world != null && !game.gameSettings.isBlocked(game.world.getEntityById(id))
                && (name == null || !MutedPlayerManager.getMutedPlayers().isMuted(name))) {

            sender.play(id, data, distance, flags);
            // Only frames that were actually played mark the id as a recent speaker.
            RecentSpeakers.markSpoke(id);
        }
        // This runs for every frame, filtered or not, so a change to the game's speaker volume
        // reaches the output on the next frame received.
        if (channel.getVolume() != GameClient.getInstance().gameSettings.speakerVolume) {
            setVolume(GameClient.getInstance().gameSettings.speakerVolume);
        }
    }

    public void sendEnd(int id) {
        sender.play(id, null, 0, null);
    }

    public String getName() {
        return channel.getMixerName();
    }

    public void setName(String name) {
        this.channel.setMixer(name);
        // The name is also written under the same key the constructor reads, so a new manager
        // opens the same mixer.
        this.settings.put(SettingKeys.SPEAKER_MIXER, new JsonPrimitive(name));
    }

    public int getVolume() {
        return channel.getVolume();
    }

    public void setVolume(int volume) {
        // Only the speaker changes. If this differs from the game setting, the next sendAudio call
        // puts the game value back.
        this.channel.setVolume(volume);
    }

    @Override
    public void close() {
        sender.close();
        channel.close();
    }
}
