/*
 * Receives the guide menu. It refills the shared ClanRegionData areas and zones in the same layout
 * ClanWarActionPacket uses, but without the active flag and the long. It then reads a list of
 * buttons and opens a MapScreen built with them.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class OpenGuiderMenuPacket2 extends Packet {
   @Override
   public ByteBuf write(ByteBuf buf) {
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      ClanRegionData fraction = (ClanRegionData)ClientManagers.FRACTION.getHandler();
      // The lists are cleared first, so the map shows only what this packet carries.
      fraction.getAreas().clear();
      fraction.getZones().clear();
      byte areaCount = buf.readByte();

      for (int i = 0; i < areaCount; i++) {
         FractionRankInfo area = new FractionRankInfo(
            buf.readByte(), buf.readShort(), buf.readShort(), buf.readShort(), PacketIO.readString(buf), Faction.values()[buf.readByte()]
         );
         fraction.getAreas().add(area);
      }

      byte zoneCount = buf.readByte();

      for (int i = 0; i < zoneCount; i++) {
         short index = buf.readShort();
         // Each kind comes from the id map that GetClanDataPacket fills.
         fraction.getZones().add(FractionSlotBuilder.create().setIndex(index).setKind(fraction.getPointsById().get(index)).readFrom(buf));
      }

      // This is a raw list because it goes straight to setRoutes; each element is whatever
      // ButtonBuilder.readFrom returns.
      List routes = new ArrayList<>();
      byte buttonCount = buf.readByte();

      for (int i = 0; i < buttonCount; i++) {
         routes.add(ButtonBuilder.create().readFrom(buf));
      }

      // The screen is shown only after every byte has been read, so it gets complete area and zone
      // lists.
      GameClient.getInstance().displayScreen(new MapScreen(true).setRoutes(routes));
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_OPEN_GUIDER_MENU;
   }

   public static Packet create() {
      return new OpenGuiderMenuPacket2();
   }
}
