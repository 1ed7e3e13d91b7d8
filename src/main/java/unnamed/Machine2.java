/*
 * Declares a machine view over a Villager handle that inherits Holder's breeding methods. It adds
 * a boolean cooldown flag, progress, energy and its maximum, temperature and burn time, a recipe
 * name, and int-indexed input, output, fuel and recipe slots.
 */
package unnamed;

public interface Machine2<T extends Villager> extends Holder<T> {
    boolean hasCooldown();
    void setCooldown(boolean set);
    int getProgress();
    void setProgress(int level);
    int getInputSlot(int slot);
    void setInputSlot(int slot, int value);
    int getOutputSlot(int slot);
    void setOutputSlot(int slot, int value);
    int getFuelSlot(int slot);
    void setFuelSlot(int slot, int value);
    int getEnergy();
    void setEnergy(int energy);
    int getMaxEnergy();
    void setMaxEnergy(int energy);
    int getTemperature();
    void setTemperature(int temperature);
    int getBurnTime();
    void setBurnTime(int time);
    String getRecipeName();
    boolean hasRecipe();
    void setRecipeName(String name);
    String getRecipeSlot(int slot);
    void setRecipeSlot(int slot, String name);
}
