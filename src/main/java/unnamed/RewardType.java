/*
 * Reward kinds. CurrencyIncomePacket reads them by ordinal, so the constant order must match the
 * sender.
 */
package unnamed;

public enum RewardType {
   MONEY,
   EXPERIENCE,
   CLAN_EXPERIENCE,
   CLAN_CURRENCY;
}
