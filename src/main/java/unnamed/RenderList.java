/*
 * Defines the rendering state a draw can set before geometry is issued: feature toggles, light
 * values, colour, the light map coordinate and fixed-function switches. Model drawing calls
 * loadView on it before drawing its parts.
 */
package unnamed;

public interface RenderList {
	void setTexture(boolean use);

	void setLightMap(boolean use);

	void setNormalMapping(boolean use);

	void setMetallicMapping(boolean use);

	void setEmission(boolean use);

	void setEmissionPower(float power);

	void setRoughnessMapping(boolean use);

	void setLightColor(float x, float y, float z);

	void setLightPosition(float x, float y, float z);

	void setColor(float x, float y, float z, float w);

	void loadView();

	void setLightMapCoord(float x, float y);

	void setReserved(boolean bool);

	void setFog(boolean use);

	void setAlpha(boolean use);

	void setDepth(boolean use);

	void setShadows(boolean use);

	void setReflection(boolean use);

	void setReflectionEnabled(boolean use);

	void setMaskEnabled(boolean use);

	void setColors(boolean use);

	void setNoDepthX(boolean use);

	void setNoDepthY(boolean use);

	void setCullFace(boolean use);

	void setBlending(boolean use);

	void setDepthMask(boolean use);
}
