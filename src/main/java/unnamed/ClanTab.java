/*
 * Three tab identifiers; their declared order fixes each ordinal and the order of values().
 */
package unnamed;

public enum ClanTab
{
    CLAN_LIST,
    MY_CLAN,
    CLAN_DESCRIPTION
}
