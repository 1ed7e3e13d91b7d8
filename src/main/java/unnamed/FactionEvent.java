/*
 * Defines an event pairing an Animal target with the Fraction that is its source, plus a subclass
 * that also carries a points value and a cancelled flag; each class reports its kind through
 * getEventName.
 */
package unnamed;

public class FactionEvent extends ScriptEventBase implements FactionEventApi {

    public Animal target;
    public Fraction source;

    public FactionEvent(Animal target, Fraction source) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Animal getTarget() {
        return target;
    }

    @Override
    public Fraction getSource() {
        return source;
    }

    @Override
    public String getEventName() {
        return EventType.FACTION_EVENT.eventName;
    }

    @ScriptEventMarker
    public static class FactionPointsEvent extends FactionEvent implements FactionEventApi.FactionPointsEventApi {
        /**
         * Both values are fixed by the constructor and only read back through isCancelled and
         * getPoints; no setter exists, so only a direct write to these public fields changes them.
         */
        public boolean cancelled;
        public int points;

        public FactionPointsEvent(Animal target, Fraction source, boolean cancelled, int points) {
            super(target, source);
            this.cancelled = cancelled;
            this.points = points;
        }

        @Override
        public String getEventName() {
            return EventType.FACTION_POINTS.eventName;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public int getPoints() {
            return points;
        }
    }
}
