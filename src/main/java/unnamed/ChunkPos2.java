/*
 * Defines the four connection states, each with a packed id taken from the constructor and two
 * BiMaps of packet ids, one for client-sent and one for server-sent packets. Each constant fills
 * its tables in an instance initializer. That initializer runs after the enum constructor, which
 * has already created both maps. fromPacked turns the id read during the handshake back into a
 * state. Because a HashBiMap rejects a value already bound to another key, each packet class can
 * appear only once per direction per state; a duplicate fails enum initialization.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

/**
 * The state of a connection; the handshake names the next state by its packed id. Each state has
 * its own packet ids, one table for what the client sends and one for what the server sends.
 */
public enum ChunkPos2 {
    /**
     * The handshake state only receives the handshake packet, so its clientbound table stays
     * empty.
     */
    HANDSHAKING(-1) {
        {
            serverbound(0, HandshakePacket.class);
        }
    },
    PLAY(0) {
        {
            serverbound(0, ChannelPacket.class);
            clientbound(0, ChannelPacket.class);
            // The channel packets take the lowest ids in each direction; clientbound numbering for
            // the game's own packets resumes at 2.
            clientbound(1, TileEntityUpdatePacket.class);
            // The game's own packets, in the order their listeners take them, after the channel's.
            serverbound(1, AnimationPacket.class);
            serverbound(2, ChatMessagePacket.class);
            serverbound(3, ChatPacket.class);
            serverbound(4, ClientStatusPacket.class);
            serverbound(5, ClientSettingsPacket.class);
            serverbound(6, ClientConfirmTransactionPacket.class);
            serverbound(7, EnchantItemPacket.class);
            serverbound(8, ClickWindowPacket.class);
            serverbound(9, CloseContainerPacket.class);
            serverbound(10, ClientCustomPayloadPacket.class);
            serverbound(11, UseEntityPacket.class);
            serverbound(12, KeepAlivePacket.class);
            serverbound(13, MovePacket.class);
            serverbound(14, MovePacket.Position.class);
            serverbound(15, MovePacket.Rotation.class);
            serverbound(16, MovePacket.PositionRotation.class);
            serverbound(17, AbilitiesPacket.class);
            serverbound(18, PlayerDiggingPacket.class);
            serverbound(19, EntityActionPacket.class);
            serverbound(20, InputPacket.class);
            serverbound(21, ClientHeldItemChangePacket.class);
            serverbound(22, CreativeInventoryActionPacket.class);
            serverbound(23, PacketUpdateSign.class);
            serverbound(24, PlayerBlockPlacementPacket.class);
            clientbound(2, SpawnObjectPacket.class);
            clientbound(3, ExperienceOrbPacket.class);
            clientbound(4, SpawnObjectPacket2.class);
            clientbound(5, SpawnMobPacket.class);
            clientbound(6, ScoreboardObjectivePacket.class);
            clientbound(7, SpawnPaintingPacket.class);
            clientbound(8, SpawnPlayerPacket.class);
            clientbound(9, EntityAnimationPacket.class);
            clientbound(10, StatisticsPacket.class);
            clientbound(11, BlockBreakAnimPacket.class);
            clientbound(12, SignEditorOpenPacket.class);
            clientbound(13, BlockActionPacket.class);
            clientbound(14, BlockChangePacket.class);
            clientbound(15, ServerChatPacket.class);
            clientbound(16, TabCompleteResultPacket.class);
            clientbound(17, MultiBlockChangePacket.class);
            clientbound(18, MapsPacket.class);
            clientbound(19, ConfirmTransactionPacket.class);
            clientbound(20, CloseWindowPacket.class);
            clientbound(21, WindowItemsPacket.class);
            clientbound(22, OpenWindowPacket.class);
            clientbound(23, WindowPropertyPacket.class);
            clientbound(24, SetSlotPacket.class);
            clientbound(25, CustomPayloadPacket.class);
            clientbound(26, DisconnectPacket.class);
            clientbound(27, UseBedPacket.class);
            clientbound(28, EntityStatusPacket.class);
            clientbound(29, EntityAttachPacket.class);
            clientbound(30, ExplosionPacket.class);
            clientbound(31, ChangeGameStatePacket.class);
            clientbound(32, ServerKeepAlivePacket.class);
            clientbound(33, ChunkDataPacket.class);
            clientbound(34, MapChunkBulkPacket.class);
            clientbound(35, WorldEventPacket.class);
            clientbound(36, JoinGamePacket.class);
            clientbound(37, EntityMovePacket.class);
            clientbound(38, PlayerPosLookPacket.class);
            clientbound(39, ParticlePacket.class);
            clientbound(40, ParticleTemplate.class);
            clientbound(41, PlayerAbilitiesPacket.class);
            clientbound(42, PlayerListItemPacket.class);
            clientbound(43, DestroyEntitiesPacket.class);
            clientbound(44, RemoveEntityEffectPacket.class);
            clientbound(45, RespawnPacket.class);
            clientbound(46, EntityHeadLookPacket.class);
            clientbound(47, HeldItemChangePacket.class);
            clientbound(48, DisplayScoreboardPacket.class);
            clientbound(49, EntityMetadataPacket.class);
            clientbound(50, EntityVelocityPacket.class);
            clientbound(51, EntityEquipmentPacket.class);
            clientbound(52, SetExperiencePacket.class);
            clientbound(53, UpdateHealthPacket.class);
            clientbound(54, TeamsPacket.class);
            clientbound(55, UpdateScorePacket.class);
            clientbound(56, SpawnPositionPacket.class);
            clientbound(57, TimeUpdatePacket.class);
            clientbound(58, UpdateSignPacket.class);
            clientbound(59, WaypointData.class);
            clientbound(60, PairPacket.class);
            clientbound(61, EntityTeleportPacket.class);
            clientbound(62, EntityPropertiesPacket.class);
            clientbound(63, EntityEffectPacket.class);
        }
    },
    STATUS(1) {
        {
            serverbound(0, MarkerPacket.class);
            serverbound(1, LongPayloadPacket.class);
            clientbound(0, JsonPayloadPacket.class);
            clientbound(1, LongCounterPacket.class);
        }
    },
    LOGIN(2) {
        {
            serverbound(0, LoginStartPacket.class);
            serverbound(1, EncryptionResponsePacket.class);
            // PingPacket2 is used in both directions under different ids; this is allowed because
            // the two tables are separate BiMaps.
            serverbound(2, PingPacket2.class);
            clientbound(0, LoginDisconnectPacket.class);
            clientbound(1, EncryptionRequestPacket.class);
            clientbound(2, LoginSuccessPacket.class);
            clientbound(3, PingPacket2.class);
        }
    };

    private final int id;
    private final BiMap<Integer, Class<? extends Packet2>> serverbound = HashBiMap.create();
    private final BiMap<Integer, Class<? extends Packet2>> clientbound = HashBiMap.create();

    ChunkPos2(int id) {
        this.id = id;
    }

    /**
     * Package-private; it is used only by the constant bodies during initialization.
     */
    void serverbound(int packetId, Class<? extends Packet2> type) {
        this.serverbound.put(packetId, type);
    }

    void clientbound(int packetId, Class<? extends Packet2> type) {
        this.clientbound.put(packetId, type);
    }

    /**
     * Ids of the packets the client sends in this state.
     */
    public BiMap<Integer, Class<? extends Packet2>> getServerbound() {
        // Returns the live map, so changes made through it alter this state's table.
        return this.serverbound;
    }

    /**
     * Ids of the packets the server sends in this state.
     */
    public BiMap<Integer, Class<? extends Packet2>> getClientbound() {
        return this.clientbound;
    }

    public int toPacked() {
        return this.id;
    }

    /**
     * The state with the packed id, or null for an unknown id.
     */
    public static ChunkPos2 fromPacked(int id) {
        // Compares the id given to the constructor, not the ordinal: fromPacked(0) is PLAY, even
        // though PLAY's ordinal is 1.
        for (ChunkPos2 state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }
}
