/*
 * Seven named PDA section constants; declaration order fixes each ordinal.
 */
package unnamed;

public enum PdaSection {
    PROFILE,
    COMMUNITY,
    GROUP,
    MAIL,
    QUESTS,
    FRACTIONS,
    AUCTION;
}
