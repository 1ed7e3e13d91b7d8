package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DataComponent;
import unnamed.DescriptionPayload;
import unnamed.Faction;
import unnamed.FractionJoinResult;
import unnamed.ItemIO;
import unnamed.ItemStack;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.ProfileRequestPacket;

/**
 * The stand-in server's PDA (see {@link ScreenRequests}): a player's profile (its name, the
 * description it wrote, online since its login), friends made by invitation and acceptance
 * between connected players, the group a player's invitation forms, letters players send each
 * other (with money and the items of the post's attachment grid, see {@link Keepers}) and the fraction a player
 * joins and leaves (the quest log is {@link People}'s).
 */
final class ScreenSocial {
    private final ScreenRequests screens;
    private final Map<String, Long> since = new ConcurrentHashMap<>();
    private final Map<String, String> descriptions = new ConcurrentHashMap<>();
    /** Friendships and open friend invitations, each as "inviter>invited". */
    private final Set<String> friends = ConcurrentHashMap.newKeySet();
    private final Set<String> friendInvites = ConcurrentHashMap.newKeySet();
    /** Each group by its leader, its members in joining order; and open invitations, invited to inviter. */
    private final Map<String, List<String>> groups = new ConcurrentHashMap<>();
    private final Map<String, String> groupInvites = new ConcurrentHashMap<>();
    private final List<Letter> letters = new CopyOnWriteArrayList<>();
    /** The fraction each player joined, and when. */
    private final Map<String, Faction> fractions = new ConcurrentHashMap<>();
    private final Map<String, Long> joined = new ConcurrentHashMap<>();

    private static final class Letter {
        final UUID id = UUID.randomUUID();
        final String sender;
        final String recipient;
        final String title;
        final String text;
        /** The money and the items it carries, until the recipient takes them. */
        int money;
        final List<ItemStack> items = new CopyOnWriteArrayList<>();
        final long time = System.currentTimeMillis();

        Letter(String sender, String recipient, String title, String text, int money) {
            this.sender = sender;
            this.recipient = recipient;
            this.title = title;
            this.text = text;
            this.money = money;
        }
    }

    ScreenSocial(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onHub(ProfileRequestPacket.class, request -> {
            String name = request.body.readUTF();
            ServerPlayer player = this.screens.player(name);
            request.reply(out -> {
                out.writeBoolean(player != null);
                if (player != null) {
                    long login = this.since.computeIfAbsent(name, n -> System.currentTimeMillis());
                    out.writeUTF(name);
                    out.writeUTF(this.descriptions.getOrDefault(name, ""));
                    out.writeUTF("");
                    out.writeUTF(this.fractions.getOrDefault(name, Faction.NONE).name());
                    out.writeBoolean(true);
                    out.writeLong(login);
                    out.writeLong(login);
                }
            });
        });
        channels.onHub(DescriptionPayload.class, request -> this.descriptions.put(request.player.getName(), request.body.readUTF()));

        channels.onRequest(PacketType.FRIEND_LIST, request -> {
            sendFriends(request.player);
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.FRIEND_INVITE, request -> {
            String other = PacketIO.readString(request.body);
            String name = request.player.getName();
            ServerPlayer invited = this.screens.player(other);
            if (this.friendInvites.remove(other + ">" + name)) {
                this.friends.add(other + ">" + name);
                sendFriends(request.player);
                if (invited != null) {
                    sendFriends(invited);
                }
            } else if (invited != null && !other.equals(name)) {
                this.friendInvites.add(name + ">" + other);
                channels.send(invited, PacketType.FRIEND_INVITE, string(name));
            }
            request.reply(message("successful"));
        });
        // The invitation's notice sends the inviter's name back when it is accepted.
        channels.onRequest(PacketType.FRIEND_ACCEPT, request -> {
            String inviter = PacketIO.readString(request.body);
            if (this.friendInvites.remove(inviter + ">" + request.player.getName())) {
                this.friends.add(inviter + ">" + request.player.getName());
                sendFriends(request.player);
                ServerPlayer other = this.screens.player(inviter);
                if (other != null) {
                    sendFriends(other);
                }
            }
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.FRIEND_REMOVE, request -> {
            String other = PacketIO.readString(request.body);
            String name = request.player.getName();
            // A declined invitation goes the same way as an ended friendship.
            for (Set<String> pairs : List.of(this.friends, this.friendInvites)) {
                pairs.remove(name + ">" + other);
                pairs.remove(other + ">" + name);
            }
            sendFriends(request.player);
            request.reply(message("successful"));
        });

        channels.onRequest(PacketType.GROUP_INVITE, request -> {
            String other = PacketIO.readString(request.body);
            ServerPlayer invited = this.screens.player(other);
            if (invited != null && !other.equals(request.player.getName())) {
                this.groupInvites.put(other, request.player.getName());
                channels.send(invited, PacketType.GROUP_INVITE_NEW, string(request.player.getName()));
            }
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.GROUP_INVITE_ACCEPT, request -> {
            String leader = PacketIO.readString(request.body);
            if (leader.equals(this.groupInvites.remove(request.player.getName()))) {
                List<String> members = this.groups.computeIfAbsent(leader, l -> new CopyOnWriteArrayList<>(List.of(l)));
                members.add(request.player.getName());
                sendGroup(leader);
            }
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.GROUP_LEAVE, request -> {
            leaveGroup(request.player.getName());
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.GROUP_DISSOLVE, request -> {
            List<String> members = this.groups.remove(request.player.getName());
            if (members != null) {
                for (String member : members) {
                    sendNoGroup(member);
                }
            }
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.GROUP_KICK, request -> {
            String member = PacketIO.readString(request.body);
            if (this.groups.containsKey(request.player.getName())) {
                leaveGroup(member);
            }
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.GROUP_CHANGE_LEADER, request -> {
            String member = PacketIO.readString(request.body);
            List<String> members = this.groups.get(request.player.getName());
            if (members != null && members.remove(member)) {
                members.add(0, member);
                this.groups.remove(request.player.getName());
                this.groups.put(member, members);
                sendGroup(member);
            }
            request.reply(message("successful"));
        });

        channels.onRequest(PacketType.POST_LIST, request -> {
            sendLetters(request.player);
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.POST_SEND, request -> {
            String recipient = PacketIO.readString(request.body);
            Letter letter = new Letter(request.player.getName(), recipient, PacketIO.readString(request.body),
                    PacketIO.readString(request.body), request.body.readInt());
            ServerPlayer other = this.screens.player(recipient);
            if (other == null) {
                request.reply(message("playerNotFound"));
                return;
            }
            if (letter.money < 0 || letter.money > this.screens.trading.balance(request.player)) {
                request.reply(message("notEnoughMoney"));
                return;
            }
            // The letter takes the money and the items of the sender's attachment grid.
            this.screens.trading.pay(request.player, -letter.money);
            letter.items.addAll(this.screens.keepers.takeAttachments(request.player));
            this.screens.sendBagAnd(request.player, this.screens.keepers.attachments(request.player));
            this.letters.add(letter);
            channels.send(other, PacketType.POST_SEND, Unpooled.buffer());
            request.reply(message("successful"));
        });
        channels.onRequest(PacketType.POST_DELETE, request -> {
            UUID id = UUID.fromString(PacketIO.readString(request.body));
            this.letters.removeIf(letter -> letter.id.equals(id) && letter.recipient.equals(request.player.getName()));
            request.reply(message("successful"));
        });
        // The recipient takes a letter's money and items into its balance and bag.
        channels.onRequest(PacketType.POST_CLAIM_REWARD, request -> {
            String id = PacketIO.readString(request.body);
            Letter letter = null;
            for (Letter candidate : this.letters) {
                if (candidate.id.toString().equals(id) && candidate.recipient.equals(request.player.getName())) {
                    letter = candidate;
                }
            }
            if (letter == null || letter.money == 0 && letter.items.isEmpty()) {
                request.reply(message("nothingToClaim"));
            } else if (!this.screens.trading.give(request.player, letter.items)) {
                request.reply(message("notEnoughSpace"));
            } else {
                this.screens.trading.pay(request.player, letter.money);
                letter.money = 0;
                letter.items.clear();
                this.screens.sendBag(request.player);
                sendLetters(request.player);
                request.reply(message("successful"));
            }
        });

        channels.onRequest(PacketType.FRACTION_JOIN, request -> {
            Faction fraction = Faction.values()[request.body.readByte()];
            String name = request.player.getName();
            DataComponent result = new DataComponent();
            if (this.fractions.containsKey(name) || fraction == Faction.NONE) {
                result.setInteger("result", FractionJoinResult.UNEXPECTED_SERVER_ERROR.ordinal());
            } else {
                this.fractions.put(name, fraction);
                this.joined.put(name, System.currentTimeMillis());
                sendFraction(request.player);
                result.setInteger("result", FractionJoinResult.JOINED.ordinal());
            }
            request.reply(result);
        });
        channels.onRequest(PacketType.FRACTION_LEAVE, request -> {
            DataComponent result = new DataComponent();
            result.setInteger("result", this.fractions.remove(request.player.getName()) != null ? 1 : 0);
            sendFraction(request.player);
            request.reply(result);
        });
    }

    private ModChannels channels() {
        return this.screens.server.getChannels();
    }

    private static DataComponent message(String message) {
        DataComponent data = new DataComponent();
        data.setString("message", message);
        return data;
    }

    private static ByteBuf string(String value) {
        ByteBuf buf = Unpooled.buffer();
        PacketIO.writeString(buf, value);
        return buf;
    }

    /** The player's friendships (each as its two names), with whether the friend is online. */
    private void sendFriends(ServerPlayer player) {
        String name = player.getName();
        List<String[]> pairs = new ArrayList<>();
        for (String friendship : this.friends) {
            String[] pair = friendship.split(">");
            if (pair[0].equals(name) || pair[1].equals(name)) {
                pairs.add(pair);
            }
        }
        ByteBuf body = Unpooled.buffer().writeInt(pairs.size());
        for (String[] pair : pairs) {
            body.writeLong(this.since.getOrDefault(name, System.currentTimeMillis()));
            PacketIO.writeString(body, pair[0]);
            PacketIO.writeString(body, pair[1]);
            body.writeBoolean(this.screens.player(pair[0].equals(name) ? pair[1] : pair[0]) != null);
        }
        channels().send(player, PacketType.FRIEND_LIST, body);
    }

    private void leaveGroup(String name) {
        for (Map.Entry<String, List<String>> group : this.groups.entrySet()) {
            if (group.getValue().remove(name)) {
                sendNoGroup(name);
                if (group.getValue().size() < 2) {
                    this.groups.remove(group.getKey());
                    group.getValue().forEach(this::sendNoGroup);
                } else if (group.getKey().equals(name)) {
                    this.groups.remove(name);
                    this.groups.put(group.getValue().get(0), group.getValue());
                    sendGroup(group.getValue().get(0));
                } else {
                    sendGroup(group.getKey());
                }
                return;
            }
        }
    }

    private void sendNoGroup(String name) {
        ServerPlayer player = this.screens.player(name);
        if (player != null) {
            channels().send(player, PacketType.GROUP_SYNC, Unpooled.buffer().writeBoolean(false));
        }
    }

    /** The group (leader, id, members with where the online ones stand) to each of its online members. */
    private void sendGroup(String leader) {
        List<String> members = this.groups.get(leader);
        ByteBuf body = Unpooled.buffer().writeBoolean(true);
        PacketIO.writeString(body, leader);
        body.writeLong(leader.hashCode());
        body.writeInt(members.size());
        for (String member : members) {
            ServerPlayer player = this.screens.player(member);
            PacketIO.writeString(body, member);
            long since = this.since.getOrDefault(member, System.currentTimeMillis());
            body.writeLong(since);
            body.writeLong(since);
            body.writeBoolean(player != null);
            Faction fraction = this.fractions.get(member);
            body.writeInt(fraction == null ? -1 : fraction.ordinal());
            body.writeBoolean(player != null);
            if (player != null) {
                body.writeInt((int) Math.floor(player.x));
                body.writeInt((int) Math.floor(player.y));
                body.writeInt((int) Math.floor(player.z));
                body.writeFloat(20.0F);
                body.writeFloat(0.0F);
            }
        }
        for (String member : members) {
            ServerPlayer player = this.screens.player(member);
            if (player != null) {
                channels().send(player, PacketType.GROUP_SYNC, body.copy());
            }
        }
    }

    /** The letters to and from the player with what they carry, as the mailbox reads them. */
    private void sendLetters(ServerPlayer player) {
        List<Letter> mine = new ArrayList<>();
        for (Letter letter : this.letters) {
            if (letter.recipient.equals(player.getName()) || letter.sender.equals(player.getName())) {
                mine.add(letter);
            }
        }
        ByteBuf body = Unpooled.buffer().writeInt(mine.size());
        for (Letter letter : mine) {
            body.writeInt(letter.items.size());
            for (ItemStack item : letter.items) {
                ItemIO.writeItem(body, item);
            }
            PacketIO.writeString(body, letter.id.toString());
            // The sender first: the client's mail views take the first name as the one the letter is from.
            PacketIO.writeString(body, letter.sender);
            PacketIO.writeString(body, letter.recipient);
            PacketIO.writeString(body, letter.title);
            PacketIO.writeString(body, letter.text);
            body.writeInt(letter.money);
            body.writeLong(letter.time);
        }
        channels().send(player, PacketType.POST_LIST, body);
    }

    /** The fraction the player joined, or null. */
    Faction fraction(ServerPlayer player) {
        return this.fractions.get(player.getName());
    }

    /**
     * The player's fraction: the clan trader's loot slots, its kind, the first rank, when it joined,
     * its points (the clan trader's) and no spent money, progress or updates; or none.
     */
    void sendFraction(ServerPlayer player) {
        Faction fraction = this.fractions.get(player.getName());
        ByteBuf body = Unpooled.buffer().writeBoolean(fraction != null);
        if (fraction != null) {
            this.screens.clanTrader.writeSlots(player, body);
            body.writeByte(fraction.ordinal());
            body.writeByte(0);
            body.writeLong(this.joined.get(player.getName()));
            body.writeShort(this.screens.clanTrader.points(player));
            body.writeShort(0);
            body.writeShort(0);
            body.writeByte(0);
        }
        channels().send(player, PacketType.FRACTION_SYNC, body);
    }
}
