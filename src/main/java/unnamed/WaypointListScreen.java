/*
 * Lets the player edit up to five waypoints as text lines of the form x,y,z,name, with an optional
 * mark type. initGui fills five edit fields from the first five entries of the list. Each field
 * edit reaches onElementSelected, which maps the field id to a list slot and calls updateWaypoint.
 * updateWaypoint parses the line and writes it straight into the list given to the constructor, so
 * the owner sees changes without a save step.
 */
package unnamed;

import java.util.List;

public class WaypointListScreen extends ChildGuiScreen implements ElementSelectListener {

    /**
     * This is the caller's own list, changed in place; entries past index 4 are kept but never
     * shown.
     */
    public List<Position> waypoints;

    public WaypointListScreen(List<Position> waypoints) {
        this.waypoints = waypoints;
        setBackground("menubg.png");
        xSize = 256;
        ySize = 216;
        showBackground = true;
        this.title = "Установить метку";
    }

    /**
     * Mark type 0 is left out, so Position(10,64,-5,"Home",0) gives "10,64,-5,Home", while mark
     * type 2 gives "10,64,-5,Home,2".
     */
    public static String serialize(Position waypoint) {
        return waypoint.getX() + "," + waypoint.getY() + "," + waypoint.getZ() + "," + waypoint.getDisplayName() + (waypoint.getMarkType() == 0 ? "" : "," + waypoint.getMarkType());
    }

    /**
     * Returns null unless the line has four or five comma parts with integer coordinates; a name
     * containing a comma adds parts and is rejected.
     */
    public static Position parseWaypoint(String line) {
        String[] parts = line.split(",");
        if (parts.length == 4) {
            if (ClientUtils.isInteger(parts[0])
                && ClientUtils.isInteger(parts[1])
                && ClientUtils.isInteger(parts[2])) {
                int x = Integer.valueOf(parts[0]);
                int y = Integer.valueOf(parts[1]);
                int z = Integer.valueOf(parts[2]);
                return new Position(x, y, z, parts[3]);
            }
        } else if (parts.length == 5) {
            if (ClientUtils.isInteger(parts[0])
                && ClientUtils.isInteger(parts[1])
                && ClientUtils.isInteger(parts[2])
                && ClientUtils.isInteger(parts[4])) {
                int x = Integer.valueOf(parts[0]);
                int y = Integer.valueOf(parts[1]);
                int z = Integer.valueOf(parts[2]);
                int markType = Integer.valueOf(parts[4]);
                return new Position(x, y, z, parts[3], markType);
            }
        }
        return null;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Fields 4 to 8 map to list slots 0 to 4; onElementSelected depends on this numbering.
        addElement(new TextLabel(4, "coord_X,coord_Y,coord_Z,NAME",
                        guiLeft + 4, guiTop + 19));
        addTextField(new EditField(4, this, fontRenderer, guiLeft + 4, guiTop + 10 + 24, 248, 20,
                        waypoints.size() > 0 ? serialize(waypoints.get(0)) : ""));
        getTextField(4).setMaxLength(32767);
        addTextField(new EditField(5, this, fontRenderer, guiLeft + 4, guiTop + 10 + 24 + 24, 248, 20,
                        waypoints.size() > 1 ? serialize(waypoints.get(1)) : ""));
        getTextField(5).setMaxLength(32767);
        addTextField(new EditField(6, this, fontRenderer, guiLeft + 4, guiTop + 10 + 24 + 24 + 24, 248, 20,
                        waypoints.size() > 2 ? serialize(waypoints.get(2)) : ""));
        getTextField(6).setMaxLength(32767);
        addTextField(new EditField(7, this, fontRenderer, guiLeft + 4, guiTop + 10 + 24 + 24 + 24 + 24, 248, 20,
                        waypoints.size() > 3 ? serialize(waypoints.get(3)) : ""));
        getTextField(7).setMaxLength(32767);
        addTextField(new EditField(8, this, fontRenderer, guiLeft + 4, guiTop + 10 + 24 + 24 + 24 + 24 + 24, 248, 20,
                        waypoints.size() > 4 ? serialize(waypoints.get(4)) : ""));
        getTextField(8).setMaxLength(32767);

        addElement(new TranslatedButton(66, guiLeft + 82, guiTop + 190, 98, 20, "gui.done"));
    }

    @Override
    public void actionPerformed(Widget guievent) {
        // 66 is the Done button's id from initGui.
        if (guievent.id == 66) {
            this.close();
        }
    }

    @Override
    public void onElementSelected(EditField editField) {
        if (editField.id == 4) {
            updateWaypoint(0, editField);
        } else if (editField.id == 5) {
            updateWaypoint(1, editField);
        } else if (editField.id == 6) {
            updateWaypoint(2, editField);
        } else if (editField.id == 7) {
            updateWaypoint(3, editField);
        } else if (editField.id == 8) {
            updateWaypoint(4, editField);
        }
    }

    public void updateWaypoint(int offset, EditField editField) {
        // typing "del" into a field removes the waypoint in that slot
        if (editField.getText().equals("del")) {
            // Removing shifts later waypoints up one slot, and initGui refills the fields so they
            // match the list again.
            if (waypoints.size() > offset) {
                waypoints.remove(offset);
            }
            initGui();
        }
        // After a "del" the text does not parse, so nothing further changes.
        Position waypoint = parseWaypoint(editField.getText());
        if (waypoint != null) {
            if (waypoints.size() > offset) {
                // Replacing in range needs no refresh, since the field already shows the typed
                // text.
                waypoints.set(offset, waypoint);
            } else {
                // An out-of-range slot appends at the end rather than at offset: with one
                // waypoint, a valid line in field 8 lands at index 1 and shows in field 5 after
                // initGui.
                waypoints.add(waypoint);
                initGui();
            }
        }
    }
}
