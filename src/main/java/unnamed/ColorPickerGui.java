/*
 * Lets the user edit a ColorSetting's color, either by typing hex digits into a text field or by
 * clicking a spot on a color texture drawn below it. Each accepted change writes the color both to
 * the setting and to the field, so the two stay in step. Keystrokes go to the parent screen first
 * and are then parsed as base 16. Closing shows the screen this one was opened from.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public class ColorPickerGui
        extends BaseGuiScreen
        implements TextFieldListener {
    public Screen parentScreen;

    public static ResourceLocation colorTexture = new ResourceLocation("customnpcs:textures/gui/color.png");
    public int textureX;
    public int textureY;

    public HexTextField hexField;
    public ColorSetting setting;

    public ColorPickerGui(Screen parent, ColorSetting setting, HorseRenderState context) {
        super(context);
        parentScreen = parent;

        this.setting = setting;

        xSize = 60;
        ySize = 230;
    }

    @Override
    public void initButtons() {
        super.initButtons();
        // mouseClicked uses the same 4 and 50 offsets to map clicks to texture pixels, so these
        // must change together.
        this.textureX = (this.guiLeft + 4);
        this.textureY = (this.guiTop + 50);

        addTextField(hexField = new HexTextField(0, this, this.guiLeft + 25, this.guiTop + 20, 70, 20, setting.getHexString()));
        hexField.setValue(setting.colorValue);
    }

    @Override
    public void keyTyped(char c, int i) {
        // The text is saved before the parent screen edits it, so a keystroke that leaves invalid
        // hex can be undone.
        String prev = this.hexField.getText();
        super.keyTyped(c, i);
        // Keys that change no text skip parsing.
        if (this.hexField.getText().equals(prev)) {
            return;
        }
        try {
            // For example, "FF8800" parses to 16746496. Deleting the last digit leaves "", which
            // throws, so the previous text is restored.
            int value = Integer.parseInt(this.hexField.getText(), 16);
            setting.colorValue = value;
            hexField.setValue(value);
        } catch (NumberFormatException e) {
            this.hexField.setText(prev);
        }
    }

    @Override
    public void actionPerformed(Widget event) {
        super.actionPerformed(event);
    }

    @Override
    public void close() {
        // The setting is already updated in place, so nothing more is saved here.
        mc.displayScreen(parentScreen);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        mc.getTextureManager().bindTexture(colorTexture);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        drawTexturedRect(this.textureX, this.textureY, 0.0F, 0.0F, 120.0F, 120.0F);
    }

    @Override
    public void mouseClicked(int i, int j, int k) {
        super.mouseClicked(i, j, k);
        // Clicks count only inside the 120x120 square drawn at textureX/textureY, right and bottom
        // edges excluded, so the pixel lookup below stays inside the texture.
        if ((i >= this.textureX) && (i < this.textureX + 120) && (j >= this.textureY) && (j < this.textureY + 120)) {
            InputStream stream = null;
            try {
                stream = mc.getResourceManager().getResource(this.colorTexture).getInputStream();
                BufferedImage textureImage = TextureUploader.readBufferedImage(stream);
                // each screen pixel of the picker covers 4x4 pixels of the texture
                int color = textureImage.getRGB((i - this.guiLeft - 4) * 4, (j - this.guiTop - 50) * 4) & 0xFFFFFF;
                // A pixel whose RGB is zero leaves the setting unchanged. A failed read does the
                // same.
                if (color != 0) {
                    setting.colorValue = color;
                    hexField.setValue(color);
                    hexField.setText(setting.getHexString());
                }
            } catch (IOException e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Enter in the hex field applies its text as leaving the field does.
     */
    @Override
    public void onAction(int id, String text) {
        this.onTextChanged(this.hexField);
    }

    @Override
    public void onTextChanged(HexTextField field) {
        // Unlike keyTyped, text that does not parse, including empty text, sets the color to 0
        // instead of reverting.
        int value = 0;
        try {
            value = Integer.parseInt(field.getText(), 16);
        } catch (NumberFormatException e) { }
        setting.colorValue = value;
        field.setValue(value);
    }
}
