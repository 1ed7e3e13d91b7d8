package unnamed;

import ru.cazmusw.GameClient;

/**
 * Stretches the intro image over the given screen's full size, fetching it through the texture
 * cache on every call.
 */
public class IntroRenderer {

    public void render(Screen screen) {
        Integer textureId = GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/intro.png");
        VectorDraw.drawImageAt(textureId, 0.0F, 0.0F, screen.width, screen.height);
    }

}
