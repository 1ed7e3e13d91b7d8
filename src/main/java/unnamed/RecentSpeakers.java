/*
 * Records when each entity id last spoke and reports a player as speaking for 200 ms afterwards,
 * unless voice chat is restricted.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.collect.Maps;

import java.util.HashMap;

public class RecentSpeakers {
    private static final HashMap<Integer, Long> lastSpoke = Maps.newHashMap();

    public static boolean isSpeakingRecently(PlayerEntity2 player) {
        return !GameClient.getInstance().gameSettings.isVoiceChatRestricted() && System.currentTimeMillis() - lastSpokeTime(player) < 200L;
    }

    public static void markSpoke(int playerId){
        lastSpoke.put(playerId, System.currentTimeMillis());
    }

    private static long lastSpokeTime(PlayerEntity2  player){
        // Unmarked ids default to 0, so the elapsed time is huge and the check fails.
        return lastSpoke.getOrDefault(player.getEntityId(), 0L);
    }
}
