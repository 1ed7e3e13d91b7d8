/*
 * Rejects a call that supplies fewer arguments than the usage string has <name> tokens, and keeps
 * the first missing token for getLabel.
 */
package unnamed;

public class ArgumentCountCondition extends CommandCondition {
    String errorMessage;

    @Override
    public String getLabel() {
        return errorMessage;
    }

    @Override
    public boolean check(CommandContext context, String[] args) {
        String[] parameterNames = context.details.usage.split(" ");
        int required = 0;
        // Required parameters are written as <name> in the usage
        for (String parameterName : parameterNames) {
            if (parameterName.startsWith("<")) {
                ++required;
            }
        }
        if (args.length < required) {
            // Usage "<player> <amount> [reason]" with args {"bob"} needs 2 and gets 1, so the
            // label becomes "<amount> missing".
            errorMessage = parameterNames[args.length] + " missing";
            return false;
        } else {
            return true;
        }
    }
}
