/*
 * Draws a stacked tooltip for one perk beside the cursor: a title box, then a requirement-text bar
 * when the perk is not available, then a requirements box with experience and item slots when it
 * is neither learned nor equipped, then a box of stat rows. showTooltip first gets the total
 * height from measureHeight and lifts the tooltip so it ends at the display bottom. It then calls
 * the draw methods in order, each returning its height so the next one starts below it.
 * measureHeight repeats each section's size formula, so the two must change together.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PerkTooltip {
    public static final SkillTreeController perks = (SkillTreeController) ClientManagers.PERKS.getHandler();

    private static final GameClient game = GameClient.getInstance();
    public static float tooltipWidth = 365;
    /**
     * Scaled at class load and again on every showTooltip, so a change of screen scale shows on
     * the next tooltip.
     */
    public static float tooltipContentWidth = ScreenScale.toScreenSize(tooltipWidth);

    /**
     * Sums the row heights first to size the background box, then draws each row with a tint, a
     * wrapped label and a right-aligned value, and returns the summed height.
     */
    public static float drawStats(int x, int y, float offset, PerkData perk) {
        float baseStats = 0;

        for (ResultData result : perk.getResults()) {
            float rowHeight = 1f;
            rowHeight += ScreenScale.toScreenSize(8);

            rowHeight += VectorDraw.measureTextBoxHeight("Bender", Translations.translate(String.format("perks.%s.stat.%s", perk.getBranchId(), result.getName())), tooltipWidth - 50, 18);

            baseStats += rowHeight;
        }

        VectorDraw.fillRectWithBorder(x, y + offset - 3f, tooltipContentWidth, baseStats + 3f, 1, ColorPalette.CHARCOAL, ColorPalette.SILVER);

        // drawY is relative to y and starts 2 units above the offset, just inside the box drawn
        // from offset minus 3.
        float drawY = offset - 2f;
        for (ResultData result : perk.getResults()) {
            int color = result.isPositive() ? ColorPalette.LIME : ColorPalette.RED_ALT;
            float rowHeight = VectorDraw.measureTextBoxHeight("Bender", Translations.translate(String.format("perks.%s.stat.%s", perk.getBranchId(), result.getName())), tooltipWidth - 75, 18);

            String val = (result.getValue() > 0 ? "+" + result.getValue() : result.getValue()) + (result.getFormat().equals("percent") ? "%" : " кг.");
            rowHeight += ScreenScale.toScreenSize(8);
            VectorDraw.fillRect(x + 2, y + drawY + 1, tooltipContentWidth - 4, rowHeight, color, 0.1f);
            VectorDraw.drawTextBoxed("Bender", Translations.translate(String.format("perks.%s.stat.%s", perk.getBranchId(), result.getName())), x + ScreenScale.toScreenSize(7), y + ScreenScale.toScreenSize(13) + drawY, tooltipWidth - 75, 18, color);
            VectorDraw.drawTextLine("Bender", val, x + tooltipContentWidth - ScreenScale.toScreenSize(7), y + drawY + rowHeight / 2f, 18, color, GuiUtil.TextAlign.RIGHT);
            drawY += rowHeight + 1;
        }

        return baseStats;
    }

    private static float drawRequirements(int x, int y, float offset, PerkData perk) {
        int itemRequirements = perk.getNeedItems().size();
        // 80 units cover the header and experience row, plus 60 per item and 5 between items, all
        // scaled, minus 1 pixel. For example, 2 items give 205 units; with none the gap term is
        // -5, giving 75.
        float itemHeight = ScreenScale.toScreenSize(80 + itemRequirements * 60 + 5 * (itemRequirements - 1)) - 1f;
        VectorDraw.fillRectWithBorder(x, y + offset - 2, tooltipContentWidth, itemHeight, 1, ColorPalette.CHARCOAL, ColorPalette.CREAM);
        VectorDraw.fillRect(x + 2, y + offset, tooltipContentWidth - 4, ScreenScale.toScreenSize(30), ColorPalette.CREAM, 0.15f);
        VectorDraw.drawText("Bender", Translations.translate("perks.tooltip.available.header"), x + ScreenScale.toScreenSize(7), y + offset + ScreenScale.toScreenSize(14), 18, ColorPalette.CREAM);

        int plXp = perks.getSkillTree().getXpAmount();
        int needXp = perk.getNeedXP();
        // Orange only when the player's experience is strictly above the requirement, so an exact
        // match shows red.
        int color = plXp > needXp ? ColorPalette.ORANGE_ALT : ColorPalette.RED_ALT;
        WidgetRenderer.drawIconLabel(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/experienceSmall.png"), x + ScreenScale.toScreenSize(5), y + offset + ScreenScale.toScreenSize(35), tooltipContentWidth - ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(30), Translations.format("perks.tooltip.available.neededXp", ClientUtils.formatThousands(plXp), ClientUtils.formatThousands(needXp)), ColorPalette.WHITE_FAINT_LOW, color);
        float startItems = y + offset + ScreenScale.toScreenSize(70);
        for (int i = 0; i < perk.getItemSlots().size(); i++) {
            ItemRequirementButton slot = perk.getItemSlots().get(i);
            slot.setWidth(ScreenScale.toScreenSize(60));
            slot.setHeight(ScreenScale.toScreenSize(60));
            slot.setX(x + ScreenScale.toScreenSize(5));
            // Item slots go down the box from 70 units below its top, 65 units apart.
            slot.setY(startItems + i * ScreenScale.toScreenSize(60 + 5));
            slot.drawSlot(x, y, false);
        }
        // The vector frame is closed for drawItemModel and reopened afterwards, so this expects to
        // run inside a frame and leaves one open on return.
        VectorDraw.endFrame();
        for (ItemRequirementButton slot : perk.getItemSlots()) {
            slot.drawItemModel();
        }
        VectorDraw.beginFrame();
        return itemHeight;
    }

    private static float drawNameBar(int x, int y, float baseY, PerkData perk) {
        float nameBarHeight = ScreenScale.toScreenSize(10) + VectorDraw.measureTextBoxHeight("Bender", perk.describeRequirements().toString(), tooltipWidth, 18);
        // The bar, its tint and its text all use perk.getStateColor().
        VectorDraw.fillRectWithBorder(x, y + baseY - 1, tooltipContentWidth, nameBarHeight, 1, ColorPalette.CHARCOAL, perk.getStateColor());
        VectorDraw.fillRect(x + 2, y + baseY + 1, tooltipContentWidth - 4, nameBarHeight - 4, perk.getStateColor(), 0.1f);
        VectorDraw.drawTextBoxed("Bender", perk.describeRequirements().toString(), x + ScreenScale.toScreenSize(7), y + baseY + ScreenScale.toScreenSize(11), tooltipWidth - 20, 18, perk.getStateColor());

        return nameBarHeight;
    }

    private static float drawTitle(int x, int y, PerkData perk) {
        float titleHeight = ScreenScale.toScreenSize(10) + VectorDraw.measureTextBoxHeight("BenderBold", Translations.translate(perk.getDisplayName()) + " " + perk.getLevel(), tooltipWidth, 20);
        VectorDraw.fillRectWithBorder(x, y, tooltipContentWidth, titleHeight, 1, ColorPalette.CHARCOAL, ColorPalette.SILVER);
        VectorDraw.drawTextBoxed("BenderBold", Translations.translate(perk.getDisplayName()) + " " + perk.getLevel(), x + ScreenScale.toScreenSize(7), y + ScreenScale.toScreenSize(15), tooltipWidth - 20, 20, ColorPalette.WHITE_OPAQUE);
        return titleHeight;
    }

    public static void showTooltip(int x, int y, PerkData perk) {
        // Places the tooltip 15 pixels right of the cursor.
        x += 15;

        tooltipContentWidth = ScreenScale.toScreenSize(tooltipWidth);
        float tooltipHeight = measureHeight(perk);
        // Overflow past the display bottom is subtracted from y; for example, y 900 with height
        // 300 on a 1080-high display becomes 780.
        if (y + tooltipHeight > game.displayHeight) {
            y -= y + tooltipHeight - game.displayHeight;
        }

        float heady = 0;

        heady += drawTitle(x, y, perk);

        if (!perk.isAvailable()) {
            heady += drawNameBar(x, y, heady, perk);
        }

        if (!perk.isLearned() && !perk.isEquipped()) {
            heady += drawRequirements(x, y, heady, perk);
        }

        drawStats(x, y, heady, perk);
    }

    /**
     * Mirrors the section choices and size formulas of the draw methods without drawing, so
     * showTooltip can place the tooltip before any of it is drawn.
     */
    private static float measureHeight(PerkData perk) {
        float height = 0;
        height += ScreenScale.toScreenSize(10) + VectorDraw.measureTextBoxHeight("BenderBold", Translations.translate(perk.getDisplayName()) + " " + perk.getLevel(), tooltipWidth, 20);
        if (!perk.isAvailable()) {
            height += ScreenScale.toScreenSize(10) + VectorDraw.measureTextBoxHeight("Bender", perk.describeRequirements().toString(), tooltipWidth, 18);
        }
        if (!perk.isLearned() && !perk.isEquipped()) {
            int itemRequirements = perk.getNeedItems().size();
            height += ScreenScale.toScreenSize(80 + itemRequirements * 60 + 5 * (itemRequirements - 1)) - 1f;
        }
        float baseStats = 0f;
        String branchId = perk.getBranchId();
        for (ResultData result : perk.getResults()) {
            float rowHeight = 1f;
            rowHeight += ScreenScale.toScreenSize(8);
            String name = Translations.translate(String.format("perks.%s.stat.%s", branchId, result.getName()));
            rowHeight += VectorDraw.measureTextBoxHeight("Bender", name, tooltipWidth - 50, 18);
            baseStats += rowHeight;
        }
        height += baseStats;
        return height;
    }
}
