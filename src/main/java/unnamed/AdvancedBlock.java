/*
 * A block whose pick action, when a fresh ray trace at the player's reach hits a ModelTileEntity
 * on a ModelInstance, returns an item for that model and copies the hit model's start and end
 * points onto the model being placed. Otherwise it defers to the parent pick. Its render pass is
 * the empty-block render id that AdvancedBlocksMod2 registers, it draws the icon loaded in
 * registerIcons on every side, and each block gets a new ModelTileEntity.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector3f;

public class AdvancedBlock extends ConnectorBlock implements TileEntityProvider
{
	// поля
	private static boolean disabled;

	// конструкторы
	public AdvancedBlock(Material material, boolean isOpaque, String name)
	{
		super(material, isOpaque, name);
		this.setModelHandler(ModelRegistry2.handler);
	}
	
	@Override
    public final ItemStack getPickedBounds(RayTraceResult target, World world, int x, int y, int z, PlayerEntity2 player)
	{
		RayTraceResult hit = player.rayTrace(GameClient.getInstance().playerController.getReachDistance(), 0.0F);
		if (hit != null && world.getTileEntity(hit.blockX, hit.blockY, hit.blockZ) instanceof ModelTileEntity && hit.hitInfo instanceof ModelInstance)
		{
			ModelInstance model = (ModelInstance) hit.hitInfo;
			if (ModelPlacer.activeModel != null)
			{
				// The new Vector3f copies keep the active model from sharing the picked model's
				// vectors, so later edits to one do not move the other.
				ModelPlacer.activeModel.setEndPoint(new Vector3f(model.getEndPoint()));
				ModelPlacer.activeModel.setStartPoint(new Vector3f(model.getStartPoint()));
			}
			return ModelPlaceItem.createItem(model.getModel().getModel().getName());
		}
		return super.getPickedBounds(target, world, x, y, z, player);
	}

	@Override
	public IIcon getIcon(int side, int variant)
	{
		return this.emptyIcon;
	}
	
	@Override
	public void registerIcons(IIconRegister iconRegister)
	{
		this.emptyIcon = iconRegister.getResource("advancedblocks:empty_red");
	}

	@Override
	public int getRenderPass()
	{
		return disabled ? 0 : AdvancedBlocksMod2.emptyBlockId;
	}
	
	@Override
	public boolean shouldSideRender(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		return disabled ? true : false;
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata)
	{
		return new ModelTileEntity();
	}
}
