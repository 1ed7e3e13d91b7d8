package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.io.ByteStreams;

import java.io.DataInput;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class ModelTileEntity extends ConnectorTile
{
	// поля
	// коробка
	private BoundingBox bounds = infiniteBounds;
	private float boundsSize;
	// анимация
	private boolean hasAnimated;
	private final List<ModelInstance> animatedModels = new ArrayList<>();

	@Override
	public void onDataPacket(NetworkManager context, TileEntityUpdatePacket dataHolder)
	{
		// Without an "M" key the cached connections are kept as they were.
		if (dataHolder.getNbt().hasKey("M"))
		{
			this.loadModels(dataHolder.getNbt().getByteArray("M"));
		}
	}
	
	private void loadModels(byte[] cache)
	{
		try
		{
			// The list is cleared before parsing, so a failed read leaves only the models read
			// before the error.
			this.cachedConnections.clear();
			this.animatedModels.clear();
			this.hasAnimated = false;
			DataInput stream = ByteStreams.newDataInput(cache, 0);
			// Format: an int count, then count serialized models.
			int count = stream.readInt();
			for (int i = 0; i < count; ++i)
			{
				ModelInstance model = new ModelInstance(stream, this);
				this.cachedConnections.add(model);
				if (model.getModel().isValid())
				{
					// hasAnimated and animatedModels are reset before parsing, so a repeated load
					// starts fresh.
					this.hasAnimated = true;
					this.animatedModels.add(model);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * updateBounds - обновляет AABB (Axis-Aligned Bounding Box) этого ModelTileEntity
	 * @param model - ModelInstance, чтобы получить AABB для этого ModelTileEntity
	 */
	void updateBounds(ModelInstance model) {
		Vector3f offset = new Vector3f();
		PlaceableModel placeable = model.getModel();
		BoundingBox box = placeable.getBoxAt(model);

		// Only STANDARD connections get the offset, scaled per axis by size and turned about Y by
		// the start point's y, read in degrees.
		if (model.getType() == ConnectorBlock.ConnectionType.STANDARD) {
			Vector3f size = placeable.getOffset();
			Vector3f scale = placeable.getSize();
			offset = new Vector3f(size.x * scale.x, size.y * scale.y, size.z * scale.z);
			RotationHelper.rotateY(offset, Math.toRadians(model.getStartPoint().y));
		}
		// The first model sets the box directly, padded by 1 on each side; its own model offset is
		// added here, as in the merge branch.
		if (this.bounds == infiniteBounds) {
			this.bounds = BoundingBox.create(
					box.minX + model.getOffset().x - 1.0 + offset.x + this.xCoord,
					box.minY + model.getOffset().y - 1.0 + offset.y + this.yCoord,
					box.minZ + model.getOffset().z - 1.0 + offset.z + this.zCoord,
					box.maxX + model.getOffset().x + 1.0 + offset.x + this.xCoord,
					box.maxY + model.getOffset().y + 1.0 + offset.y + this.yCoord,
					box.maxZ + model.getOffset().z + 1.0 + offset.z + this.zCoord);
		} else {
			// Later models only grow the box; each edge moves outward and never shrinks.
			if (box.minX + model.getOffset().x - 1.0 + offset.x + this.xCoord < this.bounds.minX) {
				this.bounds.minX = box.minX + model.getOffset().x - 1.0 + offset.x + this.xCoord;
			}
			if (box.minY + model.getOffset().y - 1.0 + offset.y + this.yCoord < this.bounds.minY) {
				this.bounds.minY = box.minY + model.getOffset().y - 1.0 + offset.y + this.yCoord;
			}
			if (box.minZ + model.getOffset().z - 1.0 + offset.z + this.zCoord < this.bounds.minZ) {
				this.bounds.minZ = box.minZ + model.getOffset().z - 1.0 + offset.z + this.zCoord;
			}
			if (box.maxX + model.getOffset().x + 1.0 + offset.x + this.xCoord > this.bounds.maxX) {
				this.bounds.maxX = box.maxX + model.getOffset().x + 1.0 + offset.x + this.xCoord;
			}
			if (box.maxY + model.getOffset().y + 1.0 + offset.y + this.yCoord > this.bounds.maxY) {
				this.bounds.maxY = box.maxY + model.getOffset().y + 1.0 + offset.y + this.yCoord;
			}
			if (box.maxZ + model.getOffset().z + 1.0 + offset.z + this.zCoord > this.bounds.maxZ) {
				this.bounds.maxZ = box.maxZ + model.getOffset().z + 1.0 + offset.z + this.zCoord;
			}
		}

		// Diagonal length of the box; for a 3 by 4 by 12 box it is 13.
		this.boundsSize = (float) Math.sqrt(Math.pow(this.bounds.maxX - this.bounds.minX, 2.0) + Math.pow(this.bounds.maxY - this.bounds.minY, 2.0) + Math.pow(this.bounds.maxZ - this.bounds.minZ, 2.0));
		// The diagonal is squared, so 13 becomes 169.
		this.boundsSize *= this.boundsSize;
	}
	/**
	 * Возвращает максимальное расстояние для рендеринга в квадрате. Это значение зависит от настроек игры.
	 * @return максимальное расстояние для рендеринга в квадрате.
	 */
	@Override
	public double getMaxRenderDistanceSquared()
	{
    	// The setting is in chunks of 16 blocks: 8 gives 128 * 128 = 16384.
    	return GameClient.getInstance().gameSettings.renderDistance * 16 * (GameClient.getInstance().gameSettings.renderDistance * 16);
	}
	
	@Override
	public BoundingBox getRenderBoundingBox()
	{
		return this.bounds; // Возвращает BoundingBox, который определяет границы рендеринга
	}

	@Override
	public int getRenderSortKey() {
		return super.getRenderSortKey();
	}



	public boolean hasAnimatedModels()
	{
		return this.hasAnimated; // Возвращает true, если есть анимированные модели, иначе false
	}

	@Override
	public World getWorld()
	{
		return super.getWorld(); // Возвращает текущий мир, где находится этот TileEntity
	}

	@Override
	public double getDistanceFrom(double x, double y, double z) {
		return super.getDistanceFrom(x, y, z); // Возвращает квадрат расстояния от текущей позиции TileEntity до другой точки в мире
	}

	@Override
	public Block2 getBlockType() {
		return super.getBlockType(); // Возвращает тип блока этого TileEntity
	}

	@Override
	public DataComponent getTileData() {
		return super.getTileData(); // Возвращает данные, хранящиеся в TileEntity, в виде объекта DataComponent
	}

	/**
	 * The connections that start at this block; a caller looks at both sides.
	 */
	public List<ConnectionPoint> getRightConnectionPoints() {
		return this.getCachedConnections();
	}

	/**
	 * The connections of other tiles that pass through this block.
	 */
	public List<ConnectionPoint> getLeftConnectionPoints() {
		return this.getLinkedConnections();
	}

	@Override
	public List<ConnectionPoint> getLinkedConnections() {
		return super.getLinkedConnections(); // Возвращает список точек соединения, связанных с этим TileEntity
	}

	@Override
	public List<ConnectionPoint> getCachedConnections() {
		return super.getCachedConnections(); // Возвращает список кэшированных точек соединения этого TileEntity
	}

	public List<ModelInstance> getAnimatedModels() {
		return this.animatedModels; // Возвращает список анимированных моделей, связанных с этим TileEntity
	}

	/**
	 * Загружает данные о модели блока из NBT-тега.
	 * @param nbt NBT-тег, содержащий данные о модели блока.
	 */
	@Override
	public void readFromNBT(DataComponent nbt) {
		try {
			super.readFromNBT(nbt);
			// Cached connections are cleared after the parent read, so this list holds only
			// entries from "TEModels".
			this.cachedConnections.clear();
			// Получаем список тегов, который содержит данные для модели блока
			NBTTagList tags = nbt.getTagList("TEModels", 10);
			if (tags == null) {
				PortalManager.getInstance().logWarning("TEBlockModelServer NBTTagList l == null");
				return;
			}
			// Итерируем по каждому тегу и создаем экземпляр класса ModelInstance
			for (int i = 0; i < tags.tagCount(); ++i) {
				try {
				ModelInstance model = new ModelInstance(tags.get(i), this);
				// Проверяем, зарегистрирована ли модель в реестре моделей
				String label = model.getLabel();
				// Models whose label is no longer registered are dropped, so they disappear on the
				// next save.
				if (!ModelRegistry2.hasKey(label)) {
					System.out.println("Модель " + label + " более не зарегистрирована и была удалена из мира");
				} else {
					// Если модель зарегистрирована, добавляем её в список кэшированных соединений
					this.cachedConnections.add(model);
				}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
