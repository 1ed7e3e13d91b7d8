/*
 * Edits one light at a block position through four sliders for distance, R, G and B, four text
 * fields that mirror them, and three action buttons. The sliders sit at buttonList indices 0 to 3
 * and the text fields at sliders indices 0 to 3; drawScreen, onGuiClosed and keyTyped all cast or
 * index by those positions, so initGui must keep that order. Slider values lie in 0 to 1 and map
 * to the light as radius = value × 50 and each size component = value × 25; drawScreen writes them
 * into the light and sends a LightColorMessage, and closing sends the final values.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class LightEditGui extends Screen {
    /**
     * Text fields in order distance, R, G, B; updateSliders and keyTyped reach them by index.
     */
    private final List<Control> sliders = new ArrayList<Control>();
    private final NumberFormat formatter = new DecimalFormat("#0.00");

    private final int x;
    private final int y;
    private final int z;
    /**
     * Edited in place; when LightPlacementHelper found it in SpatialIndex, this is that same
     * object.
     */
    private final Particle light;

    public LightEditGui(int x, int y, int z, Particle light) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.light = light;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initGui() {
        // Both lists are cleared first, so running initGui again does not stack a second set of
        // controls.
        buttonList.clear();
        this.sliders.clear();

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        int sliderWidth = 110;
        int sliderHeight = 20;
        int lineHeight = sliderHeight + 4;

        // Radius is scaled into the slider's 0 to 1 range, so radius 25 gives 0.5; R, G and B use
        // 25 as their full scale.
        ValueSlider d = new ValueSlider(0, centerX - 75, centerY - 170, "Distance: ", light.radius / 50f);
        buttonList.add(d);

        centerY += lineHeight;
        ValueSlider r = new ValueSlider(0, centerX - 75, centerY - 170, "R: ", light.size.x / 25f);
        buttonList.add(r);

        centerY += lineHeight;
        ValueSlider g = new ValueSlider(0, centerX - 75, centerY - 170, "G: ", light.size.y / 25f);
        buttonList.add(g);

        centerY += lineHeight;
        ValueSlider b = new ValueSlider(0, centerX - 75, centerY - 170, "B: ", light.size.z / 25f);
        buttonList.add(b);

        // Text fields start 40 px lower and 40 px further right than the slider column, each 24 px
        // below the last.
        centerY += 40;
        centerX += 40;
        Control di = new Control(fontRenderer, centerX - 75, centerY - 170, sliderWidth, sliderHeight);
        this.sliders.add(di);

        centerY += 24;
        Control ri = new Control(fontRenderer, centerX - 75, centerY - 170, sliderWidth, sliderHeight);
        this.sliders.add(ri);

        centerY += 24;
        Control gi = new Control(fontRenderer, centerX - 75, centerY - 170, sliderWidth, sliderHeight);
        this.sliders.add(gi);

        centerY += 24;
        Control bi = new Control(fontRenderer, centerX - 75, centerY - 170, sliderWidth, sliderHeight);
        this.sliders.add(bi);
        // Called only after all four fields exist, since it indexes 0 to 3.
        updateSliders(light);

        centerY += 36 + 35;
        centerX -= 40;
        // Ids 1, 2 and 3 are matched in actionPerformed to Add, Remove and RemoveStandardModel.
        buttonList.add(new Widget(1, centerX - 100, centerY - 195 + 35, "Сохранить"));
        buttonList.add(new Widget(2, centerX - 100, centerY - 195 + 15, "Удалить"));
        buttonList.add(new Widget(3, centerX - 100, centerY - 195 - 5, "Удалить свет модели"));
    }

    @Override
    public  void actionPerformed(Widget GuiButton) {
        // Each action closes the screen, then sends the light's radius and block position with the
        // chosen operation; no colour value is part of this message.
        if (GuiButton.id == 1) {
            game.player.closeScreen();
            LightingNetwork.sendToServer(new LightActionMessage(this.light.radius, this.x, this.y, this.z, 0, LightOperation.Add));
        }
        if (GuiButton.id == 2) {
            game.player.closeScreen();
            LightingNetwork.sendToServer(new LightActionMessage(this.light.radius, this.x, this.y, this.z, 0, LightOperation.Remove));
        }
        if (GuiButton.id == 3) {
            game.player.closeScreen();
            LightingNetwork.sendToServer(new LightActionMessage(this.light.radius, this.x, this.y, this.z, 0, LightOperation.RemoveStandardModel));
        }
    }

    /**
     * Shows the light's values on the slider scale with two decimals, so radius 12.5 becomes 0.25.
     */
    private void updateSliders(Particle light) {
        this.sliders.get(0).setText(formatter.format(light.radius / 50f));
        this.sliders.get(1).setText(formatter.format(light.size.x / 25f));
        this.sliders.get(2).setText(formatter.format(light.size.y / 25f));
        this.sliders.get(3).setText(formatter.format(light.size.z / 25f));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // A translucent grey 248 by 400 panel is drawn centred with texturing off, then the
        // buttons, text fields and labels are drawn over it.
        drawBackground();
        int qw = 248;
        int qh = 400;
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        float leftX = centerX - qw / 2f;
        float topY = centerY - qh / 2f;
        float rightX = leftX + qw;
        float bottomY = topY + qh;
        GuiStub.glColor4f(0.75F, 0.75F, 0.75F, 0.25F);
        GuiStub.glEnable(GL11.GL_BLEND);
        GuiStub.glDisable(GL11.GL_TEXTURE_2D);
        BufferBuilder t = new BufferBuilder();
        t.startDrawingQuads();
        t.addVertexWithUV(leftX, bottomY, 0, 0, 1);
        t.addVertexWithUV(rightX, bottomY, 0, 1, 1);
        t.addVertexWithUV(rightX, topY, 0, 1, 0);
        t.addVertexWithUV(leftX, topY, 0, 0, 0);
        t.draw();
        GuiStub.glDisable(GL11.GL_BLEND);
        GuiStub.glEnable(GL11.GL_TEXTURE_2D);
        super.drawScreen(mouseX, mouseY, partialTicks);

        for (Control control : this.sliders) {
            control.draw();
        }

        // Labels start 52 px above centre; the distance label sits 30 px left of the R, G and B
        // labels, which are 24 px apart.
        int fy = centerY - 207 + 155;
        int fx = centerX - 80;

        this.fontRenderer.drawString("Дистанция: ", fx, fy, Integer.MAX_VALUE, false);
        fx = centerX - 50;

        fy += 24;
        this.fontRenderer.drawString("R: ", fx, fy, Integer.MAX_VALUE, false);
        fy += 24;
        this.fontRenderer.drawString("G: ", fx, fy, Integer.MAX_VALUE, false);
        fy += 24;
        this.fontRenderer.drawString("B: ", fx, fy, Integer.MAX_VALUE, false);

        // Pushes the slider values to the light on roughly every other frame
        if (System.currentTimeMillis() % 2 == 0) {
            // A distance slider at 0.5 sets radius 25, and a colour slider at 0.5 sets that
            // component to 12.5.
            light.radius = ((ValueSlider) buttonList.get(0)).value * 50f;
            light.size.x = ((ValueSlider) buttonList.get(1)).value * 25f;
            light.size.y = ((ValueSlider) buttonList.get(2)).value * 25f;
            light.size.z = ((ValueSlider) buttonList.get(3)).value * 25f;
            LightingNetwork.sendToServer(new LightColorMessage(light.radius, light.size.x, light.size.y, light.size.z, this.x, this.y, this.z));
        }
    }

    @Override
    public void onGuiClosed() {
        // Runs the same copy and send with no timing check, so the last slider state is sent even
        // if no frame passed the check in drawScreen.
        light.radius = ((ValueSlider) buttonList.get(0)).value * 50f;
        light.size.x = ((ValueSlider) buttonList.get(1)).value * 25f;
        light.size.y = ((ValueSlider) buttonList.get(2)).value * 25f;
        light.size.z = ((ValueSlider) buttonList.get(3)).value * 25f;
        LightingNetwork.sendToServer(new LightColorMessage(light.radius, light.size.x, light.size.y, light.size.z, this.x, this.y, this.z));
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Key codes 1 and 18 close the screen; the key is still passed on to the text fields
        // below.
        if (keyCode == 1 || keyCode == 18) { // ESC or E
            game.player.closeScreen();
        }
        for (Control control : this.sliders) {
            control.keyTyped(typedChar, keyCode);
        }

        try {
            // A comma is turned into a dot, so a field holding 0,5 parses as 0.5.
            float val1 = Float.parseFloat(this.sliders.get(0).getText().replace(",", "."));
            System.out.println("Distance: " + this.sliders.get(0).getText() + "; value: " + val1);
            // The typed number is clamped to 0 to 1 and stored as the slider value, which draw
            // multiplies by 50 or 25.
            if (val1 > 1f) {
                val1 = 1f;
            } else if (val1 < 0f) {
                val1 = 0f;
            }
            ((ValueSlider) buttonList.get(0)).value = val1;
            buttonList.get(0).displayString = "Distance: " + val1;
            float val2 = Float.parseFloat(this.sliders.get(1).getText().replace(",", "."));
            System.out.println("R: " + this.sliders.get(1).getText() + "; value: " + val2);
            if (val2 > 1f) {
                val2 = 1f;
            } else if (val2 < 0f) {
                val2 = 0f;
            }
            ((ValueSlider) buttonList.get(1)).value = val2;
            buttonList.get(1).displayString = "R: " + val2;
            float val3 = Float.parseFloat(this.sliders.get(2).getText().replace(",", "."));
            System.out.println("G: " + this.sliders.get(2).getText() + "; value: " + val3);
            if (val3 > 1f) {
                val3 = 1f;
            } else if (val3 < 0f) {
                val3 = 0f;
            }
            ((ValueSlider) buttonList.get(2)).value = val3;
            buttonList.get(2).displayString = "G: " + val3;
            float val4 = Float.parseFloat(this.sliders.get(3).getText().replace(",", "."));
            System.out.println("B: " + this.sliders.get(3).getText() + "; value: " + val4);
            if (val4 > 1f) {
                val4 = 1f;
            } else if (val4 < 0f) {
                val4 = 0f;
            }
            ((ValueSlider) buttonList.get(3)).value = val4;
            buttonList.get(3).displayString = "B: " + val4;
            System.out.println("DebugLightClient keyTyped: power-"+this.light.radius +":"+ ((ValueSlider) buttonList.get(0)).value * 50f
                    +"; R"+ this.light.size.x+":"+ ((ValueSlider) buttonList.get(1)).value * 25f
                    + "; G-"+this.light.size.y+":" + ((ValueSlider) buttonList.get(2)).value * 25f
                    + "; B-"+this.light.size.z+":"+ ((ValueSlider) buttonList.get(3)).value * 25f);
            // Reached only when all four fields parse; a chat line is added on every such key
            // press.
            game.player.addChatMessage(new ChatComponent("Установлено кастомное освещение"));
        } catch (Exception e) {
            e.printStackTrace();
            game.player.addChatMessage(new ChatComponent("Неверное значение в поле"));
        }
    }

    /**
     * super runs first so a pressed slider has its new value; the text fields are then refreshed
     * from the light, which drawScreen updates from the sliders.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        updateSliders(light);
        for (Control control : this.sliders) {
            control.mouseClicked(mouseX, mouseY, mouseButton);
        }

    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        updateSliders(light);
    }
}
