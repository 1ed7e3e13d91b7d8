package unnamed;

import java.util.Arrays;

public class GuiBootstrap implements ServiceStarter {

  private PacketSender2 manager;

  @Override
  public void start() {
    // The packet manager must exist before any handler is registered on it.
    this.manager = new PacketChannel2(ChannelConfig.create().withName("igscorem"));
    Arrays.stream(PacketType.values()).forEach(type -> manager.register(type.handler));
  }

  /**
   * Starts the client managers (getSelf is their start hook); called once the player is logged in,
   * as some of them ask the server for their data as they start.
   */
  public void startManagers() {
    // A new login first stops what the last one started (QuickUseManager's sync timer).
    this.stopManagers();
    // The client managers start only after all packet handlers are registered, so no incoming
    // packet finds its handler missing.
    Arrays.stream(ClientManagers.values()).forEach(manager -> manager.<DebugEventListener>getHandler().getSelf());
  }

  /** Stops the client managers (onLoad is their stop hook: QuickUseManager ends its sync timer). */
  public void stopManagers() {
    Arrays.stream(ClientManagers.values()).forEach(manager -> manager.<DebugEventListener>getHandler().onLoad());
  }

  @Override
  public PacketSender2 getService() {
    return this.manager;
  }

}
