package unnamed;

/**
 * The achievements screen opened from the crafting screen: every registered achievement, white
 * when the player has it, grey when it can be earned next and dark grey while its parent is still
 * missing, with its description; Done goes back to the screen that opened it.
 */
public class RecipeBookGui extends Screen {
    private final Screen parent;
    private final AchievementTracker stats;

    public RecipeBookGui(Screen parent, AchievementTracker stats) {
        this.parent = parent;
        this.stats = stats;
    }

    @Override
    public void initButtons() {
        this.buttons.add(new Widget(1, this.width / 2 - 100, this.height - 28, Translations.translate("gui.done")));
    }

    @Override
    public void actionPerformed(Widget widget) {
        if (widget.id == 1) {
            this.mc.displayScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Translations.translate("gui.achievements"), this.width / 2, 12.0F, 16777215);
        int y = 32;
        for (Achievement achievement : AchievementRegistry.achievements) {
            // Lines stop at 40 pixels above the bottom. There is no scrolling, so achievements
            // past that point are not shown.
            if (y > this.height - 40) {
                break;
            }
            // 16777215 is white (0xFFFFFF), 10526880 is grey (0xA0A0A0) and 5263440 is dark grey
            // (0x505050).
            int color = this.stats.isUnlocked(achievement) ? 16777215 : this.stats.canUnlock(achievement) ? 10526880 : 5263440;
            this.drawString(this.fontRenderer, achievement.getStatName().getUnformattedText(), this.width / 2 - 150, y, color);
            // The description column starts 140 pixels right of the name column, in grey 0x808080.
            this.drawString(this.fontRenderer, achievement.getDescription(), this.width / 2 - 10, y, 8421504);
            y += 12;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
