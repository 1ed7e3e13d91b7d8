/*
 * Keeps running totals for three kinds of income, changed by event handlers and read by
 * IncomePopup. Each handler uses a GameHud start-time field as its state flag. Zero means no popup
 * is showing, so the handler resets the total, stamps the time and plays a sound. Otherwise it
 * keeps the old total as the previous value, adds the new amount and restarts the timer without a
 * sound. IncomePopup sets the time back to zero when popupDuration runs out.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class IncomeTracker
{
    static final GameClient game = GameClient.getInstance();
    public static final IncomeTracker instance = new IncomeTracker();
    /**
     * Popup lifetime in milliseconds; IncomePopup also uses a third of it as the count-up time.
     */
    public float popupDuration = 3000;

    public int moneyIncome = 0;
    public int clanMoneyIncome = 0;
    public int experienceIncome = 0;

    public int prevMoneyIncome = 0;
    public int prevClanMoneyIncome = 0;
    public int prevExperienceIncome = 0;

    @EventHandler
    public void onMoneyIncome(CapacityEffect effect)
    {
        // Events that arrive before a player exists are dropped without changing any total.
        if (game.player == null)
        {
            return;
        }
        if (GameHud.moneyAnimMillis == 0)
        {
            this.moneyIncome = effect.getLevel();
            this.prevMoneyIncome = 0;
            GameHud.moneyAnimMillis = System.currentTimeMillis();
            Notifications.show(SoundEvent.MONEY_INCOME);
        }
        else
        {
            // Amounts that arrive while the popup is showing add up: 100 then 50 gives previous
            // 100 and total 150, and the display counts between them.
            this.prevMoneyIncome = this.moneyIncome;
            this.moneyIncome += effect.getLevel();
            GameHud.moneyAnimMillis = System.currentTimeMillis();
        }
    }


    @EventHandler
    public void onClanMoneyIncome(LevelledEffect effect)
    {
        if (game.player == null)
        {
            return;
        }
        if (GameHud.clanMoneyAnimMillis == 0)
        {
            this.prevClanMoneyIncome = 0;
            this.clanMoneyIncome = effect.getLevel();
            GameHud.clanMoneyAnimMillis = System.currentTimeMillis();
            Notifications.show(SoundEvent.CLAN_MONEY_INCOME);
        }
        else
        {
            this.prevClanMoneyIncome = this.clanMoneyIncome;
            this.clanMoneyIncome += effect.getLevel();
            GameHud.clanMoneyAnimMillis = System.currentTimeMillis();
        }
    }


    @EventHandler
    public void onExperienceIncome(BundleIdHolder holder)
    {
        if (game.player == null)
        {
            return;
        }
        if (GameHud.expAnimMillis == 0)
        {
            // Experience comes from getBundleId; the handler treats it as an amount, the same way
            // the other handlers treat getLevel.
            this.experienceIncome = holder.getBundleId();
            this.prevExperienceIncome = 0;
            GameHud.expAnimMillis = System.currentTimeMillis();
            Notifications.show(SoundEvent.EXPERIENCE_INCOME);
        }
        else
        {
            this.prevExperienceIncome = this.experienceIncome;
            this.experienceIncome += holder.getBundleId();
            GameHud.expAnimMillis = System.currentTimeMillis();
        }
    }
}
