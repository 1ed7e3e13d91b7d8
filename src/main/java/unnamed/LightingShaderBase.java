/*
 * Abstract base for lighting shaders that keeps the last state sent to the program (flags,
 * direct-light colour and direction, emission power, clear colour) so subclasses can skip
 * unchanged uploads. Its own RenderList toggles mostly just record a flag; subclasses override the
 * ones that reach a uniform.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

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

	/**
	 * Starts at zeros, so a first setColor of (0, 0, 0, 0) in a subclass that checks this cache
	 * changes nothing.
	 */
	public final Vector4f clearColor = new Vector4f();
	public final Vector2f textureOffset = new Vector2f();


	public LightingShaderBase(ResourceLocation vertex, ResourceLocation fragment)
	{
		super(vertex, fragment);
	}

	/**
	 * Only this flag starts true, so a cached setFog(true) in a subclass sends nothing until fog
	 * has been turned off once.
	 */
	public boolean fogEnabled = true;
	public boolean alphaEnabled;
	public boolean depthEnabled;
	public boolean shadowsEnabled;
	public boolean reflectionEnabled;
	public boolean maskEnabled;
	public boolean colorsEnabled;
	public boolean noDepthX;
	public boolean noDepthY;

	@Override
	public void setFog(boolean use)
	{
		fogEnabled = use;
	}

	@Override
	public void setAlpha(boolean use)
	{
		alphaEnabled = use;
	}

	@Override
	public void setDepth(boolean use)
	{
		depthEnabled = use;
	}

	@Override
	public void setShadows(boolean use)
	{
		shadowsEnabled = use;
	}

	@Override
	public void setReflection(boolean use)
	{
		reflectionEnabled = use;
	}

	@Override
	public void setReflectionEnabled(boolean use)
	{
		// Delegates, so overriding setReflection covers both entry points.
		setReflection(use);
	}

	@Override
	public void setMaskEnabled(boolean use)
	{
		maskEnabled = use;
	}

	@Override
	public void setColors(boolean use)
	{
		colorsEnabled = use;
	}

	@Override
	public void setNoDepthX(boolean use)
	{
		noDepthX = use;
	}

	@Override
	public void setNoDepthY(boolean use)
	{
		noDepthY = use;
	}

	/** Face culling, blending and depth writes are fixed GL state, not uniforms. */
	@Override
	public void setCullFace(boolean use)
	{
		if (use) GL.glEnable(GL11.GL_CULL_FACE); else GL.glDisable(GL11.GL_CULL_FACE);
	}

	@Override
	public void setBlending(boolean use)
	{
		if (use) GL.glEnable(GL11.GL_BLEND); else GL.glDisable(GL11.GL_BLEND);
	}

	@Override
	public void setDepthMask(boolean use)
	{
		GL.glDepthMask(use);
	}
}
