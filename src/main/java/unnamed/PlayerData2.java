/*
 * Holds one player's persistent state across ten sub-stores and tracks their live companion
 * entity. loadData and createSaveData pass a single data component through the sub-stores in the
 * same order, then handle name, UUID, companion id, GUI flag and the serialized companion.
 * Changing the companion increments companionId and calls save. save builds the data on the
 * calling thread, then writes it on the I/O executor to a temporary file that replaces the real
 * one.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public class PlayerData2 implements PlayerDataHolder, Project {

    public DialogTracker dialogs = new DialogTracker(this);
    public ChestTile itemGivers = new ChestTile(this);

    public RendererData renderer = new RendererData(this);
    public TexturesData textures = new TexturesData(this);

    public SoundsData sounds = new SoundsData(this);

    public ItemGiverStore timers = new ItemGiverStore(this);
    public InputData inputs = new InputData(this);

    public CounterData counters = new CounterData(this);

    public SettingsData settings = new SettingsData(this);

    public MetaData meta = new MetaData(this);

    public Context2 lastCompanion;
    public DataComponent storedNbt;

    @Override
    public void writeNbt(DataComponent nbt) {

    }

    @Override
    public void readNbt(DataComponent nbt) {

    }

    /**
     * Each sub-store reads its own keys from the same component. nbt must not be null, because the
     * reads below call it directly.
     */
    public void loadData(DataComponent nbt){
        dialogs.readNbt(nbt);
        itemGivers.readNbt(nbt);

        renderer.readNbt(nbt);
        textures.readNbt(nbt);
        sounds.readNbt(nbt);

        timers.readNbt(nbt);
        inputs.readNbt(nbt);
        settings.readNbt(nbt);
        meta.readNbt(nbt);

        counters.readNbt(nbt);

        // A live player entity overrides the stored name and UUID. Only a detached instance takes
        // them from the saved data.
        if (this.player != null) {
            playerName = player.getName();
            uuid = player.getUUID().toString();
        } else {
            playerName = nbt.getString("PlayerName");
            uuid = nbt.getString("UUID");
        }

        // setCompanion below increments this value, so a saved id of 4 becomes 5 once the
        // companion respawns.
        companionId = nbt.getInt("PlayerCompanionId");
        // Only respawns the saved companion when none is live. This dereferences player, so it
        // is skipped when no player is attached.
        if(nbt.hasKey("PlayerCompanion") && !isOpen() && this.player != null){
            HorseRenderState follower = new HorseRenderState(this.player.world);
            follower.readNbt(nbt.getCompound("PlayerCompanion"));
            follower.setPosition(this.player.posX, this.player.posY, this.player.posZ);
            // A follower of any other pet type is read but never spawned.
            if(follower.info.type == PetType.Companion){
                // setCompanion also calls save, so a load that respawns a companion triggers a
                // write straight away.
                setCompanion(follower);
                ((PlayerEquipment)follower.equipment).setLocked(false);
                this.player.world.spawnEntity(follower);
            }
        }

        guiOpen = nbt.getBoolean("isGUIOpen");

    }

    public DataComponent createSaveData(){
        // Refreshing from the live entity here also fixes the file name that save builds from
        // uuid.
        if (this.player != null) {
            this.playerName = player.getName();
            this.uuid = player.getUUID().toString();
        }
        DataComponent nbt = new DataComponent();
        dialogs.writeNbt(nbt);
        itemGivers.writeNbt(nbt);

        renderer.writeNbt(nbt);
        textures.writeNbt(nbt);
        sounds.writeNbt(nbt);

        timers.writeNbt(nbt);
        inputs.writeNbt(nbt);
        settings.writeNbt(nbt);
        meta.writeNbt(nbt);

        counters.writeNbt(nbt);

        nbt.setString("PlayerName", this.playerName);
        nbt.setString("UUID", this.uuid);
        nbt.setInt("PlayerCompanionId", companionId);
        nbt.setBoolean("isGUIOpen", this.guiOpen);

        // The companion is written only while it is live and only when writeTo reports success.
        // Otherwise the key is absent, and loadData treats that as no companion to respawn.
        if(isOpen()){
            DataComponent banditNbt = new DataComponent();
            if(companion.writeTo(banditNbt)){
                nbt.setTag("PlayerCompanion", banditNbt);
            }
        }
        return nbt;
    }

    public String playerName = "", uuid = "";

    public PlayerEntity2 player;

    public Context2 companion = null;
    public int companionId = 0;
    public boolean guiOpen = false;

    public PlayerData2() {

    }

    @Override
    public void onAttach(Entity entity, World level) {

    }

    public void setGuiOpen(boolean isOpen) {
        this.guiOpen = isOpen;
    }

    public boolean isGuiOpen() {
        return this.guiOpen;
    }

    @Override
    public boolean isOpen() {
        // A companion flagged removed counts as closed even though the reference is kept.
        return this.companion != null && !this.companion.removed;
    }

    public void setCompanion(Context2 bandit) {
        // Null is accepted and clears the companion. A non-null entity of another pet type is
        // ignored, with no id change and no save.
        if(bandit != null && bandit.info.type != PetType.Companion){
            return;
        }
        // Every accepted call, clearing included, raises the id. For example, 4 becomes 5, and a
        // non-null companion's equipment receives 5.
        this.companionId++;
        this.companion = bandit;
        if(bandit != null){
            ((PlayerEquipment)companion.equipment).companionId = companionId;
        }

        save();
    }

    /**
     * Moves a live companion into currentLevel by serializing it, marking the old entity removed
     * and spawning a copy at the player's position. Nothing happens if there is no live companion,
     * if it is already in that level, or if isValid fails.
     */
    public void swapCompanion(World currentLevel){
        if(isOpen()){
            if(currentLevel == companion.world){
                return;
            }
            PlayerEquipment equipment = (PlayerEquipment)companion.equipment;
            // The player is assigned before isValid runs and stays assigned even when the check
            // fails.
            equipment.player = player;
            if(!equipment.isValid()){
                return;
            }
            DataComponent nbt = new DataComponent();
            companion.writeTo(nbt);
            // Once flagged removed, the old entity no longer counts as open. setCompanion then
            // replaces the reference and increments the id.
            companion.removed = true;
            HorseRenderState follower = new HorseRenderState(currentLevel);
            follower.readNbt(nbt);
            follower.setPosition(this.player.posX, this.player.posY, this.player.posZ);
            setCompanion(follower);
            ((PlayerEquipment)follower.equipment).setLocked(false);
            currentLevel.spawnEntity(follower);
        }
    }

    @Override
    public void setData(Player companion) {
        setCompanion((Context2)companion.getEntity());
    }

    @Override
    public Player getData() {

        return (Player)Vec3Factory.getInstance().wrap(this.companion);
    }

    @Override
    public int getState() {
        return companionId;
    }

    @Override
    public DialogStore getSlots() {
        return dialogs;
    }

    @Override
    public Window getWindow() {
        return itemGivers;
    }

    @Override
    public RenderData getRenderer() {
        return renderer;
    }

    @Override
    public TexturesData getTextures() {
        return textures;
    }

    @Override
    public SoundData getSounds() {
        return sounds;
    }

    @Override
    public Timer getTimer() {
        return timers;
    }

    @Override
    public InputStore getInput(){
        return inputs;
    }

    @Override
    public synchronized void save() {
        // The data is built before the task is queued, so the background write uses the state as
        // it was at this call.
        DataComponent nbt = createSaveData();
        String filePath;
        if(EntitySearchConfig.binaryFormat){
            filePath = uuid + ".dat";
        }
        else{
            filePath = uuid + ".json";
        }

        ChestRegistry.instance.register(playerName, uuid);
        ChestRegistry.instance.add(uuid, this);

        Threads.io.execute(() -> {
            try {
                File chestDir = ChestRegistry.instance.getDir();

                // Serializing into a "_new" file first leaves the existing file intact if writing
                // throws. The old file is deleted only just before the rename.
                File tmpFile = new File(chestDir, filePath + "_new");
                File datFile = new File(chestDir, filePath);

                if(EntitySearchConfig.binaryFormat){
                    CompressedStreamTools.write(nbt,  new FileOutputStream(tmpFile));
                }
                else{
                    NbtStrings.write(tmpFile, nbt);
                }

                if (datFile.exists()) {
                    datFile.delete();
                }
                tmpFile.renameTo(datFile);
            } catch (Exception ex) {
                // Failures are only logged, and the caller has already returned by the time the
                // task runs.
                Log.error(ex);
            }
        });
    }

    public void load() {
        // Looks up by UUID first and falls back to the player's name when that tag is empty.
        // player must be set.
        DataComponent tag = ChestRegistry.instance.load(player.getUUID().toString());
        if(tag.isEmpty()){
            tag = ChestRegistry.instance.loadByName(player.getName());
        }
        loadData(tag);
    }

}
