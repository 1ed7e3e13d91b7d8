/*
 * Forward lighting program for a single point light, with a light map, emission and a per-draw
 * tint colour. Projection, view and modelview are read from the fixed-function matrix stacks and
 * uploaded. Each setter caches the last uploaded value in an inherited field and skips redundant
 * uploads. The normal, metallic, roughness and emission setters, and the emission power setter,
 * act only when the matching render setting is enabled. init binds the samplers to units 0–5 and
 * loads default uniform values.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class ForwardPointShader extends LightingShaderBase {
	private int useTextureLoc;
	private int normalMappingLoc;
	private int metallicMappingLoc;
	private int roughnessMappingLoc;
	private int emissionMappingLoc;
	private int emissionPowerLoc;
	private int lightPositionLoc;
	private int lightColorLoc;
	private int attenuationLoc;
	private int modelViewLoc;
	private Particle light;
	private int colorLoc;
	private int projMatLoc;
	private int viewMatLoc;
	private int lightMapCoordLoc;
	private int lightMapMatrixLoc;
	private int lightMapLoc;

	public ForwardPointShader() {
		super(new ResourceLocation("metro", "shaders/forward_point.vsh"), new ResourceLocation("metro", "shaders/forward_pbr_point.fsh"));
	}

	@Override
	public void bindAttributes() {
	}

	@Override
	public void getUniformLocations() {
		this.useTextureLoc = getUniformLocation("useTexture");
		this.lightMapLoc = getUniformLocation("useLightMap");
		this.normalMappingLoc = getUniformLocation("useNormalMapping");
		this.metallicMappingLoc = getUniformLocation("useMetallicMapping");
		this.roughnessMappingLoc = getUniformLocation("useRoughnessMapping");
		this.emissionMappingLoc = super.getUniformLocation("useEmissionMapping");
		this.emissionPowerLoc = super.getUniformLocation("emissionPower");
		this.lightColorLoc = getUniformLocation("pointLights[0].color");
		this.lightPositionLoc = getUniformLocation("pointLights[0].position");
		this.attenuationLoc = getUniformLocation("pointLights[0].attenuation");
		this.modelViewLoc = getUniformLocation("modelView");
		this.colorLoc = getUniformLocation("in_color");
		this.projMatLoc = getUniformLocation("projMat");
		this.viewMatLoc = getUniformLocation("viewMat");
		this.lightMapCoordLoc = super.getUniformLocation("in_lightMapCoord");
		this.lightMapMatrixLoc = super.getUniformLocation("lightMapMatrix");
	}

	@Override
	public void init() {
		// Sampler units are diffuse 0, light map 1, normal map 2, metallic 3, emission 4 and
		// roughness 5.
		loadInt(getUniformLocation("diffuse"), 0);
		loadInt(getUniformLocation("lightMap"), 1);
		loadInt(getUniformLocation("normalMap"), 2);
		loadInt(getUniformLocation("metallicMap"), 3);
		loadInt(getUniformLocation("emissionMap"), 4);
		loadInt(getUniformLocation("roughnessMap"), 5);
		setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The light map matrix is loaded directly, with no cache, so it is identity until some
		// other upload replaces it.
		loadMatrix(lightMapMatrixLoc, MatrixUtils.identity());
		// The defaults pass through the caching setters, so each one uploads only if its cached
		// field differs from the requested value.
		setEmissionPower(1.0f);
		setTexture(true);
		setLightMap(true);
	}

	@Override
	public void setLightMap(boolean bool) {
		if(this.lightMapEnabled != bool) {
			loadBoolean(this.lightMapLoc, bool);
			this.lightMapEnabled = bool;
		}
	}

	@Override
	public void setTexture(boolean bool) {
		if(this.textureEnabled != bool) {
			loadBoolean(this.useTextureLoc, bool);
			this.textureEnabled = bool;
		}
	}

	@Override
	public void setNormalMapping(boolean bool) {
		if(Shader.game.renderSettings.normalMapping) {
			if(this.normalMappingEnabled != bool) {
				loadBoolean(this.normalMappingLoc, bool);
				this.normalMappingEnabled = bool;
			}
		}
	}

	@Override
	public void setMetallicMapping(boolean bool) {
		if(Shader.game.renderSettings.metallicMapping) {
			if(this.metallicMappingEnabled != bool) {
				loadBoolean(this.metallicMappingLoc, bool);
				this.metallicMappingEnabled = bool;
			}
		}
	}

	@Override
	public void setEmission(boolean bool) {
		// With emission mapping switched off in the settings, neither the toggle nor the cached
		// flag changes.
		if(game.renderSettings.emissionMapping) {
			if(this.emissionMappingEnabled != bool) {
				loadBoolean(this.emissionMappingLoc, bool);
				this.emissionMappingEnabled = bool;
			}
		}
	}

	@Override
	public void setEmissionPower(float power) {
		// Emission power is gated on the same setting, so when that setting is off even the 1.0
		// default from init is not uploaded.
		if(game.renderSettings.emissionMapping) {
			if(this.emissionPower != power) {
				loadFloat(this.emissionPowerLoc, power);
				this.emissionPower = power;
			}
		}
	}

	@Override
	public void setRoughnessMapping(boolean bool) {
		if(Shader.game.renderSettings.roughnessMapping) {
			if(this.roughnessMappingEnabled != bool) {
				loadBoolean(this.roughnessMappingLoc, bool);
				this.roughnessMappingEnabled = bool;
			}
		}
	}

	private final Vector3f lightPos = new Vector3f();
	private float attenuation;

	public void setLight(Particle light2) {
		setLightPosition(light2.position.x, light2.position.y, light2.position.z);
		setLightColor(light2.size.x, light2.size.y, light2.size.z);
		if(this.attenuation != light2.radius) {
			loadFloat(attenuationLoc, light2.radius);
			this.attenuation = light2.radius;
		}
		this.light = light2;
	}

	public void loadModelView() {
		// Reads the same fixed-function modelview matrix as loadView, but uploads it into the
		// modelView uniform instead of viewMat.
		GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.position(0));
		loadMatrix(modelViewLoc, matrixBuffer);
	}

	public Particle getLight() {
		return light;
	}

	@Override
	public void setLightColor(float r, float g, float b) {
		if(this.directLightColor.x != r || this.directLightColor.y != g || this.directLightColor.z != b) {
			loadVector3(lightColorLoc, r, g, b);
			this.directLightColor.x = r;
			this.directLightColor.y = g;
			this.directLightColor.z = b;
		}
	}

	@Override
	public void setLightPosition(float r, float g, float b) {
		// The position is uploaded relative to the camera
		r -= (float)Camera.posX;
		// For example, a light at (3, 70, -2) with the camera at (0, 64, 0) is uploaded as (3, 6,
		// -2).
		g -= (float)Camera.posY;
		b -= (float)Camera.posZ;
		// The cache holds the camera-relative position in directLightDirection, so camera movement
		// alone triggers a new upload.
		if(this.directLightDirection.x != r || this.directLightDirection.y != g ||this.directLightDirection.z != b) {
			loadVector3(lightPositionLoc, r, g, b);
			this.directLightDirection.x = r;
			this.directLightDirection.y = g;
			this.directLightDirection.z = b;
		}
	}

	@Override
	public void setColor(float x, float y, float z, float w) {
		if(this.clearColor.x != x || this.clearColor.y != y || this.clearColor.z != z || this.clearColor.w != w) {
			// Unlike the older point shader, this program has its own in_color uniform and uploads
			// the colour directly.
			loadVector4(colorLoc, x, y, z, w);
			this.clearColor.x = x;
			this.clearColor.y = y;
			this.clearColor.z = z;
			this.clearColor.w = w;
		}
	}

	public void loadProjection() {
		// Copies the current fixed-function projection matrix into the projMat uniform.
		GL.glGetFloat(GL11.GL_PROJECTION_MATRIX, matrixBuffer.position(0));
		loadMatrix(projMatLoc, matrixBuffer);
	}

	@Override
	public void loadView() {
		GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.position(0));
		loadMatrix(viewMatLoc, matrixBuffer);
	}

	@Override
	public void setLightMapCoord(float x, float y) {
		// The light map coordinate is cached in the inherited textureOffset field and uploaded
		// only on change.
		if(this.textureOffset.x != x || this.textureOffset.y != y) {
			loadVector2(lightMapCoordLoc, x, y);
			this.textureOffset.x = x;
			this.textureOffset.y = y;
		}
	}

	@Override
	public void setReserved(boolean bool) {
	}

}
