/*
 * Models the local player's faction membership: rank, points, money spent, rank progress, update
 * count and cooldowns, decoded from a buffer by read. addProgress climbs the rank ladder through
 * promoteRank. getProgressMax and getUpdateLimit give per-rank limits, with -1 marking a rank that
 * has none.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class Fraction {
    private final String name;
    private ClanRank rank;
    private Faction type;
    private long creationTime;
    private int points;
    private int moneySpent;
    private int progress;
    private int updates;
    private CooldownList cooldowns;

    {
        // Default list for the shorter constructors; the full constructor replaces it with its
        // argument.
        cooldowns = new CooldownList();
    }

    public Fraction(String name) {
        this.name = name;
    }

    public Fraction(String name, Faction type, ClanRank rank, long creationTime) {
        this.name = name;
        this.rank = rank;
        this.type = type;
        this.creationTime = creationTime;
    }

    public Fraction(String name,
                    Faction type,
                    ClanRank rank,
                    long creationTime,
                    int points,
                    int moneySpent,
                    int progress,
                    int updates,
                    CooldownList cooldowns) {
        this.name = name;
        this.rank = rank;
        this.type = type;
        this.creationTime = creationTime;
        this.points = points;
        this.moneySpent = moneySpent;
        this.progress = progress;
        this.updates = updates;
        this.cooldowns = cooldowns;
    }

    public String getName() {
        return name;
    }

    public ClanRank getRank() {
        return rank;
    }

    public String getFormattedDate() {
        return ClientUtils.formatDate(creationTime);
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getMoneySpent() {
        return moneySpent;
    }

    public int getPoints() {
        return points;
    }

    /**
     * The clan's money as the HUD shows it: the points that donations add and spending takes.
     */
    public int getMoney() {
        return points;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Progress grows only while it is below the rank's maximum, and it may overshoot; the
     * following call promotes and resets to 0, dropping that call's extra. For example, an
     * EFREYTOR at 990 plus 50 reaches 1040, and the next call makes SERGEANT with progress 0. At
     * FOREMAN the maximum is -1, so nothing changes.
     */
    public void addProgress(int extra) {
        if (progress < getProgressMax()) {
            progress += extra;
        } else if (promoteRank()) {
            progress = 0;
        }
    }

    /**
     * The 2000 cap is checked before adding, so the last donation may pass it: 1990 plus 50 leaves
     * 2040. Points grow by the same amount.
     */
    public void addMoneySpent(int extra) {
        if (moneySpent < 2000) {
            points += extra;
            moneySpent += extra;
        }
    }

    /**
     * Does nothing when points would go negative; for example, 30 points and a cost of 50 leave
     * 30.
     */
    public void spendPoints(int usepoints) {
        if ((points - usepoints) >= 0) {
            points -= usepoints;
        }
    }

    public void setMoneySpent(int moneySpent) {
        this.moneySpent = moneySpent;
    }

    public Faction getType() {
        return type;
    }

    public void setType(Faction type) {
        this.type = type;
    }

    private boolean promoteRank() {
        if (rank == ClanRank.EFREYTOR) {
            rank = ClanRank.SERGEANT;
            return true;
        } else if (rank == ClanRank.SERGEANT) {
            rank = ClanRank.FOREMAN;
            return true;
        }
        return false;
    }

    public int getProgressMax() {
        if (rank == ClanRank.EFREYTOR) {
            return 1000;
        } else if (rank == ClanRank.SERGEANT) {
            return 2000;
        }
        return -1;
    }

    public int getUpdateLimit() {
        if (rank == ClanRank.EFREYTOR) {
            return 5;
        } else if (rank == ClanRank.SERGEANT) {
            return 10;
        } else if (rank == ClanRank.FOREMAN) {
            return 15;
        }
        return -1;
    }

    public int getUpdates() {
        return updates;
    }

    public void setUpdates(int updates) {
        this.updates = updates;
    }

    public CooldownList getCooldowns() {
        return cooldowns;
    }

    /**
     * Byte order: the cooldown list comes first, then faction and rank ordinals, an 8-byte
     * creation time, three shorts, and a final byte for updates. The name is not read from the
     * buffer but taken from the local player's display name.
     */
    public static Fraction read(ByteBuf buf) {
        CooldownList cooldowns = new CooldownList();
        cooldowns.readFrom(buf);

        String name = GameClient.getInstance().player.getDisplayName();
        Faction type = Faction.values()[buf.readByte()];
        ClanRank rank = ClanRank.values()[buf.readByte()];
        long creationTime = buf.readLong();
        short points = buf.readShort();
        short moneySpent = buf.readShort();
        short progress = buf.readShort();
        byte updates = buf.readByte();
        return new Fraction(name,
                            type,
                            rank,
                            creationTime,
                            points,
                            moneySpent,
                            progress,
                            updates,
                            cooldowns);
    }
}
