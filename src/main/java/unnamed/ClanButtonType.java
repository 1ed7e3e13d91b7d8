/*
 * Maps each clan-panel action to a fixed integer id, 0 through 3, and turns an id back into its
 * action.
 */
package unnamed;

public enum ClanButtonType {
   KICK_BUTTON(0),
   DISSOLVE_BUTTON(1),
   SET_LEADER_BUTTON(2),
   LEAVE_BUTTON(3);

   public final int buttonId;

   public int getButtonId() {
      return this.buttonId;
   }

   /**
    * Scans values() in declaration order; any id outside 0–3 gives null, so callers must check the
    * result.
    */
   public static ClanButtonType fromId(int id) {
      for (ClanButtonType type : values()) {
         if (type.buttonId == id) {
            return type;
         }
      }

      return null;
   }

   private ClanButtonType(int buttonId) {
      this.buttonId = buttonId;
   }
}
