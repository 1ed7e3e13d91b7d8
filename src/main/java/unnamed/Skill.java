/*
 * Models player skill events built on PlayerEvent, each with a ModelRegistry and a float range.
 * Several subclasses come in pairs that differ only by the EventMarker annotation. One annotated
 * subclass adds three flags that all start true. LevelSkill adds a level, a previous level and an
 * item stack.
 */
package unnamed;

public abstract class Skill extends PlayerEvent {
    public ModelRegistry kind;
    public float range;

    public Skill(PlayerEntity2 player, ModelRegistry kind, float range) {
        super(player);

        this.kind = kind;
        this.range = range;
    }

    /**
     * Same fields as BasicSkill; only the annotation differs.
     */
    @EventMarker
    public static class MarkedSkill extends Skill {
        public MarkedSkill(PlayerEntity2 player, ModelRegistry kind, float range) {
            super(player, kind, range);
        }
    }

    public static class BasicSkill extends Skill {
        public BasicSkill(PlayerEntity2 player, ModelRegistry kind, float range) {
            super(player, kind, range);
        }
    }

    /**
     * Abstract middle layer whose two concrete subclasses differ in the annotation and in the
     * flags below.
     */
    public static abstract class AbstractSkill extends Skill {
        public AbstractSkill(PlayerEntity2 player, ModelRegistry kind, float range) {
            super(player, kind, range);
        }

        @EventMarker
        public static class MarkedAbstractSkill extends AbstractSkill {
            /**
             * The constructor sets all three flags to true; BasicAbstractSkill has no such fields.
             */
            public boolean canStack;
            public boolean canRepeat;
            public boolean canPersist;

            public MarkedAbstractSkill(PlayerEntity2 player, ModelRegistry kind, float range) {
                super(player, kind, range);

                this.canStack = true;
                this.canRepeat = true;
                this.canPersist = true;
            }
        }

        public static class BasicAbstractSkill extends AbstractSkill {
            public BasicAbstractSkill(PlayerEntity2 player, ModelRegistry kind, float range) {
                super(player, kind, range);
            }
        }
    }

    /**
     * lastLevel begins at -1, which cannot be a level the caller supplied unless they pass -1.
     */
    public static class LevelSkill extends Skill {
        public int lastLevel;
        public int level;
        public ItemStack stack;

        /**
         * The parameter order puts level before range, unlike the other Skill constructors.
         */
        public LevelSkill(PlayerEntity2 player, ModelRegistry kind, int level, float range, ItemStack stack) {
            super(player, kind, range);
            this.lastLevel = -1;
            this.level = level;
            this.stack = stack;
        }
    }

}
