/*
 * Tool item for placing and removing sound zones. Its settings are read from the stack's data
 * under the keys setted, id, level, rad and vol, and setted must be present before anything is
 * shown or placed. Using it on a block on the server creates a SoundZone at the player's floored
 * position and adds it to ZoneRegistry. Starting to break a block removes the zone at that block,
 * if there is one. The tooltip lists the settings and looks up the station name by id.
 */
package unnamed;

import java.util.List;

public class MusPlacerItem extends Item {
    public MusPlacerItem() {
        setCreativeTab(MetrocraftMod.metrocraftTab);
        this.setTextureName("metro:musplacer");
        this.setUnlocalizedName("musplacer");
        ItemRegistrar.register(this, "mus_placer");
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        // Marks the stack as in use for 10 and returns it unchanged.
        player.setItemInUse(stack, 10);

        return stack;
    }

    @Override
    public void addInformation(ItemStack stack, PlayerEntity2 player, List lines, boolean invertedKeyboard) {
        DataComponent data = ClientUtils.getOrCreateData(stack);

        if (!data.hasKey("setted")) {
            lines.add("Инструмент не настроен");
            return;
        }
        byte id = data.getByte("id");
        // Shows "-" when the STATIONS entry for this id is null.
        lines.add("Название: " + (StationRegistry.STATIONS[id] != null ? StationRegistry.STATIONS[id].name : "-"));
        lines.add("Номер: " + id);
        lines.add("Уровень: " + data.getByte("level"));
        lines.add("Радиус: " + data.getByte("rad"));
        lines.add("Громкость: " + data.getFloat("vol"));
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Zones are placed only on the server; the client side returns false without changing
        // anything.
        if (player.world.isRemote)
            return false;

        DataComponent data = ClientUtils.getOrCreateData(stack);
        if (!data.hasKey("setted")) {
            player.addChatMessage(new ChatComponent("Инструмент не настроен. Настройте: '/help ambient'"));
            return false;
        }
        byte id = data.getByte("id");
        byte level = data.getByte("level");
        float rad = data.getFloat("rad");
        float vol = data.getFloat("vol");

        // The zone goes at the player's own block, not the clicked x, y, z; flooring maps posX
        // -0.5 to -1, not 0.
        SoundZone sound = new SoundZone(MathHelper.floor(player.posX), MathHelper.floor(player.posY), MathHelper.floor(player.posZ), id, level, rad, vol);
        ZoneRegistry.add(sound);

        return true;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, PlayerEntity2 player) {
        // Returns true only after removing a zone at that block; otherwise false leaves the break
        // to the default handling.
        if (ZoneRegistry.find(player.world, x, y, z) != null) {
            ZoneRegistry.remove(player.world, x, y, z);
            return true;
        }
        return false;
    }

}
