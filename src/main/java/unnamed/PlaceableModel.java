/*
 * Contract for a model that can be placed: lifecycle callbacks for placing, breaking, selection,
 * updates, reset and disposal, plus rendering and geometry queries. Placement code uses
 * getBox(rotation, scale) for collision checks and face offsets, and uses isSolid to decide
 * whether to run placement checks and draw outlines.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

import unnamed.ConnectorBlock.Variant;

public interface PlaceableModel{
	
	public void onPlace(ModelInstance instance);
	
	public void onBreak(ModelInstance instance);
	
	public void render(RenderList list);
	
	public void onSelect();
	
	public void onDeselect();
	
	public void onRenderPreview();
	
	public void onUpdate();
	
	public void onReset();
	
	public void onDispose();

	public String getModelName();
	
	public boolean isSolid();

	public BoundingBox getBox(Vector3f rotation, Vector3f scale);
	
	public BoundingBox getBoxAt(ModelInstance place);
	
	public Vector3f getSize();
	
	public Vector3f getOffset();

	public ModelHolder getModel();

	public Variant getType();
	
	public boolean isValid();

	/**
	 * Second name of isValid: whether the model takes part, so that a ray can hit it.
	 */
	default boolean isEnabled() {
		return this.isValid();
	}
}
