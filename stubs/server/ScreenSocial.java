package server;

final class ScreenSocial {
    private final ScreenRequests screens;

    ScreenSocial(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
    }
}
