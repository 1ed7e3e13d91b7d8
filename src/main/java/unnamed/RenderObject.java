/*
 * Named transform of position, rotation and scale, starting at zero offset, zero rotation and unit
 * scale. The getters return the held Transform3 objects, so callers such as
 * AttachmentRenderer.init edit them in place; getConfigFile returns null.
 */
package unnamed;

import java.io.File;

@Tunable
public class RenderObject implements ConfigFile {
	
	@ClientOnly
	private final String name;
	@ClientOnly
	private Transform3 position = new Transform3(0, 0, 0);
	@ClientOnly
	private Transform3 rotation = new Transform3(0, 0, 0);
	@ClientOnly
	private Transform3 scale= new Transform3(1, 1, 1);
	
	public RenderObject(String name){
		this.name = name;
	}

    @Override
    public File getConfigFile() {
        return null;
    }

    public Transform3 getPosition() {
		return this.position;
	}
	
	public Transform3 getRotation() {
		return this.rotation;
	}

	public Transform3 getScale() {
		return this.scale;
	}
	
	public String getName() {
		return this.name;
	}

	
	public void setPosition(Transform3 position) {
		this.position = position;
	}
	
	public void setRotation(Transform3 rotation) {
		this.rotation = rotation;
	}
	
	public void setScale(Transform3 scale) {
		this.scale = scale;
	}
}
