/*
 * Declares one handler for each of a set of packet types and extends ConnectionListener, so a
 * generic listener can be cast to it. Every handler is an overload named handlePacket. Java picks
 * the overload at compile time from the argument's static type, so a packet's accept must pass
 * itself as its concrete class for its own handler to run. An implementer must supply every
 * method, and adding a type here forces each implementer to add a matching handler.
 */
package unnamed;

public interface GameListener extends ConnectionListener {
    void handlePacket(SpawnObjectPacket packet);

    void handlePacket(ExperienceOrbPacket packet);

    void handlePacket(SpawnObjectPacket2 packet);

    void handlePacket(SpawnMobPacket packet);

    void handlePacket(ScoreboardObjectivePacket packet);

    void handlePacket(SpawnPaintingPacket packet);

    void handlePacket(SpawnPlayerPacket packet);

    void handlePacket(EntityAnimationPacket packet);

    void handlePacket(StatisticsPacket packet);

    void handlePacket(BlockBreakAnimPacket packet);

    void handlePacket(SignEditorOpenPacket packet);

    void handlePacket(TileEntityUpdatePacket packet);

    void handlePacket(BlockActionPacket packet);

    void handlePacket(BlockChangePacket packet);

    void handlePacket(ServerChatPacket packet);

    void handlePacket(TabCompleteResultPacket packet);

    void handlePacket(MultiBlockChangePacket packet);

    void handlePacket(MapsPacket packet);

    void handlePacket(ConfirmTransactionPacket packet);

    void handlePacket(CloseWindowPacket packet);

    void handlePacket(WindowItemsPacket packet);

    void handlePacket(OpenWindowPacket packet);

    void handlePacket(WindowPropertyPacket packet);

    void handlePacket(SetSlotPacket packet);

    void handlePacket(CustomPayloadPacket packet);

    /**
     * This overload takes DisconnectPacket; LoginDisconnectPacket goes to
     * LoginListener.handleLoginDisconnect instead.
     */
    void handlePacket(DisconnectPacket packet);

    void handlePacket(UseBedPacket packet);

    void handlePacket(EntityStatusPacket packet);

    void handlePacket(EntityAttachPacket packet);

    void handlePacket(ExplosionPacket packet);

    void handlePacket(ChangeGameStatePacket packet);

    /**
     * ServerKeepAlivePacket has its own overload here, separate from KeepAlivePacket, which
     * PlayListener takes through handleKeepAlive.
     */
    void handlePacket(ServerKeepAlivePacket packet);

    void handlePacket(ChunkDataPacket packet);

    void handlePacket(MapChunkBulkPacket packet);

    void handlePacket(WorldEventPacket packet);

    void handlePacket(JoinGamePacket packet);

    void handlePacket(EntityMovePacket packet);

    void handlePacket(PlayerPosLookPacket packet);

    void handlePacket(ParticlePacket packet);

    /**
     * ParticleTemplate, like WaypointData and PairPacket further down, joins the same handlePacket
     * overload set as the packet types.
     */
    void handlePacket(ParticleTemplate packet);

    void handlePacket(PlayerAbilitiesPacket packet);

    void handlePacket(PlayerListItemPacket packet);

    void handlePacket(DestroyEntitiesPacket packet);

    void handlePacket(RemoveEntityEffectPacket packet);

    void handlePacket(RespawnPacket packet);

    void handlePacket(EntityHeadLookPacket packet);

    void handlePacket(HeldItemChangePacket packet);

    void handlePacket(DisplayScoreboardPacket packet);

    void handlePacket(EntityMetadataPacket packet);

    void handlePacket(EntityVelocityPacket packet);

    void handlePacket(EntityEquipmentPacket packet);

    void handlePacket(SetExperiencePacket packet);

    void handlePacket(UpdateHealthPacket packet);

    void handlePacket(TeamsPacket packet);

    void handlePacket(UpdateScorePacket packet);

    void handlePacket(SpawnPositionPacket packet);

    void handlePacket(TimeUpdatePacket packet);

    void handlePacket(UpdateSignPacket packet);

    void handlePacket(WaypointData packet);

    void handlePacket(PairPacket packet);

    void handlePacket(EntityTeleportPacket packet);

    void handlePacket(EntityPropertiesPacket packet);

    void handlePacket(EntityEffectPacket packet);
}
