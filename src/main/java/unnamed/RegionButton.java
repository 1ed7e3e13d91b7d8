/*
 * Draws a large faction selection card with its faction's background image, a hover tint, the
 * faction name and a hint strip, and plays a sound when the pointer first enters it. Neutral
 * factions get the closed background for both states, plus a closed-recruitment banner.
 */
package unnamed;

public class RegionButton extends Button {
    private final Faction region;

    public RegionButton(int id, float x, float y, Faction vol) {
        // Card size is fixed at 390 by 750 design units scaled to the screen. The label text is
        // empty because drawLabel draws the faction name itself.
        super(id, x, y, ScreenScale.toScreenSize(390.f), ScreenScale.toScreenSize(750.f), "");
        region = vol;

        setTexturePath(TexturePaths.getFractionCardBackground(vol));
        setHoverTexturePath(TexturePaths.getFractionCardHoverBackground(vol));

        // Overrides the paths set just above, so neutral cards look the same whether hovered or
        // not.
        if (vol.isNeutral()) {
            setTexturePath(TexturePaths.getFractionCardCloseBackground(vol));
            setHoverTexturePath(TexturePaths.getFractionCardCloseBackground(vol));
        }
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        // Hidden or disabled cards draw nothing and keep their old hovered flag.
        if (this.visible && this.enabled) {
            boolean nextHovered = this.isMouseOver(mouseX, mouseY);

            // Compares against the previous flag before updating it, so the sound plays once per
            // entry rather than on every frame the pointer stays on the card.
            if (nextHovered && !this.hovered) {
                // Воспроизведение звука ховера
                Notifications.play(SoundEvent.BUTTON_HOVER);
            }

            this.hovered = nextHovered;

            VectorDraw.drawImageAt(game.getTextureCache().loadTexture(this.texturePath), this.x, this.y, this.width, this.height);

            // Hover is shown as a faint white overlay on the base texture; the hover path only
            // gates the overlay by being non-null.
            if (this.isMouseOver(mouseX, mouseY) && this.hoverTexturePath != null) {
                VectorDraw.fillRectOpaque(this.x, this.y, this.width, this.height, ColorPalette.WHITE_FAINT_LOW);
            }

            this.drawLabel();

            // Drawn after the label so the banner and its text sit on top of the card.
            if (region.isNeutral()) {
                VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/fractions/closedBG.png"), this.x + ScreenScale.toScreenSize(71.0f), this.y + ScreenScale.toScreenSize(30.0f), ScreenScale.toScreenSize(248.0f), ScreenScale.toScreenSize(24.0f));

                VectorDraw.drawText("BenderBold", "НАБОР ЗАКРЫТ", this.x + ScreenScale.toScreenSize(125.0f), this.y + ScreenScale.toScreenSize(42.0f), 18.0f, 12599360);
            }

            VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/fractions/descriptionHint.png"), this.x + ScreenScale.toScreenSize(138.0f), this.y + ScreenScale.toScreenSize(715.0f), ScreenScale.toScreenSize(113.0f), ScreenScale.toScreenSize(24.0f));

            VectorDraw.drawText("Bender", "- Подробнее", this.x + ScreenScale.toScreenSize(156.0f), this.y + ScreenScale.toScreenSize(726.0f), 16.0f, 16777215);
        }
    }

    /**
     * Places a 350-wide text box at the card's vertical middle, with its left edge 175 scaled
     * units left of the card's horizontal center.
     */
    @Override
    public void drawLabel() {
        VectorDraw.drawTextBoxedAligned("BenderBold", region.getUpperName(), (this.x - ScreenScale.toScreenSize(175.0f)) + (this.width / 2.0f), this.y + (this.height / 2.0f), 350.0f, 72.0f, 16777215, GuiUtil.TextAlign.CENTERED);
    }

    public Faction getRegion() {
        return region;
    }
}
