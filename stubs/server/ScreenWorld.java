package server;

final class ScreenWorld {
    private final ScreenRequests screens;

    ScreenWorld(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
    }
}
