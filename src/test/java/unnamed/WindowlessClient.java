package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.cazmusw.GameClient;

/**
 * The client's parts that the screens use, made without a window for a test (the screens' art is
 * missing, so every picture loads as none), and put back as they were afterwards.
 */
final class WindowlessClient {
    /**
     * Field initializers run before the constructor body, so these hold the values from before
     * this client changed them.
     */
    private final GameClient client = GameClient.instance;
    private final Screen screen = GameClient.currentScreen;
    private final TextureCache2 textures = GameClient.textureCache;
    private final PlayerEntity player = GameClient.player;
    private final World world = GameClient.world;
    private final ClientChannel network = GameClient.network;
    private final NetworkManager connection = ChannelRegistry.INSTANCE.getConnection();
    private final List<Channel> channels = new ArrayList<>();

    /** A new client in the world, with the named player. */
    WindowlessClient(World world, String name) {
        GameClient client = new GameClient();
        GameClient.textureCache = new TextureCache2() {
            @Override
            public Integer loadTexture(String path) {
                // Every texture gets id 0, and no file is read.
                return 0;
            }
        };
        GameClient.world = world;
        GameClient.player = new PlayerEntity(client, world, new PlayerSession(name, "00000000-0000-0000-0000-000000000001"), null, null);
    }

    /**
     * A channel of the name for this client alone: the listeners that earlier tests left on the
     * channel (each would read the payload first) stay on the old one, which restore puts back.
     */
    Channel ownChannel(String name) {
        // The channel registered under the name so far is kept, so that restore can add it back.
        this.channels.add(ChannelRegistry.INSTANCE.getChannel(name));
        return new Channel(name);
    }

    /** The client's services, sending on the main mod's hub and the managers' channel, each of this client alone. */
    GuiBootstrap connect(PacketChannel hub) {
        ownChannel(hub.getProtocolName()).addListener(hub);
        ownChannel("igscorem");
        GuiBootstrap services = new GuiBootstrap();
        services.start();
        GameClient.network = new ClientChannel(services.getService());
        return services;
    }

    void restore() {
        // The kept channels go back first, then the saved statics.
        this.channels.forEach(ChannelRegistry.INSTANCE::add);
        ChannelRegistry.INSTANCE.setConnection(this.connection);
        GameClient.network = this.network;
        GameClient.currentScreen = this.screen;
        GameClient.textureCache = this.textures;
        GameClient.player = this.player;
        GameClient.world = this.world;
        GameClient.instance = this.client;
        if (MetrocraftMod.instance != null && MetrocraftMod.instance.getPlayerData() != null) {
            MetrocraftMod.instance.getPlayerData().getInventory().clear(); // the next player's bag comes from its own server
        }
    }
}
