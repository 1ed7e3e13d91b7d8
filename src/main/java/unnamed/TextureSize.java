/*
 * Holds a mutable width and height pair for a texture.
 */
package unnamed;

public class TextureSize {
	public int width;
	public int height;
	
	public TextureSize(int w, int h) {
		this.width = w;
		this.height = h;
	}
}
