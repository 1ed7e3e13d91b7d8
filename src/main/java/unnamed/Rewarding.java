package unnamed;

import java.util.List;

/**
 * Source of clan reward slots together with an enabled flag.
 */
public interface Rewarding
{
    List<ClanReward> getSlots();
    
    boolean isEnabled();
}
