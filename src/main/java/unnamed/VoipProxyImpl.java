package unnamed;

import ru.cazmusw.GameClient;

/**
 * The client's voice chat: from init on, its listener follows the push-to-talk key every tick and
 * shuts the voice services down outside a world.
 */
public class VoipProxyImpl implements VoipProxy {

    @Override
    public void init(InitEvent event) {
        EventBus2.bus.register(new VoiceChatListener(GameClient.getInstance()));
    }
}
