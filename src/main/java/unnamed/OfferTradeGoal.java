/*
 * While the entity is neither riding nor sleeping and has offers, each check has a 1 in 1900
 * chance to put one offer forward as its current trade offer.
 */
package unnamed;

public class OfferTradeGoal extends Goal {

    public Context2 entity;

    public OfferTradeGoal(Context2 entity) {
        this.entity = entity;
        setFlags(GoalFlags.MOVE);
    }

    @Override
    public boolean canUse() {
        return !entity.isRiding()
                && !entity.isSleeping()
                && entity.tradeOffers.hasOffers()
                && entity.getRandom().nextInt(1900) == 1;
    }

    @Override
    public void start() {
        entity.setTradeOffer(entity.tradeOffers.getOffer());
    }
}
