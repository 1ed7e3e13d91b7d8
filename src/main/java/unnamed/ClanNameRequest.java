/*
 * Immutable event holding the clan name that ClanManager.requestJoinClan posts.
 */
package unnamed;

public class ClanNameRequest extends Component {
   private final String clanName;

   public ClanNameRequest(String clanName) {
      this.clanName = clanName;
   }

   public String getClanName() {
      return this.clanName;
   }
}
