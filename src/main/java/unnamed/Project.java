package unnamed;

/**
 * A project that bundles player data with its rendering, sound, timer and input services.
 */
public interface Project {
   void setData(Player player);

   Player getData();

   boolean isOpen();

   int getState();

   Slots getSlots();

   Marker3 getWindow();

   Renderer getRenderer();

   Textures getTextures();

   Sounds getSounds();

   Timer getTimer();

   InputStore getInput();

   void save();
}
