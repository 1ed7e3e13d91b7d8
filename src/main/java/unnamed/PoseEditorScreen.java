/*
 * Builds and runs an in-game editor for a held item renderer's transforms and animation entries,
 * where the user nudges vector components by a shared step or types values in. The constructor
 * picks the model source, and a set of mode flags picks what is shown. rebuildWidgets reads the
 * flags and recreates every widget, text control, caption and id lookup map from scratch.
 * handleAction turns a clicked widget's numeric id back into an animation entry, a vector
 * component or a fixed command in the 1000s, changes the model, then rebuilds so the shown values
 * match. drawScreen paints captions, controls, timing text and the item preview, and the input
 * overrides forward clicks, drags, keys and wheel scrolls to the text controls.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Mouse;

/**
 * Every numeric id the layout methods give a widget is decoded again in handleAction, so any
 * change to id spacing in one place must be mirrored in the other.
 */
public class PoseEditorScreen extends BaseScreen {
    /**
     * Source for the pose mode, the three set lists and most transform rows; it stays null unless
     * the GunRenderer constructor was used.
     */
    @Deprecated
    private GunRenderer fighterModel;

    /**
     * Source for the hit and right-click animation lists and its own transform rows; it stays null
     * unless its constructor was used.
     */
    @Deprecated
    private HeldItemRenderer2 altFighterModel;

    /**
     * Source whose named states feed buildFullControls; while it is non-null the pose button 1003
     * is not offered.
     */
    private AttachmentListener archiveModel;

    /**
     * Text inputs that this screen renders, updates and feeds with input itself, outside the
     * widget list; each rebuild empties and refills it.
     */
    private final List<Control> controls = new ArrayList<>();
    /**
     * Maps the first of six consecutive button ids to the vector they edit; offsets 0 to 5 mean
     * x-, x+, y-, y+, z-, z+.
     */
    private final Map<Integer, Transform3> vectorFields = new HashMap<>();
    /**
     * Caption anchors in unscaled layout units; drawScreen skips captions that are empty strings.
     */
    private final Map<Vector2f, String> labels = new HashMap<>();
    /**
     * Maps each animation entry's base button id (0, 58, 116, ...) to the entry, in list order;
     * its size also serves as the entry count.
     */
    private final Map<Integer, ItemAnimation> entries = new HashMap<>();

    /**
     * Amount each +/- button adds or subtracts; buttons 1000 and 1001 divide or multiply it by
     * ten.
     */
    private float step = 0.1F;
    /**
     * Shows at most four fraction digits, so a step of 0.00001 appears as 0 in the step field.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###.####");

    /**
     * The toggle handlers call clearModeFlags before setting one flag, so at most one of these
     * seven flags is true at a time.
     */
    private boolean showTimeline;
    private boolean showPose;

    private boolean editingSetA;
    private boolean editingSetB;
    private boolean editingSetC;

    private boolean editingAltA;
    private boolean editingAltB;

    /**
     * Created when the full-settings mode is built; leaving that mode does not clear it, so
     * drawScreen keeps drawing its item model.
     */
    private ItemSlot2 timeline;

    /**
     * Read once, when the screen object is created, from the item the player holds at that moment;
     * the pose and preview code use this stored stack afterwards.
     */
    private final ItemStack viewport = game.player.inventory.getCurrentItem();

    /**
     * Each constructor fills one source and leaves the other two null, and the export, import,
     * layout and timing code branch on which one is set.
     */
    @Deprecated
    public PoseEditorScreen(GunRenderer fighterModel) {
        this.fighterModel = fighterModel;
    }

    @Deprecated
    public PoseEditorScreen(HeldItemRenderer2 altFighterModel) {
        this.altFighterModel = altFighterModel;
    }

    public PoseEditorScreen(AttachmentListener archiveModel) {
        this.archiveModel = archiveModel;
    }

    /**
     * Called after almost every action, so ids, field texts and captions always come from the
     * current model and mode.
     */
    @Override
    public void rebuildWidgets() {
        super.rebuildWidgets();
        // The clear comes after the super call, so any widgets the base class adds during its
        // rebuild are discarded.
        widgets.clear();
        controls.clear();

        // These maps are emptied together with the widgets; stale keys left from a previous layout
        // would otherwise still match ids in handleAction.
        vectorFields.clear();
        labels.clear();
        entries.clear();

        // Sizes for the step editor: fields 80 wide, rows 40 tall, and button strips th = 40 /
        // 1.5, about 26.7 tall.
        float sx = 10 * 8;
        float sy = 10 * 4;
        float th = sy / 1.5F;

        // Only the first true flag counts; with no flag set, only the step editor and the bottom
        // bar are built.
        if (showTimeline) {
            buildFullControls();
        } else if (showPose) {
            buildPoseControls();
        } else if (editingSetA) {
            addListButtons(fighterModel.getSetA());
        } else if (editingSetB) {
            addListButtons(fighterModel.getSetB());
        } else if (editingAltA) {
            addListButtons(altFighterModel.getHitAnimations());
        } else if (editingAltB) {
            addListButtons(altFighterModel.getRightClickAnimations());
        } else if (editingSetC) {
            addListButtons(fighterModel.getSetC());
        }

        float px = 10 * 4;
        float py = 100 * 10;

        // The step field sits under its -/+ pair, at y 1000 + th.
        TextField stepField = new TextField("Bender", ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py + th), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize((sy) / 1.25F), 20);
        stepField.setText(decimalFormat.format(step));
        controls.add(stepField);

        // Ids 1000 and 1001 scale the step by a factor of ten instead of adding to it.
        widgets.add(new Button(1000, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sy), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(1001, ScreenScale.toScreenSize(px + sy), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sy), ScreenScale.toScreenSize(th), "+", 20));

        // Three stacked captions above the step buttons, spaced one th apart.
        labels.put(new Vector2f(px, py - th * 3), "это значение");
        labels.put(new Vector2f(px, py - th * 2), "добавляется на");
        labels.put(new Vector2f(px, py - th * 1), "кнопки + и -");

        // Bottom bar of 200 by 40 buttons at y 1000, starting at x 200; each later button moves
        // right by sx + 2 = 202, so positions shift with the model source.
        sx = 20 * 10;
        sy = 4 * 10;

        px = 10 * 20;
        py = 100 * 10;

        // The view switch sits one row (40 units) above the settings button.
        widgets.add(new Button(1006, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py - 4 * 10), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Сменить вид", 20));
        widgets.add(new Button(1002, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Базовая наст.", 20));
        if (archiveModel == null) {
            px += sx + 2;
            widgets.add(new Button(1003, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Базовые аним.", 20));
        }

        // Ids 1008, 1013 and 1018 open editing of set A, set B and set C, and they are built only
        // for fighterModel.
        if (this.fighterModel != null) {
            px += sx + 2;
            widgets.add(new Button(1008, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Зарядка", 20));

            px += sx + 2;
            widgets.add(new Button(1013, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Разрядка", 20));

            px += sx + 2;
            widgets.add(new Button(1018, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Перезарядка", 20));
        } else if (this.altFighterModel != null) {
            px += sx + 2;
            widgets.add(new Button(1014, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Анимация удара", 20));

            px += sx + 2;
            widgets.add(new Button(1015, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Анимация защиты", 20));
        }

        // Export and import always close the row, after however many source-specific buttons came
        // before them.
        px += sx + 2;
        widgets.add(new Button(1016, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Экспорт", 20));
        px += sx + 2;
        widgets.add(new Button(1017, ScreenScale.toScreenSize(px), ScreenScale.toScreenSize(py), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "Импорт", 20));
    }

    /**
     * Top row: add, remove, play/stop and reset, each 240 wide, with the type legend to their
     * right at x 1000. Entry n gets base id 58 * n. The add handler stops at ten entries, which
     * puts the highest base at 522 and the last entry id at 579, below the 1000 command ids.
     */
    private void addListButtons(List<ItemAnimation> list) {
        float x = 10 * 4;
        float y = 10 * 0;
        float sx = 10 * 24;
        float sy = 10 * 3;
        float th = 20;

        widgets.add(new Button(1009, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "добавить", th));
        x += sx;
        widgets.add(new Button(1010, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "удалить", th));
        x += sx;
        widgets.add(new Button(1011, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "play/stop", th));
        x += sx;
        widgets.add(new Button(1012, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(sy), "reset", th));
        x += sx;
        labels.put(new Vector2f(x, y + 6), "типы: 0 - линейная, 1 - затихает в конце, 2 - постепено растет, 3 - плавно растет и затихает");

        // each entry takes 58 button ids: id, type and nine vector rows
        int i = 0;
        y = 0;
        sy = 10 * 5;
        // Keys follow list order, not each entry's stored id, so removing the last entry never
        // leaves a gap.
        for (ItemAnimation entry : list) {
            entries.put(i, entry);

            addEntryControls(i, y, entry);

            y += sy;
            i += 58;
        }
    }

    /**
     * Id field with -/+ at i and i+1, type field with -/+ at i+2 and i+3, then nine vector groups.
     * Group k uses ids i+4+6k to i+9+6k, because i grows by 6 between groups. The ninth group ends
     * at i+57, one below the next entry's base i+58.
     */
    private void addEntryControls(int i, float y, ItemAnimation entry) {
        float x = 10 * 4;
        float xx = 10 * 6;

        float sxx = 10 * 3;
        float sx = sxx;
        float sy = 10 * 3;
        float th = sy / 1.5F;

        // Controls start 75 below the entry's y, leaving room for the top buttons and the captions
        // above each field.
        y += sy * 2.5F;

        TextField field = new TextField("Bender", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + th), ScreenScale.toScreenSize(xx), ScreenScale.toScreenSize((sy) / 1.25F), 20);
        field.setText(entry.getId() + "");
        controls.add(field);

        widgets.add(new Button(i, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(i + 1, ScreenScale.toScreenSize(x + sx), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "+", 20));
        labels.put(new Vector2f(x, y - sy * 2 / 3), "айди");

        x += xx;
        field = new TextField("Bender", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + th), ScreenScale.toScreenSize(xx), ScreenScale.toScreenSize((sy) / 1.25F), 20);
        // The type is shown as its ordinal so it matches the numbered legend.
        field.setText(entry.getType().ordinal() + "");
        controls.add(field);

        widgets.add(new Button(i + 2, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(i + 3, ScreenScale.toScreenSize(x + sx), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "+", 20));
        labels.put(new Vector2f(x, y - sy * 2 / 3), "тип");

        x += xx;
        // Each vector group spans three 60-wide columns, so x moves by 180 between groups.
        addVectorControls(i + 4, entry.getSpeed(), x, y, sx, xx, "скорость");
        i += 6;
        x += xx * 3;
        // getWeights is read at indices 0 to 7 here, so every entry must carry at least eight
        // vectors.
        addVectorControls(i + 4, entry.getWeights()[0], x, y, sx, xx, "общая позиция");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[1], x, y, sx, xx, "общий поворот");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[2], x, y, sx, xx, "позиция оружия");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[3], x, y, sx, xx, "поворот оружия");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[4], x, y, sx, xx, "позиция л руки");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[5], x, y, sx, xx, "поворот л руки");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[6], x, y, sx, xx, "позиция п руки");
        i += 6;
        x += xx * 3;
        addVectorControls(i + 4, entry.getWeights()[7], x, y, sx, xx, "поворот п руки");
    }

    /**
     * Only fighterModel gets pose rows here; for other sources this mode shows nothing above the
     * bottom bar. The five vector groups take keys 0, 6, 12, 18 and 24, and buttons 1004 and 1005
     * toggle sprinting and aiming.
     */
    private void buildPoseControls() {
        float x = 10 * 4;
        float y = 10 * 4;
        float sx = 10 * 8;
        float sy = 10 * 4;
        float sxx = 10 * 24;
        float sh = 10 * 3;
        float th = 20;
        if (this.fighterModel != null) {

            int i = 0;
            addVectorControls(i, this.fighterModel.getSprintingTranslate(), x, y, sy, sx, "бег");
            i += 6;
            y += sy * 1.5F;
            addVectorControls(i, this.fighterModel.getSprintingRotation(), x, y, sy, sx, "");
            y += sy * 1.5F;

            widgets.add(new Button(1004, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sxx), ScreenScale.toScreenSize(sh), "play/stop", th));

            i += 6;
            y += sy * 2;
            addVectorControls(i, this.fighterModel.getAimPosition(), x, y, sy, sx, "прицеливание");
            i += 6;
            y += sy * 1.5F;
            addVectorControls(i, this.fighterModel.getAimRotation(), x, y, sy, sx, "");
            y += sy * 1.5F;
            // y advances twice here, leaving an extra 1.5-row gap before the scope group.
            i += 6;
            y += sy * 1.5F;
            // The scope position is looked up for the item stack captured when the screen was
            // created.
            addVectorControls(i, this.fighterModel.getScopePosition(viewport), x, y, sy, sx, "с прицелом ");

            widgets.add(new Button(1005, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + sy * 1.5F), ScreenScale.toScreenSize(sxx), ScreenScale.toScreenSize(sh), "play/stop", th));
        }
    }

    /**
     * Creates the item preview slot, then stacks position, rotation and scale rows for each
     * transform group, with keys i, i+6, i+12. Each row moves y by 60, and each group ends with a
     * 100 gap. Columns move right by 260.
     */
    private void buildFullControls() {
        float x = 10 * 4;
        float y = 10 * 4;
        float sx = 10 * 8;
        float sy = 10 * 4;
        // The slot's size is 92.7 scaled units per grid cell: its width uses the getItemWidth
        // value and its height the getItemHeight value, placed at (1300, 300).
        float stepSize = ScreenScale.toScreenSize(92.7F);
        int gheight = ItemGridHelper.getItemWidth(viewport);
        int gwidth = ItemGridHelper.getItemHeight(viewport);
        timeline = new ItemSlot2(ScreenScale.toScreenSize(13 * 100),
                ScreenScale.toScreenSize(3 * 100), stepSize * gheight, stepSize * gwidth, viewport, null
        );

        int i = 0;
        if (this.archiveModel != null) {
            for (RenderObject hq : this.archiveModel.getStates().values()) {

                // Each state takes 220 in y starting at 40, so states land at 40, 260, 480 and
                // 700; the fifth would start at 920, which is past 800, so it opens a new column
                // instead.
                if (y > 800) {
                    x += 260;
                    y = 10 * 4;
                }

                // Only the position row carries the state's name; the rotation and scale rows get
                // empty captions.
                addVectorControls(i, hq.getPosition(), x, y, sy, sx, hq.getName());
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, hq.getRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, hq.getScale(), x, y, sy, sx, "");
                i += 6;
                y += sy * 2.5F;
            }
        }

        // The rows depend on the current view, and button 1006 does not rebuild, so a view change
        // shows different rows only after the next rebuild.
        if (this.fighterModel != null) {

            if (game.gameSettings.thirdPersonView == 0) {
                addVectorControls(i, this.fighterModel.getAllPosition(), x, y, sy, sx, "расположение от 1 лица");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getAllRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getAllScale(), x, y, sy, sx, "");
            } else {
                addVectorControls(i, this.fighterModel.getEquippedPosition(), x, y, sy, sx, "расположение от 3 лица");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getEquippedRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getEquippedScale(), x, y, sy, sx, "");
            }

            // First person adds gun and hand groups, then two more columns for inventory, ground,
            // HUD, recoil and flash groups.
            if (game.gameSettings.thirdPersonView == 0) {
                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getGunPosition(), x, y, sy, sx, "оружие");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getGunRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getGunScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getRightHandPosition(), x, y, sy, sx, "правая рука");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getRightHandRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getRightHandScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getLeftHandPosition(), x, y, sy, sx, "левая рука");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getLeftHandRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getLeftHandScale(), x, y, sy, sx, "");

                x += 260;
                y = 10 * 4;

                i += 6;
                addVectorControls(i, this.fighterModel.getInventoryPosition(), x, y, sy, sx, "располож. в инвентаре");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getInventoryRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getInventoryScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getEntityPosition(), x, y, sy, sx, "расположение на земле");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getEntityRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getEntityScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getInHudPosition(), x, y, sy, sx, "расположение в худе");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getInHudRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getInHudScale(), x, y, sy, sx, "");

                x += 260;
                y = 10 * 4;

                i += 6;
                addVectorControls(i, this.fighterModel.getMaxKnockAnimation(), x, y, sy, sx, "макс отдача, только x");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getMaxKnockRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getFlashPosition(), x, y, sy, sx, "вспышка");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getFlashRotationVector(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getFlashScale(), x, y, sy, sx, "");

                // Id 1007 toggles scoped on fighterModel.
                widgets.add(new Button(1007, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + sy * 1.5F), ScreenScale.toScreenSize(240), ScreenScale.toScreenSize(30), "show/hide", 20));
            } else {
                // Third person shows only the placement group and the flash group plus the
                // show/hide button.
                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.fighterModel.getFlash3rdPosition(), x, y, sy, sx, "вспышка (поз и размер)");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getFlash3rdRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.fighterModel.getFlash3rdScale(), x, y, sy, sx, "");

                widgets.add(new Button(1007, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + sy * 1.5F), ScreenScale.toScreenSize(240), ScreenScale.toScreenSize(30), "show/hide", ScreenScale.toScreenSize(1.4F)));
            }

        } else if (this.altFighterModel != null) {

            if (game.gameSettings.thirdPersonView == 0) {
                addVectorControls(i, altFighterModel.getAllPosition(), x, y, sy, sx, "расположение от 1 лица");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getAllRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getAllScale(), x, y, sy, sx, "");
            } else {
                addVectorControls(i, this.altFighterModel.getEquippedPosition(), x, y, sy, sx, "расположение от 3 лица");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getEquippedRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getEquippedScale(), x, y, sy, sx, "");
            }

            if (game.gameSettings.thirdPersonView == 0) {
                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.altFighterModel.getGunPosition(), x, y, sy, sx, "оружие");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getGunRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getGunScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.altFighterModel.getRightHandPosition(), x, y, sy, sx, "правая рука");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getRightHandRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getRightHandScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.altFighterModel.getLeftHandPosition(), x, y, sy, sx, "левая рука");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getLeftHandRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getLeftHandScale(), x, y, sy, sx, "");

                x += 260;
                y = 10 * 4;

                i += 6;
                addVectorControls(i, this.altFighterModel.getInventoryPosition(), x, y, sy, sx, "расположение в инвентаре");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getInventoryRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getInventoryScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.altFighterModel.getInHudPosition(), x, y, sy, sx, "расположение в худе");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getInHudRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getInHudScale(), x, y, sy, sx, "");

                i += 6;
                y += sy * 2.5F;
                addVectorControls(i, this.altFighterModel.getEntityPosition(), x, y, sy, sx, "расположение на земле");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getEntityRotation(), x, y, sy, sx, "");
                i += 6;
                y += sy * 1.5F;
                addVectorControls(i, this.altFighterModel.getEntityScale(), x, y, sy, sx, "");
            }
        }
    }

    /**
     * Registers the vector under key i and puts its caption one th above. It then lays out three
     * fields bound to components 0, 1 and 2, each with a -/+ pair of id width sy. Callers pass the
     * column width as xx. With sy 40 and xx 80, the buttons are 40 by 26.7 and the fields sit at y
     * + 26.7, 80 wide and 32 tall.
     */
    private void addVectorControls(int i, Transform3 vector, float x, float y, float sy, float xx, String name) {
        float sx = sy;
        float th = sy / 1.5F;

        vectorFields.put(i, vector);
        labels.put(new Vector2f(x, y - th), name);

        VectorFieldInput field = new VectorFieldInput("Bender", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + th), ScreenScale.toScreenSize(xx), ScreenScale.toScreenSize((sy) / 1.25F), 20, vector, 0);
        // Field texts come from the current values; they are refreshed because every change
        // rebuilds the screen.
        field.setText(decimalFormat.format(vector.x));
        controls.add(field);

        widgets.add(new Button(i, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(i + 1, ScreenScale.toScreenSize(x + sx), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "+", 20));

        x += xx;
        field = new VectorFieldInput("Bender", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + th), ScreenScale.toScreenSize(xx), ScreenScale.toScreenSize((sy) / 1.25F), 20, vector, 1);
        field.setText(decimalFormat.format(vector.y));
        controls.add(field);

        widgets.add(new Button(i + 2, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(i + 3, ScreenScale.toScreenSize(x + sx), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "+", 20));

        x += xx;
        field = new VectorFieldInput("Bender", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y + th), ScreenScale.toScreenSize(xx), ScreenScale.toScreenSize((sy) / 1.25F), 20, vector, 2);
        field.setText(decimalFormat.format(vector.z));
        controls.add(field);

        widgets.add(new Button(i + 4, ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "-", 20));
        widgets.add(new Button(i + 5, ScreenScale.toScreenSize(x + sx), ScreenScale.toScreenSize(y), ScreenScale.toScreenSize(sx), ScreenScale.toScreenSize(th), "+", 20));
    }

    /**
     * Used by every mode toggle, so that setting one flag turns off all the others.
     */
    private void clearModeFlags() {
        editingSetC = editingSetB = showPose = editingAltA = editingAltB = showTimeline = editingSetA = false;
    }

    /**
     * Runs in three stages: entry id/type buttons (which rebuild but do not return), then vector
     * buttons (which rebuild and return), then the fixed command ids. For the entry at key 58, ids
     * 58, 59, 60 and 61 hit the id-minus, id-plus, type-minus and type-plus branches in that
     * order.
     */
    @Override
    public void handleAction(Widget widget) {
        int d = 0;
        if (entries.containsKey(widget.id)) {
            ItemAnimation entry = entries.get(widget.id);
            // Decreasing stops at 0.
            d = entry.getId() - 1;
            if (d < 0)
                d = 0;
            entry.setId(d);

            rebuildWidgets();
        } else if (entries.containsKey(widget.id - 1)) {
            ItemAnimation entry = entries.get(widget.id - 1);
            d = entry.getId() + 1;
            // Increasing stops at count minus one: with three entries, 2 + 1 = 3 is clamped back
            // to 2.
            if (d == entries.size())
                d = entries.size() - 1;
            entry.setId(d);

            rebuildWidgets();
        } else if (entries.containsKey(widget.id - 2)) {
            ItemAnimation entry = entries.get(widget.id - 2);
            // The type cycles: going below 0 wraps to the last type, and going past the last wraps
            // to 0.
            d = entry.getType().ordinal() - 1;
            if (d < 0)
                d = AnimationType.values().length - 1;
            entry.setType(AnimationType.values()[d]);

            rebuildWidgets();
        } else if (entries.containsKey(widget.id - 3)) {
            ItemAnimation entry = entries.get(widget.id - 3);
            d = entry.getType().ordinal() + 1;
            if (d == AnimationType.values().length)
                d = 0;
            entry.setType(AnimationType.values()[d]);

            rebuildWidgets();
        }

        try {
            // Vector ranges cover base+4 to base+57 of each entry, so an id handled by the entry
            // stage above never falls in one of these ranges.
            for (Integer i : vectorFields.keySet())
                if (widget.id >= i && widget.id < i + 6) {
                    // The offset picks the axis and the sign: key 12 with id 15 gives offset 3, so
                    // y grows by step.
                    int label = widget.id - i;
                    Transform3 vector = vectorFields.get(i);
                    switch (label) {
                        case 0:
                            vector.x -= step;
                            break;
                        case 1:
                            vector.x += step;
                            break;
                        case 2:
                            vector.y -= step;
                            break;
                        case 3:
                            vector.y += step;
                            break;
                        case 4:
                            vector.z -= step;
                            break;
                        case 5:
                            vector.z += step;
                            break;
                    }

                    rebuildWidgets();
                    // Returning here keeps the command checks below from running for this id.
                    return;
                }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (widget.id == 1000) {
            step /= 10.0F;

            rebuildWidgets();
        } else if (widget.id == 1001) {
            step *= 10.0F;

            rebuildWidgets();
        } else if (widget.id == 1002) {

            // Toggle pattern: pressing the button of the active mode leaves every flag false, and
            // pressing any other mode button switches to that mode alone.
            boolean b = !showTimeline;
            clearModeFlags();
            showTimeline = b;

            rebuildWidgets();
        } else if (widget.id == 1003) {

            boolean b = !showPose;
            clearModeFlags();
            showPose = b;

            rebuildWidgets();
        } else if (widget.id == 1004) {
            // The buttons 1004, 1005 and 1007 are built only when fighterModel is set.
            this.fighterModel.setSprinting(!this.fighterModel.isSprinting());
        } else if (widget.id == 1005) {
            this.fighterModel.setAiming(!this.fighterModel.isAiming());
        } else if (widget.id == 1006) {
            // Any view other than 2 becomes 2, and 2 becomes 0; no rebuild happens here.
            if (game.gameSettings.thirdPersonView == 2) {
                game.gameSettings.thirdPersonView = 0;
            } else {
                game.gameSettings.thirdPersonView = 2;
            }
        } else if (widget.id == 1007) {
            this.fighterModel.setScoped(!this.fighterModel.isScoped());
        } else if (widget.id == 1008) {

            boolean b = !editingSetA;
            clearModeFlags();
            editingSetA = b;

            rebuildWidgets();
        } else if (widget.id == 1009) {
            // The new default entry gets an id equal to entries.size(), which is the list length
            // at the last rebuild; no entry is added once the list holds ten.
            if (editingSetA) {
                if (fighterModel.getSetA().size() < 10) {
                    fighterModel.getSetA().add(new ItemAnimation(AnimationType.Defualt, entries.size()));
                }
            } else if (editingSetB) {
                if (fighterModel.getSetB().size() < 10) {
                    fighterModel.getSetB().add(new ItemAnimation(AnimationType.Defualt, entries.size()));
                }
            } else if (editingAltA) {
                if (altFighterModel.getHitAnimations().size() < 10) {
                    altFighterModel.getHitAnimations().add(new ItemAnimation(AnimationType.Defualt, entries.size()));
                }
            } else if (editingAltB) {
                if (altFighterModel.getRightClickAnimations().size() < 10) {
                    altFighterModel.getRightClickAnimations().add(new ItemAnimation(AnimationType.Defualt, entries.size()));
                }
            } else if (editingSetC) {
                if (fighterModel.getSetC().size() < 10) {
                    fighterModel.getSetC().add(new ItemAnimation(AnimationType.Defualt, entries.size()));
                }
            }
            rebuildWidgets();
        } else if (widget.id == 1010) {
            // Removes the last entry of the active list and leaves an empty list unchanged.
            if (editingSetA) {
                List<ItemAnimation> list = fighterModel.getSetA();
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
            } else if (editingSetB) {
                List<ItemAnimation> list = fighterModel.getSetB();
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
            } else if (editingAltA) {
                List<ItemAnimation> list = altFighterModel.getHitAnimations();
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
            } else if (editingAltB) {
                List<ItemAnimation> list = altFighterModel.getRightClickAnimations();
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
            } else if (editingSetC) {
                List<ItemAnimation> list = fighterModel.getSetC();
                if (!list.isEmpty()) {
                    list.remove(list.size() - 1);
                }
            }
            rebuildWidgets();
        } else if (widget.id == 1011) {
            // Play/stop flips a different flag per list: set A flips FlagHolder.reloading, set B
            // flips unloading, set C flips loading, and the alt lists flip their own active flags.
            if (editingSetA) {
                FlagHolder.reloading = !FlagHolder.reloading;
            } else if (editingSetB) {
                FlagHolder.unloading = !FlagHolder.unloading;
            } else if (editingAltA) {
                altFighterModel.setHitActive(!altFighterModel.isHitActive());
            } else if (editingAltB) {
                altFighterModel.setRightClickActive(!altFighterModel.isRightClickActive());
            } else if (editingSetC) {
                FlagHolder.loading = !FlagHolder.loading;
            }
        } else if (widget.id == 1012) {
            // Zeroes each entry's animation vector in every list of the source, whatever mode is
            // active, then calls resetFlags. Those vectors appear only in drawScreen's vecN lines,
            // not in fields, so no rebuild is done.
            if (fighterModel != null) {
                for (ItemAnimation entry : fighterModel.getSetA()) {
                    Vector3f vector = entry.getAnimation();
                    vector.z = 0.0F;
                    vector.y = 0.0F;
                    vector.x = 0.0F;
                }
                for (ItemAnimation entry : fighterModel.getSetB()) {
                    Vector3f vector = entry.getAnimation();
                    vector.z = 0.0F;
                    vector.y = 0.0F;
                    vector.x = 0.0F;
                }
                for (ItemAnimation entry : fighterModel.getSetC()) {
                    Vector3f vector = entry.getAnimation();
                    vector.z = 0.0F;
                    vector.y = 0.0F;
                    vector.x = 0.0F;
                }
                fighterModel.resetFlags();
            } else if (altFighterModel != null) {
                for (ItemAnimation entry : altFighterModel.getRightClickAnimations()) {
                    Vector3f vector = entry.getAnimation();
                    vector.z = 0.0F;
                    vector.y = 0.0F;
                    vector.x = 0.0F;
                }
                for (ItemAnimation entry : altFighterModel.getHitAnimations()) {
                    Vector3f vector = entry.getAnimation();
                    vector.z = 0.0F;
                    vector.y = 0.0F;
                    vector.x = 0.0F;
                }
                altFighterModel.resetFlags();
            }
        } else if (widget.id == 1013) {

            boolean b = !editingSetB;
            clearModeFlags();
            editingSetB = b;

            rebuildWidgets();
        } else if (widget.id == 1014) {

            boolean b = !editingAltA;
            clearModeFlags();
            editingAltA = b;

            rebuildWidgets();
        } else if (widget.id == 1015) {

            boolean b = !editingAltB;
            clearModeFlags();
            editingAltB = b;

            rebuildWidgets();
        } else if (widget.id == 1016) {
            // Export saves without a rebuild; import reloads and then rebuilds so the fields show
            // the loaded values.
            exportData();
        } else if (widget.id == 1017) {
            importData();

            rebuildWidgets();
        } else if (widget.id == 1018) {

            boolean b = !editingSetC;
            clearModeFlags();
            editingSetC = b;

            rebuildWidgets();
        }
    }

    /**
     * Saves only the first non-null source, checked in the order fighterModel, altFighterModel,
     * archiveModel.
     */
    private void exportData() {
        if (fighterModel != null) {
            fighterModel.save();
        } else if (altFighterModel != null) {
            altFighterModel.save();
        } else if (archiveModel != null) {
            archiveModel.save();
        }
    }

    /**
     * Calls init on the first non-null source, in the same order as exportData.
     */
    private void importData() {
        if (fighterModel != null) {
            fighterModel.init();
        } else if (altFighterModel != null) {
            altFighterModel.init();
        } else if (archiveModel != null) {
            archiveModel.init();
        }
    }

    @Override
    public void drawScreen(int j, int m, float f) {
        // Captions, base drawing, controls, timing text and the slot all happen inside one
        // VectorDraw frame; the item model is drawn after the frame ends.
        VectorDraw.beginFrame();

        super.drawScreen(j, m, f);
        this.labels.forEach((vector2f, label) -> {
            if (label.isEmpty()) {
                return;
            }

            // Each caption gets a white box 10 wider than its text and 24 tall, with the text 5 in
            // and 12 down.
            VectorDraw.fillRectOpaque(ScreenScale.toScreenSize(vector2f.x), ScreenScale.toScreenSize(vector2f.y), VectorDraw.measureTextWidth("BenderBold", label, 20) + ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(24), ColorPalette.WHITE_OPAQUE);
            VectorDraw.drawText("BenderBold", label, ScreenScale.toScreenSize(vector2f.x + 5), ScreenScale.toScreenSize(vector2f.y + 12), 20, ColorPalette.BLACK_SOFT);
        });

        // Dark colour is set for the base class pass, then white before the controls render.
        GL.glColor3f(0.1F, 0.1F, 0.1F);

        renderSuper(j, m, f);

        GL.glColor3f(1.0F, 1.0F, 1.0F);
        for (Control c : controls) {
            c.render();
        }

        // Timing and vector lines are right-aligned at x 1920, starting at y 65.
        float x = 1920;
        float y = 100 * 0.65F;
        int i = 0;
        int k = 0;
        long elapsedTime = 0;
        long startTime;
        // When startTime is 0 the value shown is getEndTime, which stays 0 for archiveModel;
        // otherwise it is the milliseconds since startTime.
        if (fighterModel != null) {
            elapsedTime = fighterModel.getEndTime();
            startTime = fighterModel.getStartTime();
        } else if (altFighterModel != null) {
            elapsedTime = altFighterModel.getEndTime();
            startTime = altFighterModel.getStartTime();
        } else {
            startTime = archiveModel.getStartTime();
        }
        if (startTime == 0) {
            elapsedTime = elapsedTime;
        } else {
            elapsedTime = System.currentTimeMillis() - startTime;
        }
        VectorDraw.setTextAlignMiddleRight();
        VectorDraw.drawText("Bender", "time " + elapsedTime + "ms", ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y - 20), 20, 0xffffff);

        // Entry n sits at key 58 * n, so k steps by 58 to fetch entries in list order while i
        // numbers the lines vec0, vec1 and so on, 20 units apart.
        for (Integer key : entries.keySet()) {
            Vector3f vector = entries.get(k).getAnimation();
            VectorDraw.drawText("Bender", "vec" + i + " " + decimalFormat.format(vector.x) + ", " + decimalFormat.format(vector.y) + ", " + decimalFormat.format(vector.z), ScreenScale.toScreenSize(x), ScreenScale.toScreenSize(y), 20, 0xffffff);
            y += 20;
            ++i;
            k += 58;
        }

        VectorDraw.setTextAlignMiddleLeft();

        // The slot background is drawn only in timeline mode.
        if (showTimeline && timeline != null) {
            timeline.drawSlot(j, m, true);
        }

        VectorDraw.endFrame();

        if (timeline != null) {
            timeline.drawItemModel();
        }
    }

    /**
     * Gives each text control its update call every time the base class asks for one.
     */
    @Override
    public void updateControls() {
        for (Control c : controls) {
            c.update();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Only a left click can press a widget, and only the first widget found under the cursor
        // is pressed. If posting MarkedItemInteraction returns true, the loop breaks and the click
        // goes on to the controls. Otherwise next.kind, which a listener may have replaced, gets
        // focus, is pressed and is handled.
        if (mouseButton == 0) {
            for (int i = 0; i < this.widgets.size(); ++i) {
                Widget button = this.widgets.get(i);
                if (button.isPressedAt(game, mouseX, mouseY)) {
                    Interaction.ItemInteraction.MarkedItemInteraction next = new Interaction.ItemInteraction.MarkedItemInteraction(this, button, this.widgets);
                    if (EventBus2.instance.post(next)) {
                        break;
                    }

                    this.focusedWidget = next.kind;
                    next.kind.onPressed();
                    this.handleAction(next.kind);
                    // The follow-up event is posted only if this screen is still the current one
                    // after handling.
                    if (this.equals(game.currentScreen)) {
                        EventBus2.instance.post(new Interaction.ItemInteraction.BasicItemInteraction(this, next.kind, this.widgets));
                    }

                    // A handled widget press returns here, so text controls never see that click.
                    return;
                }
            }
        }

        for (Control c : controls) {
            c.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Drag events reach only controls whose active flag is set.
     */
    @Override
    public void handleMouseDrag(int mouseX, int mouseY, int clickedButton, long timeSinceLastClick) {
        super.handleMouseDrag(mouseX, mouseY, clickedButton, timeSinceLastClick);
        for (Control c : controls) {
            if (c.active) {
                c.mouseDragged(mouseX, mouseY, clickedButton, timeSinceLastClick);
            }
        }
    }

    /**
     * Every control receives every key after the base class handles it, whether or not it has
     * focus.
     */
    @Override
    public void handleKeyTyped(char typedChar, int keyCode) {
        super.handleKeyTyped(typedChar, keyCode);

        for (Control c : controls) {
            c.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();

        // Only wheel movement is forwarded to the vector fields.
        int dw = Mouse.getEventDWheel();
        if (dw != 0) {
            int mx = Mouse.getX();
            // Mouse counts y from the bottom, so it is flipped: with height 1080, a raw y of 0
            // becomes 1079.
            int my = this.height - Mouse.getY() - 1;

            // Each VectorFieldInput gets the wheel delta with the cursor position and decides for
            // itself whether to react.
            for (Object c : controls) {
                if (c instanceof VectorFieldInput) {
                    ((VectorFieldInput) c).onScroll(mx, my, dw);
                }
            }
        }
    }
}
