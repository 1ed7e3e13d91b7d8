/*
 * Mutable width and height pair; the fields are public, so the setters are not the only way to
 * change them.
 */
package unnamed;

public class Size {
	public float width;
	public float height;
	public Size(float width, float height) {
		this.width = width;
		this.height = height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public float getHeight() {
		return this.height;
	}
	public float getWidth() {
		return this.width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
}
