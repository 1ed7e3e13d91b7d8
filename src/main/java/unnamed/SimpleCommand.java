/*
 * Plain configurable command that keeps its name, permission level, description and aliases in
 * public fields, with setters and getters over them and an empty processCommand. Usage text and
 * description are the same string, and the required permission level is read through
 * getPermissionLevel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleCommand extends BaseCommand implements ConfigurableCommand {
    public String commandName;
    public int permissionLevel;
    public String description;
    public ArrayList<String> aliases;

    public SimpleCommand(String name, int permissionLevel) {
        commandName = name;
        this.permissionLevel = permissionLevel;
        description = "";
        aliases = new ArrayList<>();
    }

    @Override
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    @Override
    public String getCommandName() {
        return commandName;
    }

    @Override
    public String getCommandUsage(CommandSource sender) {
        return description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void processCommand(CommandSource sender, String[] args) {
    }

    @Override
    public int getPermissionLevel() {
        return permissionLevel;
    }

    /**
     * Delegating means a subclass that overrides getPermissionLevel changes the required level
     * too.
     */
    @Override
    public int getRequiredPermissionLevel() {
        return getPermissionLevel();
    }

    /**
     * Returns the live list, so a caller's edits change the aliases; getAliases returns a fresh
     * array instead.
     */
    @Override
    public List<?> getCommandAliases() {
        return aliases;
    }

    @Override
    public String[] getAliases() {
        return aliases.toArray(new String[0]);
    }

    /**
     * Duplicates are kept: adding "tp" twice and removing it once leaves hasAlias("tp") true,
     * because remove drops only the first match.
     */
    @Override
    public void addAliases(String... alias) {
        aliases.addAll(Arrays.asList(alias));
    }

    @Override
    public boolean hasAlias(String alias) {
        return aliases.contains(alias);
    }

    @Override
    public void removeAlias(String alias) {
        aliases.remove(alias);
    }
}
