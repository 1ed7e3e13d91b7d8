/*
 * Registers the chat module with the mod loader as a container that subscribes itself to the
 * loader's event bus. Its source follows the launcher jar location, and the resource-pack class is
 * DirectoryModSource for a directory, otherwise JarModSource. On init it sets the static instance,
 * creates the channel state, registers a ChannelSwitchMessage under id "chat" and subscribes the
 * chat event handler. Until init, instance and getChatState are null.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ChatMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

	static final String MOD_ID = "chat";

	public static ChatMod instance;

	private ChatChannelMap chatState;

	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
		bus.register(this);
		return true;
	}

	@Override
	public String getClassName() {
		return getClass().getName();
	}

	@Override
	public File getSource() {
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public Class<?> getCustomResourcePackClass() {
		if (getSource().isDirectory()) {
			return DirectoryModSource.class;
		}
		return JarModSource.class;
	}

	public ChatMod() {
		super(new ModMetadata());
		this.getMetadata().modId = MOD_ID;
	}

	@Subscribe
	public void onInit(InitEvent event) {
		instance = this;
		chatState = new ChatChannelMap();
		MetrocraftMod.instance.getNetworkHub().getRegistry().register(MOD_ID, new ChannelSwitchMessage());
		EventBus2.bus.register(new ChatEventHandler());
	}

	public ChatChannelMap getChatState() {
		return chatState;
	}
}
