package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

/**
 * A model loaded on demand: draw calls on an unloaded model queue a load and draw nothing this
 * frame.
 */
public class ModelHolder extends ManagedResource {
	public List<VertexArray> parts = new ArrayList<VertexArray>();
	private Map<String, VertexArray> partsByName = new HashMap<String, VertexArray>();
	private List<MeshData> buffers;
	private final String key;
	private Box bounds;
	private Vector3f min;
	private Vector3f max;
	private float scale;

	public ModelHolder(ResourceLocation source) {
		super(source);
		// The key is fixed from the source at construction and also labels the bounds box.
		this.key = source.toString();
	}

	public void drawPart(String partName, RenderList shader) {
		markUsed();
		if(isLoaded()) {
			VertexArray part = partsByName.get(partName);
			if(part != null) {
				shader.loadView();
				part.enableAll();
				// Uses the bound element buffer with offset 0 and 32-bit indices, so each part's
				// index data must be uploaded as unsigned ints.
				GL.glDrawElements(GL11.GL_TRIANGLES, part.getIndexCount(), GL11.GL_UNSIGNED_INT, 0L);
				part.disableAll();
			}
		} else {
			ModelCache.requestLoad(this);
		}
	}

	public void drawAll(RenderList shader) {
		markUsed();
		if(isLoaded()) {
			shader.loadView();
			for(VertexArray part : parts) {
				part.enableAll();
				GL.glDrawElements(GL11.GL_TRIANGLES, part.getIndexCount(), GL11.GL_UNSIGNED_INT, 0L);
				part.disableAll();
			}
		} else {
			ModelCache.requestLoad(this);
		}
	}

	/**
	 * Unlike drawAll, this does not load the view matrix; the caller must have set it.
	 */
	public void draw() {
		markUsed();
		if(isLoaded()) {
			for(VertexArray part : parts) {
				part.enableAll();
				GL.glDrawElements(GL11.GL_TRIANGLES, part.getIndexCount(), GL11.GL_UNSIGNED_INT, 0L);
				part.disableAll();
			}
		} else {
			ModelCache.requestLoad(this);
		}
	}

	void addPart(String name, VertexArray part) {
		parts.add(part);
		// A duplicate name replaces the lookup entry but both parts stay in the list, so all draw
		// calls still draw both.
		partsByName.put(name, part);
	}

	void clearParts() {
		parts.clear();
		partsByName.clear();
	}

	// Called once the parts are attached; min and max were set while reading. A model whose file
	// could not be read (this build leaves the encoded ones unread) has no vertices: it draws
	// nothing, and its bounds are one block's, so that a placed model can still be hit and used.
	void finishLoad() {
		if (min == null) {
			min = new Vector3f(0.0F, 0.0F, 0.0F);
			max = new Vector3f(1.0F, 1.0F, 1.0F);
		}
		buildBounds();
		computeScale();
	}

	@Override
	public void allocate() {
		this.buffers = ModelRegistry3.readParts(this);
	}

	@Override
	public void upload() {
		ModelRegistry3.applyParts(this, buffers);
	}

	@Override
	public void release() {
		if(buffers != null) {
			buffers.clear();
		}
		// Clears the shared lists in place; after copyFrom, the source holder sees the same lists
		// emptied.
		if(parts != null) {
			for(VertexArray part : parts) {
				part.clear();
			}
			parts.clear();
		}
	}

	@Override
	public void copyFrom(ManagedResource obj) {
		ModelHolder holder = (ModelHolder) obj;
		// Shares the lists and vectors by reference rather than copying them. scale is not copied.
		this.parts = holder.parts;
		this.partsByName = holder.partsByName;
		this.bounds = holder.bounds;
		this.min = holder.min;
		this.max = holder.max;
	}

	ResourceLocation getSource() {
		return location;
	}

	public BoundingBox raycast(Vector3f origin, Vector3f dir) {
		// Throws a NullPointerException until buildBounds has run.
		return bounds.computeRotatedBounds(origin, dir);
	}

	void buildBounds() {
		// min and max must be set before this call.
		bounds = new Box(min, max, key);
	}

	public void computeScale() {
		// Reciprocal of the largest extent on any axis, e.g. min.x=-4 and max values of 2 give
		// 0.25. All-zero extents give infinity.
		scale = 1.0f / Math.max(Math.max(Math.max(Math.abs(min.x), max.x), Math.max(Math.abs(min.y), max.y)), Math.max(Math.abs(min.z), max.z));
	}

	public boolean isLoaded() {
		return this.state == LoadState.DONE;
	}

	/**
	 * True once the mesh and its bounds are loaded, so that boxes can be taken from it; placed
	 * models wait for this before they compute their boxes.
	 */
	public boolean isSolid() {
		return this.isLoaded();
	}

	public Vector3f getMax() {
		return max;
	}

	public Vector3f getMin() {
		return min;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return key;
	}

	// The last part of the source path, e.g. "barrel.tlo".
	public String getFileName() {
		String path = location.getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public void setMax(Vector3f max) {
		this.max = max;
	}

	public void setMin(Vector3f min) {
		this.min = min;
	}

	public float getScale() {
		return scale;
	}

	public Box getBounds() {
		return bounds;
	}
}
