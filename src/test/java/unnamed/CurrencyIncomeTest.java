package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

/**
 * Static client state is shared across tests in this JVM, so each guard skips setup another test
 * has already done.
 */
class CurrencyIncomeTest {
    @BeforeAll
    static void mods(@TempDir File dir) {
        // The client's options and sounds, then the main mod, whose init puts the income tracker on the bus.
        if (GameClient.gameSettings == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        if (GameClient.soundManager == null) {
            GameClient.soundManager = new SoundManager();
        }
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getTrackerHandler() == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
    }

    /** Hands the client's service channel one income payload: pairs of reward type and amount. */
    private static void income(Object... rewards) {
        PerkTreeTest.receive(PacketType.CURRENCY_INCOME, payload -> {
            // The payload is the number of pairs, then each reward's ordinal and amount. Rewards
            // must come in pairs: an odd count makes the loop read past the end of the array.
            payload.writeInt(rewards.length / 2);
            for (int i = 0; i < rewards.length; i += 2) {
                payload.writeInt(((RewardType) rewards[i]).ordinal()).writeInt((Integer) rewards[i + 1]);
            }
        });
    }

    @Test
    void incomeWhileItsPopupShowsAddsUpAndEachKindKeepsItsOwnTotal() {
        PlayerEntity saved = GameClient.player;
        // A fresh player, since income is counted only while one exists.
        GameClient.player = new PlayerEntity(new GameClient(), new FlatWorld(), new PlayerSession("tester", "00000000-0000-0000-0000-000000000001"), null, null);
        IncomeTracker tracker = IncomeTracker.instance;
        try {
            // A zero animation time means no popup is showing, so the first income below starts
            // new totals.
            GameHud.moneyAnimMillis = 0;
            GameHud.clanMoneyAnimMillis = 0;
            GameHud.expAnimMillis = 0;
            income(RewardType.MONEY, 50, RewardType.CLAN_CURRENCY, 7, RewardType.EXPERIENCE, 20);
            // The money popup from the first income is still running, so this adds to it: 50 + 30
            // = 80, with 50 kept as the previous total.
            income(RewardType.MONEY, 30);
            assertEquals(80, tracker.moneyIncome);
            assertEquals(50, tracker.prevMoneyIncome);
            assertEquals(7, tracker.clanMoneyIncome);
            // Clan currency got one payment only, so it has no earlier total.
            assertEquals(0, tracker.prevClanMoneyIncome);
            assertEquals(20, tracker.experienceIncome);

            // Once the HUD has closed the popup, the next income starts a new total.
            GameHud.moneyAnimMillis = 0;
            income(RewardType.MONEY, 5);
            assertEquals(5, tracker.moneyIncome);
            assertEquals(0, tracker.prevMoneyIncome);

            // Without a player nothing is counted.
            GameClient.player = null;
            income(RewardType.MONEY, 100);
            // Still 5, from the last income counted.
            assertEquals(5, tracker.moneyIncome);
        } finally {
            GameClient.player = saved;
        }
    }
}
