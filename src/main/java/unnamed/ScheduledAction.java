/*
 * Key binding with an abstract execute for subclasses to implement.
 */
package unnamed;

public abstract class ScheduledAction extends KeyBinding
{
  public ScheduledAction(String name, int key, String category)
  {
    super(name, key, category);
  }
  
  public abstract void execute();
}
