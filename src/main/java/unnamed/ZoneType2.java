/*
 * Kinds of map zones, from safe and no-PvP zones to clan, restricted, outpost and war zones.
 */
package unnamed;

public enum ZoneType2 {
    SAVEZONE,
    NO_PVP,
    DANGER,
    CLAN_POINT,
    NEAR_CLAN_POINT,
    RESTRICTED_AREA,
    RESTRICTED_ACTION_AREA,
    OUTPOST,
    CLAN_WAR_ZONE
}
