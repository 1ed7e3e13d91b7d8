/*
 * Renders an ellipsoid as a centre marker plus three sets of slice outlines, one set stepping
 * along each axis. Each slice is a 91-vertex loop around the ellipse cut at an integer offset from
 * the centre. setPoint with index 0 sets the centre, and index 1 passes its coordinates on as the
 * three radii. The extra 0.5 taken off the camera position puts the outlines around the middle of
 * the centre block.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class EllipsoidSelectionRenderer extends SelectionRenderer {

	public Color outlineColor;

	private final SelectionMarker centre = new SelectionMarker();

	private double radiusX;

	private double radiusY;

	private double radiusZ;

	public EllipsoidSelectionRenderer() {
		centre.color = CuiConfig.ellipsoidMarkerColor;
		outlineColor = CuiConfig.ellipsoidOutlineColor;
	}

	@Override
	public void render(float a, double x, double y, double z) {
		centre.render(a, x, y, z);
		if (centre.isValid()) {
			GL.glColor4f(outlineColor.getRed() / 255F, outlineColor.getGreen() / 255F, outlineColor.getBlue() / 255F, a);
			// Subtracting 0.5 from the camera offset adds 0.5 to every vertex, which moves the
			// ellipsoid from the block corner to the block centre.
			drawEllipseXY(x - 0.5, y - 0.5, z - 0.5);
			drawEllipseXZ(x - 0.5, y - 0.5, z - 0.5);
			drawEllipseYZ(x - 0.5, y - 0.5, z - 0.5);
		}
	}

	@Override
	public void setPoint(int idx, int x, int y, int z) {
		if (idx == 0) {
			this.centre.position = new BlockPos(x, y, z);
		} else if (idx == 1) {
			// Radii of (0, 0, 0) clear the centre, so render draws nothing until a new centre
			// arrives.
			if (x == 0 && y == 0 && z == 0)
				centre.position = null;
			setRadii(x, y, z);
		}
	}

	@Override
	public void setRadii(double rx, double ry, double rz) {
		this.radiusX = rx;
		this.radiusY = ry;
		this.radiusZ = rz;
	}

	@Override
	public void setYRange(int min, int max) {}

	private void drawEllipseXY(double x, double y, double z) {
		// Slices run from yy = -floor(radiusY) to floor(radiusY) - 1. A radiusY of 3.5 gives yy
		// from -3 to 2, six loops, and a radius below 1 gives none. cos(asin(yy/radiusY)) equals
		// sqrt(1 - (yy/radiusY)^2) and shrinks each slice toward the poles. Steps m = 0..90 make
		// 91 vertices at 4-degree steps, and the last repeats the first.
		for (int py = MathHelper.floor(radiusY), yy = -py; yy < py; ++yy) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			for (int m = 0; m <= 90; ++m) {
				float f = m * (float) (Math.PI * 2) / 90;
				double dx = radiusX * MathHelper.cos(f) * Math.cos(Math.asin(yy / radiusY));
				double dz = radiusZ * MathHelper.sin(f) * Math.cos(Math.asin(yy / radiusY));
				GL11.glVertex3d(centre.position.posX + dx - x, centre.position.posY + yy - y, centre.position.posZ + dz - z);
			}
			GL11.glEnd();
		}
	}

	private void drawEllipseXZ(double x, double y, double z) {
		for (int px = MathHelper.floor(radiusX), xx = -px; xx < px; ++xx) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			for (int m = 0; m <= 90; ++m) {
				float f = m * (float) (Math.PI * 2) / 90;
				// sin(acos(t)) is the same sqrt(1 - t^2) factor, applied here to slices stepped
				// along x.
				double dy = radiusY * MathHelper.cos(f) * Math.sin(Math.acos(xx / radiusX));
				double dz = radiusZ * MathHelper.sin(f) * Math.sin(Math.acos(xx / radiusX));
				GL11.glVertex3d(centre.position.posX + xx - x, centre.position.posY + dy - y, centre.position.posZ + dz - z);
			}
			GL11.glEnd();
		}
	}

	private void drawEllipseYZ(double x, double y, double z) {
		for (int pz = MathHelper.floor(radiusZ), zz = -pz; zz < pz; ++zz) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			for (int m = 0; m <= 90; ++m) {
				float f = m * (float) (Math.PI * 2) / 90;
				// Slices stepped along z scale x and y by the same factor, taken from zz/radiusZ.
				double dx = radiusX * MathHelper.sin(f) * Math.sin(Math.acos(zz / radiusZ));
				double dy = radiusY * MathHelper.cos(f) * Math.sin(Math.acos(zz / radiusZ));
				GL11.glVertex3d(centre.position.posX + dx - x, centre.position.posY + dy - y, centre.position.posZ + zz - z);
			}
			GL11.glEnd();
		}
	}

}
