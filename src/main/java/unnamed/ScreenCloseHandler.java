/*
 * Lets a parent screen react when a ChildGuiScreen closes, since ChildGuiScreen.close calls it
 * before handing control back.
 */
package unnamed;

public interface ScreenCloseHandler {
	public void onChildClosed(final ChildGuiScreen p0);
}
