package unnamed;

import ru.cazmusw.GameClient;

/**
 * The client's voice chat: the muted players are read at pre-init; from init on, the playback of
 * other speakers runs and its listener follows the push-to-talk key every tick and shuts the
 * voice services down outside a world.
 */
public class VoipProxyImpl implements VoipProxy {

    @Override
    public void preInit(PreInitEvent event) {
        // Muted players are read at pre-init, before playback starts in init.
        new MutedPlayerManagerSub().initialize(event);
    }

    @Override
    public void init(InitEvent event) {
        // Playback starts before the talk key and the listener that uses it each tick are
        // registered.
        MicRecorderManager.start();
        KeyRegistry.register(SettingsFactory.talkKey);
        EventBus2.bus.register(new VoiceChatListener(GameClient.getInstance()));
    }
}
