package unnamed;

import java.util.List;

/**
 * The colours a decorated block can have, as dye values (see DyeColor), in dye order: a colour's
 * index in ORDER picks its texture set.
 */
public class Colors {
    /**
     * List.of gives an immutable list, so the order cannot be changed at run time.
     */
    public static final List<Integer> ORDER = List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
}
