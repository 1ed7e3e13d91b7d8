/*
 * An admin-tab item for picking a region's two corners. Right-click on the client, unless left
 * shift is held, sets secondPoint to the clicked block; left-click sets firstPoint. Either click
 * also copies the coordinates into the other point while that point still equals the zero vector,
 * so the first click gives a one-block selection that RegionOutlineRenderer can draw.
 */
package unnamed;

import com.mojang.realmsclient.gui.ChatFormatting;

import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Keyboard;

public class RegionSelectorItem extends Item {

    /**
     * Sets tab, names and texture, then registers the item under the key creatorrg.
     */
    public RegionSelectorItem() {
        setCreativeTab(MetrocraftMod.adminTab);
        setUnlocalizedName("metro:creatorrg");
        setTextureName("metro:creatorrg");
        DisplayNames.addName(this, "Создатель регионов");
        ItemRegistrar.register(this, "creatorrg");
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Selection happens only on the client side, and the method reports the use as handled in
        // every case.
        if (world.isRemote) {
            // Holding left shift skips the selection.
            if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                RegionOutlineRenderer.secondPoint = new Vector3f(x, y, z);
                if (RegionOutlineRenderer.firstPoint.equals(new Vector3f(0.0F, 0.0F, 0.0F))) {
                    RegionOutlineRenderer.firstPoint = new Vector3f(x, y, z);
                }

                player.addChatMessage(new ChatComponent(ChatFormatting.AQUA + "Первая точка региона: " + RegionOutlineRenderer.secondPoint.x + " " + RegionOutlineRenderer.secondPoint.y + " " + RegionOutlineRenderer.secondPoint.z));
            }
        }

        return true;
    }

    @Override
    public boolean onBlockLeftClick(ItemStack stack, int x, int y, int z, PlayerEntity2 player) {
        RegionOutlineRenderer.firstPoint = new Vector3f(x, y, z);
        if (RegionOutlineRenderer.secondPoint.equals(new Vector3f(0.0F, 0.0F, 0.0F))) {
            RegionOutlineRenderer.secondPoint = new Vector3f(x, y, z);
        }

        player.addChatMessage(new ChatComponent(ChatFormatting.AQUA + "Вторая точка региона: " + RegionOutlineRenderer.firstPoint.x + " " + RegionOutlineRenderer.firstPoint.y + " " + RegionOutlineRenderer.firstPoint.z));
        return true;
    }
}
