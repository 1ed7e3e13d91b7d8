package unnamed;

import ru.cazmusw.GameClient;
import java.io.DataInput;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.util.vector.Vector3f;

public class ModelInstance extends ConnectionPoint
{
	// поля
	private ModelPlaceListener renderer;
	// модель
	private final PlaceableModel model;
	private final ModelTileEntity tileEntity;
	// анимация
	private final Vector3f animation;

	/**
	 * Конструктор экземпляра модели для объекта ModelTileEntity.
	 * Если модель не зарегистрирована, выводится сообщение и дальнейшая настройка пропускается.
	 *
	 * @param input    объект DataInput для чтения данных из потока ввода
	 * @param inTile   объект ModelTileEntity, к которому относится эта модель
	 * @throws IOException если произошла ошибка чтения данных из потока
	 */
	ModelInstance(DataInput input, ModelTileEntity inTile) throws IOException {
		// Byte order here must match the writer: type byte, label index short, three vectors, then
		// the anchored flag. An index outside the range throws.
		this.type = ConnectorBlock.ConnectionType.values()[input.readByte()]; // чтение типа соединения
		this.label = ModelRegistry2.keys.get(input.readShort()); // чтение названия модели
		this.model = ModelRegistry2.getModel(this.label); // получение модели по названию

		// чтение смещения, точек начала и конца модели
		this.offset = new Vector3f(input.readFloat(), input.readFloat(), input.readFloat());
		this.startPoint = new Vector3f(input.readFloat(), input.readFloat(), input.readFloat());
		this.endPoint = new Vector3f(input.readFloat(), input.readFloat(), input.readFloat());

		// установка связанного ModelTileEntity
		this.tile = inTile;
		this.tileEntity = inTile;
		// The world is taken from the tile, so the tile must have its world set before models are
		// read.
		this.world = inTile.getWorld();

		// установка координат ModelTileEntity
		this.tileX = inTile.xCoord;
		this.tileY = inTile.yCoord;
		this.tileZ = inTile.zCoord;

		this.animation = new Vector3f(); // создание нового вектора анимации
		this.anchored = input.readBoolean(); // чтение флага привязки к точкам

		// проверка на то, является ли модель некорректной
		if (this.model == null) {
			System.out.println("Модель " + this.label + " не зарегистрирована");
			// With no model, renderer stays null and no bounds or link entry are made; getModel
			// then returns null to callers.
			return;
		}

		// получение рендерера для данной модели
		this.renderer = ModelRenderer2.rendererFor(this.type);

		// если модель является "твердой", вычисление и установка ее размеров
		if (this.model.isSolid()) {
			if (this.anchored) {
				// вычисление ограничивающего прямоугольника модели по заданным точкам
				BoundingBox loaded = this.model.getBox(this.startPoint, this.endPoint);
				this.baseBox.minX = loaded.minX;
				this.baseBox.minY = loaded.minY;
				this.baseBox.minZ = loaded.minZ;
				this.baseBox.maxX = loaded.maxX;
				this.baseBox.maxY = loaded.maxY;
				this.baseBox.maxZ = loaded.maxZ;
				this.boxComputed = true;
			}
			// обновление размеров ModelTileEntity
			this.tileEntity.updateBounds(this);
		} else {
			// добавление модели в карту связей, если она не является "твердой"
			ConnectorTile.linkMap.computeIfAbsent(this.label, connection -> new CopyOnWriteArrayList<>()).add(this);
		}
	}

	/**
	 * Конструктор, принимающий NbtTag и ModelTileEntity в качестве аргументов.
	 *
	 * @param nbt  NbtTag, содержащий все данные для создания экземпляра ModelInstance
	 * @param tile ModelTileEntity, содержащий связанный тайл
	 */
	public ModelInstance(NbtTag nbt, ModelTileEntity tile)        // readFromNBT
	{
		this.tile = tile;                                   // Связываем экземпляр с тайлом
		this.tileEntity = tile;                             // Присваиваем тайлу данного экземпляра
		// This constructor uses the client world, not the tile's.
		this.world = GameClient.getInstance().world;              // Получаем мир, в котором находится тайл
		DataComponent data = (DataComponent) nbt;           // Приводим входной параметр к DataComponent

		this.tileX = (int) data.getDouble("x");                   // Получаем координаты тайла по осям X, Y и Z
		this.tileY = (int) data.getDouble("y");
		this.tileZ = (int) data.getDouble("z");

		this.type = ConnectorBlock.ConnectionType.values()[data.getInt("ModelType")]; // Получаем тип соединения из данных
		// Old saves stored the ".obj" name; it is mapped to ".tlo" before lookup.
		this.label = data.getString("modelName").replace(".obj", ".tlo"); // Получаем название модели из данных и заменяем расширение на .tlo
		this.model = ModelRegistry2.getModel(this.label);   // Получаем модель по названию из реестра моделей
		this.offset = new Vector3f(data.getFloat("part_x"), data.getFloat("part_y"), data.getFloat("part_z")); // Получаем смещение модели по осям X, Y и Z

		this.startPoint = new Vector3f(data.getFloat("part_rotx"), data.getFloat("part_roty"), data.getFloat("part_rotz")); // Получаем начальную точку модели по осям X, Y и Z
		this.endPoint = new Vector3f(data.getFloat("part_scalex"), data.getFloat("part_scaley"), data.getFloat("part_scalez")); // Получаем конечную точку модели по осям X, Y и Z

		this.animation = new Vector3f();
		// Only x is checked; when x is 0 or less all three axes are reset to 1.
		if (this.endPoint.x <= 0)                           // Если scale <= 0, заменяем на дефолтное значение
		{
			this.endPoint.x = 1;
			this.endPoint.y = 1;
			this.endPoint.z = 1;
		}

		// Получаем флаг, указывающий, сохранён ли ограничивающий прямоугольник
		this.anchored = data.hasKey("aabb_minx");

		// Незарегистрированную модель вызывающий код отбрасывает
		if (this.model == null) {
			// The caller discards models with no registration.
			return;
		}

		// Получаем рендерер для данной модели
		this.renderer = ModelRenderer2.rendererFor(this.type);

		// Если модель является твердой и привязана, то вычисляем ограничивающий прямоугольник
		if (this.model.isSolid()) {
			if (this.anchored) {
				this.baseBox.minX = data.getFloat("aabb_minx");
				this.baseBox.minY = data.getFloat("aabb_miny");
				this.baseBox.minZ = data.getFloat("aabb_minz");
				this.baseBox.maxX = data.getFloat("aabb_maxx");
				this.baseBox.maxY = data.getFloat("aabb_maxy");
				this.baseBox.maxZ = data.getFloat("aabb_maxz");
				this.boxComputed = true;
			}
			this.tileEntity.updateBounds(this);
		} else {
			// Добавляем связь в список связей
			ConnectorTile.linkMap.computeIfAbsent(this.label, (connection) -> new CopyOnWriteArrayList<>()).add(this);
		}
	}

	/**
	 * Вычисляет ограничивающий прямоугольник для модели в заданных координатах.
	 *
	 * @param centerX X-координата центра прямоугольника
	 * @param centerY Y-координата центра прямоугольника
	 * @param centerZ Z-координата центра прямоугольника
	 * @return Вычисленный ограничивающий прямоугольник
	 */
	@Override
	public BoundingBox computeBoxAt(int centerX, int centerY, int centerZ)
	{
		// Если ограничивающий прямоугольник ещё не посчитан и модель является твёрдой
		if (!this.boxComputed && this.model.isSolid()) {
			// Получаем ограничивающий прямоугольник модели
			BoundingBox loaded = this.model.getBoxAt(this);
			this.baseBox.minX = loaded.minX;
			this.baseBox.minY = loaded.minY;
			this.baseBox.minZ = loaded.minZ;
			this.baseBox.maxX = loaded.maxX;
			this.baseBox.maxY = loaded.maxY;
			this.baseBox.maxZ = loaded.maxZ;
			this.boxComputed = true;
		}

		// Если ограничивающий прямоугольник уже посчитан, создаём новый прямоугольник с учётом смещения
		if (this.boxComputed) {
			// Returns a new box each call, unlike computeLocalBox, which reuses one object.
			return BoundingBox.create(
					centerX + this.baseBox.minX + this.offset.x,
					centerY + this.baseBox.minY + this.offset.y,
					centerZ + this.baseBox.minZ + this.offset.z,
					centerX + this.baseBox.maxX + this.offset.x,
					centerY + this.baseBox.maxY + this.offset.y,
					centerZ + this.baseBox.maxZ + this.offset.z
			);
		} else {
			// В противном случае возвращаем null
			return null;
		}
	}

	/**
	 * Вычисляет локальный ограничивающий прямоугольник для модели.
	 *
	 * @return Ограничивающий прямоугольник для данной модели
	 */
	@Override
	public BoundingBox computeLocalBox()
	{
		if (!this.boxComputed && this.model.isSolid()) {
			BoundingBox loaded = this.model.getBoxAt(this);
			this.baseBox.minX = loaded.minX;
			this.baseBox.minY = loaded.minY;
			this.baseBox.minZ = loaded.minZ;
			this.baseBox.maxX = loaded.maxX;
			this.baseBox.maxY = loaded.maxY;
			this.baseBox.maxZ = loaded.maxZ;
			this.boxComputed = true;
		}

		if (this.boxComputed) {
			this.box.minX = this.baseBox.minX + this.offset.x;
			this.box.minY = this.baseBox.minY + this.offset.y;
			this.box.minZ = this.baseBox.minZ + this.offset.z;
			this.box.maxX = this.baseBox.maxX + this.offset.x;
			this.box.maxY = this.baseBox.maxY + this.offset.y;
			this.box.maxZ = this.baseBox.maxZ + this.offset.z;
			// The same box object is returned every time; callers that keep it see it change on
			// the next call.
			return this.box;
		} else {
			// Non-solid models without a saved box return null.
			return null;
		}
	}

	/**
	 * Попытка загрузки модели. Возвращает true, если модель может быть загружена, и false в противном случае.
	 * <p>
	 * Если модель не твердая, то возвращается false. Если модель привязана к BoundingBox, то загружается ее BoundingBox.
	 * После этого обновляются границы TileEntity модели.
	 *
	 * @return boolean Возвращает true, если модель может быть загружена, и false в противном случае.
	 */
	public boolean tryLoad()
	{
		// Если модель не твердая, возвращаем false
		if (!this.model.isSolid()) {
			// false keeps the label's entry in linkMap, so the load is retried next tick.
			return false;
		}
		// Если модель привязана к BoundingBox, загружаем ее BoundingBox
		if (this.anchored) {
			BoundingBox loaded = this.model.getBox(this.startPoint, this.endPoint);
			this.baseBox.minX = loaded.minX;
			this.baseBox.minY = loaded.minY;
			this.baseBox.minZ = loaded.minZ;
			this.baseBox.maxX = loaded.maxX;
			this.baseBox.maxY = loaded.maxY;
			this.baseBox.maxZ = loaded.maxZ;
			this.boxComputed = true;
		}
		// Обновляем границы TileEntity модели
		this.tileEntity.updateBounds(this);

		// Bounds are updated even when not anchored, using getBoxAt from updateBounds.
		return true;
	}
	// геттеры
	public Vector3f getAnimation()
	{
		return this.animation;
	}
	
	public PlaceableModel getModel()
	{
		return this.model;
	}

	/**
	 * Second name of getModel.
	 */
	public PlaceableModel getData()
	{
		return this.model;
	}
	
	// The bounds read with an anchored model, or null when none were computed.
	public BoundingBox getCachedBox()
	{
		return this.boxComputed ? this.baseBox : null;
	}

	public PlaceableModel getPlaceableModel()
	{
		return this.model;
	}

	// For a placed model the connection's offset is its position, and the start and end points
	// hold its rotation and scale, as the reader above fills them.
	public Vector3f getPosition()
	{
		return this.offset;
	}

	public Vector3f getRotation()
	{
		return this.startPoint;
	}

	public Vector3f getScale()
	{
		return this.endPoint;
	}

	public ModelPlaceListener getRenderer()
	{
		return this.renderer;
	}
	
	public ModelTileEntity getTileEntity()
	{
		return this.tileEntity;
	}
}
