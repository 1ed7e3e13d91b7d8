/*
 * Keeps a map from integer id to EntityFollower next to the client's effect renderer, adding and
 * removing each follower in both so they stay in step. A replaced or removed follower is first
 * taken out of the renderer and then reset. pause and resume flip every mapped follower's paused
 * flag along with the renderer's own pause. prune drops map entries the renderer no longer tracks,
 * unless they repeat or are paused.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FollowerManager {

    public HashMap<Integer, EntityFollower> followers = new HashMap<>();
    /**
     * Each constructor call sets this, so it refers to the most recently built manager.
     */
    public static FollowerManager instance;

    public FollowerManager() {
        instance = this;
    }

    public void prune() {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        Iterator<Map.Entry<Integer, EntityFollower>> ir = followers.entrySet().iterator();
        while(ir.hasNext()) {
            EntityFollower sound = ir.next().getValue();

            if(!pm.isTracked(sound) && !sound.isRepeat() && !sound.paused) {
                ir.remove();
            }
        }
    }

    public void addFollower(int id, EntityFollower follower) {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        if(followers.containsKey(id)) {
            pm.remove(followers.get(id));

            followers.get(id).reset();
        }

        followers.put(id, follower);
        pm.add(follower);
    }

    /**
     * Adds to the renderer only. The follower is not put in the map, so removeFollower, pause and
     * resume never reach it.
     */
    public void addFollower(EntityFollower follower) {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        pm.add(follower);
    }

    public void removeFollower(int id) {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        if(followers.containsKey(id)) {
            pm.remove(followers.get(id));

            followers.get(id).reset();

            followers.remove(id);
        }
    }

    public void pause() {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        pm.pauseAll();

        for(EntityFollower ps : followers.values())
            ps.paused = true;
    }

    public void resume() {
        ParticleManager pm = GameClient.getInstance().effectRenderer;

        pm.resumeAll();

        for(EntityFollower ps : followers.values())
            ps.paused = false;
    }

    public void clear() {
        GameClient.getInstance().getManager().clearAll();

        followers.clear();
    }

}
