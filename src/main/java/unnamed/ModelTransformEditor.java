/*
 * Builds nine text fields for the offset, rotation and scale of ModelPlacer.activeModel when a
 * screen initialises while a ModelBlock is held. It then routes update, draw, key and click events
 * to them. On each accepted keystroke all nine fields are parsed back into the model, with scale
 * clamped to 0.25..2; a parse failure sends a red chat message instead. refreshFields writes the
 * model's current values back into existing fields. The static activeModel is the shared state
 * read and written by both paths, and fields exist only after a qualifying INIT.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Keyboard;

public class ModelTransformEditor {
    private static final GameClient client = GameClient.getInstance();
    /**
     * Cleared and refilled on each qualifying INIT. Every other event iterates it in the order
     * position, rotation, scale.
     */
    private final List<Control> widgets = new ArrayList<>();
    /**
     * The nine fields stay null until the first qualifying INIT; refreshFields uses posXBox being
     * non-null as its test.
     */
    private Control posXBox;
    private Control posYBox;
    private Control posZBox;
    private Control rotXBox;
    private Control rotYBox;
    private Control rotZBox;
    private Control scaleXBox;
    private Control scaleYBox;
    private Control scaleZBox;

    @EventHandler
    public void onGuiEvent(InputEvent e) {
        Scene screen = e.getScene();

        // Fields are built only when a ModelBlock is held and activeModel exists. Otherwise the
        // previous widgets list is left as it was.
        if (e.getType() == InputEvent.EventType.INIT) {
            if (client.player.getHeldItem() != null &&
                    client.player.getHeldItem().getItem() instanceof ModelBlock &&
                    ModelPlacer.activeModel != null) {

                screen.getRoot().setHandlesInput(true);

                int infoBoxesWidth = 50;
                int infoBoxesHeight = 20;
                int distBtwElems = infoBoxesHeight + 60;
                int infoBoxPosX0 = 10;
                // Each field is 50x20. Columns sit at x 10, 90 and 170, a step of 80 (height +
                // 60). Rows sit at screen.height/2 - 140, -120 and -100, and y resets to -140 for
                // each column.
                int infoBoxPosY0 = -140;

                posXBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                posYBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                posZBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);

                infoBoxPosX0 += distBtwElems;
                infoBoxPosY0 = -140;
                rotXBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                rotYBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                rotZBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);

                infoBoxPosX0 += distBtwElems;
                infoBoxPosY0 = -140;
                scaleXBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                scaleYBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);
                 infoBoxPosY0 += infoBoxesHeight;
                scaleZBox = new Control(client.fontRenderer, infoBoxPosX0, (float) screen.height / 2 + infoBoxPosY0, infoBoxesWidth, infoBoxesHeight);

                // "#0.00" gives at least one integer digit, exactly two decimals and no grouping.
                // It formats with the default locale, so the separator may be a comma; the replace
                // turns it into the dot form Float.parseFloat reads. Example: 1.5 -> "1,50" ->
                // "1.50".
                NumberFormat df = new DecimalFormat("#0.00");
                String posXStr = df.format(ModelPlacer.activeModel.getOffset().x);
                String posYStr = df.format(ModelPlacer.activeModel.getOffset().y);
                String posZStr = df.format(ModelPlacer.activeModel.getOffset().z);

                posXBox.setText(posXStr.replace(",", "."));
                posYBox.setText(posYStr.replace(",", "."));
                posZBox.setText(posZStr.replace(",", "."));

                String rotXStr = df.format(ModelPlacer.activeModel.getRotation().x);
                String rotYStr = df.format(ModelPlacer.activeModel.getRotation().y);
                String rotZStr = df.format(ModelPlacer.activeModel.getRotation().z);

                rotXBox.setText(rotXStr.replace(",", "."));
                rotYBox.setText(rotYStr.replace(",", "."));
                rotZBox.setText(rotZStr.replace(",", "."));

                String scaleXStr = df.format(ModelPlacer.activeModel.getScale().x);
                String scaleYStr = df.format(ModelPlacer.activeModel.getScale().y);
                String scaleZStr = df.format(ModelPlacer.activeModel.getScale().z);

                scaleXBox.setText(scaleXStr.replace(",", "."));
                scaleYBox.setText(scaleYStr.replace(",", "."));
                scaleZBox.setText(scaleZStr.replace(",", "."));

                // Clearing first means a repeat INIT replaces the fields instead of adding a
                // second set.
                widgets.clear();

                widgets.add(posXBox);
                widgets.add(posYBox);
                widgets.add(posZBox);
                widgets.add(rotXBox);
                widgets.add(rotYBox);
                widgets.add(rotZBox);
                widgets.add(scaleXBox);
                widgets.add(scaleYBox);
                widgets.add(scaleZBox);
            }

        } else if (e.getType() == InputEvent.EventType.UPDATE) {
            if (client.player.getHeldItem() != null &&
                    client.player.getHeldItem().getItem() instanceof ModelBlock &&
                    ModelPlacer.activeModel != null) {

                for (Control guiBox : widgets) {
                    guiBox.update();
                }

            }
        } else if (e.getType() == InputEvent.EventType.DRAW) {
            if (client.player.getHeldItem() != null &&
                    client.player.getHeldItem().getItem() instanceof ModelBlock &&
                    ModelPlacer.activeModel != null) {
                BufferBuilder tess = Tessellators.getBuffer();

                GL.glPushMatrix();
                GL.glEnable(GL11.GL_BLEND);
                GL.glDepthMask(false);
                GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                // The alpha test is lowered for the translucent quad and set back to 0.1 after
                // drawing.
                GL.glAlphaFunc(GL11.GL_GREATER, 0.003921569F);
                GL.glDisable(GL11.GL_TEXTURE_2D);
                GL.glColor4f(0.0F, 0.0F, 0.0F, 0.75F);

                tess.startDrawingQuads();

                // yL lifts the panel by 40. The rectangle spans x 5..225 and y screen.height/2 -
                // 180 to -70 (110 tall), enclosing the field columns (10..220) and the last row,
                // which ends at -80.
                int yL = 40;

                int InfoRectX = 5;
                int InfoRectY = (screen.height / 2 - 140) - yL;
                int InfoRectWidth = 220;
                int InfoRectHeight = 150 - yL;
                tess.addVertexWithUV(InfoRectX, InfoRectY + InfoRectHeight, 1.0D, 0.0D, 1.0D);
                tess.addVertexWithUV(InfoRectX + InfoRectWidth, InfoRectY + InfoRectHeight, 1.0D, 1.0D, 1.0D);
                tess.addVertexWithUV(InfoRectX + InfoRectWidth, InfoRectY, 1.0D, 1.0D, 0.0D);
                tess.addVertexWithUV(InfoRectX, InfoRectY, 1.0D, 0.0D, 0.0D);
                tess.draw();

                GL.glDepthMask(true);
                GL.glAlphaFunc(GL11.GL_GREATER, 0.1F);
                GL.glEnable(GL11.GL_TEXTURE_2D);
                GL.glDisable(GL11.GL_BLEND);
                GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL.glPopMatrix();

                // Text is drawn after the matrix pop. The title is at height/2 - 170, and the
                // headers are at -156 with x 16, 96 and 176, each 6 right of its column.
                client.fontRenderer.renderString("Настройка модели", 75, (float) screen.height / 2 - 130 - yL, Integer.MAX_VALUE, false);

                client.fontRenderer.renderString("Позиция", 16, (float) screen.height / 2 - 116 - yL, Integer.MAX_VALUE, false);
                client.fontRenderer.renderString("Поворот", 96, (float) screen.height / 2 - 116 - yL, Integer.MAX_VALUE, false);
                client.fontRenderer.renderString("Размер", 176, (float) screen.height / 2 - 116 - yL, Integer.MAX_VALUE, false);

                for (Control guiBox : widgets) {
                    guiBox.render();
                }
            }
        }else if (e.getType() == InputEvent.EventType.KEY_TYPED) {

            int keyCode = e.getKeyCode();
            char key = e.getCharacter();

            // Escape, both Enter keys, Up, Down, PageUp and PageDown never reach the fields and
            // trigger no re-parse. The overlay lists Up, Down, PageUp and PageDown as rotation
            // keys.
            if (keyCode != Keyboard.KEY_ESCAPE &&
                    keyCode != Keyboard.KEY_RETURN &&
                    keyCode != Keyboard.KEY_NUMPADENTER &&
                    keyCode != Keyboard.KEY_UP &&
                    keyCode != Keyboard.KEY_DOWN &&
                    keyCode != Keyboard.KEY_PRIOR &&
                    keyCode != Keyboard.KEY_NEXT &&
                    client.player.getHeldItem() != null && client.player.getHeldItem().getItem() instanceof ModelBlock &&
                    ModelPlacer.activeModel != null) {

                // Every widget receives the key; then all nine are read back.
                for (Control guiBox : widgets) {
                    guiBox.keyTyped(key, keyCode);
                }

                // Fields are parsed in order. If one throws, the fields before it have already
                // been written to the model. An empty field or a lone "-" typed mid-edit fails the
                // parse.
                try {
                    ModelPlacement data = ModelPlacer.activeModel;

                    data.getOffset().x = Float.parseFloat(posXBox.getText());
                    data.getOffset().y = Float.parseFloat(posYBox.getText());
                    data.getOffset().z = Float.parseFloat(posZBox.getText());

                    data.getRotation().x = Float.parseFloat(rotXBox.getText());
                    data.getRotation().y = Float.parseFloat(rotYBox.getText());
                    data.getRotation().z = Float.parseFloat(rotZBox.getText());

                    data.getScale().x = Float.parseFloat(scaleXBox.getText());
                    data.getScale().y = Float.parseFloat(scaleYBox.getText());
                    data.getScale().z = Float.parseFloat(scaleZBox.getText());

                    // Clamps each scale axis to 0.25..2: 3 becomes 2 and 0.1 becomes 0.25. Only
                    // the model is clamped; the field keeps the typed text.
                    if (data.getScale().x > 2) data.getScale().x = 2;
                    else if (data.getScale().x < 0.25f) data.getScale().x = 0.25f;

                    if (data.getScale().y > 2) data.getScale().y = 2;
                    else if (data.getScale().y < 0.25f) data.getScale().y = 0.25f;

                    if (data.getScale().z > 2) data.getScale().z = 2;
                    else if (data.getScale().z < 0.25f) data.getScale().z = 0.25f;

                } catch (Exception ex) {
                    // Any exception from the block lands here, so the model keeps whatever was
                    // assigned before the failing field.
                    client.player.sendMessage(new ChatComponent(ChatColor.RED + "Ошибка формата данных"));
                }
            }
        }else if (e.getType() == InputEvent.EventType.MOUSE_CLICKED) {

            // Clicks are forwarded without the held-item check to the widgets from the last INIT.
            // If that list is empty, nothing happens.
            for (Control guiBox : widgets) {
                guiBox.mouseClicked(e.getMouseX(), e.getMouseY(), e.getButton());
            }
        }
    }

    /**
     * Reads activeModel before the field check, so activeModel must be non-null when this is
     * called. The fields are written only once INIT has created them, using the same format and
     * comma replacement.
     */
    public void refreshFields() {
        NumberFormat df = new DecimalFormat("#0.00");
        String posXStr = df.format(ModelPlacer.activeModel.getOffset().x);
        String posYStr = df.format(ModelPlacer.activeModel.getOffset().y);
        String posZStr = df.format(ModelPlacer.activeModel.getOffset().z);

        if (posXBox != null) {
            posXBox.setText(posXStr.replace(",", "."));
            posYBox.setText(posYStr.replace(",", "."));
            posZBox.setText(posZStr.replace(",", "."));

            String rotXStr = df.format(ModelPlacer.activeModel.getRotation().x);
            String rotYStr = df.format(ModelPlacer.activeModel.getRotation().y);
            String rotZStr = df.format(ModelPlacer.activeModel.getRotation().z);

            rotXBox.setText(rotXStr.replace(",", "."));
            rotYBox.setText(rotYStr.replace(",", "."));
            rotZBox.setText(rotZStr.replace(",", "."));

            String scaleXStr = df.format(ModelPlacer.activeModel.getScale().x);
            String scaleYStr = df.format(ModelPlacer.activeModel.getScale().y);
            String scaleZStr = df.format(ModelPlacer.activeModel.getScale().z);

            scaleXBox.setText(scaleXStr.replace(",", "."));
            scaleYBox.setText(scaleYStr.replace(",", "."));
            scaleZBox.setText(scaleZStr.replace(",", "."));
        }
    }
}
