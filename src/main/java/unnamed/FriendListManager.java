/*
 * Holds the friend list that FriendListPacket clears and refills in place, and answers queries on
 * it relative to the local player's name. Each entry carries two names. The queries split entries
 * by their online flag and by which of the two names equals the local player's.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FriendListManager implements DebugEventListener {
   private final List<FriendEntry> friends = new ArrayList<>();

   @Override
   public void onLoad() {
   }

   public List<FriendEntry> getFriends() {
      return this.friends;
   }

   /**
    * Uses online entries only. When clanName is the local player's name the entry gives its other
    * name, otherwise it gives clanName. For example, with local player A, entries (B, A) and (A,
    * C) give {B, C}, and the set drops duplicates.
    */
   public Set<String> getFriendNames() {
      return this.getFriends()
         .stream()
         .filter(FriendEntry::isOnline)
         .map(
            entry -> (entry.getClanName().equals(GameClient.getInstance().player.getName()) ? entry.getName() : entry.getClanName())
         )
         .collect(Collectors.toSet());
   }

   /**
    * Offline entries whose clanName equals the local player's name.
    */
   public List<FriendEntry> getNonFriendClanMembers() {
      return this.getFriends()
         .stream()
         .filter(entry -> !entry.isOnline())
         .filter(entry -> entry.getClanName().equals(GameClient.getInstance().player.getName()))
         .collect(Collectors.toList());
   }

   public List<FriendEntry> getNonFriendSelfEntries() {
      return this.getFriends()
         .stream()
         .filter(entry -> !entry.isOnline())
         .filter(entry -> entry.getName().equals(GameClient.getInstance().player.getName()))
         .collect(Collectors.toList());
   }

   /**
    * True when an online entry has key as either of its two names.
    */
   public boolean hasFriendEntry(String key) {
      return this.getFriends()
         .stream()
         .filter(FriendEntry::isOnline)
         .anyMatch(entry -> entry.getClanName().equals(key) || entry.getName().equals(key));
   }

   @Override
   public DebugEventListener getSelf() {
      return this;
   }
}
