/*
 * Describes a named, prioritised Holder2 that can be enabled and bound to a player view together
 * with a Handler.
 */
package unnamed;

public interface Task extends Holder2 {
   String getName();

   int getPriority();

   void bind(ServerPlayerView<EntityPlayerMP> target, Handler handler);

   Handler getHandler();

   boolean isEnabled();

   void setHandler(Handler handler);
}
