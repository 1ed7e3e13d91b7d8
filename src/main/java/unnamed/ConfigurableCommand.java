/*
 * Declares a command whose name, description and permission level are set by setters and read
 * back, which a source runs with arguments, and whose aliases can be added, queried and removed.
 */
package unnamed;

import java.util.List;

/**
 * A command whose name, description, permission level and aliases are set from outside.
 */
public interface ConfigurableCommand {

    void setCommandName(String commandName);

    void setDescription(String description);

    void setPermissionLevel(int permissionLevel);

    String getCommandName();

    String getCommandUsage(CommandSource sender);

    String getDescription();

    void processCommand(CommandSource sender, String[] args);

    int getPermissionLevel();

    int getRequiredPermissionLevel();

    List<?> getCommandAliases();

    String[] getAliases();

    void addAliases(String... alias);

    boolean hasAlias(String alias);

    void removeAlias(String alias);
}
