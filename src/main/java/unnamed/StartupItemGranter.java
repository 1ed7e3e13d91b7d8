/*
 * On the load event, at highest priority, sets each block step-sound entry's sound on its block.
 * On clients it also loads each sound's model and adds it to the resource loader, while dedicated
 * servers log each block instead. Afterwards, it registers itself on EventBus2.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class StartupItemGranter {
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onLoad(EmptyNode event) {
    BlockStepSounds.createStepSounds().forEach(entry -> {
      if (!CommonUtil.isDedicatedServer()) {
        grantItem(entry.getSound());
      }
      // A meta of 0 uses the overload without meta, and any other meta is passed along.
      if (entry.getMeta() != 0) {
        entry.getBlock().setStepSound(entry.getSound(), entry.getMeta());
      } else {
        entry.getBlock().setStepSound(entry.getSound());
      }
      if (CommonUtil.isDedicatedServer()) {
        System.out.println(entry.getBlock() + ":" + entry.getMeta() + " loaded");
      }
    });
    EventBus2.bus.register(this);
  }

  private void grantItem(Sounds sound) {
    ModelData model = GameClient.getInstance().getModelManager().load(new ResourceLocation(sound.getPath())).build();
    GameClient.getInstance().getModelManager().resourceLoader.add(PositionedSound.create(new ResourceLocation(sound.getPath()), 1.0F), model.getData());
  }

}
