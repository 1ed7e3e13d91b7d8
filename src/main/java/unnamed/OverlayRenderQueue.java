/*
 * Collects overlay drawing work as Runnables and runs it later in one flushQueue pass. It also
 * offers helpers that project a world point to the screen and draw a texture or label there. Each
 * helper fills a three-float array from GuiUtil.projectPoint with screen x, screen y and depth. It
 * flips y against displayHeight and draws only when depth is within 0 to 1. Sizes are given
 * unscaled, passed through ScreenScale.toScreenSize, and centred on the projected point.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Queue of deferred overlay render tasks, run on flush, plus helpers that draw
 * icons and labels at projected world positions.
 */
public class OverlayRenderQueue {

    /**
     * First-in, first-out list of tasks waiting for the next flush.
     */
    private static final Queue<Runnable> deferredTasks = new LinkedList<>();
    /**
     * Mirrors deferredTasks so that a waiting task is not queued twice. Duplicates are judged by
     * the Runnable's equals and hashCode, which for lambdas is object identity.
     */
    private static final Set<Runnable> queuedTasks = new HashSet<>();

    public static void enqueue(Runnable runnable) {
        // add returns false when the task is already waiting, so the same object is queued only
        // once until it has run.
        if (queuedTasks.add(runnable)) {
            deferredTasks.offer(runnable);
        }
    }

    public static void flushQueue() {
        while (!deferredTasks.isEmpty()) {
            Runnable runnable = deferredTasks.poll();
            if (runnable != null) {
                runnable.run();
                // The task is removed only after it runs, so a task that re-enqueues itself while
                // running is dropped. Other tasks it enqueues run in this same loop, because the
                // loop continues until the queue is empty.
                queuedTasks.remove(runnable);
            }
        }
    }

    /**
     * Projects x, y and z as given, without subtracting the Engine viewer position as the other
     * helpers do.
     */
    public static void drawIconAtWorld(String texName, double x, double y, double z, float scaleX, float scaleY, float opacity) {
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();

        if (GuiUtil.projectPoint((float) x, (float) y, (float) z, outputView)) {
            float projectedX = outputView[0];
            // Flips the projected Y against displayHeight to get a top-down screen coordinate.
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];

            // Points whose depth falls outside 0 to 1 are not drawn.
            if (depth >= 0.f && depth <= 1.f) {
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), opacity);
            }
        }
    }

    public static void drawIconAtWorldDistance(String texName, float dist, double x, double y, double z, float scaleX, float scaleY, float opacity) {
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();
        // Straight-line distance from the player to the point; the icon is drawn only when the
        // point projects and this distance is below dist.
        float da = (float) game.player.getDistance(x, y, z);
        if (GuiUtil.projectPoint((float) (x - Engine.instance.viewerPosX), (float) (y - Engine.instance.viewerPosY), (float) (z - Engine.instance.viewerPosZ), outputView) && da < dist) {
            float projectedX = outputView[0];
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];

            if (depth >= 0.f && depth <= 1.f) {
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), opacity);
            }
        }
    }

    public static void drawIconAtEntity(Entity entity, float dist, String texName, float scaleX, float scaleY, float opacity) {
        if (entity == null) {
            return;
        }
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();
        float da = game.player.getDistanceToEntity(entity);

        // The anchor sits 0.25 above the entity's top and rises by a further 3 * (da / dist). With
        // dist 40 and da 20, that adds 1.5.
        if (GuiUtil.projectPoint((float) (entity.posX - Engine.instance.viewerPosX), (float) (entity.posY + entity.height + 0.25 - Engine.instance.viewerPosY) + 3 * (da / dist), (float) (entity.posZ - Engine.instance.viewerPosZ), outputView) && da < dist) {
            float projectedX = outputView[0];
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];

            if (depth >= 0.f && depth <= 1.f) {
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), opacity);
            }
        }
    }

    /**
     * Same placement as drawIconAtEntity, with no null check on entity. When filled is true, the
     * icon is raised by 20 more scaled units.
     */
    public static void drawIconAtEntityOffset(Entity entity, float dist, String texName, float scaleX, float scaleY, float opacity, boolean filled) {
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();
        float da = game.player.getDistanceToEntity(entity);

        if (GuiUtil.projectPoint((float) (entity.posX - Engine.instance.viewerPosX), (float) (entity.posY + entity.height + 0.25 - Engine.instance.viewerPosY) + 3 * (da / dist), (float) (entity.posZ - Engine.instance.viewerPosZ), outputView) && da < dist) {
            float projectedX = outputView[0];
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];

            if (depth >= 0.f && depth <= 1.f) {
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2) - (filled ? ScreenScale.toScreenSize(20) : 0), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), opacity);
            }
        }
    }

    public static void drawIconAtBlock(TileEntity te, float dist, String texName, float scaleX, float scaleY, float opacity) {
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();
        float da = (float) game.player.getDistance(te.xCoord, te.yCoord, te.zCoord);

        // Anchors at the block coordinates minus 0.5 on each axis, with the same distance-based
        // lift as the entity helpers.
        if (GuiUtil.projectPoint((float) ((te.xCoord - 0.5f) - Engine.instance.viewerPosX), (float) ((te.yCoord - 0.5f) - Engine.instance.viewerPosY) + 3 * (da / dist), (float) ((te.zCoord - 0.5f) - Engine.instance.viewerPosZ), outputView) && da < dist) {
            float projectedX = outputView[0];
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];

            if (depth >= 0.f && depth <= 1.f) {
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), opacity);
            }
        }
    }

    public static void drawHoverLabelAtBlock(TileEntity te, float dist, String texName, String text, float scaleX, float scaleY, int color) {
        float[] outputView = new float[3];
        GameClient game = GameClient.getInstance();
        float da = (float) game.player.getDistance(te.xCoord, te.yCoord, te.zCoord);

        // Anchors the label 0.5 into the block on X and Z and 1.15 above it, plus the distance
        // lift.
        if (GuiUtil.projectPoint((float) ((te.xCoord + 0.5f) - Engine.instance.viewerPosX), (float) ((te.yCoord + 1.15f) - Engine.instance.viewerPosY) + 3 * (da / dist), (float) ((te.zCoord + 0.5f) - Engine.instance.viewerPosZ), outputView) && da < dist) {
            float projectedX = outputView[0];
            float projectedY = game.displayHeight - outputView[1];
            float depth = outputView[2];
            // Hovered when the projected point lies within a scaleX by scaleY box around
            // ScreenScale's centre.
            boolean hovered = projectedX > ScreenScale.centerX - scaleX / 2 && projectedX < ScreenScale.centerX + scaleX / 2 && projectedY > ScreenScale.centerY - scaleY / 2 && projectedY < ScreenScale.centerY + scaleY / 2;

            if (depth >= 0.f && depth <= 1.f) {
                // The image is drawn at full opacity when hovered and at 0.25 otherwise.
                VectorDraw.drawImageFaded(game.getTextureCache().loadTexture(texName), projectedX - ScreenScale.toScreenSize(scaleX / 2), projectedY - ScreenScale.toScreenSize(scaleY / 2), ScreenScale.toScreenSize(scaleX), ScreenScale.toScreenSize(scaleY), hovered ? 1.f : 0.25f);

                if (hovered) {
                    // save and restore confine the translation to the label. The text alignment is
                    // reset to middle-left afterwards.
                    VectorDraw.save();
                    VectorDraw.setTextAlignMiddleCenter();
                    VectorDraw.translate(projectedX, projectedY - scaleY + ScreenScale.toScreenSize(4));
                    VectorDraw.drawTextShadow("BenderBold", text, 0, 0, 18, color);
                    VectorDraw.setTextAlignMiddleLeft();
                    VectorDraw.restore();
                }
            }
        }
    }

}
