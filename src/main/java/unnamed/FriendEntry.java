/*
 * One row of the friend list as the server sends it: a name, a long since value, a second name
 * kept in clanName, and an online flag. The setters return this, so FriendListPacket can build an
 * entry in one chain. Instances are created only through create().
 */
package unnamed;

public class FriendEntry {
   private String name;
   private long since;
   private String clanName;
   private boolean online;

   private FriendEntry() {
   }

   public static FriendEntry create() {
      return new FriendEntry();
   }

   public String getName() {
      return this.name;
   }

   public FriendEntry setName(String name) {
      this.name = name;
      return this;
   }

   public long getSince() {
      return this.since;
   }

   public FriendEntry setSince(long since) {
      this.since = since;
      return this;
   }

   public String getClanName() {
      return this.clanName;
   }

   public FriendEntry setClanName(String clanName) {
      this.clanName = clanName;
      return this;
   }

   public boolean isOnline() {
      return this.online;
   }

   public FriendEntry setOnline(boolean online) {
      this.online = online;
      return this;
   }
}
