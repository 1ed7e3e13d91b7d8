/*
 * Callback that receives an EditField when it is selected.
 */
package unnamed;

public interface ElementSelectListener {
	public void onElementSelected(final EditField p0);
}
