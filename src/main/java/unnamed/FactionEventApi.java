package unnamed;

/**
 * The faction events as scripts see them.
 */
public interface FactionEventApi {
    Animal getTarget();

    Fraction getSource();

    interface FactionPointsEventApi extends FactionEventApi {
        /**
         * Points events add a cancel state and a point count.
         */
        boolean isCancelled();

        int getPoints();
    }
}
