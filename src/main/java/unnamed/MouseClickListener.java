/*
 * Callback that receives a mouse click as three int values.
 */
package unnamed;

public interface MouseClickListener {
	public void mouseClicked(final int p0, final int p1, final int p2);
}
