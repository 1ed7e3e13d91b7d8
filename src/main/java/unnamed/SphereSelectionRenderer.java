/*
 * Renders an upright elliptic cylinder around a centre block. It draws horizontal ellipse rings
 * with radii radiusX and radiusZ at every integer height from minY to maxY + 1. It also draws
 * vertical rectangles across the ellipse at each whole-block offset along x and along z. The
 * centre comes from setPoint index 0, the radii from setRadii (ry is ignored), and the height from
 * setYRange. Zero x and z radii clear the centre, which stops all drawing.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SphereSelectionRenderer extends SelectionRenderer {

	public Color outerColor;

	public Color gridColor;

	protected int minY;

	protected int maxY;
	
	private final SelectionMarker centre = new SelectionMarker();
	
	private double radiusX;

	private double radiusZ;

	public SphereSelectionRenderer() {
		centre.color = CuiConfig.sphereMarkerColor;
		outerColor = CuiConfig.sphereOuterColor;
		gridColor = CuiConfig.sphereGridColor;
	}

	@Override
	public void render(float a, double x, double y, double z) {
		centre.render(a, x, y, z);
        if (centre.isValid()) {
			GL.glColor4f(outerColor.getRed() / 255F, outerColor.getGreen() / 255F, outerColor.getBlue() / 255F, a);
			// Taking 0.5 off the camera offset shifts every vertex by half a block, so the shape
			// is centred on the middle of the centre block.
			drawRings(x - 0.5, y - 0.5, z - 0.5);
			GL.glColor4f(gridColor.getRed() / 255F, gridColor.getGreen() / 255F, gridColor.getBlue() / 255F, a);
			drawMeridians(x - 0.5, y - 0.5, z - 0.5);
		}
	}

	public void drawRings(double x, double y, double z) {
        float f;

		// The bound is inclusive of maxY + 1, so the top face of the highest block gets a ring.
		// With minY 10 and maxY 12, rings sit at 10, 11, 12 and 13.
		for (int yy = minY; yy <= maxY + 1; ++yy) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			for (int m = 0; m <= 90; ++m) {
				f = m * (float) (Math.PI * 2) / 90;
				double dx = radiusX * MathHelper.cos(f);
				double dz = radiusZ * MathHelper.sin(f);
				GL11.glVertex3d(centre.position.posX + dx - x, yy - y, centre.position.posZ + dz - z);
			}
			GL11.glEnd();
		}
	}

	public void drawMeridians(double x, double y, double z) {
		double offset;
		int rx = MathHelper.floor(radiusX);
		int rz = MathHelper.floor(radiusZ);
		for (double dx = -rx; dx <= rx; dx += 1.0D) {
			// At each x offset, the ellipse's half-width along z is radiusZ *
			// cos(asin(dx/radiusX)), which equals radiusZ * sqrt(1 - (dx/radiusX)^2). With both
			// radii 5 and dx 3, the offset is 4. The angle is narrowed to float before the cosine.
			offset = radiusZ * Math.cos((float) Math.asin(dx / radiusX));
			GL.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex3d(centre.position.posX + dx - x, maxY + 1 - y, centre.position.posZ + offset - z);
			GL11.glVertex3d(centre.position.posX + dx - x, maxY + 1 - y, centre.position.posZ - offset - z);
			GL11.glVertex3d(centre.position.posX + dx - x, minY - y, centre.position.posZ - offset - z);
			GL11.glVertex3d(centre.position.posX + dx - x, minY - y, centre.position.posZ + offset - z);
			GL11.glEnd();
		}

		for (double dz = -rz; dz <= rz; ++dz) {
			// sin(acos(dz/radiusZ)) gives the matching half-width along x for slices stepped along
			// z.
			offset = radiusX * Math.sin((float) Math.acos(dz / radiusZ));
			GL.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex3d(centre.position.posX + offset - x, maxY + 1 - y, centre.position.posZ + dz - z);
			GL11.glVertex3d(centre.position.posX - offset - x, maxY + 1 - y, centre.position.posZ + dz - z);
			GL11.glVertex3d(centre.position.posX - offset - x, minY - y, centre.position.posZ + dz - z);
			GL11.glVertex3d(centre.position.posX + offset - x, minY - y, centre.position.posZ + dz - z);
			GL11.glEnd();
		}
	}

	@Override
	public void setPoint(int idx, int x, int y, int z) {
		if (idx == 0)
			centre.position = new BlockPos(x, y, z);
	}

	@Override
	public void setRadii(double rx, double ry, double rz) {
		this.radiusX = rx;
		this.radiusZ = rz;
		// Both radii being zero clears the centre, so render draws nothing.
		if (rx == 0.0 && rz == 0.0)
			centre.position = null;
	}

	@Override
	public void setYRange(int min, int max) {
		this.minY = min;
		this.maxY = max;
	}

}
