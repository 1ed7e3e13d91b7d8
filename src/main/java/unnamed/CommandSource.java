package unnamed;

/**
 * Whoever runs a command: a player or the client itself.
 */
public interface CommandSource {

    String getName();

    World getWorld();

    boolean canUseCommands();

    boolean isPlayerEntity();

    /**
     * Replies go to the local chat.
     */
    default void addChatMessage(ChatComponent message) {
        // The reply goes to the chat mod's chat at the location scope. CommandLogic overrides this
        // to keep the output instead.
        ChatMod.instance.getChatState().addMessage(message, ChatScope.LOCATION);
    }
}
