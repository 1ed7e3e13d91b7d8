/*
 * A packet handler built with a given registry and a fixed string id, with its own logger.
 */
package unnamed;

import java.util.logging.Logger;

public class ModCore extends PacketHandler {

    public final Logger logger = Logger.getLogger("PH");

    public ModCore(PacketRegistry registry) {
        super(registry, "xlvscore");
    }
}
