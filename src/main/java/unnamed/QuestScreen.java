/*
 * Shows one quest as a horizontally centred panel with a title bar, an optional description box
 * and optional reward slots, plus one button that requests a completion check and closes the
 * screen. init measures the panel height from the description and reward rows and builds the
 * reward slots from the quest's items. drawScreen then moves contentY down the panel, and each
 * draw method advances it past what it drew. contentY is kept in virtual units while contentHeight
 * is in screen units, hence the toVirtualSize and toScreenSize conversions between them.
 */
package unnamed;

import java.util.ArrayList;

public class QuestScreen extends BaseScreen {

    private final Quest quest;
    private final java.util.List<ItemSlot> rewards = new ArrayList<ItemSlot>();
    /**
     * Virtual-unit cursor that the draw methods advance down the panel; drawScreen resets it every
     * frame.
     */
    private float contentY = 540.0F;
    /**
     * Panel height in screen units, computed in init.
     */
    private float contentHeight = 0.0F;

    public QuestScreen(Quest quest) {
        this.quest = quest;
        MetrocraftMod.instance.getNetworkHub().send(new EmptyPacket());
    }

    @Override
    public void init() {
        super.init();
        this.buttons.clear();
        // Rewards are rebuilt on each init, so repeated init calls do not duplicate slots.
        this.rewards.clear();
        this.contentHeight = 0.0F;
        float left = ScreenScale.toScreenX(405.0F);
        if (this.quest != null) {
            this.contentHeight = this.contentHeight + ScreenScale.toScreenSize(82.0F) + this.getDescriptionHeight();
            if (this.quest.rewardInfo != null && !this.quest.rewardInfo.entries.isEmpty()) {
                // Reserves the 130-unit reward box drawn by drawRewards plus a 10-unit gap.
                this.contentHeight += ScreenScale.toScreenSize(140.0F);

                for (ItemStack2 entry : this.quest.getRewards().getItems()) {
                    if (entry != null) {
                        // Slots start with zero size and position; drawRewards sets both every
                        // frame.
                        this.rewards.add(new ItemSlot(0.0F, 0.0F, 0.0F, 0.0F, entry.getStack(), null));
                    }
                }
            }
        }

        // The button sits 5 virtual units below the panel's bottom edge, since the panel spans
        // toScreenY(540) ± contentHeight / 2; its id 300 is what actionPerformed handles.
        TextButton2 completeButton = new TextButton2(
                300,
                left,
                ScreenScale.toScreenY(545.0F) + this.contentHeight / 2.0F,
                ScreenScale.toScreenSize(1110.0F),
                ScreenScale.toScreenSize(52.0F),
                "Завершить",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10.0F)
        );
        this.buttons.add(completeButton);
    }

    @Override
    public void actionPerformed(Widget event) {
        // Requests a completion check, then clears the displayed screen; keyTyped does the same
        // for key code 1.
        if (event.id == 300) {
            ItemComparator.send(RequestType.CheckQuestCompletion);
            gameContext.displayScreen(null);
            gameContext.displayScreen(null);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        VectorDraw.beginFrame();
        // Reset every frame because the draw methods below advance it.
        this.contentY = 540.0F;
        VectorDraw.fillAndStrokeRect(
                ScreenScale.toScreenX(405.0F),
                ScreenScale.toScreenY(this.contentY) - this.contentHeight / 2.0F,
                ScreenScale.toScreenSize(1110.0F),
                this.contentHeight,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_FAINT_ALT,
                1.0F
        );
        // Moves the cursor to the panel's top edge; a panel 400 screen units tall at unit scale
        // puts it at 540 - 200 = 340.
        this.contentY -= ScreenScale.toVirtualSize(this.contentHeight / 2.0F);
        this.drawTitle();
        // An empty description skips its box, matching the zero height getDescriptionHeight
        // returns for it.
        if (!this.quest.description.isEmpty()) {
            this.drawDescription();
        }

        if (!this.rewards.isEmpty()) {
            this.drawRewards(mouseX, mouseY);
        }

        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Tooltips are drawn after the widgets so they appear above them.
        super.renderSuper(mouseX, mouseY, partialTicks);
        if (!this.rewards.isEmpty()) {
            for (ItemSlot slot : this.rewards) {
                if (slot.isHovered(mouseX, mouseY)) {
                    slot.drawTooltip(mouseX, mouseY);
                }
            }
        }

        VectorDraw.endFrame();
    }

    public void drawTitle() {
        float y = this.contentY + 10.0F;
        VectorDraw.fillAndStrokeRect(
                ScreenScale.toScreenX(415.0F),
                ScreenScale.toScreenY(y),
                ScreenScale.toScreenSize(1090.0F),
                ScreenScale.toScreenSize(52.0F),
                ColorPalette.MOSS,
                ColorPalette.LIME_FAINT,
                1.0F
        );
        VectorDraw.drawTextLine(
                "BenderBold",
                this.quest.title,
                ScreenScale.toScreenX(960.0F),
                ScreenScale.toScreenY(y + 26.0F),
                24.0F,
                8519550,
                GuiUtil.TextAlign.CENTERED
        );
        this.contentY += 62.0F;
    }

    public void drawDescription() {
        float y = this.contentY + 10.0F;
        // Converted back to virtual units to match contentY; contentY is advanced here while y
        // keeps the box's top edge.
        float height = ScreenScale.toVirtualSize(this.getDescriptionHeight());
        this.contentY += height;
        VectorDraw.fillAndStrokeRect(
                ScreenScale.toScreenX(415.0F),
                ScreenScale.toScreenY(y),
                ScreenScale.toScreenSize(1090.0F),
                ScreenScale.toScreenSize(height),
                ColorPalette.CHARCOAL,
                ColorPalette.WHITE_FAINT_ALT,
                1.0F
        );
        // Wraps at the same width and size that getDescriptionHeight measures, so the box fits the
        // text.
        VectorDraw.drawTextBoxed(
                "Bender",
                this.quest.description,
                ScreenScale.toScreenX(425.0F),
                ScreenScale.toScreenY(y + 16.0F),
                940.0F,
                18.0F,
                -1
        );
        this.contentY += 20.0F;
    }

    public void drawRewards(int mouseX, int mouseY) {
        float rewardsY = this.contentY;
        VectorDraw.fillAndStrokeRect(
                ScreenScale.toScreenX(415.0F),
                ScreenScale.toScreenY(rewardsY),
                ScreenScale.toScreenSize(1090.0F),
                ScreenScale.toScreenSize(130.0F),
                ColorPalette.CHARCOAL,
                ColorPalette.WHITE_FAINT_ALT,
                1.0F
        );
        if (!this.rewards.isEmpty()) {
            int index = 0;
            for (ItemSlot slot : this.rewards) {
                slot.setHeight(ScreenScale.toScreenSize(110.0F));
                slot.setWidth(ScreenScale.toScreenSize(110.0F));
                // Slots are 110 units wide at a 120-unit stride, leaving 10 between them; the slot
                // at index 2 starts at 425 + 240 = 665 virtual units.
                slot.setX(ScreenScale.toScreenX(425.0F) + (float) index * ScreenScale.toScreenSize(120.0F));
                slot.setY(ScreenScale.toScreenY(rewardsY + 10.0F));
                index++;
                slot.drawSlot(mouseX, mouseY, true);
                slot.renderCount();
            }
        }

        VectorDraw.endFrame();

        // item models are drawn outside the vector frame
        for (ItemSlot slot : this.rewards) {
            slot.drawItemModel();
        }

        // Reopens the frame so the remaining vector drawing and drawScreen's final endFrame stay
        // paired.
        VectorDraw.beginFrame();
    }

    public float getDescriptionHeight() {
        String description = this.quest.description;
        // Adds 14 units of padding to the measured text; an empty description gives 0.
        return this.quest.description.isEmpty()
                ? 0.0F
                : VectorDraw.measureTextBoxHeight("Bender", description, 940.0F, 18.0F) + ScreenScale.toScreenSize(14.0F);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            ItemComparator.send(RequestType.CheckQuestCompletion);
            gameContext.displayScreen(null);
            gameContext.displayScreen(null);
        }
    }
}
