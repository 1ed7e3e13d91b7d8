package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import unnamed.DataComponent;
import unnamed.Faction;
import unnamed.LocationType;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.PlayerPosLookPacket;
import unnamed.ZoneType;

/**
 * The stand-in server's travel (see {@link ScreenRequests}): a guide's fast travel between the
 * points the stand-in holds, and the clan war. A player of a fraction who travels to the clan war
 * (its fraction page) is moved into the war area, the one that the client's ClanRegionData bounds,
 * at its fraction's camp, and learns the war's capture points (their names, owners and how far
 * each is taken), the camps to land at and the fractions' bases. A guide used inside the area
 * opens the war's map with the camps; elsewhere the fast travel. Travelling moves the player; the
 * fast travel takes its price (as the client shows it) from the balance, or is refused when the
 * balance can't pay it.
 */
final class Travel {
    /** The clan war's place, inside the client's restricted area (x -5582 to -4096, z -735 to 586). */
    static final int WAR_X = -4300;
    static final int WAR_Z = 0;

    /** The guide's points: title, icon (a LocationType) and position. */
    private static final String[] POINT_TITLES = {"Спавн", "Застава", "Переход"};
    private static final LocationType[] POINT_ICONS = {LocationType.INDEPENDENT, LocationType.HANZA, LocationType.UNDERGROUND_EXIT};
    private static final int[][] POINTS = {{FlatArea.SPAWN_X, FlatArea.SPAWN_Z}, {FlatArea.SPAWN_X + 48, FlatArea.SPAWN_Z}, {FlatArea.SPAWN_X - 40, FlatArea.SPAWN_Z - 40}};
    /** Fast travel's price per block (the client shows distance times this). */
    private static final float PRICE_SCALE = 0.5F;

    /** The war's capture points: name, owner and capture percent, and their bounds (x from, x to, z from, z to). */
    private static final String[] CAPTURE_NAMES = {"Точка А", "Точка Б"};
    private static final Faction[] CAPTURE_OWNERS = {Faction.POLIS, Faction.REICH};
    private static final int[] CAPTURE_PERCENT = {40, 100};
    private static final int[][] CAPTURE_BOUNDS = {{WAR_X - 20, WAR_X, WAR_Z - 20, WAR_Z}, {WAR_X + 10, WAR_X + 30, WAR_Z, WAR_Z + 20}};
    /** The camps to land at (x, z) and the fractions' bases, one of each fraction. */
    private static final String[] CAMP_NAMES = {"Лагерь Полиса", "Лагерь Красной линии", "Лагерь Рейха"};
    private static final Faction[] CAMP_FRACTIONS = {Faction.POLIS, Faction.RED_LINE, Faction.REICH};
    private static final int[][] CAMPS = {{WAR_X - 40, WAR_Z - 40}, {WAR_X - 40, WAR_Z + 40}, {WAR_X + 40, WAR_Z}};
    /** The fractions' bases (x, z), behind their camps, each of CAMP_FRACTIONS. */
    private static final int[][] BASES = {{WAR_X - 80, WAR_Z - 80}, {WAR_X - 80, WAR_Z + 80}, {WAR_X + 80, WAR_Z}};

    private final ScreenRequests screens;
    /** When the war began (its map counts three hours from it). */
    private final long warStart = System.currentTimeMillis();

    Travel(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        // A guide beside each camp, who shows the war's map.
        for (int[] camp : CAMPS) {
            this.screens.people.add("Проводник клана", People.GUIDE, "metro:textures/entity/people/guide.png",
                    camp[0] + 2.5D, ground(this.screens.server.getWorld(), camp[0] + 2, camp[1]), camp[1] + 0.5D);
        }
        channels.onRequest(PacketType.WAYPOINT_TRAVEL, request -> {
            int id = request.body.readInt();
            DataComponent answer = new DataComponent();
            int price = id < 0 || id >= POINTS.length ? 0 : price(request.player, id);
            if (id < 0 || id >= POINTS.length) {
                answer.setString("message", "Нет такой точки");
            } else if (Math.abs(request.player.x - POINTS[id][0] - 0.5D) < 4 && Math.abs(request.player.z - POINTS[id][1] - 0.5D) < 4) {
                answer.setString("message", "Вы уже находитесь в этой точке");
            } else if (price > this.screens.trading.balance(request.player)) {
                answer.setString("message", "Недостаточно а.п.: перемещение стоит " + price + " а.п., у вас " + this.screens.trading.balance(request.player));
            } else {
                this.screens.trading.pay(request.player, -price);
                moveTo(request.player, POINTS[id][0], POINTS[id][1]);
                answer.setString("message", "success");
            }
            request.reply(answer);
        });
        channels.onRequest(PacketType.FRACTION_GET_CLAN_DATA, request -> {
            sendCapturePoints(request.player);
            DataComponent answer = new DataComponent();
            answer.setString("message", "successful");
            answer.setInteger("result", 1);
            request.reply(answer);
        });
        channels.onRequest(PacketType.FRACTION_TRAVEL_TO_CLAN_WAR, request -> {
            Faction fraction = this.screens.social.fraction(request.player);
            if (fraction == null) {
                GameServer.log(request.player.getName() + " is in no fraction: no clan war to travel to");
                return;
            }
            sendCapturePoints(request.player);
            ByteBuf war = Unpooled.buffer().writeBoolean(true).writeLong(this.warStart);
            writeCampsAndCapturePoints(war);
            channels.send(request.player, PacketType.FRACTION_CLAN_WAR_ACTION, war);
            int camp = fraction.ordinal() - 1;
            moveTo(request.player, CAMPS[camp][0], CAMPS[camp][1]);
        });
        channels.onRequest(PacketType.FRACTION_WAYPOINT_TRAVEL, request -> {
            int camp = request.body.readByte();
            DataComponent answer = new DataComponent();
            if (camp < 0 || camp >= CAMPS.length || !inWar(request.player)) {
                answer.setString("message", "Нет такого лагеря");
            } else {
                moveTo(request.player, CAMPS[camp][0], CAMPS[camp][1]);
                answer.setString("message", "success");
            }
            request.reply(answer);
        });
    }

    /**
     * A guide's use: inside the war area its map of the camps and bases (the war's own guide),
     * elsewhere the fast travel's points.
     */
    void guide(ServerPlayer player) {
        ModChannels channels = this.screens.server.getChannels();
        if (inWar(player)) {
            ByteBuf menu = Unpooled.buffer();
            writeCampsAndCapturePoints(menu);
            menu.writeByte(BASES.length);
            for (int i = 0; i < BASES.length; i++) {
                // A base's outline (x from, x to, z from, z to, read as texX, texY, texWidth, texHeight), its fraction and its icon.
                menu.writeShort(BASES[i][0] - 15).writeShort(BASES[i][0] + 15).writeShort(BASES[i][1] - 15).writeShort(BASES[i][1] + 15);
                menu.writeByte(CAMP_FRACTIONS[i].ordinal()).writeShort(BASES[i][0]).writeShort(BASES[i][1]);
            }
            channels.send(player, PacketType.FRACTION_OPEN_GUIDER_MENU, menu);
        } else {
            ByteBuf points = Unpooled.buffer().writeFloat(PRICE_SCALE).writeInt(POINTS.length);
            for (int i = 0; i < POINTS.length; i++) {
                points.writeInt(i).writeInt(POINTS[i][0]).writeInt(ground(this.screens.server.getWorld(), POINTS[i][0], POINTS[i][1])).writeInt(POINTS[i][1]);
                PacketIO.writeString(points, POINT_TITLES[i]);
                PacketIO.writeString(points, POINT_ICONS[i].name());
                // The layer the client's map shows it on: the metro east of x -1000, where the spawn lies.
                PacketIO.writeString(points, (POINTS[i][0] > -1000 ? ZoneType.UNDEGROUND : ZoneType.SURFACE).name);
            }
            channels.send(player, PacketType.OPEN_GUIDER_MENU, points);
        }
    }

    /** The price of the travel to the point: its distance from the player's eyes (where the client measures it) times the scale. */
    private int price(ServerPlayer player, int id) {
        int[] point = POINTS[id];
        double dy = ground(this.screens.server.getWorld(), point[0], point[1]) - player.y - 1.62D;
        return (int) (Math.sqrt((point[0] - player.x) * (point[0] - player.x) + dy * dy + (point[1] - player.z) * (point[1] - player.z)) * PRICE_SCALE);
    }

    /** The height a player stands at on the ground at x, z (its chunk made if need be). */
    static int ground(FlatArea world, int x, int z) {
        return world.getWorld().getTopSolidOrLiquidBlock(x, z);
    }

    /** Whether the player stands in the war area (as the client bounds it). */
    static boolean inWar(ServerPlayer player) {
        return player.x > -5582 && player.x < -4096 && player.z > -735 && player.z < 586;
    }

    /** The capture points by id: name, owner and capture percent (the war's zones name them by id). */
    private void sendCapturePoints(ServerPlayer player) {
        ByteBuf points = Unpooled.buffer().writeByte(CAPTURE_NAMES.length);
        for (int i = 0; i < CAPTURE_NAMES.length; i++) {
            points.writeShort(i);
            PacketIO.writeString(points, CAPTURE_NAMES[i]);
            points.writeByte(CAPTURE_OWNERS[i].ordinal()).writeByte(CAPTURE_PERCENT[i]);
        }
        this.screens.server.getChannels().send(player, PacketType.FRACTION_GET_CLAN_DATA, points);
    }

    /** The camps (index, x, y, z, name, fraction), then the capture points' bounds and outlines. */
    private static void writeCampsAndCapturePoints(ByteBuf buf) {
        buf.writeByte(CAMPS.length);
        for (int i = 0; i < CAMPS.length; i++) {
            buf.writeByte(i).writeShort(CAMPS[i][0]).writeShort(0).writeShort(CAMPS[i][1]);
            PacketIO.writeString(buf, CAMP_NAMES[i]);
            buf.writeByte(CAMP_FRACTIONS[i].ordinal());
        }
        buf.writeByte(CAPTURE_NAMES.length);
        for (int i = 0; i < CAPTURE_NAMES.length; i++) {
            int[] b = CAPTURE_BOUNDS[i];
            // Index; bounds (left, right, top, bottom); the outline drawn on the map (x, z, x, z).
            buf.writeShort(i).writeShort(b[0]).writeShort(b[1]).writeShort(b[2]).writeShort(b[3]);
            buf.writeShort(b[0] - 5).writeShort(b[2] - 5).writeShort(b[1] + 5).writeShort(b[3] + 5);
        }
    }

    /**
     * Moves the player to the ground at x, z: its new position (the client's position is at its
     * eyes), then the chunks around it that it was not sent at join. The position goes first: the
     * client's chunk loader drops the chunks that lie beyond its render distance from its player.
     */
    void moveTo(ServerPlayer player, int x, int z) {
        FlatArea world = this.screens.server.getWorld();
        player.x = x + 0.5D;
        player.y = ground(world, x, z);
        player.z = z + 0.5D;
        PlayerPosLookPacket position = new PlayerPosLookPacket();
        position.x = player.x;
        position.y = player.y + 1.62F;
        position.z = player.z;
        position.yaw = player.yaw;
        position.pitch = player.pitch;
        position.onGround = true;
        player.send(position);
        int spawnChunkX = FlatArea.SPAWN_X >> 4;
        int spawnChunkZ = FlatArea.SPAWN_Z >> 4;
        for (int chunkX = (x >> 4) - 2; chunkX <= (x >> 4) + 2; chunkX++) {
            for (int chunkZ = (z >> 4) - 2; chunkZ <= (z >> 4) + 2; chunkZ++) {
                if (Math.abs(chunkX - spawnChunkX) > FlatArea.RADIUS || Math.abs(chunkZ - spawnChunkZ) > FlatArea.RADIUS) {
                    player.send(world.chunk(chunkX, chunkZ));
                }
            }
        }
        // The people there (the war's guides) come with their chunks.
        this.screens.people.joined(player);
    }
}
