/*
 * Classifies a member slot for display and maps each class to a colour used by the card frame.
 */
package unnamed;

import ru.cazmusw.GameClient;

public enum GroupMemberStatus {
    DEFAULT,
    LEADER,
    INVITED,
    DISCONNECTED,
    EMPTY;

    /**
     * Fetched once when the enum class initialises and shared by all calls.
     */
    private static final ClanManager groupManager = (ClanManager)ClientManagers.GROUP.getHandler();

    /**
     * Checks run in order. No player entity with the member's name in the client world gives
     * DISCONNECTED. A name equal to the leader's gives LEADER. Otherwise the online flag picks
     * DEFAULT or INVITED, and a null member gives EMPTY.
     */
    public static GroupMemberStatus resolveStatus(GroupMemberData memberData) {
        if (memberData != null) {
            PlayerEntity2 playerEntity = GameClient.getInstance().world.getPlayerByName(memberData.getName());
            if (playerEntity == null) {
                return DISCONNECTED;
            }
            // Needs non-null clan info, which GroupListWidget checks before calling here.
            if (groupManager.getClanInfo().getLeaderName().equals(memberData.getName())) {
                return LEADER;
            }
            if (memberData.isOnline()) {
                return DEFAULT;
            }
            if (!memberData.isOnline()) {
                return INVITED;
            }
        }

        return EMPTY;
    }

    public static int getStatusColor(GroupMemberStatus status) {
        switch (status) {
            case DEFAULT:
                return ColorPalette.WHITE_OPAQUE;
            case LEADER:
                return ColorPalette.AMBER;
            case INVITED:
                return ColorPalette.LIME;
            case DISCONNECTED:
                return ColorPalette.RED_ALT;
            // EMPTY falls to this branch and gets white.
            default:
                return ColorPalette.WHITE_OPAQUE;
        }
    }
}
