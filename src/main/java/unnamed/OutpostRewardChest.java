/*
 * Marker for an outpost's reward chest, placed at the outpost's first three limit values. It is
 * drawn, and its tooltip shown, only when outpost marks are enabled, the outpost exists, is
 * cleared and still has spawns. The tooltip content comes from OutpostContentRenderer.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OutpostRewardChest extends OutpostMarker {

    private final OutpostMod outposts = (OutpostMod) ClientManagers.OUTPOST.getHandler();
    private final int outpostId;

    public OutpostRewardChest(int outpostId, int id, String kind) {
        this.outpostId = outpostId;
        this.setId(id);

        // An outpost unknown at construction leaves the chest at 0,0,0, and nothing here updates
        // it later.
        if (this.outposts.getOutpost(outpostId) != null) {
            this.setX(this.outposts.getOutpost(outpostId).getLimits()[0]);
            this.setY(this.outposts.getOutpost(outpostId).getLimits()[1]);
            this.setZ(this.outposts.getOutpost(outpostId).getLimits()[2]);
        }

        this.setLevel(1);
        this.setDisplayName("Награда за аванпост");
        this.setCategory(LocationType.REWARD_CHEST);
        // kind must exactly match a LevelType constant name, otherwise valueOf throws
        // IllegalArgumentException.
        this.setKind(LevelType.valueOf(kind));
        this.setSize(48);
    }

    public int getOutpostId() {
        return this.outpostId;
    }

    @Override
    public void draw() {

        if (!GameClient.getInstance().filters.outpostMarks) {
            return;
        }

        // The outpost is looked up on every draw, so a change in its status shows or hides the
        // chest without rebuilding the marker.
        RoomData outpost = this.outposts.getOutpost(this.getOutpostId());

        if (outpost == null) {
            return;
        }

        if (outpost.getSchedule() == OutpostStatus.CLEARED && !outpost.getSpawns().isEmpty()) {
            super.draw();
        }
    }

    @Override
    public boolean drawTooltip(int mouseX, int mouseY, float width, int mainColor, int borderColor) {
        if (!GameClient.getInstance().filters.outpostMarks) {
            return false;
        }

        RoomData outpost = this.outposts.getOutpost(this.getOutpostId());

        if (outpost == null) {
            return false;
        }

        if (outpost.getSchedule() == OutpostStatus.CLEARED && !outpost.getSpawns().isEmpty()) {
            OutpostContentRenderer.render(mouseX, mouseY, this.outposts.getOutpost(outpostId));
            return true;
        }

        return false;

    }
}
