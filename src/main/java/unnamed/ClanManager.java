/*
 * Keeps the client's view of its own group: the latest GroupInfoBuilder, the name of a clan the
 * player asked to join, and the GroupListWidget that shows the group. New group data comes in
 * through setClanInfo, which passes the change to an open MapScreen and, once createClanWar has
 * built one, to the widget. Membership checks read the stored info. The send methods forward group
 * actions to the server with a callback from the caller and do not change any local state
 * themselves.
 */
package unnamed;

import java.util.List;

import ru.cazmusw.GameClient;

public class ClanManager implements DebugEventListener {
   private GroupInfoBuilder clanInfo;
   private String requestedClan;
   private GroupListWidget clanWar;

   public ClanManager clearClanInfo() {
      this.clanInfo = null;
      return this;
   }

   @Override
   public void onLoad() {
   }

   public void clearClanWar() {
      this.clanWar = null;
   }

   /**
    * Collects the member names on each call and looks for the entity's name among them; gives
    * false whenever no group info is stored.
    */
   public boolean isClanMember(Entity entity) {
      if (this.getClanInfo() != null) {
         List<String> names = this.getClanInfo().getMembers().stream().map(GroupMemberData::getName).toList();
         return names.contains(entity.getName());
      } else {
         return false;
      }
   }

   public boolean isClanMemberName(String name) {
      if (this.getClanInfo() != null) {
         List<String> names = this.getClanInfo().getMembers().stream().map(GroupMemberData::getName).toList();
         return names.contains(name);
      } else {
         return false;
      }
   }

   public GroupListWidget createClanWar(SocialPdaScreen screen) {
      this.clanWar = new GroupListWidget(screen);
      return this.clanWar;
   }

   /**
    * The map screen is rebuilt even when no widget exists, so the early return only skips the
    * widget refresh.
    */
   public void updateClanWar() {
      if (GameClient.getInstance().currentScreen instanceof MapScreen mapScreen) {
         mapScreen.rebuildMemberRows();
      }

      if (this.clanWar == null) {
         return;
      }

      this.clanWar.refreshSlots();
   }

   /**
    * Stores the name so cancelPendingRequest can act on it, then announces it with a
    * ClanNameRequest event.
    */
   public void requestJoinClan(String clanName) {
      this.requestedClan = clanName;
      EventBus2.INSTANCE.post(new ClanNameRequest(clanName));
   }

   /**
    * When a name is pending, sends a GroupInviteAcceptPacket for it with an empty callback; the
    * name is cleared in both cases.
    */
   public void cancelPendingRequest() {
      if (this.requestedClan != null) {
         GameClient.getNetwork()
            .getPacketHandler()
            .getChannel()
            .send(new GroupInviteAcceptPacket(this.requestedClan).setCallback(success -> {}));
      }

      this.requestedClan = null;
   }

   public GroupInfoBuilder getClanInfo() {
      return this.clanInfo;
   }

   /**
    * The refresh runs after the store, so updateClanWar already sees the new info; passing null
    * makes every membership check false.
    */
   public void setClanInfo(GroupInfoBuilder clanInfo) {
      this.clanInfo = clanInfo;
      this.updateClanWar();
   }

   public void resetPendingName() {
      this.requestedClan = null;
   }

   public void sendKickPacket(String targetName, PacketCallback callback) {
      GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupKickPacket(targetName).setCallback(callback));
   }

   /**
    * Hands the group's leadership to the named member.
    */
   public void sendPromotePacket(String targetName, PacketCallback callback) {
      GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupChangeLeaderPacket(targetName).setCallback(callback));
   }

   public void sendDissolvePacket(PacketCallback callback) {
      GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupDissolvePacket().setCallback(callback));
   }

   public void sendInvitePacket(String targetName, PacketCallback callback) {
      GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupInvitePacket(targetName).setCallback(callback));
   }

   public void sendLeavePacket(PacketCallback callback) {
      GameClient.getNetwork().getPacketHandler().getChannel().send(new GroupLeavePacket().setCallback(callback));
   }

   /**
    * Going through clearClanInfo drops any stored group info as a side effect.
    */
   @Override
   public DebugEventListener getSelf() {
      return this.clearClanInfo();
   }
}
