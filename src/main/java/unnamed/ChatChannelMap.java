/*
 * Keeps one ChatScroller for each ChatScope. Every scope gets its scroller in the constructor, so
 * lookups by a ChatScope value find an entry, and each map call is synchronized.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChatChannelMap {
    private final Map<ChatScope, ChatScroller> channelScrollers;

    public ChatChannelMap() {
        this.channelScrollers = Collections.synchronizedMap(new HashMap<>());

        for (ChatScope scope : ChatScope.values()) {
            this.channelScrollers.put(scope, new ChatScroller(GameClient.getInstance()));
        }
    }

    public void addMessage(ChatComponent message, ChatScope channel) {
        // A null channel finds no scroller, and the call then fails with a NullPointerException.
        channelScrollers.get(channel).addLine(message);
    }

    public ChatScroller getScroller(ChatScope channel) {
        return channelScrollers.get(channel);
    }
}
