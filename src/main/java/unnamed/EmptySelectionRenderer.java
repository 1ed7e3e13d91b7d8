/*
 * A selection renderer that draws nothing and ignores every point, radius and Y-range update. It
 * is installed whenever a world loads.
 */
package unnamed;

public class EmptySelectionRenderer extends SelectionRenderer {

	@Override
	public void render(float a, double x, double y, double z) {}

	@Override
	public void setYRange(int min, int max) {}

	@Override
	public void setPoint(int idx, int x, int y, int z) {}

	@Override
	public void setRadii(double rx, double ry, double rz) {}

}
