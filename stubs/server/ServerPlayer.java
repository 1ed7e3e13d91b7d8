package server;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.AbilitiesPacket;
import unnamed.AnimationPacket;
import unnamed.Attribute;
import unnamed.ChannelPacket;
import unnamed.ChatComponent;
import unnamed.ChatMessagePacket;
import unnamed.ChatPacket;
import unnamed.ChunkPos2;
import unnamed.ClickWindowPacket;
import unnamed.ClientConfirmTransactionPacket;
import unnamed.ClientCustomPayloadPacket;
import unnamed.ClientHeldItemChangePacket;
import unnamed.ClientSettingsPacket;
import unnamed.ClientStatusPacket;
import unnamed.CloseContainerPacket;
import unnamed.ConnectionKeys;
import unnamed.CreativeInventoryActionPacket;
import unnamed.DataWatcher;
import unnamed.DestroyEntitiesPacket;
import unnamed.EnchantItemPacket;
import unnamed.EncryptionResponsePacket;
import unnamed.EntityActionPacket;
import unnamed.EntityAnimationPacket;
import unnamed.EntityEquipmentPacket;
import unnamed.EntityHeadLookPacket;
import unnamed.EntityMetadataPacket;
import unnamed.EntityPropertiesPacket;
import unnamed.EntityTeleportPacket;
import unnamed.GunsMod;
import unnamed.HandshakeListener;
import unnamed.HandshakePacket;
import unnamed.HeldItemChangePacket;
import unnamed.InputPacket;
import unnamed.Item;
import unnamed.ItemBlock;
import unnamed.ItemGrid2;
import unnamed.ItemStack;
import unnamed.JoinGamePacket;
import unnamed.KeepAlivePacket;
import unnamed.LoginServerListener;
import unnamed.LoginStartPacket;
import unnamed.LoginSuccessPacket;
import unnamed.MobAttributes;
import unnamed.MovePacket;
import unnamed.Packet2;
import unnamed.PacketType;
import unnamed.PacketUpdateSign;
import unnamed.PlayListener;
import unnamed.PlayerAbilities;
import unnamed.PlayerBlockPlacementPacket;
import unnamed.PlayerDiggingPacket;
import unnamed.PlayerListItemPacket;
import unnamed.PlayerPosLookPacket;
import unnamed.Block2;
import unnamed.SetSlotPacket;
import unnamed.SpawnPlayerPacket;
import unnamed.DataComponent;
import unnamed.ServerChatPacket;
import unnamed.SpawnPositionPacket;
import unnamed.UpdateHealthPacket;
import unnamed.UseEntityPacket;
import unnamed.WeaponDataPacketHandler;
import unnamed.WindowItemsPacket;
import unnamed.WorldSettings;

/**
 * One client's connection to the stand-in server and the player it logs in. The handshake and the
 * login are taken on the connection's own thread (each moves the connection to its next state
 * before the next packet is read); the play packets go to the server's thread, where what a
 * player does reaches the others: its chat line, its moves, the blocks it places and breaks.
 */
public class ServerPlayer extends SimpleChannelInboundHandler<Packet2> implements HandshakeListener, LoginServerListener, PlayListener {
    private final GameServer server;
    private Channel channel;
    private HandshakePacket handshake;
    private GameProfile profile;
    int entityId;
    /** Where the player stands (its feet) and looks. */
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    /** The player's inventory as its window's slots (the hot bar is 36 to 44), and the held hot bar slot. */
    private ItemStack[] inventory;
    private int heldSlot;
    /** The player's watched flags (the entity's watched byte 0) that the others see: crouching (bit 1) and sprinting (bit 3). */
    private byte flags;

    ServerPlayer(GameServer server) {
        this.server = server;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    /** What the client said before it logged in: its protocol version and the address it asked for. */
    public HandshakePacket getHandshake() {
        return this.handshake;
    }

    public String getName() {
        return this.profile.getName();
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void send(Packet2 packet) {
        this.channel.writeAndFlush(packet);
    }

    /** A chat line for this player alone. */
    public void message(String line) {
        ServerChatPacket packet = new ServerChatPacket();
        packet.message = line;
        send(packet);
    }

    public void disconnect() {
        this.channel.close();
    }

    private void setState(ChunkPos2 state) {
        this.channel.attr(ConnectionKeys.STATE).set(state);
        this.channel.attr(ConnectionKeys.RECEIVABLE).set(state.getServerbound());
        this.channel.attr(ConnectionKeys.SENDABLE).set(state.getClientbound());
    }

    // ---- the connection ----

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        this.channel = ctx.channel();
        setState(ChunkPos2.HANDSHAKING);
        super.channelActive(ctx);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet2 packet) {
        if (packet instanceof HandshakePacket || packet instanceof LoginStartPacket) {
            packet.accept(this);
        } else if (packet instanceof ChannelPacket) {
            // The mods' payloads are the server's to read, not the channels of a client in the same program.
            this.server.execute(() -> this.server.getChannels().receive(this, (ChannelPacket) packet));
        } else {
            this.server.execute(() -> {
                packet.accept(this);
                this.server.screens.used(this, packet);
            });
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        this.server.execute(this::leave);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        GameServer.log("Connection error from " + ctx.channel().remoteAddress() + ": " + cause);
        ctx.close();
    }

    @Override
    public void handle(ChatComponent reason) {
    }

    @Override
    public void onChanged(ChunkPos2 oldState, ChunkPos2 newState) {
        setState(newState);
    }

    @Override
    public void onClose() {
    }

    // ---- handshake and login ----

    @Override
    public void handleHandshake(HandshakePacket packet) {
        this.handshake = packet;
        setState(packet.getNextState());
    }

    /** Accepts the player under the name it asked for, with an id made from the name. */
    @Override
    public void handleLoginStart(LoginStartPacket packet) {
        String name = packet.getProfile().getName();
        // The id comes from the name's bytes alone; a vanilla server in offline mode hashes
        // "OfflinePlayer:" plus the name, so the same name gets a different id here.
        this.profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        send(new LoginSuccessPacket(this.profile));
        setState(ChunkPos2.PLAY);
        this.server.execute(this::join);
    }

    @Override
    public void handleEncryptionResponse(EncryptionResponsePacket packet) {
        // The stand-in asks for no encryption.
    }

    /**
     * Sends the world to the logged-in player (the join, its spawn, time, health, the start kit, the
     * ground around the spawn and the position), then shows it and the others to each other.
     */
    private void join() {
        this.server.add(this);
        FlatArea world = this.server.getWorld();
        this.x = FlatArea.SPAWN_X + 0.5D;
        this.y = FlatArea.SURFACE;
        this.z = FlatArea.SPAWN_Z + 0.5D;
        GameServer.log(getName() + " (" + this.profile.getId() + ") logged in from " + this.channel.remoteAddress() + " with protocol "
                + this.handshake.getProtocolVersion() + " as entity " + this.entityId);
        JoinGamePacket join = new JoinGamePacket();
        join.entityId = this.entityId;
        join.gameMode = StartKit.GAME_MODE;
        join.difficulty = 1;
        join.maxPlayers = 8;
        join.levelType = world.levelType;
        send(join);
        SpawnPositionPacket spawn = new SpawnPositionPacket();
        spawn.x = FlatArea.SPAWN_X;
        spawn.y = FlatArea.SURFACE;
        spawn.z = FlatArea.SPAWN_Z;
        send(spawn);
        send(this.server.timePacket());
        UpdateHealthPacket health = new UpdateHealthPacket();
        health.health = 20.0F;
        health.foodLevel = 20;
        health.saturation = 5.0F;
        send(health);
        // The player's movement speed is its walk speed, as a server's player sets it each tick.
        EntityPropertiesPacket properties = new EntityPropertiesPacket();
        properties.entityId = this.entityId;
        properties.properties.put(MobAttributes.movementSpeed.getName(), (double) new PlayerAbilities().getWalkSpeed());
        send(properties);
        if (GunsMod.ak74mWeapon != null) {
            try {
                this.server.getChannels().sendHub(this, WeaponDataPacketHandler.class, StartKit::writeGunData);
            } catch (IOException e) {
                GameServer.log("The kit's gun goes without its figures: " + e);
            }
        }
        // The player's stats, the fourth part of the player sync: the reload modifier, by which a gun's reload advances, at 1.
        ByteBuf stats = Unpooled.buffer().writeBoolean(false).writeBoolean(false).writeBoolean(false).writeBoolean(true).writeByte(1);
        stats.writeByte(Attribute.WEAPON_RELOAD_MOD.ordinal()).writeDouble(1.0D).writeDouble(1.0D);
        this.server.getChannels().send(this, PacketType.PLAYER_SYNC, stats.writeBoolean(false).writeBoolean(false).writeBoolean(false));
        this.inventory = StartKit.windowItems();
        sendWindow();
        send(new HeldItemChangePacket());
        for (Packet2 packet : world.packets()) {
            send(packet);
        }
        send(RegisteredKit.painting(this.server.screens));
        PlayerPosLookPacket position = new PlayerPosLookPacket();
        position.x = this.x;
        // The client's player has its position at its eyes, 1.62 above its feet (it sends both back).
        position.y = this.y + 1.62F;
        position.z = this.z;
        position.onGround = true;
        send(position);
        for (ServerPlayer other : this.server.getPlayers()) {
            send(listItem(other, true));
            if (other != this) {
                other.send(listItem(this, true));
                send(other.spawnPacket());
                other.send(spawnPacket());
            }
        }
        worldJoined();
    }

    /** What a client's new world is sent beside its chunks, at a join and at a respawn: the screens' part, the mobs, the lamps, the beds. */
    void worldJoined() {
        this.server.screens.joined(this);
        this.server.mobs.joined(this);
        Lamps.joined(this, this.server.getWorld());
        Beds.joined(this.server, this);
    }

    private void leave() {
        if (this.server.getPlayers().contains(this)) {
            this.server.remove(this);
            this.server.screens.left(this);
            this.server.mobs.left(this);
            GameServer.log(getName() + " left");
            DestroyEntitiesPacket gone = new DestroyEntitiesPacket();
            gone.entityIds = new int[] {this.entityId};
            this.server.sendToAll(gone);
            this.server.sendToAll(listItem(this, false));
        }
    }

    private static PlayerListItemPacket listItem(ServerPlayer player, boolean online) {
        PlayerListItemPacket packet = new PlayerListItemPacket();
        packet.name = player.getName();
        packet.online = online;
        return packet;
    }

    /** What another client needs to show this player. */
    SpawnPlayerPacket spawnPacket() {
        SpawnPlayerPacket packet = new SpawnPlayerPacket();
        packet.entityId = this.entityId;
        packet.profile = this.profile;
        packet.fixedX = (int) Math.floor(this.x * 32.0D);
        packet.fixedY = (int) Math.floor(this.y * 32.0D);
        packet.fixedZ = (int) Math.floor(this.z * 32.0D);
        packet.yaw = (byte) (int) (this.yaw * 256.0F / 360.0F);
        packet.pitch = (byte) (int) (this.pitch * 256.0F / 360.0F);
        packet.carriedItem = getHeldItem() == null ? 0 : Item.getIdFromItem(getHeldItem().getItem());
        packet.dataManager = new DataWatcher(null);
        return packet;
    }

    // ---- play ----

    /** A chat line goes to everyone; a command (a line starting with /) is one the stand-in doesn't know. */
    @Override
    public void handleChat(ChatMessagePacket packet) {
        if (packet.message.startsWith("/")) {
            GameServer.log(getName() + " issued " + packet.message);
            if (!WorldEditCui.answer(this, packet.message)) {
                message("Unknown command: " + packet.message);
            }
        } else {
            this.server.chat("<" + getName() + "> " + packet.message);
        }
    }

    @Override
    public void handlePacket(ChatPacket packet) {
        handleChat(packet);
    }

    /** The player's new position and look go to the others. */
    @Override
    public void handlePacket(MovePacket packet) {
        // Any position the client reports is taken as it stands; a vanilla server checks the
        // move's distance and collisions and sends the player back when it moved too far.
        if (packet.moving) {
            this.x = packet.x;
            this.y = packet.minY;
            this.z = packet.z;
        }
        if (packet.rotating) {
            this.yaw = packet.yaw;
            this.pitch = packet.pitch;
        }
        if (packet.moving || packet.rotating) {
            EntityTeleportPacket teleport = new EntityTeleportPacket();
            teleport.entityId = this.entityId;
            teleport.fixedX = (int) Math.floor(this.x * 32.0D);
            teleport.fixedY = (int) Math.floor(this.y * 32.0D);
            teleport.fixedZ = (int) Math.floor(this.z * 32.0D);
            teleport.yaw = (int) (this.yaw * 256.0F / 360.0F);
            teleport.pitch = (int) (this.pitch * 256.0F / 360.0F);
            this.server.sendToOthers(this, teleport);
            EntityHeadLookPacket head = new EntityHeadLookPacket();
            head.entityId = this.entityId;
            head.headYaw = teleport.yaw;
            this.server.sendToOthers(this, head);
        }
    }

    /** A block held against a face is placed beside it (face 255: the held item is used on nothing, a snowball is thrown). */
    @Override
    public void handlePacket(PlayerBlockPlacementPacket packet) {
        if (this.server.getBlockUse().use(packet)) {
            return;
        }
        if (packet.face == 255) {
            this.server.mobs.useItem(this);
        }
        if (packet.face == 255 || packet.stack == null || !(packet.stack.getItem() instanceof ItemBlock)) {
            return;
        }
        int x = packet.x;
        int y = packet.y;
        int z = packet.z;
        switch (packet.face) {
            case 0: y--; break;
            case 1: y++; break;
            case 2: z--; break;
            case 3: z++; break;
            case 4: x--; break;
            default: x++; break;
        }
        Block2 block = ((ItemBlock) packet.stack.getItem()).getBlock();
        this.server.getBlockUse().place(x, y, z, block, packet, packet.stack.getItem().getMetadata(packet.stack.getItemDamage()));
        Beds.placed(this.server, this, x, y, z, block);
    }

    /**
     * A finished dig breaks the block; in creative mode the first hit (a started dig) does, unless
     * the held item takes the hit itself (a gun), as on the client.
     */
    @Override
    public void handlePacket(PlayerDiggingPacket packet) {
        ItemStack held = getHeldItem();
        boolean creative = StartKit.GAME_MODE == WorldSettings.GameType.CREATIVE.getId();
        // No reach check is made here, so a block at any distance is broken; a vanilla server
        // ignores digs too far from the player.
        if (packet.status == 2 || packet.status == 0 && creative && (held == null || !held.getItem().onBlockStartBreak(held, packet.x, packet.y, packet.z, null))) {
            this.server.setBlock(packet.x, packet.y, packet.z, 0, 0);
        }
    }

    /** The slots of the player's window (the hot bar is 36 to 44), which the equipment slots name. */
    ItemStack[] window() {
        return this.inventory;
    }

    /** The window's slot of an equipment slot (an index of the player's inventory): the hot bar is 36 on, the armour 8 down to 5. */
    static int windowSlot(ItemGrid2.EquipSlot slot) {
        int index = slot.getSlotId();
        return index < 9 ? index + 36 : index < 36 ? index : 44 - index;
    }

    /** The whole window goes to the client, which fills its player's bag, hot bar and worn slots from it. */
    void sendWindow() {
        WindowItemsPacket items = new WindowItemsPacket();
        items.items = this.inventory;
        send(items);
    }

    /** A window slot's stack changed on the server's side (a gun's parts or rounds): it goes to the client. */
    void sendSlot(int slot) {
        SetSlotPacket update = new SetSlotPacket();
        update.slot = slot;
        update.stack = this.inventory[slot];
        send(update);
    }

    public ItemStack getHeldItem() {
        return this.inventory[36 + this.heldSlot];
    }

    /** The item now held goes to the others, as what the player's entity holds (slot 0). */
    @Override
    public void handlePacket(ClientHeldItemChangePacket packet) {
        this.heldSlot = packet.slot;
        EntityEquipmentPacket held = new EntityEquipmentPacket();
        held.entityId = this.entityId;
        held.stack = getHeldItem();
        this.server.sendToOthers(this, held);
    }

    /** The arm's swing (the client's animation 1) is the others' swing animation (0) of the player's entity. */
    @Override
    public void handlePacket(AnimationPacket packet) {
        if (packet.animation == 1) {
            EntityAnimationPacket swing = new EntityAnimationPacket();
            swing.entityId = this.entityId;
            this.server.sendToOthers(this, swing);
        }
    }

    /** Crouching (actions 1 and 2) and sprinting (4 and 5) set or clear the watched flags, which go to the others. */
    @Override
    public void handlePacket(EntityActionPacket packet) {
        if (packet.action == 1 || packet.action == 2 || packet.action == 4 || packet.action == 5) {
            int bit = packet.action < 3 ? 1 << 1 : 1 << 3;
            this.flags = (byte) (packet.action == 1 || packet.action == 4 ? this.flags | bit : this.flags & ~bit);
            EntityMetadataPacket watched = new EntityMetadataPacket();
            watched.entityId = this.entityId;
            watched.metadata = new DataComponent();
            watched.metadata.setByte("0", this.flags);
            this.server.sendToOthers(this, watched);
        }
    }

    /** In creative mode the client puts a stack in a hot bar slot. */
    @Override
    public void handlePacket(CreativeInventoryActionPacket packet) {
        // The stack is taken in any game mode; a vanilla server takes creative inventory actions
        // only from a player in creative mode.
        this.inventory[36 + packet.slot] = packet.stack;
    }

    /**
     * The reply is dropped and no keep-alives are sent or timed here; a vanilla server matches
     * each reply to the id it sent, to measure latency and drop silent clients.
     */
    @Override
    public void handleKeepAlive(KeepAlivePacket packet) {
    }

    // What the stand-in keeps no state for: the player's windows, settings and other actions.

    @Override
    public void handlePacket(ClientStatusPacket packet) {
        if (packet.status == ClientStatusPacket.Status.PERFORM_RESPAWN) {
            this.server.mobs.respawn(this);
        }
    }

    @Override
    public void handlePacket(ClientSettingsPacket packet) {
    }

    @Override
    public void handlePacket(ClientConfirmTransactionPacket packet) {
    }

    @Override
    public void handlePacket(EnchantItemPacket packet) {
    }

    @Override
    public void handlePacket(ClickWindowPacket packet) {
    }

    @Override
    public void handlePacket(CloseContainerPacket packet) {
    }

    @Override
    public void handlePacket(ClientCustomPayloadPacket packet) {
    }

    @Override
    public void handleUseEntity(UseEntityPacket packet) {
        this.server.mobs.attack(this, packet);
    }

    @Override
    public void handlePacket(AbilitiesPacket packet) {
    }

    @Override
    public void handlePacket(InputPacket packet) {
    }

    @Override
    public void handlePacket(PacketUpdateSign packet) {
    }
}
