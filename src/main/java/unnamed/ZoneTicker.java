/*
 * Chooses which radio stations play on each client tick from the zones around the player and
 * drives their fades and restarts. Only stations from zones at the highest level the player stands
 * in are kept. Others fade out and are dropped once stopped, while stations newly in range start
 * playing. The station list is cleared when the client or world is gone.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ZoneTicker
{
  static final List<RadioStation> activeStations = new CopyOnWriteArrayList();
  static final AtomicInteger currentLevel = new AtomicInteger();
  
  @EventHandler
  public void onWorldUnload(TickEvent.ClientTickEvent event)
  {
    if ((GameClient.getInstance() == null
        || GameClient.getInstance().world == null)
        && !activeStations.isEmpty())
    {
      activeStations.clear();
    }
  }
  
  @EventHandler
  public void onTick(TickEvent.PlayerTickEvent event)
  {
    if (!event.player.world.isRemote
        || event.phase == TickEvent.Phase.END)
    {
      return;
    }
    
    if (GameClient.getInstance().player == null)
    {
      return;
    }
    
    PlayerEntity player = GameClient.getInstance().player;
    // Reset every tick, so the level reflects only the zones found on this pass.
    currentLevel.set(0);
    // Collect the stations of the highest-level zones the player is inside
    ArrayList inRange = new ArrayList();
    ZoneRegistry.forEachZone(zone ->
    {
      if (zone.distanceTo(player) > zone.radius
          || zone.level < currentLevel.get())
      {
        // For example, if zones of level 1 and level 2 are both in reach, only the level 2
        // stations remain, because reaching level 2 clears the earlier ones.
        return;
      }
      
      if (zone.level > currentLevel.get())
      {
        currentLevel.set(zone.level);
        inRange.clear();
      }
      
      if (!inRange.contains(zone.getStation()))
      {
        inRange.add(zone.getStation());
      }
    });
    Iterator iterator = activeStations.iterator();
    
    while (iterator.hasNext())
    {
      RadioStation active = (RadioStation) iterator.next();
      
      if (inRange.contains(active)
          || active.isStopped())
      {
        continue;
      }
      
      active.startFade();
    }
    
    // A fading station stays in the list until its update calls stop, so it keeps ticking while it
    // fades.
    activeStations.removeIf(station -> !inRange.contains(station)
        && station.isStopped());
    iterator = inRange.iterator();
    
    while (iterator.hasNext())
    {
      RadioStation found = (RadioStation) iterator.next();
      
      if (activeStations.contains(found))
      {
        continue;
      }
      
      activeStations.add(found);
      found.play();
    }
    
    iterator = activeStations.iterator();
    
    while (iterator.hasNext())
    {
      RadioStation running = (RadioStation) iterator.next();
      running.update();
    }
  }
}
