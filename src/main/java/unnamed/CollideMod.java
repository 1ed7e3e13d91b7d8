/*
 * Mod container that registers the adjustable collide block, its item and its tile entity, binds
 * the highlight renderer for that tile, and toggles highlighting from the keyboard. registerBus
 * subscribes the instance to the lifecycle bus so both InitEvent handlers run. registerRenderers
 * then also registers it on the FML common bus, which is how onKeyInput gets key events.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

import org.lwjglx.input.Keyboard;

public class CollideMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    static final String MOD_ID = "cldblockscmn";

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public File getSource() {
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
		bus.register(this);
		return true;
	}
	
	@Override
	public Class<?> getCustomResourcePackClass() {
		if(getSource().isDirectory())
			return DirectoryModSource.class;
		else 
			return JarModSource.class;
	}

    public CollideMod() {
        super(new ModMetadata());
        // modId is set on the fresh metadata so the container is known by MOD_ID.
        getMetadata().modId = MOD_ID;
    }

    /**
     * Built at class load, before any InitEvent, so registerContent and the pick-block and
     * placement code share these instances.
     */
    public static final Block2 collideBlock = new BlockCollide();
    public static final Item collideItem = new ItemCollideBlock();

    @Subscribe
    public void registerContent(InitEvent event) {
        ItemRegistrar.registerBlock(collideBlock, collideBlock.getUnlocalizedName());
        ItemRegistrar.register(collideItem, collideItem.getUnlocalizedName());
        ItemRegistrar.registerTileEntity(TileEntityBlockCollide.class, "TileEntityBlockCollide");
    }

    @Subscribe
    public void registerRenderers(InitEvent event) {
        TileRendererRegistry.bindRenderer(TileEntityBlockCollide.class,new BlockHighlightRenderer());
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(this);
    }

    @EventHandler
    public void onKeyInput(KeyInputEvent evt) {
        // Fires on the press, not the release, of KEY_6, and only a player who may edit the
        // world can toggle the highlight.
        if(Keyboard.isKeyDown(Keyboard.KEY_6)&&Keyboard.getEventKeyState()) {
            // The client player is null until one exists, so this check guards the abilities
            // lookup.
            if(GameClient.getInstance().player != null) {
                if(GameClient.getInstance().player.abilities.mayBuild) {
                    BlockHighlightRenderer.highlightEnabled = !BlockHighlightRenderer.highlightEnabled;
                }
            }
        }
    }

}
