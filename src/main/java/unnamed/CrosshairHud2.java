/*
 * Draws the crosshair layer of the HUD: a hit marker picked from GameHud hit flags, a single dot
 * for scopes, and a reticle whose size follows weapon spread. renderReticle asks getSpreadValue
 * for a spread figure based on the player's movement state. It eases the shared
 * GameHud.reticleSize toward a target built from that figure, then draws either the four-arm shape
 * from drawCrosshairShape or, for shotguns, a dot with two arcs. Every drawing path wraps its
 * transforms in save/restore or push/pop, so translations and rotations do not leak into later HUD
 * drawing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class CrosshairHud2 {
	private static final GameClient game = GameClient.getInstance();

	public static void renderHitMarker() {
		VectorDraw.save();
		// The flags are tested in the order canceled, kill, headshot, so only one marker is drawn;
		// a hit flagged both kill and headshot shows the kill image. The canceled image is drawn
		// at size 13, the others at 35.
		if (GameHud.lastHitCanceled)
        {
			// Each branch moves the origin to the screen point for virtual 960,540 and rotates by
			// the pitch offset, so drawing centered at 0,0 places the marker there; the restore
			// after the if-chain undoes both.
			VectorDraw.translate(ScreenScale.toScreenX(960), ScreenScale.toScreenY(540));
			VectorDraw.rotate(GameHud.cameraPitchOffset);
			VectorDraw.drawImageCentered(
				GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/hitCanceled.png"), 0, 0, ScreenScale.toScreenSize(13), ScreenScale.toScreenSize(13));
        }
		else if (GameHud.lastHitKill)
        {
			VectorDraw.translate(ScreenScale.toScreenX(960), ScreenScale.toScreenY(540));
			VectorDraw.rotate(GameHud.cameraPitchOffset);
			VectorDraw.drawImageCentered(
				GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/hitKilled.png"), 0, 0, ScreenScale.toScreenSize(35), ScreenScale.toScreenSize(35));
        } else if (GameHud.lastHitHeadshot)
		{
			VectorDraw.translate(ScreenScale.toScreenX(960), ScreenScale.toScreenY(540));
			VectorDraw.rotate(GameHud.cameraPitchOffset);
			VectorDraw.drawImageCentered(
				GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/hitHeadshot.png"), 0, 0, ScreenScale.toScreenSize(35), ScreenScale.toScreenSize(35));
		} else
        {
			VectorDraw.translate(ScreenScale.toScreenX(960), ScreenScale.toScreenY(540));
			VectorDraw.rotate(GameHud.cameraPitchOffset);
			VectorDraw.drawImageCentered(
				GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/hitDefault.png"), 0, 0, ScreenScale.toScreenSize(35), ScreenScale.toScreenSize(35));
        }
		VectorDraw.restore();
	}


	public static boolean isSniperWeapon(ItemStack weapon)
    {

		// The item must be a WeaponBase, otherwise the cast throws ClassCastException.
		return (((WeaponBase)weapon.getItem()).getTags().contains(ItemBinding2.SNIPER));

    }

	public static void renderScopeOverlay()
	{
		VectorDraw.save();
		float dotRadius = 1.5f;
		VectorDraw.translate(ScreenScale.centerX, ScreenScale.centerY);
		VectorDraw.fillCircle(0, 0, dotRadius, ColorPalette.WHITE_OPAQUE);
		VectorDraw.restore();

	}

	public static void renderReticle(WeaponBase weapon)
    {


        // The target is spread × 15, truncated to int and clamped at 0 before scaling; for
        // example, spread 1.33 gives 19.95, truncated to 19, then toScreenSize(19).
        float toSize = ScreenScale.toScreenSize(Math.max(0, (int) (getSpreadValue(weapon) * 10f * 1.5f)));
        // Growth uses positive easing arguments and shrinking uses negative ones; when the size
        // already equals the target it is left unchanged.
        if (GameHud.reticleSize < toSize)
        {
            GameHud.reticleSize = SmoothValues.moveTowardsAccel(GameHud.reticleSize, toSize, 0.35f, 0.3F);
        }
        else if (GameHud.reticleSize > toSize)
        {
            GameHud.reticleSize =  SmoothValues.moveTowardsAccel(GameHud.reticleSize, toSize, -0.35f, -0.3F);
        }


        // Half the eased size is both the gap between the centre dot and each arm and the radius
        // of the shotgun arcs, so both widen as spread rises.
        float half = GameHud.reticleSize / 2.0f;
        if (!weapon.getTags().contains(ItemBinding2.SHOTGUN))
        {
            GL.glPushMatrix();
            {
                GL.glTranslatef(ScreenScale.centerX, ScreenScale.centerY, 0);

                GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // Arm length is the scaled 15, with a floor of 1, truncated to int.
                drawCrosshairShape(half, (int) Math.max(ScreenScale.toScreenSize(15), 1.0F));
            }
            GL.glPopMatrix();
        }
        else
        {
            VectorDraw.save();
            float dotRadius = 1.5f;
            VectorDraw.translate(ScreenScale.centerX, ScreenScale.centerY);
            VectorDraw.fillCircle(0, 0, dotRadius, ColorPalette.WHITE_OPAQUE);
            float circleRadius = half;
            // Both arcs share the dot's centre and the eased radius, giving two opposite brackets
            // instead of crosshair arms.
            VectorDraw.strokeArc(0, 0, circleRadius, 150, 210, ColorPalette.WHITE_OPAQUE, 1.5F);
            VectorDraw.strokeArc(0, 0, circleRadius, 330, 30, ColorPalette.WHITE_OPAQUE, 1.5F);
            VectorDraw.restore();
        }
    }

	public static float getSpreadValue(WeaponBase weapon)
    {
        PlayerEntity player = game.player;
	    // The checks run in a fixed order, so airborne beats sneaking, which beats sprinting;
	    // sneaking while sprinting reads index 2. game.player must be non-null, or the first field
	    // read throws.
	    if (player.airborneTime > 0.0)
        {
            // The stats array is read at indices 0 to 4: 0 standing still, 1 moving, 2 sneaking, 3
            // airborne, 4 sprinting.
            return weapon.getStats()[3];
        }
		else if (player.isSneaking())
		{
			return weapon.getStats()[2];
		}

        else if (player.isSprinting())
        {
            return weapon.getStats()[4];
        }
		else if (player.movementInput.moveForward == 0.0F && player.movementInput.moveStrafe == 0.0F)
		{
			return weapon.getStats()[0];
		}
		else
        {
            return weapon.getStats()[1];
        }
    }

	public static void drawCrosshairShape(float gap, float sz)
    {
        BufferBuilder tessellator = Tessellators.getBuffer();

        // Texturing is switched off so the quads take the flat colour set by the caller with
        // glColor4f.
        GL.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawingQuads();
        // Center dot
        tessellator.addVertex(0.0F, 1.0F, 0.0F);
        tessellator.addVertex(1.0F, 1.0F, 0.0F);
        tessellator.addVertex(1.0F, 0.0F, 0.0F);
        tessellator.addVertex(0.0F, 0.0F, 0.0F);


        // Arm along +Y
        tessellator.addVertex(0.0F, 2.0F + gap + sz, 0.0F);
        tessellator.addVertex(1.0F, 2.0F + gap + sz, 0.0F);
        tessellator.addVertex(1.0F, 2.0F + gap, 0.0F);
        tessellator.addVertex(0.0F, 2.0F + gap, 0.0F);


        // Arm along +X
        tessellator.addVertex(2.0F + gap, 1.0F, 0.0F);
        tessellator.addVertex(2.0F + gap + sz, 1.0F, 0.0F);
        tessellator.addVertex(2.0F + gap + sz, 0.0F, 0.0F);
        tessellator.addVertex(2.0F + gap, 0.0F, 0.0F);


        // Arm along -Y
		tessellator.addVertex(0.0F, -1.0F - gap, 0.0F);
		tessellator.addVertex(1.0F, -1.0F - gap, 0.0F);
		tessellator.addVertex(1.0F, -sz - 1.0F - gap, 0.0F);
		tessellator.addVertex(0.0F, -sz - 1.0F - gap, 0.0F);

        // Arm along -X
        tessellator.addVertex(-sz - 1.0F - gap, 1.0F, 0.0F);
        tessellator.addVertex(-1.0F - gap, 1.0F, 0.0F);
        tessellator.addVertex(-1.0F - gap, 0.0F, 0.0F);
        tessellator.addVertex(-sz - 1.0F - gap, 0.0F, 0.0F);

        tessellator.draw();
        // Texturing is switched back on, because later image draws rely on it.
        GL.glEnable(GL11.GL_TEXTURE_2D);
    }
}
