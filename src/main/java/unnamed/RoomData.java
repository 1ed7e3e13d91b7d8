/*
 * A mutable bag of data for one room: index, title, item, reward, spawn and bonus lists, a grid
 * map, events, count bounds, enemy type, difficulty and status enums, two times, and two
 * three-element short arrays. create() makes an instance, and every field is set through a chained
 * with-setter. The list fields start as empty ArrayLists, so getters return non-null lists unless
 * a setter stores null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RoomData {
    private int index;
    private String title;
    private List<ItemWeightEntry> itemEntries = new ArrayList<>();
    private List<ItemSlot> spawnList = new ArrayList<>();
    private List<ItemCountEntry> rewards = new ArrayList<>();
    private List<ItemSlot> bonusList = new ArrayList<>();
    private ItemGrid2 map;
    private List<ItemSlot> spawns = new ArrayList<>();
    /**
     * Starts at 0 and is changed only through withWeight.
     */
    private float weight = 0f;
    private List<CreatureInfo> events = new ArrayList<>();
    private int minCount = 0;
    private int maxCount = 0;
    private OutpostEnemyType settings;
    private OutpostDifficulty state;
    private OutpostStatus schedule;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Both arrays start as three zeros. The setters store whatever array they are given, of any
     * length.
     */
    private short[] limits = new short[3];
    private short[] levels = new short[3];

    /**
     * Factory for an instance with the default field values.
     */
    public static RoomData create() {
        return new RoomData();
    }

    public ItemGrid2 getMap() {
        return this.map;
    }

    public RoomData withMap(ItemGrid2 map) {
        this.map = map;
        return this;
    }

    public List<ItemSlot> getSpawns() {
        return this.spawns;
    }

    /**
     * Setters store the caller's list reference, so later changes by the caller show through the
     * getters.
     */
    public RoomData withSpawns(List<ItemSlot> spawns) {
        this.spawns = spawns;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public RoomData withStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public RoomData withMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public RoomData withMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public RoomData withIndex(int index) {
        this.index = index;
        return this;
    }

    public List<CreatureInfo> getEvents() {
        return this.events;
    }

    public RoomData withEvents(List<CreatureInfo> events) {
        this.events = events;
        return this;
    }

    public List<ItemCountEntry> getRewards() {
        return this.rewards;
    }

    public RoomData withRewards(List<ItemCountEntry> rewards) {
        this.rewards = rewards;
        return this;
    }

    public OutpostEnemyType getSettings() {
        return this.settings;
    }

    public RoomData withSettings(OutpostEnemyType settings) {
        this.settings = settings;
        return this;
    }

    public OutpostDifficulty getState() {
        return this.state;
    }

    public RoomData withState(OutpostDifficulty state) {
        this.state = state;
        return this;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public RoomData withEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public OutpostStatus getSchedule() {
        return this.schedule;
    }

    public RoomData withSchedule(OutpostStatus schedule) {
        this.schedule = schedule;
        return this;
    }

    /**
     * Treats endTime as an offset added to startTime, and clamps at zero. For example, start
     * 10,000, end 5,000 and now 12,000 give 3,000, while now 16,000 gives 0.
     */
    public long getRemainingMillis() {
        return Math.max(getStartTime() + getEndTime() - System.currentTimeMillis(), 0L);
    }

    public String getTitle() {
        return this.title;
    }

    public RoomData withTitle(String title) {
        this.title = title;
        return this;
    }

    public List<ItemWeightEntry> getItemEntries() {
        return this.itemEntries;
    }

    public RoomData withItemEntries(List<ItemWeightEntry> itemEntries) {
        this.itemEntries = itemEntries;
        return this;
    }

    public List<ItemSlot> getSpawnList() {
        return this.spawnList;
    }

    public RoomData withSpawnList(List<ItemSlot> spawnList) {
        this.spawnList = spawnList;
        return this;
    }

    public List<ItemSlot> getBonusList() {
        return this.bonusList;
    }

    public RoomData withBonusList(List<ItemSlot> bonusList) {
        this.bonusList = bonusList;
        return this;
    }

    public float getWeight() {
        return this.weight;
    }

    public RoomData withWeight(float weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Returns the array itself, so writing into it changes this object.
     */
    public short[] getLevels() {
        return this.levels;
    }

    public RoomData withLevels(short[] levels) {
        this.levels = levels;
        return this;
    }

    /**
     * Returns the array itself, as getLevels does.
     */
    public short[] getLimits() {
        return this.limits;
    }

    public RoomData withLimits(short[] limits) {
        this.limits = limits;
        return this;
    }

    /** Second name of withLimits: the sync packet sends the limits first. */
    public RoomData withFirstValues(short[] limits) {
        return this.withLimits(limits);
    }

    /** Second name of withLevels: the sync packet sends the levels second. */
    public RoomData withSecondValues(short[] levels) {
        return this.withLevels(levels);
    }
}
