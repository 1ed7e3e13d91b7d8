package server;

final class ScreenContainers {
    private final ScreenRequests screens;

    ScreenContainers(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
    }
}
