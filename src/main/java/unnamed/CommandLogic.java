package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The command a command block or command minecart holds, with its last output and success count.
 * The command itself runs on the game server; this side keeps the text, its output and syncs them.
 */
public abstract class CommandLogic implements CommandSource {
    public int successCount;
    public String command = "";
    public ChatComponent lastOutput;
    /**
     * Used as the name until a custom name is set or read.
     */
    public String customName = "@";
    /**
     * While false, chat messages are not kept as the output and are not saved.
     */
    public boolean trackOutput = true;

    /** Puts the command and its output where clients read them from. */
    public abstract void syncToWatcher();

    public abstract int getPermissionLevel();

    /** Writes what identifies this command holder in an edit packet. */
    public abstract void writeBuffer(ByteBuf buf);

    public abstract BlockPos getPosition();

    @Override
    public abstract World getWorld();

    @Override
    public String getName() {
        return this.customName;
    }

    public void setName(String name) {
        this.customName = name;
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
        // Every change is synced at once, so watchers never show a stale command.
        this.syncToWatcher();
    }

    public ChatComponent getLastOutput() {
        return this.lastOutput;
    }

    public void setLastOutput(ChatComponent output) {
        this.lastOutput = output;
        this.syncToWatcher();
    }

    /** Whether the logic may run commands: any permission level above 0. */
    @Override
    public boolean canUseCommands() {
        // Example: level 0 cannot run commands, while level 1 or higher can.
        return this.getPermissionLevel() > 0;
    }

    @Override
    public boolean isPlayerEntity() {
        return false;
    }

    /** The signal a comparator reads from the logic: its success count. */
    public int getComparatorOutput() {
        return this.successCount;
    }

    public int getSuccessCount() {
        return this.successCount;
    }

    @Override
    public void addChatMessage(ChatComponent message) {
        // Messages are dropped while output tracking is off.
        if (this.trackOutput) {
            this.setLastOutput(message);
        }
    }

    /**
     * Triggered by redstone or a rail; the server runs the command, so a client world only
     * refreshes what it shows.
     */
    public void interact(World world) {
        // On the server this method does nothing.
        if (world.isRemote) {
            this.syncToWatcher();
        }
    }

    public void writeToNBT(DataComponent tag) {
        tag.setString("Command", this.command);
        tag.setInteger("SuccessCount", this.successCount);
        tag.setString("CustomName", this.customName);
        tag.setBoolean("TrackOutput", this.trackOutput);
        // The output is saved only while tracking is on, and as JSON text.
        if (this.lastOutput != null && this.trackOutput) {
            tag.setString("LastOutput", ChatComponent.JsonHierarchyValueSerializer.toJson(this.lastOutput));
        }
    }

    public void readFromNBT(DataComponent tag) {
        this.command = tag.getString("Command");
        this.successCount = tag.getInteger("SuccessCount");
        // Missing keys keep the current values, so older tags load with "@" and tracking on.
        if (tag.hasKey("CustomName")) {
            this.customName = tag.getString("CustomName");
        }
        if (tag.hasKey("TrackOutput")) {
            this.trackOutput = tag.getBoolean("TrackOutput");
        }
        // TrackOutput is read first, so a stored false also skips the stored output. If the key is
        // absent, the previous output stays.
        if (tag.hasKey("LastOutput") && this.trackOutput) {
            this.lastOutput = ChatComponent.JsonHierarchyValueSerializer.fromJson(tag.getString("LastOutput"));
        }
    }
}
