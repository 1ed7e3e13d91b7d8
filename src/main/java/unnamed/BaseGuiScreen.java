package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen laid out as a panel of xSize by ySize centred on the display (guiLeft, guiTop), with an
 * optional background texture and title, labels, and text fields kept by id. Escape closes it,
 * saving first; a child screen opened from it hands control back through closeChild.
 */
public class BaseGuiScreen extends Screen {
    public int xSize = 200;
    public int ySize = 222;
    public int guiLeft;
    public int guiTop;
    public String title = "";
    public boolean showBackground;
    public ResourceLocation background;
    private final Map<Integer, EditField> textFields = new LinkedHashMap<>();
    private final List<TextLabel> labels = new ArrayList<>();
    /** The character this screen edits, when it edits one. */
    public Context2 npc;

    public BaseGuiScreen() {
    }

    public BaseGuiScreen(Context2 npc) {
        this.npc = npc;
    }

    public void setBackground(String texture) {
        this.background = new ResourceLocation("customnpcs:textures/gui/" + texture);
    }

    @Override
    public void initGui() {
        // Centres the panel; a 480 by 300 display gives guiLeft 140 and guiTop 39. A display
        // smaller than the panel gives negative values.
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
        // Each init starts with no fields or labels, so a second init does not duplicate them.
        // Anything added before this call is dropped.
        this.textFields.clear();
        this.labels.clear();
        super.initGui();
    }

    public void addTextField(EditField field) {
        // A field with an id already in use replaces the earlier one.
        this.textFields.put(field.id, field);
    }

    public EditField getTextField(int id) {
        return this.textFields.get(id);
    }

    public void addElement(TextLabel label) {
        this.labels.add(label);
    }

    public void addElement(Widget button) {
        this.buttons.add(button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Drawing order is background, title, labels, fields, then the base screen's drawing last,
        // on top.
        this.drawDefaultBackground();
        if (this.showBackground && this.background != null) {
            TextureManager.bindUnit0(this.background);
            this.drawTexturedRect(this.guiLeft, this.guiTop, 0.0F, 0.0F, this.xSize, this.ySize);
        }
        // 16777215 is 0xFFFFFF, which draws the title in white.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.guiTop + 4, 16777215);
        for (TextLabel label : this.labels) {
            label.draw(this.fontRenderer);
        }
        for (EditField field : this.textFields.values()) {
            field.drawTextBox();
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        for (EditField field : this.textFields.values()) {
            field.update();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Iterates a copy, so a click handler that adds or removes fields does not break the loop.
        for (EditField field : new ArrayList<>(this.textFields.values())) {
            field.mouseClicked(mouseX, mouseY, mouseButton);
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Keys go to the text fields; Escape saves and closes.
     */
    @Override
    public void keyTyped(char typedChar, int keyCode) {
        for (EditField field : this.textFields.values()) {
            // Every field gets every key, Escape included, before the screen closes.
            field.textboxKeyTyped(typedChar, keyCode);
        }
        // Key code 1 is Escape. close saves before leaving.
        if (keyCode == 1) {
            this.close();
        }
    }

    /**
     * Stores what the screen edits; screens with something to keep override it.
     */
    public void save() {
    }

    @Override
    public void close() {
        // Runs before save, so save sees what the focused field leaves.
        EditField.validateFocused();
        this.save();
        super.close();
    }

    /**
     * A hex field of this screen was edited and lost focus; screens with one override it.
     */
    public void onTextChanged(HexTextField field) {
    }

    /**
     * A child screen opened from this one closed: this screen is shown again.
     */
    public void closeChild(Screen child) {
        // The child argument is not used; this screen is simply shown again.
        this.game.displayScreen(this);
    }
}
