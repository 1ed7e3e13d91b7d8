package server;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Blaze;
import unnamed.Block2;
import unnamed.BlockPos5;
import unnamed.Explosion;
import unnamed.ExplosionPacket;
import unnamed.BlockChangePacket;
import unnamed.Chicken;
import unnamed.Context2;
import unnamed.Cow;
import unnamed.Creeper;
import unnamed.DamageSource;
import unnamed.DataComponent;
import unnamed.DataWatcher;
import unnamed.DestroyEntitiesPacket;
import unnamed.Entity;
import unnamed.EntityBat;
import unnamed.EntityHeadLookPacket;
import unnamed.EntityItem;
import unnamed.EntityLiving;
import unnamed.EntityMetadataPacket;
import unnamed.EntityPlayerMP;
import unnamed.EntityPlayerState;
import unnamed.EntityRegistry;
import unnamed.EntityThrowable;
import unnamed.EntityStatusPacket;
import unnamed.EntityTeleportPacket;
import unnamed.GuardianEntity;
import unnamed.ItemStack;
import unnamed.KrevetkaEntity;
import unnamed.LibrarianEntity;
import unnamed.NosachEntity;
import unnamed.Packet2;
import unnamed.PacketBuffer;
import unnamed.PigEntity;
import unnamed.PlayerEntity2;
import unnamed.PlayerPosLookPacket;
import unnamed.PoisonSpider;
import unnamed.RayTraceResult;
import unnamed.RespawnPacket;
import unnamed.ShapeParamsMessage;
import unnamed.Silverfish;
import unnamed.Skeleton;
import unnamed.Slime;
import unnamed.SpawnMobPacket;
import unnamed.SpawnObjectPacket;
import unnamed.Spider;
import unnamed.SpiderBugEntity;
import unnamed.Squid;
import unnamed.TallGuardianEntity;
import unnamed.UpdateHealthPacket;
import unnamed.UseEntityPacket;
import unnamed.Vec3;
import unnamed.WeaponBase;
import unnamed.Witch;
import unnamed.World;
import unnamed.WorldListener2;
import unnamed.WorldSettings;
import unnamed.Zombie;

/**
 * The stand-in server's mobs: the game's own entities living in its world (FlatArea's), two of
 * each kind that has a global id (the game's six mobs, which MutantsMod registers, and the
 * vanilla kinds), placed around the spawn at the start. The world ticks them (their AI: goals,
 * path finding, moves) with the server's clock, and what happens to them is sent to the players:
 * their spawns, moves and head turns, their deaths, and the blocks the world changes.
 * With the setting server.mobs false (the tests' flat area has none unless a test asks) none are placed.
 */
public class Mobs implements WorldListener2 {
    /** The game's six mobs, then the vanilla kinds that the game's bootstrap gives global ids. */
    static final List<Class<?>> KINDS = List.of(SpiderBugEntity.class, GuardianEntity.class, KrevetkaEntity.class, LibrarianEntity.class,
            NosachEntity.class, TallGuardianEntity.class, Zombie.class, EntityPlayerState.class, Skeleton.class, Spider.class, PoisonSpider.class, Creeper.class, Slime.class,
            Witch.class, Blaze.class, Silverfish.class, EntityBat.class, Cow.class, Chicken.class, PigEntity.class, Squid.class);

    private final GameServer server;
    private final World world;
    /** Where each mob was last sent: x, y, z, yaw, pitch and head yaw, in the packets' units. */
    private final Map<Entity, int[]> sent = new HashMap<>();
    /** Each player's body in the world, which the mobs see, follow and hurt; it stands where its client says. */
    private final Map<ServerPlayer, EntityPlayerMP> bodies = new HashMap<>();
    /** The health each living entity was last seen with, to tell its hurts and death. */
    private final Map<Entity, Float> health = new HashMap<>();
    /** Mobs take ids of their own range, away from the players' ids. */
    private int nextId = 100000;

    Mobs(GameServer server) {
        this.server = server;
        this.world = server.getWorld().getWorld();
        // The mobs read back with the saved chunks take ids of the mobs' range too.
        for (Entity entity : new ArrayList<Entity>(this.world.loadedEntityList)) {
            onEntityAdded(entity);
        }
        this.world.addWorldAccess(this);
        server.getWorld().explosions = this::exploded;
        server.getChannels().onHub(ShapeParamsMessage.class, request -> {
            Guns.fired(request.player);
            shot(request.player, request.body);
        });
        if (Boolean.parseBoolean(System.getProperty("server.mobs", String.valueOf(!Boolean.getBoolean("server.flat"))))) {
            // A world read back keeps its saved mobs: only the kinds it lacks are placed.
            for (Class<?> kind : KINDS) {
                spawn(kind, 2 - (int) this.world.loadedEntityList.stream().filter(entity -> entity.getClass() == kind).count());
            }
        }
    }

    private Entity newMob(Class<?> kind) {
        try {
            return (Entity) kind.getConstructor(World.class).newInstance(this.world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No mob of " + kind, e);
        }
    }

    /** Places count mobs of the kind on the ground, six to eighteen blocks around the spawn. */
    public void spawn(Class<?> kind, int count) {
        // A place the world refuses (a save zone: the region rules keep mobs out) is tried again elsewhere.
        for (int i = 0, tries = 0; i < count && tries < count * 10; tries++) {
            double angle = this.world.rand.nextDouble() * Math.PI * 2.0D;
            double distance = 6.0D + this.world.rand.nextDouble() * 12.0D;
            int x = FlatArea.SPAWN_X + (int) Math.round(Math.cos(angle) * distance);
            int z = FlatArea.SPAWN_Z + (int) Math.round(Math.sin(angle) * distance);
            if (!spawn(newMob(kind), x + 0.5D, this.world.getTopSolidOrLiquidBlock(x, z), z + 0.5D).isDead) {
                i++;
            }
        }
    }

    /**
     * A player's body: the client moves and ticks its player, so the world's tick of the body only
     * lets its hurt time run out (a hit makes it unhurtable for a while).
     */
    public static class Body extends EntityPlayerMP {
        public Body(World world, GameProfile profile) {
            super(world, profile);
        }

        @Override
        public void onUpdate() {
            this.hurtResistantTime = Math.max(0, this.hurtResistantTime - 1);
            this.hurtTime = Math.max(0, this.hurtTime - 1);
        }
    }

    /** Puts the mob into the world at the position (dead when the world refuses it); every player is sent its spawn. */
    public Entity spawn(Entity mob, double x, double y, double z) {
        mob.setEntityId(this.nextId++);
        mob.setLocationAndAngles(x, y, z, this.world.rand.nextFloat() * 360.0F, 0.0F);
        if (!this.world.spawnEntityInWorld(mob)) {
            mob.setDead();
        }
        return mob;
    }

    /** One tick of the world: its block ticks, then its entities; the mobs that moved are sent. */
    void tick() {
        for (Map.Entry<ServerPlayer, EntityPlayerMP> body : this.bodies.entrySet()) {
            ServerPlayer player = body.getKey();
            body.getValue().setPositionAndRotation(player.x, player.y + body.getValue().yOffset, player.z, player.yaw, player.pitch);
        }
        this.world.tick();
        this.world.updateEntities();
        for (Entity entity : this.world.loadedEntityList) {
            if (entity instanceof EntityLiving) {
                hurt((EntityLiving) entity);
            }
        }
        for (Entity entity : this.world.loadedEntityList) {
            if (!(entity instanceof EntityLiving) || entity instanceof PlayerEntity2) {
                continue;
            }
            EntityLiving mob = (EntityLiving) entity;
            int[] now = {(int) Math.floor(mob.posX * 32.0D), (int) Math.floor(mob.posY * 32.0D), (int) Math.floor(mob.posZ * 32.0D),
                    (int) (mob.rotationYaw * 256.0F / 360.0F), (int) (mob.rotationPitch * 256.0F / 360.0F), (int) (mob.rotationYawHead * 256.0F / 360.0F)};
            int[] last = this.sent.put(mob, now);
            if (last != null && (last[0] != now[0] || last[1] != now[1] || last[2] != now[2] || last[3] != now[3] || last[4] != now[4])) {
                EntityTeleportPacket teleport = new EntityTeleportPacket();
                teleport.entityId = mob.getEntityId();
                teleport.fixedX = now[0];
                teleport.fixedY = now[1];
                teleport.fixedZ = now[2];
                teleport.yaw = now[3];
                teleport.pitch = now[4];
                this.server.sendToAll(teleport);
            }
            if (last != null && last[5] != now[5]) {
                EntityHeadLookPacket head = new EntityHeadLookPacket();
                head.entityId = mob.getEntityId();
                head.headYaw = now[5];
                this.server.sendToAll(head);
            }
            // The watched values changed since the last tick (a creeper's fuse, a slime's size, the health ...); the spawn carried the first
            // ones, and a change made before the mob's first tick here goes with its second.
            List<DataWatcher.WatchedObject> changed = last != null ? mob.getDataWatcher().getChanged() : null;
            if (changed != null) {
                this.server.sendToAll(metadataPacket(mob.getEntityId(), changed));
            }
        }
    }

    /** The watched values as the client's net handler reads them: a tag with each value under its watched id, of its type. */
    static EntityMetadataPacket metadataPacket(int entityId, List<DataWatcher.WatchedObject> values) {
        DataComponent tag = new DataComponent();
        for (DataWatcher.WatchedObject value : values) {
            String key = String.valueOf(value.id);
            switch (value.type) {
                case 0 -> tag.setByte(key, (Byte) value.value);
                case 1 -> tag.setShort(key, (Short) value.value);
                case 2 -> tag.setInteger(key, (Integer) value.value);
                case 3 -> tag.setFloat(key, (Float) value.value);
                default -> tag.setString(key, (String) value.value);
            }
        }
        EntityMetadataPacket packet = new EntityMetadataPacket();
        packet.entityId = entityId;
        packet.metadata = tag;
        return packet;
    }

    /**
     * A hurt entity flashes for every player (status 2), a dead one falls (status 3); a player's
     * own body's health goes to its client.
     */
    private void hurt(EntityLiving entity) {
        Float last = this.health.put(entity, entity.getHealth());
        if (last == null || entity.getHealth() >= last) {
            return;
        }
        EntityStatusPacket status = new EntityStatusPacket();
        status.entityId = entity.getEntityId();
        status.status = entity.getHealth() <= 0.0F ? 3 : 2;
        this.server.sendToAll(status);
        for (Map.Entry<ServerPlayer, EntityPlayerMP> body : this.bodies.entrySet()) {
            if (body.getValue() == entity) {
                body.getKey().send(healthPacket(entity.getHealth()));
            }
        }
    }

    static UpdateHealthPacket healthPacket(float value) {
        UpdateHealthPacket packet = new UpdateHealthPacket();
        packet.health = value;
        // Food level and saturation are fixed here at a full bar, whatever the body has; a
        // Minecraft server sends the player's own food level and saturation with its health.
        packet.foodLevel = 20;
        packet.saturation = 5.0F;
        return packet;
    }

    /** The player's hit (its attack on an entity) lands on the mob through the player's body, with its held item. */
    void attack(ServerPlayer player, UseEntityPacket packet) {
        EntityPlayerMP body = this.bodies.get(player);
        Entity target = this.world.getEntityByID(packet.entityId);
        // A person's use comes as an attack too (People answers it): it is no hit.
        if (body != null && target instanceof EntityLiving && !(target instanceof Context2) && packet.action == UseEntityPacket.UseEntityAction.ATTACK) {
            body.inventory.mainInventory[body.inventory.currentItem] = player.getHeldItem();
            body.attackTargetEntityWithCurrentItem(target);
        }
    }

    /** The player's use of its held item on nothing runs the item's own onItemRightClick with the player's body (a snowball is thrown). */
    void useItem(ServerPlayer player) {
        EntityPlayerMP body = this.bodies.get(player);
        ItemStack held = player.getHeldItem();
        if (body != null && held != null) {
            body.setPositionAndRotation(player.x, player.y + body.yOffset, player.z, player.yaw, player.pitch);
            held.getItem().onItemRightClick(held, this.world, body);
        }
    }

    /**
     * The player's shot (the gun's ShapeParamsMessage: spread, yaw, pitch, state): the body looks the
     * shot's way, and the nearest entity on that line within the gun's range, before a block, takes the
     * held gun's damage from the player.
     */
    void shot(ServerPlayer player, PacketBuffer message) throws IOException {
        EntityPlayerMP body = this.bodies.get(player);
        message.readFloat();
        float yaw = message.readFloat();
        float pitch = message.readFloat();
        if (body == null) {
            return;
        }
        ItemStack held = player.getHeldItem();
        WeaponBase gun = (WeaponBase) held.getItem();
        body.rotationYaw = yaw;
        body.rotationPitch = pitch;
        Vec3 eyes = body.getPosition(1.0F).add(0.0D, body.getEyeHeight(), 0.0D);
        Vec3 look = body.getLook(1.0F);
        RayTraceResult block = body.rayTrace(gun.getRange(), 1.0F);
        double reach = block == null ? gun.getRange() : block.hitVec.distance(eyes);
        Vec3 end = eyes.add(look.xPos * reach, look.yPos * reach, look.zPos * reach);
        Entity hit = null;
        for (Object near : this.world.getEntitiesWithinAABBExcludingEntity(body, body.boundingBox.addCoord(look.xPos * reach, look.yPos * reach, look.zPos * reach).expand(1.0D, 1.0D, 1.0D))) {
            Entity entity = (Entity) near;
            RayTraceResult through = entity.canBeCollidedWith() ? entity.boundingBox.expand(0.3D, 0.3D, 0.3D).calculateIntercept(eyes, end) : null;
            if (through != null && through.hitVec.distance(eyes) < reach) {
                hit = entity;
                reach = through.hitVec.distance(eyes);
            }
        }
        if (hit != null) {
            hit.attackEntityFrom(DamageSource.causePlayerDamage(body), gun.getScaledDamage(held));
        }
    }

    /** A dead player's client asked to respawn: its body stands at the spawn again, whole, and the client gets the world anew. */
    void respawn(ServerPlayer player) {
        left(player);
        RespawnPacket respawn = new RespawnPacket();
        respawn.difficulty = 1;
        respawn.gameMode = StartKit.GAME_MODE;
        respawn.levelType = this.server.getWorld().levelType;
        player.send(respawn);
        player.send(healthPacket(20.0F));
        for (Packet2 chunk : this.server.getWorld().packets()) {
            player.send(chunk);
        }
        player.x = FlatArea.SPAWN_X + 0.5D;
        player.y = FlatArea.SURFACE;
        player.z = FlatArea.SPAWN_Z + 0.5D;
        PlayerPosLookPacket position = new PlayerPosLookPacket();
        position.x = player.x;
        position.y = player.y + 1.62F;
        position.z = player.z;
        position.onGround = true;
        player.send(position);
        // The client's new world and player hold nothing yet: what a player who joins is sent comes again.
        player.sendWindow();
        player.send(RegisteredKit.painting(this.server.screens));
        for (ServerPlayer other : this.server.getPlayers()) {
            if (other != player) {
                player.send(other.spawnPacket());
            }
        }
        player.worldJoined();
    }

    /**
     * The player's body leaves the world at once: left for the world's next tick, its removal (by its id,
     * which the new body of a respawn shares) took the new body out of the world's ids.
     */
    void left(ServerPlayer player) {
        EntityPlayerMP body = this.bodies.remove(player);
        if (body != null) {
            this.world.removeEntityFromWorld(body);
        }
    }

    /** An explosion in the world (a creeper's): every client breaks its blocks itself (doExplosionB), by the offsets from its centre. */
    private void exploded(Explosion explosion) {
        ExplosionPacket packet = new ExplosionPacket();
        packet.x = explosion.x;
        packet.y = explosion.y;
        packet.z = explosion.z;
        packet.size = explosion.size;
        packet.offsets = new byte[explosion.affectedBlocks.size() * 3];
        int i = 0;
        for (Object affected : explosion.affectedBlocks) {
            BlockPos5 block = (BlockPos5) affected;
            packet.offsets[i++] = (byte) (block.x - (int) explosion.x);
            packet.offsets[i++] = (byte) (block.y - (int) explosion.y);
            packet.offsets[i++] = (byte) (block.z - (int) explosion.z);
        }
        this.server.sendToAll(packet);
    }

    /** A joining player gets its body in the world and is sent every mob of the world. */
    void joined(ServerPlayer player) {
        EntityPlayerMP body = new Body(this.world, player.getProfile());
        body.setEntityId(player.getEntityId());
        body.setGameMode(WorldSettings.GameType.byId(StartKit.GAME_MODE));
        body.setLocationAndAngles(player.x, player.y, player.z, player.yaw, player.pitch);
        this.bodies.put(player, body);
        this.world.spawnEntityInWorld(body);
        for (Entity entity : this.world.loadedEntityList) {
            // The people reach the player as mod entities (People.joined).
            if (entity instanceof EntityLiving && !(entity instanceof PlayerEntity2) && !(entity instanceof Context2)) {
                player.send(new SpawnMobPacket((EntityLiving) entity));
            } else if (entity instanceof EntityItem) {
                player.send(new SpawnObjectPacket(entity, EntityRegistry.getEntityTypeId(entity), 1));
                player.send(metadataPacket(entity.getEntityId(), entity.getDataWatcher().getAllWatched()));
            }
        }
    }

    /**
     * A mob the world added on its own (read back with a chunk, a slime's split) has an id of the entities' count, which
     * a player's may share: it takes one of the mobs' range. Every player is sent its spawn.
     */
    @Override
    public void onEntityAdded(Entity entity) {
        if (entity instanceof EntityLiving && !(entity instanceof PlayerEntity2) && !(entity instanceof Context2)) {
            if (entity.getEntityId() < 100000) {
                takeMobId(entity);
            }
            this.server.sendToAll(new SpawnMobPacket((EntityLiving) entity));
        } else if (entity instanceof EntityThrowable || entity instanceof EntityItem) {
            // A thrown object or a dropped item takes an id of the mobs' range and goes out with its motion, on which the clients fly it.
            takeMobId(entity);
            this.server.sendToAll(new SpawnObjectPacket(entity, EntityRegistry.getEntityTypeId(entity), entity instanceof EntityThrowable thrown ? thrown.getThrower().getEntityId() : 1));
            if (entity instanceof EntityItem) {
                this.server.sendToAll(metadataPacket(entity.getEntityId(), entity.getDataWatcher().getAllWatched())); // its stack
            }
        }
    }

    /** The entity takes the next id of the mobs' range in the world's ids; a player's body whose id it had there gets it back. */
    private void takeMobId(Entity entity) {
        int id = entity.getEntityId();
        this.world.entitiesById.remove(id);
        entity.setEntityId(this.nextId++);
        this.world.entitiesById.put(entity.getEntityId(), entity);
        this.world.playerEntities.stream().filter(body -> body.getEntityId() == id).forEach(body -> this.world.entitiesById.put(id, body));
    }

    @Override
    public void onEntityRemoved(Entity entity) {
        this.sent.remove(entity);
        this.health.remove(entity);
        if (entity instanceof PlayerEntity2) {
            return;
        }
        DestroyEntitiesPacket gone = new DestroyEntitiesPacket();
        gone.entityIds = new int[] {entity.getEntityId()};
        this.server.sendToAll(gone);
    }

    /** A block the world changed (a mob's, an explosion's, a block tick's) goes to every player. */
    @Override
    public void notifyBlockChanged(int x, int y, int z) {
        if (this.server.getPlayers().isEmpty()) {
            return;
        }
        BlockChangePacket change = new BlockChangePacket();
        change.x = x;
        change.y = y;
        change.z = z;
        change.blockId = Block2.getIdFromBlock(this.world.getBlock(x, y, z));
        change.metadata = this.world.getBlockMetadata(x, y, z);
        this.server.sendToAll(change);
    }

    @Override
    public void notifyLightChanged(int x, int y, int z) {
    }

    @Override
    public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    /**
     * This and the other empty listener methods send nothing, so players get no sounds or world
     * events from the world; a Minecraft server sends sounds and effects to the players near them.
     */
    @Override
    public void playSound(String name, double x, double y, double z, float volume, float pitch) {
    }

    @Override
    public void playSoundAtEntity(PlayerEntity2 except, String name, double x, double y, double z, float volume, float pitch) {
    }

    @Override
    public void spawnParticle(String name, double x, double y, double z, double vx, double vy, double vz) {
    }

    @Override
    public void playRecord(String name, int x, int y, int z) {
    }

    @Override
    public void playEvent(int type, int x, int y, int z, int data) {
    }

    @Override
    public void playEventAtEntity(PlayerEntity2 except, int type, int x, int y, int z, int data) {
    }

    @Override
    public void broadcastEvent(int type, int x, int y, int z, int data) {
    }

    @Override
    public void onWorldChanged() {
    }
}
