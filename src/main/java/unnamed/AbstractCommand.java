/*
 * Base command holding a Details record of name, usage, description and hidden flag; tab
 * completion returns null unless overridden.
 */
package unnamed;

import java.util.List;

public abstract class AbstractCommand {
    public class Details {
        public String name;
        public String usage;
        public String description;
        public boolean hidden;
    }

    public Details info = new Details();

    public List tabComplete(CommandSource sender, String[] parameters) {
        return null;
    }
}
