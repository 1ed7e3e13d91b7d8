/*
 * A mutable record of one group member: online flag, created and updated times, name, block
 * position, a flag byte, rating, progress and faction. builder() creates an empty instance, which
 * is filled through chained with-setters. GroupMemberStatus reads the name and online flag, and
 * GroupSlotWidget reads the name and team.
 */
package unnamed;

public class GroupMemberData {
    private boolean online;
    private long createdAt;
    private long updatedAt;
    private String name;
    private int posX;
    private int posY;
    private int posZ;
    private byte flags;
    private float rating;
    private float progress;
    private Faction team;

    private GroupMemberData() {
    }

    /**
     * Returns a new empty GroupMemberData itself, not a separate builder type.
     */
    public static GroupMemberData builder() {
        return new GroupMemberData();
    }

    public String getName() {
        return this.name;
    }

    public GroupMemberData withName(String name) {
        this.name = name;
        return this;
    }

    public int getX() {
        return this.posX;
    }

    public GroupMemberData withX(int posX) {
        this.posX = posX;
        return this;
    }

    public int getY() {
        return this.posY;
    }

    public GroupMemberData withY(int posY) {
        this.posY = posY;
        return this;
    }

    public int getZ() {
        return this.posZ;
    }

    public GroupMemberData withZ(int posZ) {
        this.posZ = posZ;
        return this;
    }

    public float getRating() {
        return this.rating;
    }

    public GroupMemberData withRating(float rating) {
        this.rating = rating;
        return this;
    }

    public float getProgress() {
        return this.progress;
    }

    public GroupMemberData withProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public Faction getTeam() {
        return this.team;
    }

    /**
     * Looks the faction up by ordinal in Faction.values(), so an index outside the enum's range
     * throws ArrayIndexOutOfBoundsException. withTeam sets the same field directly.
     */
    public GroupMemberData withTeamIndex(int index) {
        this.team = Faction.values()[index];
        return this;
    }

    public boolean isOnline() {
        return this.online;
    }

    public GroupMemberData withOnline(boolean online) {
        this.online = online;
        return this;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public GroupMemberData withCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public GroupMemberData withUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public GroupMemberData withTeam(Faction team) {
        this.team = team;
        return this;
    }

    public byte getFlags() {
        return this.flags;
    }

    /**
     * Keeps only the low 8 bits of the int. For example, 0x1FF is stored as (byte)0xFF, which
     * getFlags returns as -1.
     */
    public GroupMemberData withFlags(int flags) {
        this.flags = (byte)flags;
        return this;
    }
}
