package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The message types of the debug side protocol; a message is sent by its index here.
 */
public class MessageRegistry {

    /**
     * A message's index here is its id, so reordering or removing entries changes the id of every
     * later message.
     */
    public static final List<Class<? extends ClientMessage>> MESSAGES = new ArrayList<>();
}
