/*
 * Models screen interactions as components tied to a Screen. Three families each split into an
 * EventMarker-annotated variant and a plain Basic variant with identical fields. The item family
 * copies its list on construction, while the list family keeps the caller's list. Changes to the
 * source list therefore show up in one family but not the other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Interaction extends Component {
    public Screen view;

    public Interaction(Screen view) {
        this.view = view;
    }

    /**
     * Holds a Widget and a snapshot of items taken at construction.
     */
    public static class ItemInteraction extends Interaction {
        public Widget kind;
        public List items;

        public ItemInteraction(Screen view, Widget kind, List items) {
            super(view);

            this.kind = kind;
            // A shallow copy: later adds or removes on the caller's list don't affect this one,
            // but the elements themselves are shared. A null list makes the ArrayList constructor
            // throw.
            this.items = new ArrayList(items);
        }

        /**
         * Same data as BasicItemInteraction; only the EventMarker annotation differs.
         */
        @EventMarker
        public static class MarkedItemInteraction extends ItemInteraction {
            public MarkedItemInteraction(Screen view, Widget kind, List items) {
                super(view, kind, items);
            }
        }

        public static class BasicItemInteraction extends ItemInteraction {
            public BasicItemInteraction(Screen view, Widget kind, List items) {
                super(view, kind, items);
            }
        }
    }

    /**
     * Holds an integer from/to pair and a rate. Nothing checks that from is at most to.
     */
    public static class RangedInteraction extends Interaction {
        public int from;
        public int to;
        public float rate;

        public RangedInteraction(Screen view, int from, int to, float rate) {
            super(view);

            this.from = from;
            this.to = to;
            this.rate = rate;
        }

        /**
         * Identical to BasicRangedInteraction apart from the EventMarker annotation.
         */
        @EventMarker
        public static class MarkedRangedInteraction extends RangedInteraction {
            public MarkedRangedInteraction(Screen view, int from, int to, float rate) {
                super(view, from, to, rate);
            }
        }

        public static class BasicRangedInteraction extends RangedInteraction {
            public BasicRangedInteraction(Screen view, int from, int to, float rate) {
                super(view, from, to, rate);
            }
        }
    }

    /**
     * Stores the list reference directly, unlike ItemInteraction, so outside changes show through
     * and null is accepted.
     */
    public static class ListInteraction extends Interaction {
        public List items;

        public ListInteraction(Screen view, List items) {
            super(view);

            this.items = items;
        }

        /**
         * Identical to BasicListInteraction apart from the EventMarker annotation.
         */
        @EventMarker
        public static class MarkedListInteraction extends ListInteraction {
            public MarkedListInteraction(Screen view, List items) {
                super(view, items);
            }
        }

        public static class BasicListInteraction extends ListInteraction {
            public BasicListInteraction(Screen view, List items) {
                super(view, items);
            }
        }
    }
}
