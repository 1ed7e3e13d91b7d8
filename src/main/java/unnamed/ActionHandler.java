/*
 * Callback pair: onBegin receives a Widget, and onEnd receives a MessageDialog.
 */
package unnamed;

public interface ActionHandler {
  void onBegin(Widget widget);

  void onEnd(MessageDialog dialog);
}
