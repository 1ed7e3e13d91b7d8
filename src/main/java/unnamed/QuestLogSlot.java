/*
 * Draws one quest row of the quest log: four bordered cells holding the title and category, a
 * shortened quest text, the objective lines with translated names, and a star marking the pinned
 * quest. QuestLogPage creates each slot and then overwrites questTitle, displayString and category
 * with the parts of its "category:title" entry; the pinned test and the text lookups use category
 * plus displayString. A row is highlighted only while the mouse is over it and the page has no
 * context menu or open PDA window, the same state in which the page accepts row clicks.
 */
package unnamed;

import java.util.Vector;

public class QuestLogSlot extends Button {
    public String questTitle;
    public String category;
    public QuestLogPage questLog;

    public QuestLogSlot(int id, float x, float y, String entry, QuestLogPage qlPage) {
        // Every row is 1544 × 100 units before scaling; the four cells drawn in handleMouse span x
        // 0 to 450, 453 to 1038, 1041 to 1441 and 1444 to 1544.
        super(id, x, y, ScreenScale.toScreenSize(1544), ScreenScale.toScreenSize(100), "");
        setTexturePath("./resources/assets/metro/textures/gui/pda/questlog/questlogslot.png");
        setHoverTexturePath("./resources/assets/metro/textures/gui/pda/questlog/questlogslotselect.png");
        questLog = qlPage;
        // Holds the whole entry until QuestLogPage replaces it with just the title.
        questTitle = entry;
        // The row is drawn while this is set (handleMouse, which is its own, reads it); a slot
        // shows from the start.
        hovered = true;
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (visible) {
            boolean select = isMouseOver(mouseX, mouseY) && questLog.contextMenu == null && questLog.pda.getWindows().isEmpty();
            // Content is drawn only while hovered is set (from the constructor on).
            if (hovered) {
                VectorDraw.fillRectWithBorder(x, y, ScreenScale.toScreenSize(450.0F), ScreenScale.toScreenSize(100.0F), 1.0F, select ? ColorPalette.WHITE_FAINT_ALT : ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.fillRectWithBorder(x + ScreenScale.toScreenSize(453.0F), y, ScreenScale.toScreenSize(585.0F), ScreenScale.toScreenSize(100.0F), 1.0F, select ? ColorPalette.WHITE_FAINT_ALT : ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.fillRectWithBorder(x + ScreenScale.toScreenSize(1041.0F), y, ScreenScale.toScreenSize(400.0F), ScreenScale.toScreenSize(100.0F), 1.0F, select ? ColorPalette.WHITE_FAINT_ALT : ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.fillRectWithBorder(x + ScreenScale.toScreenSize(1444.0F), y, ScreenScale.toScreenSize(100.0F), ScreenScale.toScreenSize(100.0F), 1.0F, select ? ColorPalette.WHITE_FAINT_ALT : ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);


                // The star uses the highlighted image when this row's category and title joined by
                // a colon equal the pinned key.
                if (questLog.questData.pinnedQuest.equals(category + ":" + displayString)) {
                    VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures//gui/pda/questlog/starH.png"), x + ScreenScale.toScreenSize(1480.0F), y + ScreenScale.toScreenSize(37.5F), ScreenScale.toScreenSize(25.0F), ScreenScale.toScreenSize(25.0F));
                } else {
                    VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/pda/questlog/star.png"), x + ScreenScale.toScreenSize(1480.0F), y + ScreenScale.toScreenSize(37.5F), ScreenScale.toScreenSize(25.0F), ScreenScale.toScreenSize(25.0F));
                }
                String questText = questLog.questData.getQuestText(category, displayString);
                if (questText != null) {
                    // Texts longer than 200 characters are cut to 197 plus "...", so a
                    // 250-character text shows as exactly 200.
                    VectorDraw.drawTextBoxed("Bender", questText.length() > 200 ? questText.substring(0, 197) + "..." : questText, x + ScreenScale.toScreenSize(459.0F), y + ScreenScale.toScreenSize(15.0F), 565.0F, 20.0F, 16777215);
                }

                StringBuilder sb = new StringBuilder();
                Vector<String> questLines = questLog.questData.getQuestLines(category, displayString);
                if (questLines != null) {
                    for (String qText : questLines) {
                        // The last colon splits a line into name and rest; the name is replaced by
                        // its translation when one exists, then by an "entity.<name>.name"
                        // translation of the result, e.g. "zombie:2/5" shows that entity's name
                        // followed by ":2/5". Lines with no colon or only a leading one are kept
                        // as they are.
                        int colonIndex = qText.lastIndexOf(":");
                        if (colonIndex > 0) {
                            String name = qText.substring(0, colonIndex);
                            String translated = Translations.translate(name);
                            if (!translated.equals(name)) {
                                name = translated;
                            }

                            translated = Translations.translate("entity." + name + ".name");
                            if (!translated.equals("entity." + name + ".name")) {
                                name = translated;
                            }

                            qText = name + qText.substring(colonIndex);
                        }
                        sb.append(qText).append(" \n");
                    }
                }

                VectorDraw.drawTextBoxed("Bender", sb.toString(), x + ScreenScale.toScreenSize(1046.0F), y + ScreenScale.toScreenSize(15.0F), 370.0F, 20.0F, 16777215);
                drawLabel();
            }
        }
    }

    @Override
    public void drawLabel() {
        if (displayString != null) {
            // Title and category are each cut to 28 characters plus "...", the title 40 units
            // below the row top and the category 60 units below it in a second color.
            VectorDraw.drawText("Bender", displayString.length() > 28 ? displayString.substring(0, 28) + "..." : displayString, x + ScreenScale.toScreenSize(30.0F), y + ScreenScale.toScreenSize(40.0F), 20.0F, 16777215);
        }

        if (category != null) {
            VectorDraw.drawText("Bender", category.length() > 28 ? category.substring(0, 28) + "..." : category, x + ScreenScale.toScreenSize(30.0F), y + ScreenScale.toScreenSize(60.0F), 20.0F, 10987431);
        }

    }
}
