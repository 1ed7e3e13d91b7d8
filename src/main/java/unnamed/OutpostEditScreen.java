/*
 * Edits the id and name of an outpost controller block. refresh builds an id field filtered to
 * byte text, a name field and a save button. render draws the panel and an info box that reports
 * whether the client handler knows an outpost with the block's current id and, if it does, shows
 * its state, name and remaining respawn time. Saving parses the id as a byte and sends an id
 * packet and a name packet, each able to close the screen when answered.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OutpostEditScreen extends BaseScreen {
    OutpostMod outpostType;
    OutpostControllerTileEntity outpost;
    TextField idField;
    TextField nameField;

    public OutpostEditScreen(OutpostControllerTileEntity blockEntity) {
        outpostType = (OutpostMod) ClientManagers.OUTPOST.getHandler();
        this.outpost = blockEntity;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Clearing lets refresh run more than once without stacking save buttons.
        widgets.clear();
        idField = new TextField("Bender", ScreenScale.toScreenX(760), ScreenScale.toScreenY(500), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), 18);
        idField.setFocused(true);
        // ClientUtils.byteStringFilter limits what can be typed; the parse in actionPerformed
        // still guards the text.
        idField.setValidator(ClientUtils.byteStringFilter);
        idField.setText(String.valueOf(outpost.outpostId));

        nameField = new TextField("Bender", ScreenScale.toScreenX(760), ScreenScale.toScreenY(590), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), 18);
        nameField.setFocused(true);
        nameField.setText(String.valueOf(outpost.outpostName));

        // Id 1 is the only button and triggers the save.
        final TextButton2 button = new TextButton2(1, ScreenScale.toScreenX(760), ScreenScale.toScreenY(640), ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40), "Сохранить", ColorPalette.ORANGE_FAINT_2, ColorPalette.ORANGE_LOW, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(10));
        widgets.add(button);

    }

    @Override
    public void render(int p_render_1_, int p_render_2_, float p_render_3_) {
        VectorDraw.beginFrame();
        super.render(p_render_1_, p_render_2_, p_render_3_);
        drawBackground();
        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(710), ScreenScale.toScreenY(440), ScreenScale.toScreenSize(500), ScreenScale.toScreenSize(280), 1, ColorPalette.CHARCOAL, ColorPalette.ORANGE_FAINT_2);
        VectorDraw.drawText("Bender", "Outpost ID (0 - 127)", ScreenScale.toScreenX(760), ScreenScale.toScreenY(485), 18, ColorPalette.WHITE_OPAQUE);
        VectorDraw.drawText("Bender", "Outpost Name", ScreenScale.toScreenX(760), ScreenScale.toScreenY(570), 18, ColorPalette.WHITE_OPAQUE);
        // The lookup uses the block's stored id, not the field's text, so the box follows the
        // saved id until the block is updated.
        if (outpostType.getOutpost(outpost.outpostId) == null) {
            VectorDraw.drawTextBoxedOutlined("Bender", "Аванпоста с таким айди не существует на сервере.\n" + outpost.status, ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(20), 600, 18, ColorPalette.RED_ALT, ColorPalette.BLACK, 2);

        } else {
            // The remaining time is printed as getRemainingMillis returns it, without formatting.
            VectorDraw.drawTextBoxedOutlined("Bender", String.format("Айди: %s,\nСостояние: %s,\nНазвание: %s,\nВремя до респавна: %s\nДебаг: %s", outpost.outpostId, outpost.outpostStatus, outpost.outpostName, outpostType.getOutpost(outpost.outpostId).getRemainingMillis(), outpost.status), ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(20), 600, 18, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2);
        }
        idField.draw();
        nameField.draw();
        this.renderSuper(p_render_1_, p_render_2_, p_render_3_);
        VectorDraw.endFrame();
    }

    @Override
    public void keyTyped(char p_keyTyped_1_, int p_keyTyped_2_) {
        // The id field is checked first, so it takes the keys when both report focus; the base
        // handler runs only when neither is focused.
        if (idField.focused) {
            idField.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
            return;
        }
        if (nameField.focused) {
            nameField.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
            return;
        }
        super.keyTyped(p_keyTyped_1_, p_keyTyped_2_);
    }

    @Override
    public void mouseClicked(int p_mouseClicked_1_, int p_mouseClicked_2_, int p_mouseClicked_3_) {
        // Every click reaches both fields and then the base screen.
        idField.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
        nameField.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
        super.mouseClicked(p_mouseClicked_1_, p_mouseClicked_2_, p_mouseClicked_3_);
    }

    @Override
    public void mouseDragged(int p_mouseDragged_1_, int p_mouseDragged_2_, int p_mouseDragged_3_, long p_mouseDragged_4_) {
        idField.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
        nameField.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
        super.mouseDragged(p_mouseDragged_1_, p_mouseDragged_2_, p_mouseDragged_3_, p_mouseDragged_4_);
    }

    @Override
    public void actionPerformed(Widget event) {
        if (event.id == 1) {
            byte newId;
            try {
                // Byte.parseByte accepts -128 to 127; anything else, or non-numeric text, throws.
                newId = Byte.parseByte(idField.getText());
            } catch (NumberFormatException e) {
                // A failed parse ends the save, so the name packet is not sent either.
                return;
            }
            // Both packets close the screen in their callbacks, so whichever answer arrives first
            // closes it.
            GameClient.getSession().getConnection().get().send(new OutpostSetIdPacket((short) outpost.xCoord, (short) outpost.yCoord, (short) outpost.zCoord, newId).withCallback(result -> GameClient.displayScreen(null)));
            GameClient.getSession().getConnection().get().send(new OutpostSetNamePacket((short) outpost.xCoord, (short) outpost.yCoord, (short) outpost.zCoord, nameField.getText()).withCallback(result -> GameClient.displayScreen(null)));
        }
    }
}
