/*
 * Sends the client's packets through its NetworkManager and, with one handlePacket per packet
 * type, applies the server's packets to the static state in GameClient: the world, the player, the
 * entities, windows and scoreboard. JoinGamePacket and RespawnPacket build a new world and player
 * through newWorld and enterWorld. The other world and player handlers work on whatever
 * GameClient.world and GameClient.player hold, so they expect a join to have come first.
 * serverPositions is the state the handlers share: relative moves add up in it, teleports reset an
 * entry, destroys drop it, and entering a world clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cazmusw.GameClient;

/**
 * The client's side of the play connection: sends the game protocol's packets to the server over
 * the connection it was made for, and reaches the client's channel of the other protocol. Once the
 * login succeeds it is the connection's listener and applies what the server sends to the world.
 */
public class NetHandler implements GameListener {

    /**
     * The connection this handler was made for; handle and onClose compare it with the current
     * connection, so a handler left from an older connection changes nothing.
     */
    private final NetworkManager networkManager;
    private final ClientChannel channel;
    /** The players on the server, as the player list packets name them. */
    public final List<PlayerInfo> playerInfos = new ArrayList<>();
    /** The fixed-point (1/32) positions the server last gave the entities, by id. */
    private final Map<Integer, int[]> serverPositions = new HashMap<>();

    public NetHandler(NetworkManager networkManager, ClientChannel channel) {
        this.networkManager = networkManager;
        this.channel = channel;
    }

    public void sendPacket(Packet2 packet) {
        this.networkManager.send(packet);
    }

    public NetworkManager getNetworkManager() {
        return this.networkManager;
    }

    /** The channel over the packet sender, for the packets that await an answer. */
    public ClientChannel getConnection() {
        return this.channel;
    }

    // ---- the connection ----

    @Override
    public void handle(ChatComponent reason) {
        // Runs later on the client through schedule, and only while GameClient.connection is still
        // this handler's connection, so a disconnect from a replaced connection does not tear down
        // the current one.
        GameClient.instance.schedule(() -> {
            if (GameClient.connection == this.networkManager) {
                GameClient.instance.disconnect();
                GameClient.instance.leaveWorld();
            }
        });
    }

    @Override
    public void onChanged(ChunkPos2 oldState, ChunkPos2 newState) {
        // Only the new state is passed on to the connection.
        this.networkManager.setState(newState);
    }

    @Override
    public void onClose() {
        // Clears the registry's connection only while it still points here, leaving one set by a
        // newer connection in place.
        if (ChannelRegistry.INSTANCE.getConnection() == this.networkManager) {
            ChannelRegistry.INSTANCE.setConnection(null);
        }
    }

    @Override
    public void handlePacket(DisconnectPacket packet) {
        this.networkManager.close(new ChatComponent(packet.reason));
    }

    @Override
    public void handlePacket(ServerKeepAlivePacket packet) {
        // Echoes the server's id back unchanged.
        this.sendPacket(new KeepAlivePacket(packet.id));
    }

    @Override
    public void handlePacket(CustomPayloadPacket packet) {
        // The mods' channels come as ChannelPacket; this kind carries the selection display's messages.
        if (CuiConfig.cuiChannel.name.equals(packet.channel)) {
            // Decodes the payload as UTF-8 text; payloads on any other channel are ignored.
            CuiPayloadHandler.handle(new String(packet.data, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    // ---- the world ----

    @Override
    public void handlePacket(JoinGamePacket packet) {
        // The world is built first, and enterWorld then installs it with a new player under the
        // server's entity id; only after that is the loading state cleared and the screen closed.
        this.enterWorld(this.newWorld(packet.dimension, packet.difficulty, packet.gameMode, packet.levelType), packet.entityId, packet.gameMode);
        GameClient.loadingState.setLoading(false);
        GameClient.displayScreen(null);
    }

    @Override
    public void handlePacket(RespawnPacket packet) {
        // Keeps the current player's entity id, so GameClient.player must already be set by an
        // earlier join; the new world drops the old one's chunks and entities.
        this.enterWorld(this.newWorld(packet.dimension, packet.difficulty, packet.gameMode, packet.levelType), GameClient.player.getEntityId(), packet.gameMode);
        GameClient.displayScreen(null);
    }

    /** Makes the client's player under the id in the world and shows the world through it. */
    private void enterWorld(World world, int entityId, int gameMode) {
        // A new player is made on every join and respawn, built with this handler.
        PlayerEntity player = new PlayerEntity(GameClient.instance, world, GameClient.session, this, null);
        player.setEntityId(entityId);
        player.setGameMode(WorldSettings.GameType.byId(gameMode));
        player.movementInput = new MovementInput(GameClient.gameSettings);
        // Tracked positions belong to entity ids of the previous world, so they are cleared before
        // the new world is used.
        this.serverPositions.clear();
        // GameClient's world, player and view entity all switch before the player enters the
        // world.
        GameClient.world = world;
        GameClient.player = player;
        GameClient.viewEntity = player;
        world.spawnEntityInWorld(player);
    }

    /** A world for the client: nothing of it is saved, and its chunks come from the server. */
    private World newWorld(int dimension, int difficulty, int gameMode, String levelType) {
        // Seed 0 and the game mode from the packet; the level type string goes through
        // Position2.parse.
        World world = new World(new FlatWorld.FlatSaveHandler(), "MpServer", Dimension.forId(dimension),
                new WorldSettings(0L, WorldSettings.GameType.byId(gameMode), false, false, Position2.parse(levelType)), GameClient.profiler);
        world.isRemote = true;
        world.difficulty = Difficulty.byId(difficulty);
        return world;
    }

    @Override
    public void handlePacket(ChunkDataPacket packet) {
        // A single chunk packet's data starts at offset 0, and its end offset is not needed.
        this.readChunk(packet.chunkX, packet.chunkZ, packet.fullChunk, packet.sectionMask, packet.data, 0);
    }

    @Override
    public void handlePacket(MapChunkBulkPacket packet) {
        // Bulk chunks lie end to end in one array, are all whole chunks, and each starts where
        // readChunk left the previous one. With sky light and masks 1 and 3, the first takes 10240
        // + 256 = 10496 bytes, and the second starts at 10496, takes 2 × 10240 + 256 = 20736 and
        // ends at 31232.
        int offset = 0;
        for (int i = 0; i < packet.chunkX.length; i++) {
            offset = this.readChunk(packet.chunkX[i], packet.chunkZ[i], true, packet.sectionMasks[i], packet.data, offset);
        }
    }

    /**
     * Fills the chunk's sections named in the mask from the data, as ChunkLoader fills them from a
     * region: per section the block ids (4096 bytes), then the metadata, block light and (where the
     * dimension has a sky) sky light as 2048-byte nibble arrays; a whole chunk ends with its 256
     * biomes. A whole chunk replaces the one the world had (the two are posted as dropped and loaded,
     * as ChunkLoader posts its chunks). Returns where the chunk's data ends.
     */
    private int readChunk(int chunkX, int chunkZ, boolean fullChunk, int sectionMask, byte[] data, int offset) {
        World world = GameClient.world;
        boolean sky = world.provider.hasSkyLight();
        // A whole chunk is built anew; a partial one changes the chunk the world already has.
        Chunk chunk = fullChunk ? new Chunk(world, chunkX, chunkZ) : world.getChunkFromChunkCoords(chunkX, chunkZ);
        ChunkSection[] sections = chunk.getBlockStorageArray();
        for (int y = 0; y < 16; y++) {
            // Sections with a clear bit consume no data: mask 5 (bits 0 and 2) reads sections 0
            // and 2 only.
            if ((sectionMask & 1 << y) == 0) {
                continue;
            }
            // The section's base height is y × 16, such as 48 for section 3.
            ChunkSection section = new ChunkSection(y << 4, sky);
            // Java evaluates arguments left to right, so the range starts at the old offset and
            // the += moves offset past it in the same call; a section takes 10240 bytes with sky
            // light and 8192 without.
            section.setBlockIds(java.util.Arrays.copyOfRange(data, offset, offset += 4096));
            section.setMetadata(new NibbleArray(java.util.Arrays.copyOfRange(data, offset, offset += 2048), 4));
            section.setBlockLight(new NibbleArray(java.util.Arrays.copyOfRange(data, offset, offset += 2048), 4));
            if (sky) {
                section.setSkyLight(new NibbleArray(java.util.Arrays.copyOfRange(data, offset, offset += 2048), 4));
            }
            // Counts are recalculated only once all the arrays are in place.
            section.recalculateCounts();
            sections[y] = section;
        }
        if (fullChunk) {
            // Biomes follow the last section only in a whole chunk; a partial chunk's data ends
            // after its sections.
            chunk.setBiomeArray(java.util.Arrays.copyOfRange(data, offset, offset += 256));
            // The height map is built from the sections just filled.
            chunk.generateHeightMap();
            // The map swap, the loaded-list update and the events happen under one lock on
            // chunkMap, so code taking the same lock sees the old and new chunk change together.
            synchronized (world.chunkProvider.chunkMap) {
                // put returns the chunk that held the key, if any, so it can be taken off the
                // loaded list.
                Chunk old = world.chunkProvider.chunkMap.put(ChunkPos3.toLong(chunkX, chunkZ), chunk);
                world.chunkProvider.loadedChunks.remove(old);
                world.chunkProvider.loadedChunks.add(chunk);
                if (old != null) {
                    // Unload of the old chunk is posted before Load of the new one.
                    EventBus2.bus.post(new ChunkEvents.Unload(old));
                }
                EventBus2.bus.post(new ChunkEvents.Load(chunk));
            }
            chunk.isLoaded = true;
        }
        // Every block column of the chunk is redrawn over heights 0 to 256: for chunkX 2 and
        // chunkZ -1, x runs 32 to 47 and z -16 to -1.
        world.markRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);
        return offset;
    }

    @Override
    public void handlePacket(BlockChangePacket packet) {
        GameClient.world.setBlock(packet.x, packet.y, packet.z, Block2.getBlockById(packet.blockId), packet.metadata, 3);
    }

    @Override
    public void handlePacket(MultiBlockChangePacket packet) {
        // Each packed position holds x in bits 12 to 15, z in bits 8 to 11 and y in the low 8
        // bits: 0x5A40 in chunk (2, -1) is block (37, 64, -6).
        for (int i = 0; i < packet.positions.length; i++) {
            int pos = packet.positions[i];
            GameClient.world.setBlock((packet.chunkX << 4) + (pos >> 12 & 15), pos & 255, (packet.chunkZ << 4) + (pos >> 8 & 15),
                    Block2.getBlockById(packet.blockIds[i]), packet.metadata[i], 3);
        }
    }

    @Override
    public void handlePacket(TileEntityUpdatePacket packet) {
        // The update is queued on ChunkLoader.pendingEntries rather than applied here.
        ChunkLoader.pendingEntries.add(packet);
    }

    @Override
    public void handlePacket(BlockActionPacket packet) {
        GameClient.world.onBlockTriggered(packet.x, packet.y, packet.z, Block2.getBlockById(packet.blockId), packet.action, packet.parameter);
    }

    @Override
    public void handlePacket(BlockBreakAnimPacket packet) {
        GameClient.world.sendBlockBreakProgress(packet.entityId, packet.x, packet.y, packet.z, packet.progress);
    }

    @Override
    public void handlePacket(TimeUpdatePacket packet) {
        // The total time and the time of day are set separately.
        GameClient.world.context.setTotalTime(packet.totalWorldTime);
        GameClient.world.setWorldTime(packet.worldTime);
    }

    @Override
    public void handlePacket(SpawnPositionPacket packet) {
        GameClient.world.setSpawnPoint(packet.x, packet.y, packet.z);
    }

    @Override
    public void handlePacket(ExplosionPacket packet) {
        Explosion explosion = new Explosion(GameClient.world, null, packet.x, packet.y, packet.z, packet.size);
        // Offsets come in x, y, z triples added to the centre cast to int, which truncates toward
        // zero: centre (10.7, 64.2, -3.5) and offset (1, 0, -1) give block (11, 64, -4). One or
        // two values left after the last full triple are ignored.
        for (int i = 0; i + 2 < packet.offsets.length; i += 3) {
            explosion.affectedBlocks.add(new BlockPos5((int) packet.x + packet.offsets[i], (int) packet.y + packet.offsets[i + 1],
                    (int) packet.z + packet.offsets[i + 2]));
        }
        // The blocks are listed before doExplosionB runs; the server's knockback is then added to
        // the player's motion, not put in its place.
        explosion.doExplosionB(true);
        GameClient.player.motionX += packet.motionX;
        GameClient.player.motionY += packet.motionY;
        GameClient.player.motionZ += packet.motionZ;
    }

    @Override
    public void handlePacket(WorldEventPacket packet) {
        GameClient.world.playAuxSFX(packet.effectId, packet.x, packet.y, packet.z, packet.data);
    }

    @Override
    public void handlePacket(ParticlePacket packet) {
        GameClient.world.spawnParticle(packet.particle, packet.x, packet.y, packet.z, packet.step, packet.steps, 0.0D);
    }

    @Override
    public void handlePacket(ParticleTemplate packet) {
        // A coloured particle with a lifetime: the tree has no particle that takes these.
    }

    @Override
    public void handlePacket(ChangeGameStatePacket packet) {
        // The tree names no meaning for the state numbers.
    }

    @Override
    public void handlePacket(MapsPacket packet) {
        // Maps are stored in the world under map_ plus the id, such as map_7, and are made and
        // registered on first use.
        String name = "map_" + packet.mapId;
        MapData map = (MapData) GameClient.world.loadData(MapData.class, name);
        if (map == null) {
            map = new MapData(name);
            GameClient.world.setData(name, map);
        }
        // Copies only as many bytes as both arrays hold, so a short packet leaves the remaining
        // colours as they were.
        System.arraycopy(packet.data, 0, map.colors, 0, Math.min(packet.data.length, map.colors.length));
    }

    @Override
    public void handlePacket(UpdateSignPacket packet) {
        TileEntity tile = GameClient.world.getTileEntity(packet.x, packet.y, packet.z);
        if (tile instanceof TileEntitySign) {
            // Copies exactly four lines, so both arrays need at least four entries or arraycopy
            // throws; a tile that is not a sign is ignored.
            System.arraycopy(packet.lines, 0, ((TileEntitySign) tile).signText, 0, 4);
        }
    }

    @Override
    public void handlePacket(SignEditorOpenPacket packet) {
        TileEntity tile = GameClient.world.getTileEntity(packet.x, packet.y, packet.z);
        if (tile instanceof TileEntitySign) {
            GameClient.displayScreen(new SignEditGui((TileEntitySign) tile));
        }
    }

    // ---- the player ----

    @Override
    public void handlePacket(PlayerPosLookPacket packet) {
        PlayerEntity player = GameClient.player;
        // Position and angles are set as sent, with all motion zeroed.
        player.setPositionAndRotation(packet.x, packet.y, packet.z, packet.yaw, packet.pitch);
        player.motionX = player.motionY = player.motionZ = 0.0D;
        player.onGround = packet.onGround;
        // The answer carries the player's values after the move, giving the bounding box's minY
        // and posY as separate arguments.
        this.sendPacket(new MovePacket.PositionRotation(player.posX, player.boundingBox.minY, player.posY, player.posZ,
                player.rotationYaw, player.rotationPitch, player.onGround));
    }

    @Override
    public void handlePacket(UpdateHealthPacket packet) {
        GameClient.player.setHealth(packet.health);
        GameClient.player.foodStats.setFoodLevel(packet.foodLevel);
        GameClient.player.foodStats.setFoodSaturationLevel(packet.saturation);
    }

    @Override
    public void handlePacket(SetExperiencePacket packet) {
        GameClient.player.experienceProgress = packet.experienceBar;
        GameClient.player.experienceLevel = packet.level;
        GameClient.player.experienceTotal = packet.totalExperience;
    }

    @Override
    public void handlePacket(PlayerAbilitiesPacket packet) {
        PlayerAbilities abilities = GameClient.player.abilities;
        // Flag bits: 1 invulnerable, 2 flying, 4 mayFly, 8 instabuild; flags 6 sets flying and
        // mayFly and clears the other two.
        abilities.invulnerable = (packet.flags & 1) != 0;
        abilities.flying = (packet.flags & 2) != 0;
        abilities.mayFly = (packet.flags & 4) != 0;
        abilities.instabuild = (packet.flags & 8) != 0;
        abilities.flySpeed = packet.flySpeed;
        abilities.walkSpeed = packet.walkSpeed;
    }

    @Override
    public void handlePacket(HeldItemChangePacket packet) {
        GameClient.player.inventory.currentItem = packet.slot;
    }

    @Override
    public void handlePacket(StatisticsPacket packet) {
        // The player's statistics are kept by the server; the client player keeps none.
    }

    @Override
    public void handlePacket(UseBedPacket packet) {
        // Lying down in a bed: the tree has no client-side sleeping to start.
    }

    // ---- windows ----

    /** The window with the id: 0 is the player's own inventory, otherwise the one open. */
    private Container window(int windowId) {
        PlayerEntity player = GameClient.player;
        // Id 0 is always normalMoveHelper; any other id resolves only when moveHelper is open with
        // that id, so packets for a window that has since closed or changed give null and are
        // dropped.
        if (windowId == 0) {
            return player.normalMoveHelper;
        }
        return player.moveHelper != null && player.moveHelper.windowId == windowId ? player.moveHelper : null;
    }

    @Override
    public void handlePacket(WindowItemsPacket packet) {
        Container window = this.window(packet.windowId);
        if (window != null) {
            // Stops at the shorter of the packet's items and the window's slots.
            for (int i = 0; i < packet.items.length && i < window.inventorySlots.size(); i++) {
                window.putStackInSlot(i, packet.items[i]);
            }
        }
    }

    @Override
    public void handlePacket(SetSlotPacket packet) {
        // Window id -1 goes to the inventory's setItemStack instead of a slot.
        if (packet.windowId == -1) {
            GameClient.player.inventory.setItemStack(packet.stack);
            return;
        }
        Container window = this.window(packet.windowId);
        // Slots outside the window's range are ignored.
        if (window != null && packet.slot >= 0 && packet.slot < window.inventorySlots.size()) {
            window.putStackInSlot(packet.slot, packet.stack);
        }
    }

    @Override
    public void handlePacket(WindowPropertyPacket packet) {
        Container window = this.window(packet.windowId);
        if (window != null) {
            window.updateProgressBar(packet.property, packet.value);
        }
    }

    @Override
    public void handlePacket(CloseWindowPacket packet) {
        // Closes the screen whatever window id the packet names.
        GameClient.player.closeScreen();
    }

    @Override
    public void handlePacket(OpenWindowPacket packet) {
        // The tree makes no window screen from a type number.
    }

    @Override
    public void handlePacket(ConfirmTransactionPacket packet) {
        // Nothing in the tree waits on a click's answer.
    }

    // ---- entities ----

    /** Puts the entity in the world under the server's id at a fixed-point (1/32) position. */
    private static void spawn(Entity entity, int entityId, int fixedX, int fixedY, int fixedZ, float yaw, float pitch) {
        // Positions arrive in 1/32 blocks: 3216 is 100.5.
        entity.setEntityId(entityId);
        entity.setLocationAndAngles(fixedX / 32.0D, fixedY / 32.0D, fixedZ / 32.0D, yaw, pitch);
        GameClient.world.spawnEntityInWorld(entity);
    }

    @Override
    public void handlePacket(SpawnObjectPacket packet) {
        Entity entity = EntityFactory.newEntity(GameClient.world, packet.objectType);
        // When EntityFactory gives null, the packet is dropped.
        if (entity != null) {
            // Angles are sent in 256ths of a turn: 64 is 90 degrees.
            spawn(entity, packet.entityId, packet.fixedX, packet.fixedY, packet.fixedZ, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F);
            // Velocity, in 1/8000ths, is set only when data is positive: 4000 gives 0.5.
            if (packet.data > 0) {
                entity.setVelocity(packet.velocityX / 8000.0D, packet.velocityY / 8000.0D, packet.velocityZ / 8000.0D);
            }
        }
    }

    @Override
    public void handlePacket(SpawnObjectPacket2 packet) {
        // Type 1 is a global entity: the lightning bolt, which the world ticks among its weather effects.
        if (packet.type == 1) {
            // Only type 1 is handled; the bolt goes to weatherEffects rather than through
            // spawnEntityInWorld.
            LightningBolt bolt = new LightningBolt(GameClient.world, packet.xFixed / 32.0D, packet.yFixed / 32.0D, packet.zFixed / 32.0D);
            bolt.setEntityId(packet.entityId);
            GameClient.world.weatherEffects.add(bolt);
        }
    }

    @Override
    public void handlePacket(SpawnMobPacket packet) {
        Entity entity = EntityFactory.newEntity(GameClient.world, packet.mobType);
        if (entity != null) {
            spawn(entity, packet.id, packet.x, packet.y, packet.z, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F);
            // Unlike objects, mobs get the sent velocity in every case.
            entity.setVelocity(packet.velocityX / 8000.0D, packet.velocityY / 8000.0D, packet.velocityZ / 8000.0D);
            if (entity instanceof EntityLiving) {
                ((EntityLiving) entity).rotationYawHead = packet.headYaw * 360 / 256.0F;
            }
        }
    }

    @Override
    public void handlePacket(SpawnPlayerPacket packet) {
        PreviewModel player = new PreviewModel(GameClient.world, packet.profile);
        spawn(player, packet.entityId, packet.fixedX, packet.fixedY, packet.fixedZ, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F);
        // Carried item 0 leaves the current slot empty; any other id puts a stack of one with
        // damage 0 there.
        player.inventory.mainInventory[player.inventory.currentItem] = packet.carriedItem == 0 ? null : new ItemStack(Item.getItemById(packet.carriedItem), 1, 0);
    }

    @Override
    public void handlePacket(ExperienceOrbPacket packet) {
        // The orb gets its position twice: converted in its constructor call and again by spawn,
        // with no rotation.
        spawn(new ExperienceOrb(GameClient.world, packet.fixedX / 32.0D, packet.fixedY / 32.0D, packet.fixedZ / 32.0D, packet.experience),
                packet.entityId, packet.fixedX, packet.fixedY, packet.fixedZ, 0.0F, 0.0F);
    }

    @Override
    public void handlePacket(SpawnPaintingPacket packet) {
        // Paintings take block coordinates, not 1/32 units, and skip the spawn helper.
        PaintingEntity painting = new PaintingEntity(GameClient.world, packet.blockX, packet.blockY, packet.blockZ, packet.direction, packet.paintingName);
        painting.setEntityId(packet.entityId);
        GameClient.world.spawnEntityInWorld(painting);
    }

    @Override
    public void handlePacket(EntityMovePacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity != null) {
            // Relative moves add to the last fixed-point position the server gave, not to the
            // client's position, which may still be partway through a lerp.
            int[] pos = this.serverPositions.get(packet.entityId);
            if (pos == null) {
                // With no tracked entry, the current position seeds it: posX 10.5 becomes 336, and
                // a dx of 16 then moves it to 352, that is 11.0.
                pos = new int[] {(int) Math.floor(entity.posX * 32.0D), (int) Math.floor(entity.posY * 32.0D), (int) Math.floor(entity.posZ * 32.0D)};
                this.serverPositions.put(packet.entityId, pos);
            }
            pos[0] += packet.dx;
            pos[1] += packet.dy;
            pos[2] += packet.dz;
            entity.setPositionAndRotationLerp(pos[0] / 32.0D, pos[1] / 32.0D, pos[2] / 32.0D,
                    packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F, 3);
        }
    }

    @Override
    public void handlePacket(EntityTeleportPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity != null) {
            // A teleport replaces the tracked position, so later relative moves build on it.
            this.serverPositions.put(packet.entityId, new int[] {packet.fixedX, packet.fixedY, packet.fixedZ});
            entity.setPositionAndRotationLerp(packet.fixedX / 32.0D, packet.fixedY / 32.0D, packet.fixedZ / 32.0D,
                    packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F, 3);
        }
    }

    @Override
    public void handlePacket(EntityVelocityPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity != null) {
            entity.setVelocity(packet.motionX / 8000.0D, packet.motionY / 8000.0D, packet.motionZ / 8000.0D);
        }
    }

    @Override
    public void handlePacket(EntityHeadLookPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity instanceof EntityLiving) {
            ((EntityLiving) entity).rotationYawHead = packet.headYaw * 360 / 256.0F;
        }
    }

    @Override
    public void handlePacket(DestroyEntitiesPacket packet) {
        for (int id : packet.entityIds) {
            // The tracked position is dropped even when no entity has the id.
            this.serverPositions.remove(id);
            Entity entity = GameClient.world.getEntityByID(id);
            if (entity != null) {
                GameClient.world.removeEntityFromWorld(entity);
            }
        }
    }

    @Override
    public void handlePacket(EntityStatusPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity != null) {
            entity.handleStatusUpdate((byte) packet.status);
        }
    }

    @Override
    public void handlePacket(EntityAnimationPacket packet) {
        // 0 is the swing, the first of the packet's animations (swing, hurt, wake up).
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        // Only animation 0 is acted on, and only for living entities.
        if (packet.animation == 0 && entity instanceof EntityLiving) {
            ((EntityLiving) entity).swingItem();
        }
    }

    @Override
    public void handlePacket(EntityAttachPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        // Only leash 0 mounts; the holder is whatever getEntityByID returns for holderId.
        if (entity != null && packet.leash == 0) {
            entity.mountEntity(GameClient.world.getEntityByID(packet.holderId));
        }
    }

    @Override
    public void handlePacket(EntityMetadataPacket packet) {
        // The watched values come as a tag: each key is a watched id, each value of that id's type.
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity != null) {
            DataWatcher watcher = entity.getDataWatcher();
            for (String key : packet.metadata.keySet()) {
                // Keys are watched ids in decimal; a key that is not a number makes parseInt throw
                // NumberFormatException.
                int id = Integer.parseInt(key);
                Object old = watcher.getObject(id);
                // The current watched value picks the reader: an id holding a Byte is read with
                // getByte, a Short with getShort, and so on, while any other type, or no value,
                // falls to getString.
                watcher.updateObject(id, old instanceof Byte ? (Object) packet.metadata.getByte(key)
                        : old instanceof Short ? (Object) packet.metadata.getShort(key)
                        : old instanceof Integer ? (Object) packet.metadata.getInteger(key)
                        : old instanceof Float ? (Object) packet.metadata.getFloat(key)
                        : packet.metadata.getString(key));
            }
        }
    }

    @Override
    public void handlePacket(EntityPropertiesPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity instanceof EntityLiving) {
            packet.properties.forEach((name, value) -> {
                AttributeInstance attribute = ((EntityLiving) entity).getAttributeMap().getAttributeInstanceByName(name);
                // Names the entity has no attribute for are skipped.
                if (attribute != null) {
                    attribute.setBaseValue(value);
                }
            });
        }
    }

    @Override
    public void handlePacket(EntityEquipmentPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity instanceof EntityLiving) {
            ((EntityLiving) entity).setCurrentItemOrArmor(packet.slot, packet.stack);
        }
    }

    @Override
    public void handlePacket(EntityEffectPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity instanceof EntityLiving) {
            ((EntityLiving) entity).addPotionEffect(new PotionEffect(packet.effectId, packet.duration, packet.amplifier));
        }
    }

    @Override
    public void handlePacket(RemoveEntityEffectPacket packet) {
        Entity entity = GameClient.world.getEntityByID(packet.entityId);
        if (entity instanceof EntityLiving) {
            ((EntityLiving) entity).removePotionEffect(packet.effectId);
        }
    }

    // ---- chat, players, scores ----

    @Override
    public void handlePacket(ServerChatPacket packet) {
        GameClient.ingameGui.getChatGui().addMessage(new ChatComponent(packet.message));
    }

    @Override
    public void handlePacket(TabCompleteResultPacket packet) {
        // The tree's chat screen has no completion to fill.
    }

    @Override
    public void handlePacket(PlayerListItemPacket packet) {
        PlayerInfo info = null;
        // The loop keeps the last entry whose name matches.
        for (PlayerInfo each : this.playerInfos) {
            if (each.name.equals(packet.name)) {
                info = each;
            }
        }
        if (!packet.online) {
            // Removing a player not in the list changes nothing, since ArrayList.remove(null)
            // finds no match.
            this.playerInfos.remove(info);
        } else if (info == null) {
            // A new online name is added with its ping; a known one only has its ping updated.
            this.playerInfos.add(new PlayerInfo(packet.name, packet.ping));
        } else {
            info.ping = packet.ping;
        }
    }

    @Override
    public void handlePacket(ScoreboardObjectivePacket packet) {
        AbstractSlotModel scoreboard = GameClient.world.getScoreboard();
        // Mode 0 adds the objective with DUMMY criteria, 1 deletes it, and every other mode only
        // sets its display name.
        if (packet.mode == 0) {
            scoreboard.addItem(packet.objectiveName, ScoreCriteria.DUMMY).setDisplayName(packet.displayName);
        } else if (packet.mode == 1) {
            scoreboard.deleteItem(scoreboard.getItem(packet.objectiveName));
        } else {
            scoreboard.getItem(packet.objectiveName).setDisplayName(packet.displayName);
        }
    }

    @Override
    public void handlePacket(DisplayScoreboardPacket packet) {
        AbstractSlotModel scoreboard = GameClient.world.getScoreboard();
        // A null objective name clears the slot.
        scoreboard.setItemAt(packet.slot, packet.objectiveName == null ? null : scoreboard.getItem(packet.objectiveName));
    }

    @Override
    public void handlePacket(UpdateScorePacket packet) {
        AbstractSlotModel scoreboard = GameClient.world.getScoreboard();
        // Mode 0 sets the player's score in the named objective, creating it when needed; every
        // other mode calls removeNodes with the player's name.
        if (packet.mode == 0) {
            scoreboard.getOrCreateScore(packet.playerName, scoreboard.getItem(packet.objectiveName)).setScore(packet.value);
        } else {
            scoreboard.removeNodes(packet.playerName);
        }
    }

    @Override
    public void handlePacket(TeamsPacket packet) {
        AbstractSlotModel scoreboard = GameClient.world.getScoreboard();
        // Mode 0 creates the team and every other mode looks it up by name; mode 1 deletes it and
        // ends there.
        PropertyValue team = packet.mode == 0 ? scoreboard.createEntry(packet.teamName) : scoreboard.getEntry(packet.teamName);
        if (packet.mode == 1) {
            scoreboard.deleteEntry(team);
            return;
        }
        // Modes 0 and 2 set the display fields; flag bit 1 allows friendly fire and bit 2 seeing
        // invisible, so flags 3 sets both.
        if (packet.mode == 0 || packet.mode == 2) {
            team.displayName = packet.displayName;
            team.prefix = packet.prefix;
            team.suffix = packet.suffix;
            team.allowFriendlyFire = (packet.flags & 1) != 0;
            team.seeInvisible = (packet.flags & 2) != 0;
        }
        for (String member : packet.members) {
            // Members go to putEntry in mode 4 and to renameEntry with the team name in every
            // other mode that gets here.
            if (packet.mode == 4) {
                scoreboard.putEntry(member, team);
            } else {
                scoreboard.renameEntry(member, packet.teamName);
            }
        }
    }

    // ---- the game's own ----

    @Override
    public void handlePacket(WaypointData packet) {
        // A waypoint: nothing in the tree keeps waypoints to add it to.
    }

    @Override
    public void handlePacket(PairPacket packet) {
        // Two plain numbers whose sense the tree names nowhere.
    }
}
