package unnamed;

import java.util.Arrays;

public class GuiBootstrap implements ServiceStarter {

  private PacketManager manager;

  @Override
  public void start() {
    // The packet manager must exist before any handler is registered on it.
    this.manager = new PacketManagerImpl(Settings.getInstance().get("igscorem"));
    Arrays.stream(PacketType.values()).forEach(type -> manager.registerHandler(type.handler));
    // The client managers start only after all packet handlers are registered, so no incoming
    // packet finds its handler missing.
    Arrays.stream(ClientManagers.values()).forEach(manager -> manager.<DebugEventListener>getHandler().start());
  }

  @Override
  public PacketManager getService() {
    return this.manager;
  }

}
