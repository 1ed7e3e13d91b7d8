/*
 * Shows a quest in a read-only TextArea: the description, an optional translated target and a task
 * list, under a header with the quest name and level. init builds the text once; render draws the
 * frame, the header and then the text; clicks go to the text area before the base handler.
 */
package unnamed;

public class QuestReadWindow extends DialogWindow {

    private final QuestLogPage quest;
    private TextArea textArea;

    public QuestReadWindow(SocialPdaScreen windowManager, QuestLogPage quest) {
        super(ReadType.MAIL_READ, windowManager, 950f, 526f);
        this.quest = quest;
    }

    public void addButtons() {
        TextButton2 back = new TextButton2(1, 0f, ScreenScale.toScreenSize(531f), ScreenScale.toScreenSize(950f), ScreenScale.toScreenSize(58f),
                "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10f));
        components.add(back);
    }

    @Override
    public void init() {
        super.init();
        addButtons();
        // Created after super.init so that left and top already hold the centered corner.
        textArea = new TextArea("Bender", left + ScreenScale.toScreenSize(20), top + ScreenScale.toScreenSize(50), ScreenScale.toScreenSize(width - 35),
                ScreenScale.toScreenSize(height - 65), ScreenScale.toScreenSize(1), 0xFFFFFF, 4096);
        textArea.setEnabled(false);
        textArea.setEditable(false);

        String _str = quest.questData.getDescription();
        String _txt = quest.questData.getTarget();

        if (_txt != null && !_txt.isEmpty())
            _str += "\n\n" + ChatColor.GOLD + "Цель: " + Translations.translate(_txt);

        _str += " \n\n" + ChatColor.GOLD + "Задача: ";

        // For a task like "name:5", the part before the last colon is replaced by its translation
        // and then by the "entity.<name>.name" translation, each only if the result differs from
        // what was passed in; the ":5" suffix is kept. With no colon, or a colon at index 0, the
        // task is used as is.
        for (String s : quest.questData.getTasks()) {
            int m = s.lastIndexOf(":");
            if (m > 0) {
                String name = s.substring(0, m);
                String t = Translations.translate(name);

                if (!t.equals(name))
                    name = t;

                t = Translations.translate("entity." + name + ".name");

                if (!t.equals("entity." + name + ".name"))
                    name = t;

                s = name + s.substring(m);
            }


            _str += " \n- " + s;
        }

        textArea.setText(_str);
    }

    @Override
    public void onAction(Widget widget) {
        // id 0 is ignored; other ids go to the base, where id 1 closes the window.
        if (widget.id == 0) return;
        super.onAction(widget);
    }

    public void drawHeader() {
        float left = this.left;
        float top = this.top;

        VectorDraw.fillRectOpaque(left + 2, top + 2, ScreenScale.toScreenSize(width) - 4, ScreenScale.toScreenSize(30), ColorPalette.SILVER);

        // Titles longer than 78 characters are cut to 78 and get "..." appended.
        String topic = (quest.questData.name + " [" + quest.questData.level + "]").length() > 78 ? (quest.questData.name + " [" + quest.questData.level + "]").substring(0, 78) + "..." : quest.questData.name + " [" + quest.questData.level + "]";

        VectorDraw.drawText("BenderBold", topic, left + ScreenScale.toScreenSize(10), top + ScreenScale.toScreenSize(18), 18, ColorPalette.CHARCOAL);
    }


    public void drawContent(int mouseX, int mouseY) {
        textArea.renderLines(mouseX, mouseY);
    }

    @Override
    public void render(int mouseX, int mouseY, float partial) {
        VectorDraw.beginFrame();


        super.render(mouseX, mouseY, partial);

        VectorDraw.fillRectWithBorder(left + ScreenScale.toScreenSize(10), top + ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(width - 20), ScreenScale.toScreenSize(height - 50),
                1.0F, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_LOW);

        drawHeader();

        drawContent(mouseX, mouseY);
        VectorDraw.endFrame();

    }

    @Override
    public boolean handleClick(int mouseX, int mouseY, int mouseButton) {
        // The text area sees every click first; the base handler then decides the return value.
        textArea.mouseClicked(mouseX, mouseY, mouseButton);
        return super.handleClick(mouseX, mouseY, mouseButton);
    }

}
