/*
 * A named test run against a command context and its arguments.
 */
package unnamed;

public abstract class CommandCondition {
    public abstract String getLabel();

    public abstract boolean check(CommandContext context, String[] args);
}
