/*
 * Edits one creature spawner's name, reward percent and boss flag from the client. The constructor
 * copies the spawner's boss flag into a working toggle. refresh builds two text fields and two
 * buttons from the spawner's stored values. render draws the panel and a hint that sums the reward
 * percent of the spawners in the zone nearest the player. actionPerformed either flips the toggle
 * and rebuilds the widgets, keeping typed text, or sends three update packets; the last one closes
 * the screen from its callback.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class CreatureEditScreen extends BaseScreen {

    OutpostMod outpostType;
    CreatureInfo creature;
    TextField nameField;
    TextField rewardField;
    /**
     * Working copy of the boss flag; the spawner's own field is never changed here, the value only
     * goes to the server on save.
     */
    boolean isBoss;

    public CreatureEditScreen(CreatureInfo blockEntity) {
        outpostType = (OutpostMod) ClientManagers.OUTPOST.getHandler();
        this.creature = blockEntity;
        isBoss = creature.isBoss;

    }

    @Override
    public void refresh() {
        super.refresh();
        // Clearing first lets refresh run again from the boss toggle without stacking duplicate
        // buttons.
        widgets.clear();
        // The text fields are not put in widgets, so render, keyTyped, mouseClicked and
        // mouseDragged each drive them directly.
        nameField = new TextField("Bender", ScreenScale.toScreenX(760), ScreenScale.toScreenY(425), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), 18);
        nameField.setFocused(true);
        nameField.setText(creature.creatureName);

        rewardField = new TextField("Bender", ScreenScale.toScreenX(760), ScreenScale.toScreenY(500), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), 18);
        rewardField.setFocused(true);
        // A float goes through String.valueOf, so a stored 25 shows as 25.0.
        rewardField.setText(String.valueOf(creature.rewardPercent));

        // Id 0 is the boss toggle; its label and three colours are picked from isBoss at build
        // time, so only the rebuild in actionPerformed repaints it.
        final TextButton2 button1 = new TextButton2(0, ScreenScale.toScreenX(760), ScreenScale.toScreenY(550), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), isBoss ? "Босс" : "Обычный враг", isBoss ? ColorPalette.AMBER_FAINT : ColorPalette.WHITE_FAINT_ALT, isBoss ? ColorPalette.UMBER : ColorPalette.CHARCOAL, isBoss ? ColorPalette.AMBER : ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        widgets.add(button1);

        final TextButton2 button2 = new TextButton2(1, ScreenScale.toScreenX(760), ScreenScale.toScreenY(650), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), "Сохранить", ColorPalette.ORANGE_FAINT_2, ColorPalette.ORANGE_LOW, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10));
        widgets.add(button2);

    }

    @Override
    public void render(int p_render_1_, int p_render_2_, float p_render_3_) {
        VectorDraw.beginFrame();
        super.render(p_render_1_, p_render_2_, p_render_3_);
        drawBackground();
        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(710), ScreenScale.toScreenY(375), ScreenScale.toScreenSize(500), ScreenScale.toScreenSize(350), 1, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_FAINT_2);
        VectorDraw.drawText("Bender", "CreatureName", ScreenScale.toScreenX(760), ScreenScale.toScreenY(410), 18, ColorPalette.WHITE_OPAQUE);
        String hint = "Reward percent (0 - 100). ";
        // The hint gets the sum of rewardPercent over the spawners of the nearest zone, e.g.
        // spawners at 30 and 45 add 75.0; with no zone or no spawner list only the range text
        // shows.
        if (RegionMod.findClosestZone(GameClient.player) != null) {
            if (outpostType.findCreatureSpawners(RegionMod.findClosestZone(GameClient.player).getBounds()) != null) {
                hint += "Текущий процент: " + outpostType.findCreatureSpawners(RegionMod.findClosestZone(GameClient.player).getBounds()).stream().mapToDouble(zone -> zone.rewardPercent).sum();
            }
        }
        VectorDraw.drawText("Bender", hint, ScreenScale.toScreenX(760), ScreenScale.toScreenY(485), 18, ColorPalette.WHITE_OPAQUE);

        nameField.draw();
        rewardField.draw();
        this.renderSuper(p_render_1_, p_render_2_, p_render_3_);
        VectorDraw.endFrame();
    }

    @Override
    public void keyTyped(char p_keyTyped_1_, int p_keyTyped_2_) {
        // Keys go to the first focused field only, the reward field winning when both report
        // focus; the base handler runs only when neither does.
        if(rewardField.focused){
            rewardField.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
            return;
        }
        if(nameField.focused) {
            nameField.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
            return;
        }
        super.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
    }

    @Override
    public void mouseClicked(int p_mouseClicked_1_, int p_mouseClicked_2_, int p_mouseClicked_3_) {
        // Every click reaches both fields and then the base screen.
        rewardField.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
        nameField.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
        super.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
    }

    @Override
    public void mouseDragged(int p_mouseDragged_1_, int p_mouseDragged_2_, int p_mouseDragged_3_, long p_mouseDragged_4_) {
        rewardField.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
        nameField.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
        super.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
    }

    @Override
    public void actionPerformed(Widget event) {
        if (event.id == 0) {
            // refresh resets both fields to the spawner's stored values, so the typed text is
            // saved before it and put back after.
            this.isBoss = !this.isBoss;
            final String nameText = nameField.getText();
            final String rewardText = rewardField.getText();
            this.refresh();
            nameField.setText(nameText);
            rewardField.setText(rewardText);
        } else if (event.id == 1) {
            // Text that ClientUtils.isFloat rejects is sent as 0.
            final float rewardPercent = ClientUtils.isFloat(rewardField.getText()) ? Float.parseFloat(rewardField.getText()) : 0;
            // Coordinates are narrowed to short to address the spawner block; of the three packets
            // only the name packet closes the screen, in its callback.
            GameClient.getSession().getConnection().get().send(new OutpostSetRewardPercentPacket((short) creature.xCoord, (short) creature.yCoord, (short) creature.zCoord, rewardPercent));
            GameClient.getSession().getConnection().get().send(new OutpostSetBossPacket((short) creature.xCoord, (short) creature.yCoord, (short) creature.zCoord, isBoss));
            GameClient.getSession().getConnection().get().send(new OutpostSetCreaturePacket((short) creature.xCoord, (short) creature.yCoord, (short) creature.zCoord, nameField.getText()).withCallback(result -> GameClient.displayScreen(null)));
        }
    }
}
