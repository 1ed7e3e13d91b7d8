package unnamed;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/**
 * Holds the last values sent to the shader, so setters in subclasses can skip uploads when nothing
 * changed. The vectors are final and updated in place.
 */
public abstract class LightingShaderBase extends Shader implements RenderList
{

	public boolean textureEnabled;
	public boolean lightMapEnabled;

	public boolean directLightEnabled;
	public final Vector3f directLightColor = new Vector3f();
	public final Vector3f directLightDirection = new Vector3f();

	public boolean normalMappingEnabled;
	public boolean metallicMappingEnabled;
	public boolean roughnessMappingEnabled;
	public boolean emissionMappingEnabled;

	public float emissionPower;

	public final Vector4f clearColor = new Vector4f();
	public final Vector2f textureOffset = new Vector2f();


	public LightingShaderBase(ResourceLocation vertex, ResourceLocation fragment)
	{
		super(vertex, fragment);
	}
}
