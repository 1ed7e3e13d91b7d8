/*
 * Lets the player place models from ModelRegistry2; each stack stores the model key under "Model"
 * in its tag. onItemUse does nothing unless ModelPlacer has an active model. In STANDARD mode it
 * only sends a ModelHitPacket with the raw click. In the other modes placeModel works out the
 * final position itself and sends a ModelPlacePacket. placeModel and canPlace apply the same
 * per-face bounding-box shift, so the spot that is checked is the spot that is sent. createItem
 * and getSubItems build stacks that carry the Model and Name tags.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Keyboard;

import unnamed.ConnectorBlock.ConnectionType;
import unnamed.ModelRegistry2.ModelEntry;

public class ModelPlaceItem extends ModelBlock{
	
	public ModelPlaceItem(Block2 block) {
		super(block);
	}

	@Override
	public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float offsetX, float offsetY, float offsetZ){
		// The click is not consumed when no model is selected.
		if(ModelPlacer.activeModel != null){
			if(PlacementModeKey.placementMode == ConnectorBlock.ConnectionType.STANDARD) {
				// Players in instabuild keep the item; otherwise one is removed, and a slot that
				// drops to zero or below is cleared to null.
				if(!player.abilities.instabuild) {	
					player.getHeldItem().stackSize--;
					
					if(player.getHeldItem().stackSize <= 0){
						player.inventory.mainInventory[player.inventory.currentItem] = null;
					}
				}
				
				MetrocraftMod.instance.getNetworkHub().sendPacket(new ModelHitPacket(x, y, z, side, offsetX, offsetY, offsetZ, ModelPlacer.activeModel.getScale()));
				return true;
			}else {
				return placeModel(stack, player, world, x, y, z, side, offsetX, offsetY, offsetZ, ModelPlacer.activeModel.getScale());
			}			
		}else{
			return false;
		}
	}

	/**
	 * Returns false when the stack has no tag or canPlace rejects the spot, and the item is used
	 * up only after canPlace passes.
	 */
	private boolean placeModel(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float offsetX, float offsetY, float offsetZ, Vector3f scale) {
		if(stack != null && stack.getTagCompound() != null){
			ModelPlacement place = ModelPlacer.activeModel;
			ConnectionType placeType = place.getPlaceType();
			// Absolute hit point: block (10, 64, -3) hit at (0.5, 1.0, 0.25) gives (10.5, 65.0,
			// -2.75).
			Vec3 pos = Vec3.create(offsetX + x, offsetY + y, offsetZ + z);
			double offsetXs = place.getOffset().x;
			double offsetYs = place.getOffset().y;
			double offsetZs = place.getOffset().z;
			
			// Snap to the block centre while shift is held
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
				// Example: (10.3, 65.0, -2.75) becomes (10.5, 65, -2.5); Y is floored without
				// adding the half.
				pos = Vec3.create(
					MathHelper.floor(pos.xPos) + 0.5,
					MathHelper.floor(pos.yPos),
					MathHelper.floor(pos.zPos) + 0.5
				);
			}
			// This is the placement's own vector, so the wrap-around below also changes the
			// rotation stored in ModelPlacement.
			Vector3f rot = place.getRotation();
			
			// canPlace works out the face shift again on its own, starting from the same unchanged
			// place offset.
			if(canPlace(place, side, pos, world, rot, scale)){
				BoundingBox box = place.getModel().getBox(rot, scale);

				// Move the model out of the clicked face by its bounding box
				switch (side){
					// Side 0 always subtracts |maxY| + 0.001 from the Y offset, whatever the sign;
					// maxY 1.0 gives -1.001 and maxY -0.5 gives -0.501.
					case 0: {
						if(box.maxY > 0) {
							offsetYs -= box.maxY + 0.001;							
						} else {
							offsetYs += box.maxY - 0.001;	
						}
						break;
					}
					// Side 1 always adds |minY|: minY -0.5 gives +0.5, and minY 0.25 gives +0.25.
					case 1: {
						if(box.minY < 0) {
							offsetYs -= box.minY;
						} else {
							offsetYs += box.minY;
						}
						break;
					}
					// Sides 2 to 5 subtract one bound on a horizontal axis with no sign handling
					// (2 maxZ, 3 minZ, 4 maxX, 5 minX); any other side leaves the offsets
					// unchanged.
					case 2: {
						offsetZs -= box.maxZ;
						break;
					}
					case 3: {
						offsetZs -= box.minZ;
						break;
					}
					case 4: {
						offsetXs -= box.maxX;
						break;
					}
					case 5: {
						offsetXs -= box.minX;
						break;
					}
				}
				
				float offX = (float) (pos.xPos + offsetXs);
				float offY = (float) (pos.yPos + offsetYs);
				float offZ = (float) (pos.zPos + offsetZs);
				
				// Splits the final position into block and fraction: 10.75 gives block 10 and
				// local 0.75, and -2.25 gives block -3 and local 0.75.
				int blockX = MathHelper.floor(offX);
				int blockY = MathHelper.floor(offY);
				int blockZ = MathHelper.floor(offZ);
				
				float localX = offX - blockX;
				float localY = offY - blockY;
				float localZ = offZ - blockZ;
				
				// From here the local type is used only for the packet, so ADVANCED_NO_COLLISION
				// is sent as ADVANCED.
				if(placeType == ConnectorBlock.ConnectionType.ADVANCED_NO_COLLISION) placeType = ConnectionType.ADVANCED;

				if (!player.abilities.instabuild){
					player.getHeldItem().stackSize--;
	
					if (player.getHeldItem().stackSize <= 0){
						player.inventory.mainInventory[player.inventory.currentItem] = null;
					}
				}
				
				// Each axis moves by at most one step of 360: 370 becomes 10, -30 becomes 330, and
				// exactly 360 is kept.
				if (rot.x > 360) {
					rot.x -= 360;
				} else if (rot.x < 0) {
					rot.x += 360;
				}
				if (rot.y > 360) {
					rot.y -= 360;
				} else if (rot.y < 0) {
					rot.y += 360;
				}
				if (rot.z > 360) {
					rot.z -= 360;
				} else if (rot.z < 0) {
					rot.z += 360;
				}
				
				MetrocraftMod.instance.getNetworkHub().sendPacket(new ModelPlacePacket(new Vector3f(offX, offY, offZ), new Vector3f(localX, localY, localZ), rot, place.getScale(), stack.getTagCompound().getString("Model"), placeType, box));
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Returns false when the model is null or not solid, or when pos is null. ADVANCED needs no
	 * colliding boxes and air or a connector block at the anchor block. ADVANCED_NO_COLLISION and
	 * EMPTY need only air or a ConnectorTile at the anchor. Any other type is rejected.
	 */
	public static boolean canPlace(ModelPlacement place, int side, Vec3 pos, World world, Vector3f rotation, Vector3f scale){
		double offsetXs = place.getOffset().x;
		double offsetYs = place.getOffset().y;
		double offsetZs = place.getOffset().z;
		ConnectionType placeType = place.getPlaceType();
		PlaceableModel model = place.getModel();
		
		if(model != null && model.isSolid() && pos != null){
			
			BoundingBox box = model.getBox(rotation, scale);
			
			switch (side){
				case 0: {
					if(box.maxY > 0) {
						offsetYs -= box.maxY + 0.001;							
					} else {
						offsetYs += box.maxY - 0.001;	
					}
					break;
				}
				case 1: {
					if(box.minY < 0) {
						offsetYs -= box.minY;
					} else {
						offsetYs += box.minY;
					}
					break;
				}
				case 2: {
					offsetZs -= box.maxZ;
					break;
				}
				case 3: {
					offsetZs -= box.minZ;
					break;
				}
				case 4: {
					offsetXs -= box.maxX;
					break;
				}
				case 5: {
					offsetXs -= box.minX;
					break;
				}
			}

			switch (placeType){
				case ADVANCED:{
					// The box shrinks by 0.001 on every side, so neighbours that only touch its
					// faces are not returned.
					List list = world.getCollidingBoundingBoxes(BoundingBox.create(
						box.minX + pos.xPos + offsetXs + 0.001,
						box.minY + pos.yPos + offsetYs + 0.001,
						box.minZ + pos.zPos + offsetZs + 0.001,
						box.maxX + pos.xPos + offsetXs - 0.001,
						box.maxY + pos.yPos + offsetYs - 0.001,
						box.maxZ + pos.zPos + offsetZs - 0.001
					));
					
					float offX = (float) (pos.xPos + offsetXs);
					float offY = (float) (pos.yPos + offsetYs);
					float offZ = (float) (pos.zPos + offsetZs);
					
					// The anchor block is the floored final position, the same cell placeModel
					// gets from blockX, blockY and blockZ.
					Block2 block = world.getBlock(MathHelper.floor(offX), MathHelper.floor(offY), MathHelper.floor(offZ));
					return (list.size() == 0 && (block == Blocks.AIR || block == ModBlocks.connector));
				}
				case ADVANCED_NO_COLLISION:
				case EMPTY:{
					int blockX = MathHelper.floor(pos.xPos + offsetXs);
					int blockY = MathHelper.floor(pos.yPos + offsetYs);
					int blockZ = MathHelper.floor(pos.zPos + offsetZs);
					Block2 block = world.getBlock(blockX, blockY, blockZ);
					TileEntity tile = world.getTileEntity(blockX, blockY, blockZ);
					
					return (block == Blocks.AIR || (tile instanceof ConnectorTile));
				}
				default:{
					return false;
				}
			}
		}
		return false;
	}
	
	
	@Override
	public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side, PlayerEntity2 player, ItemStack stack){
		ConnectionType placementMode = PlacementModeKey.placementMode;
		// Only STANDARD asks the parent class; the other three modes accept any side, and
		// placeModel then checks through canPlace.
		switch (placementMode){
			case STANDARD: {
				return super.canPlaceBlockOnSide(world, x, y, z, side, player, stack);
			}
			case ADVANCED: {
				return true;
			}
			case EMPTY: {
				return true;
			}
			case ADVANCED_NO_COLLISION: {
				return true;
			}
		}
		return false;
	}

	/**
	 * Linear search by key that returns null when no entry matches; the stack holds one connector.
	 */
	public static ItemStack createItem(String string){
		for (int temp = 0; temp < ModelRegistry2.getEntries().size(); temp++){
			ModelEntry entry = ModelRegistry2.getEntries().get(temp);
			if (entry.getKey().equals(string)){
				ItemStack item = new ItemStack(ModBlocks.connector, 1, 0);
				item.tagCompound = new DataComponent();
				item.tagCompound.setString("Model", entry.getKey());
				item.tagCompound.setString("Name", entry.getName());
				return item;
			}
		}
		return null;
	}

	@Override
	public void getSubItems(Item item, CreativeTabs tab, List list){
		// One stack per registry entry in registry order, each tagged with its Model key and
		// display Name.
		for (ModelEntry entry : ModelRegistry2.getEntries()){
			ItemStack item2 = new ItemStack(block, 1, 0);
			item2.tagCompound = new DataComponent();
			item2.tagCompound.setString("Model", entry.getKey());
			item2.tagCompound.setString("Name", entry.getName());
			list.add(item2);
		}
	}
	
	@Override
	public void addInformation(ItemStack stack, PlayerEntity2 player, List list, boolean b){
		if(stack.hasTagCompound() && stack.getTagCompound().hasKey("Model")){
			PlaceableModel model = ModelRegistry2.getModel(stack.getTagCompound().getString("Model"));
			if(model != null){
				ModelHolder holder = model.getModel();
				// Shows the model file name up to its first dot, e.g. "bench.obj" gives "bench",
				// followed by the variant type.
				list.add(holder.getFileName().substring(0, holder.getFileName().indexOf(".")));
				list.add(model.getType().toString());
			}
		}
	}

}
