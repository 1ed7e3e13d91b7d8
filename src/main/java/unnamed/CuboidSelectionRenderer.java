/*
 * Renders a cuboid selection from two corner markers. Each marker draws its own block box. Once
 * both corners are set, it also draws the enclosing box in outerColor and a one-block grid across
 * its faces in gridColor. Corners arrive through setPoint with index 0 or 1, and Y range and radii
 * are ignored. Colors are read from CuiConfig at construction, and the public fields can replace
 * them later.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class CuboidSelectionRenderer extends SelectionRenderer {

	public Color outerColor;

	public Color gridColor;

	/**
	 * Marker positions stay null until setPoint fills them, and isValid reports whether they are
	 * set.
	 */
	private final SelectionMarker firstPoint = new SelectionMarker();
	private final SelectionMarker secondPoint;

	public CuboidSelectionRenderer() {
		firstPoint.color = CuiConfig.firstPointColor;
		secondPoint = new SelectionMarker();
		secondPoint.color = CuiConfig.secondPointColor;
		outerColor = CuiConfig.cuboidOuterColor;
		gridColor = CuiConfig.cuboidGridColor;
	}

	@Override
	public void render(float a, double x, double y, double z) {
		// Each corner draws on its own even while the other is still unset. The box and grid need
		// both corners.
		firstPoint.render(a, x, y, z);
		secondPoint.render(a, x, y, z);
		if (firstPoint.isValid() && secondPoint.isValid()) {
			GL.glColor4f(outerColor.getRed() / 255F, outerColor.getGreen() / 255F, outerColor.getBlue() / 255F, a);
			drawOuterBox(x, y, z);
			GL.glColor4f(gridColor.getRed() / 255F, gridColor.getGreen() / 255F, gridColor.getBlue() / 255F, a);
			drawGrid(x, y, z);
		}
	}

	private void drawOuterBox(double x, double y, double z) {
		double contract = 0.03;
		// The low corner takes the smaller coordinate on each axis, and the high corner takes the
		// larger plus one, so both end blocks are covered. With x values 5 and 2, x1 is 2 and x2
		// is 6, a span of four blocks.
		int x1 = firstPoint.position.posX < secondPoint.position.posX
			? firstPoint.position.posX
			: secondPoint.position.posX;
		int y1 = firstPoint.position.posY < secondPoint.position.posY
			? firstPoint.position.posY
			: secondPoint.position.posY;
		int z1 = firstPoint.position.posZ < secondPoint.position.posZ
			? firstPoint.position.posZ
			: secondPoint.position.posZ;
		int x2 = firstPoint.position.posX > secondPoint.position.posX
			? firstPoint.position.posX + 1
			: secondPoint.position.posX + 1;
		int y2 = firstPoint.position.posY > secondPoint.position.posY
			? firstPoint.position.posY + 1
			: secondPoint.position.posY + 1;
		int z2 = firstPoint.position.posZ > secondPoint.position.posZ
			? firstPoint.position.posZ + 1
			: secondPoint.position.posZ + 1;
		// The outer box shrinks by 0.03 on every side and is shifted into camera-relative
		// coordinates.
		BoundingBox box = BoundingBox.create(x1, y1, z1, x2, y2, z2)
			.contract(contract, contract, contract)
			.move(-x, -y, -z);
		BoxRenderer.drawBox(box);
	}

	private void drawGrid(double x, double y, double z) {
		double contract = 0.03;
		int x1 = firstPoint.position.posX < secondPoint.position.posX
			? firstPoint.position.posX
			: secondPoint.position.posX;
		int y1 = firstPoint.position.posY < secondPoint.position.posY
			? firstPoint.position.posY
			: secondPoint.position.posY;
		int z1 = firstPoint.position.posZ < secondPoint.position.posZ
			? firstPoint.position.posZ
			: secondPoint.position.posZ;
		int x2 = firstPoint.position.posX > secondPoint.position.posX
			? firstPoint.position.posX + 1
			: secondPoint.position.posX + 1;
		int y2 = firstPoint.position.posY > secondPoint.position.posY
			? firstPoint.position.posY + 1
			: secondPoint.position.posY + 1;
		int z2 = firstPoint.position.posZ > secondPoint.position.posZ
			? firstPoint.position.posZ + 1
			: secondPoint.position.posZ + 1;
		// Draws one rectangle for each interior block boundary along x, pushed out by contract on
		// y and z. With x1 = 2 and x2 = 6, px takes 3, 4 and 5. A one-block-wide axis draws none.
		for (int px = x1 + 1; px < x2; px++) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex3d(px - x, y1 - contract - y, z1 - contract - z);
			GL11.glVertex3d(px - x, y1 - contract - y, z2 + contract - z);
			GL11.glVertex3d(px - x, y2 + contract - y, z2 + contract - z);
			GL11.glVertex3d(px - x, y2 + contract - y, z1 - contract - z);
			GL11.glEnd();
		}
		// Does the same for horizontal boundaries, with each ring running around the x and z
		// extent at height py.
		for (int py = y1 + 1; py < y2; py++) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex3d(x1 - contract - x, py - y, z1 - contract - z);
			GL11.glVertex3d(x1 - contract - x, py - y, z2 + contract - z);
			GL11.glVertex3d(x2 + contract - x, py - y, z2 + contract - z);
			GL11.glVertex3d(x2 + contract - x, py - y, z1 - contract - z);
			GL11.glEnd();
		}
		// Does the same for boundaries along z, with each rectangle spanning the full x and y
		// extent.
		for (int pz = z1 + 1; pz < z2; pz++) {
			GL.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex3d(x1 - contract - x, y1 - contract - y, pz - z);
			GL11.glVertex3d(x2 + contract - x, y1 - contract - y, pz - z);
			GL11.glVertex3d(x2 + contract - x, y2 + contract - y, pz - z);
			GL11.glVertex3d(x1 - contract - x, y2 + contract - y, pz - z);
			GL11.glEnd();
		}
	}

	@Override
	public void setYRange(int min, int max) {}

	@Override
	public void setPoint(int idx, int x, int y, int z) {
		// Indices other than 0 and 1 are ignored.
		if (idx == 0)
			firstPoint.position = new BlockPos(x, y, z);
		else if (idx == 1)
			secondPoint.position = new BlockPos(x, y, z);
	}

	@Override
	public void setRadii(double rx, double ry, double rz) {}

}
