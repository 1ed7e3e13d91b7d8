/*
 * Key-bound action whose execute runs the Runnable given at construction.
 */
package unnamed;

public class RunnableAction extends ScheduledAction
{
  
  private final Runnable action;
  
  public RunnableAction(String name, int key, String category, Runnable action)
  {
    super(name, key, category);
    this.action = action;
  }
  
  @Override
  public void execute()
  {
    action.run();
  }
}
