/*
 * Declares trade state: an output stack, a trading flag and level, a customer, a trade position
 * and rotation, and clearTrade.
 */
package unnamed;

public interface Trader {
    ItemStack2 getOutput();
    void setOutput(ItemStack2 stack);
    boolean isTrading();
    void setTrading(boolean trading);
    int getTradeLevel();
    void setTradeLevel(int level);
    void setCustomer(Entity3 customer);
    void setTradePosition(double x, double y, double z);
    void setTradeRotation(float yaw, float pitch);
    void clearTrade();
}
