/*
 * Provides static helpers that log under the "FMLRenderAccessLibrary" name and hand block
 * rendering to the RenderRegistry singleton. They cover rendering a block in the world at x, y, z,
 * rendering it in an inventory, and checking by model id whether a model can be rendered. Each
 * call fetches the singleton anew and passes its arguments through unchanged.
 */
package unnamed;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FmlRenderLog
{
	public static Logger getLogger()
	{
		return LogManager.getLogger("FMLRenderAccessLibrary");
	}

	public static void log(Level logLevel, String info)
	{
		cpw.mods.fml.common.FMLLog.log("FMLRenderAccessLibrary", logLevel, info);
	}

	public static void logThrowable(Level logLevel, String info, Throwable t)
	{
		cpw.mods.fml.common.FMLLog.log(logLevel, t, info);
	}

	public static boolean checkPlacement(
		BlockRenderBounds renderer,
		IBlockAccess blockAccess,
		int x, int y, int z,
		Block2 block,
		int modelId)
	{
		return RenderRegistry.getInstance().renderWorldBlock(renderer, blockAccess, x, y, z, block, modelId);
	}

	public static void applyPlacement(BlockRenderBounds renderer, Block2 block, int x, int z)
	{
		RenderRegistry.getInstance().renderInventoryBlock(renderer, block, x, z);
	}

	public static boolean isRenderable(int modelId)
	{
		return RenderRegistry.getInstance().isRenderable(modelId);
	}
}
