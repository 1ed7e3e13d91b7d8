/*
 * Gives access to a Player data object, open state and an int state. It also exposes a window,
 * renderer, textures, sounds, a timer and input, and can save.
 */
package unnamed;

public interface Project {
   void setData(Player player);

   Player getData();

   boolean isOpen();

   int getState();

   DialogStore getSlots();

   Window getWindow();

   RenderData getRenderer();

   TexturesData getTextures();

   SoundData getSounds();

   Timer getTimer();

   InputStore getInput();

   void save();
}
