package unnamed;

import ru.cazmusw.GameClient;

/**
 * What the client draws over the world while playing: the chat, and the tick count that chat
 * lines are stamped with so they can fade.
 */
public class IngameGui {

    private final ChatLog chat;
    private int updateCounter;

    public IngameGui(GameClient client) {
        this.chat = new ChatLog(client);
    }

    public void tick() {
        this.updateCounter++;
    }

    public ChatLog getChat() {
        return this.chat;
    }

    public ChatLog getChatGui() {
        return this.chat;
    }

    public int getUpdateCounter() {
        return this.updateCounter;
    }
}
