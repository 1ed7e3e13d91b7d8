/*
 * Opens the light editor for the block under the crosshair, if any: an existing light from
 * SpatialIndex is edited directly, otherwise a new Particle with fixed starting values is made,
 * the editor is opened on it and a LightColorMessage is sent with its values so the server has the
 * light.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class LightPlacementHelper {
	private static final GameClient game = GameClient.getInstance();
	
	public static void useLightPlacer() {
        if (game.objectMouseOver != null && game.objectMouseOver.typeOfHit == RayTraceResult.HitType.BLOCK) {
        	int x = game.objectMouseOver.blockX;
        	int y = game.objectMouseOver.blockY;
        	int z = game.objectMouseOver.blockZ;
        	
        	Particle light = SpatialIndex.getAt(x, y, z);
            if (light != null) {
            	game.displayScreen(new LightEditGui(x, y, z, light));
            } else {
            	light = new Particle(1.0F, 1.0F, 1.0F, 10.0F);
            	game.displayScreen(new LightEditGui(x, y, z, light));
                LightingNetwork.sendToServer(new LightColorMessage(light.radius, light.size.x, light.size.y, light.size.z, x, y, z));
            }
        }
	}
}
