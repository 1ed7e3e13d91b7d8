/*
 * Declares handlers for packets that cast their listener to PlayListener. Most are handlePacket
 * overloads chosen by the argument's static type. Chat, use-entity and keep-alive have distinct
 * method names, which ChatMessagePacket, UseEntityPacket and KeepAlivePacket call.
 */
package unnamed;

public interface PlayListener extends ConnectionListener {
    void handlePacket(AnimationPacket packet);

    void handleChat(ChatMessagePacket packet);

    void handlePacket(ChatPacket packet);

    void handlePacket(ClientStatusPacket packet);

    void handlePacket(ClientSettingsPacket packet);

    void handlePacket(ClientConfirmTransactionPacket packet);

    void handlePacket(EnchantItemPacket packet);

    void handlePacket(ClickWindowPacket packet);

    void handlePacket(CloseContainerPacket packet);

    void handlePacket(ClientCustomPayloadPacket packet);

    void handleUseEntity(UseEntityPacket packet);

    void handleKeepAlive(KeepAlivePacket packet);

    void handlePacket(MovePacket packet);

    void handlePacket(AbilitiesPacket packet);

    void handlePacket(PlayerDiggingPacket packet);

    void handlePacket(EntityActionPacket packet);

    void handlePacket(InputPacket packet);

    void handlePacket(ClientHeldItemChangePacket packet);

    void handlePacket(CreativeInventoryActionPacket packet);

    /**
     * PacketUpdateSign is handled here, while UpdateSignPacket has its overload in GameListener.
     */
    void handlePacket(PacketUpdateSign packet);

    void handlePacket(PlayerBlockPlacementPacket packet);
}
