/*
 * Draws one square perk slot with a frame, the perk icon and level, a hover highlight and hover
 * sound, and a text block to its right listing the perk's stat changes. render draws the
 * background and that text first, then the framed square, then the icon and level if a perk is
 * present, then the hover fill unless locked. A slot with no perk gets fixed white colours and
 * shows a translated equip hint instead of stats. Callers move the slot with setX, setY and
 * setSize.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PerkSlot {
    public float x;
    public float y;
    public float size;
    public float extraWidth;
    public int fillColor;
    public int frameColor;
    public PerkData perk;
    public int id;
    public String branchId;
    private boolean locked;
    private boolean hovered;

    public PerkSlot(int id, String branchId, float x, float y, float size, int fillColor, int frameColor, float extraWidth, PerkData perk) {
        this.x = x;
        this.y = y;
        this.extraWidth = extraWidth;
        this.size = size;
        this.fillColor = fillColor;
        this.frameColor = frameColor;
        this.perk = perk;
        this.id = id;
        this.branchId = branchId;
        // With no perk, the passed colours are replaced so every empty slot looks the same.
        if (perk == null) {
            this.fillColor = ColorPalette.WHITE_FAINT_ALT;
            this.frameColor = ColorPalette.WHITE_OPAQUE;
        }
    }

    public void render(int mouseX, int mouseY) {
        drawBackground();
        VectorDraw.fillAndStrokeRectWithCorners(x, y, size, size, ColorPalette.BLACK_SOFT, fillColor, frameColor, ScreenScale.toScreenSize(10), 1f);
        if (perk != null) {
            String lvl = " " + perk.getLevel();
            drawIcon();
            VectorDraw.drawTextLine("BenderBold", Translations.translate("perks.slot.level") + lvl, x + size / 2, y + size - ScreenScale.toScreenSize(14), 12f, frameColor, GuiUtil.TextAlign.CENTERED);
        }
        // Locked slots skip hover tracking, the sound and the highlight; updateHover must run each
        // frame so the sound fires once on entry.
        if (!locked) {
            updateHover(mouseX, mouseY);
            if (isHovered(mouseX, mouseY)) {
                VectorDraw.fillRect(x + 2, y + 2, size - 4, size - 4, frameColor, 0.15f);
            }
        }
    }

    private void drawBackground() {
        VectorDraw.fillAndStrokeRect(x, y, size + extraWidth, size, ColorPalette.CHARCOAL, fillColor, 1f);
        drawTooltip();
    }

    public void drawTooltip() {
        String tip = Translations.translate("perks.slot.equipHint");
        int color = ColorPalette.SILVER;
        if (perk != null) {
            tip = "";
            color = ColorPalette.WHITE_OPAQUE;
            for (ResultData result : perk.getResults()) {
                // Each result becomes one line: translated stat name, a green or red code by
                // isPositive, the value with a plus when above zero, and % for the percent format
                // or a kilogram suffix otherwise.
                tip += Translations.translate(String.format("perks.%s.stat.%s", perk.getBranchId(), result.getName())) + " " + (result.isPositive() ? ChatColor.GREEN : ChatColor.RED) + (result.getValue() > 0 ? "+" + result.getValue() : result.getValue()) + (result.getFormat().equals("percent") ? "%" : " кг.") + "\n";
            }
        }
        // Height is measured on the text without colour codes, and the block is centred on the
        // slot, shifted 9 scaled units down.
        float height = VectorDraw.measureTextBoxHeight("Bender", GuiUtil.stripColorCodes(tip), 320, 18);

        VectorDraw.drawTextBoxed("Bender", tip, x + size + ScreenScale.toScreenSize(5), y - height / 2 + size / 2 + ScreenScale.toScreenSize(9), 320, 18, color);
    }

    public void updateHover(int mouseX, int mouseY) {
        boolean h = isHovered(mouseX, mouseY);
        // Plays only on the frame the cursor enters, not while it stays.
        if (h && !hovered) {
            Notifications.play(SoundEvent.BUTTON_HOVER);
        }
        hovered = h;
    }

    public void drawIcon() {
        VectorDraw.drawImageCentered(GameClient.getInstance().getTextureCache().loadTexture(TexturePaths.getPerkIconPath(perk)), x + size / 2, y + size / 2 - ScreenScale.toScreenSize(6), size * 0.75f, size * 0.75f);
    }

    public boolean isHovered(int mouseX, int mouseY) {
        // Inclusive on all edges and ignores extraWidth, so only the square counts, not the wider
        // background.
        return mouseX >= x && mouseY >= y && mouseX <= x + size && mouseY <= y + size;
    }

    public void setX(float x1) {
        this.x = x1;
    }

    public void setY(float y1) {
        this.y = y1;
    }

    public void setSize(float size1) {
        size = size1;
    }

    public PerkData getPerk() {
        return perk;
    }

    public void setPerk(PerkData perk) {
        this.perk = perk;
    }

    public int getId() {
        return id;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
