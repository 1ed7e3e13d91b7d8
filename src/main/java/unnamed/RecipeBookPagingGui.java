/*
 * Each draw and each click rebuilds the list of statistics that are not achievements, in the order
 * Stat.registry.values() yields them, and the page field picks which slice of it is drawn. How
 * many rows fit is worked out again from the current screen height every time, so the page size
 * and the page count follow a resize. Rows start at y 32 and step LINE_HEIGHT pixels, with each
 * name on the left and its formatted value right-aligned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics screen opened from the crafting screen: every registered statistic that is not
 * an achievement with the player's value, a page at a time (Previous and Next turn the pages);
 * Done goes back to the screen that opened it.
 */
public class RecipeBookPagingGui extends Screen {
    private static final int LINE_HEIGHT = 12;
    private final Screen parent;
    private final AchievementTracker stats;
    private int page;

    public RecipeBookPagingGui(Screen parent, AchievementTracker stats) {
        this.parent = parent;
        this.stats = stats;
    }

    /**
     * A fresh list on every call, so a statistic registered while the screen is open shows up on
     * the next draw.
     */
    private List<Stat> listed() {
        List<Stat> list = new ArrayList<>();
        for (Stat stat : Stat.registry.values()) {
            if (!stat.isAchievement()) {
                list.add(stat);
            }
        }
        return list;
    }

    private int linesPerPage() {
        // 72 pixels are kept for the title and the buttons: a height of 240 gives (240 - 72) / 12
        // = 14 rows. The floor of 1 keeps the page-count division in actionPerformed from dividing
        // by zero on a very short screen.
        return Math.max(1, (this.height - 72) / LINE_HEIGHT);
    }

    @Override
    public void initButtons() {
        this.buttons.add(new Widget(1, this.width / 2 - 100, this.height - 28, Translations.translate("gui.done")));
        this.buttons.add(new Widget(2, this.width / 2 - 100, this.height - 52, 98, 20, "<"));
        this.buttons.add(new Widget(3, this.width / 2 + 2, this.height - 52, 98, 20, ">"));
    }

    @Override
    public void actionPerformed(Widget widget) {
        // Ceiling division. With 30 statistics and 14 rows per page, (30 + 13) / 14 = 3 pages.
        // With no statistics, pages is 0, so Next never moves.
        int pages = (this.listed().size() + this.linesPerPage() - 1) / this.linesPerPage();
        if (widget.id == 1) {
            this.mc.displayScreen(this.parent);
        } else if (widget.id == 2 && this.page > 0) {
            --this.page;
        } else if (widget.id == 3 && this.page < pages - 1) {
            ++this.page;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Translations.translate("gui.stats"), this.width / 2, 12.0F, 16777215);
        List<Stat> list = this.listed();
        int perPage = this.linesPerPage();
        int y = 32;
        // The slice runs from page * perPage, and the bound on list.size() ends it early on the
        // last page. Page 2 at 14 rows per page draws only indices 28 and 29 of 30.
        for (int i = this.page * perPage; i < list.size() && i < (this.page + 1) * perPage; ++i) {
            Stat stat = list.get(i);
            this.drawString(this.fontRenderer, stat.getStatName().getUnformattedText(), this.width / 2 - 150, y, 16777215);
            String value = stat.format(this.stats.getProgress(stat));
            // Subtracts the value's width so that every value ends 150 pixels right of the centre.
            this.drawString(this.fontRenderer, value, this.width / 2 + 150 - this.fontRenderer.getStringWidth(value), y, 16777215);
            y += LINE_HEIGHT;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
