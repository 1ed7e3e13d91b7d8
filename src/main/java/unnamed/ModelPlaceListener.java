/*
 * Callbacks for a model instance being previewed, placed and removed.
 */
package unnamed;

public interface ModelPlaceListener{
	
	public void onPreview(ModelInstance place);
	
	public void onPlaced(ModelInstance place);
	
	public void onRemoved(ModelInstance place);
}
