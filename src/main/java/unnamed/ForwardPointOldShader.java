/*
 * Forward lighting program for a single point light, fed by the fixed-function modelview matrix
 * and uploaded uniforms. Each setter keeps the last uploaded value in an inherited field and skips
 * the upload when nothing changed. The normal, metallic and roughness toggles upload only when the
 * matching render setting is on. Light map, emission, view and reserved calls do nothing. Colour
 * is not a uniform of this program: setColor forwards it to the colour shader.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.vector.Vector3f;

public class ForwardPointOldShader extends LightingShaderBase {
	private int useTextureLoc;
	private int normalMappingLoc;
	private int metallicMappingLoc;
	private int roughnessMappingLoc;
	private int lightPositionLoc;
	private int lightColorLoc;
	private int attenuationLoc;
	private int modelViewLoc;
	private Particle light;

	public ForwardPointOldShader() {
		super(new ResourceLocation("metro", "shaders/forward_point_old.vsh"), new ResourceLocation("metro", "shaders/forward_pbr_point.fsh"));
	}

	@Override
	public void bindAttributes() {
		// Each vertex stream slot must be bound to its shader input before the program is linked
		// to take effect.
		GL20.glBindAttribLocation(programId, VertexAttributes.POSITION, "in_position");
		GL20.glBindAttribLocation(programId, VertexAttributes.TEX_COORD, "in_textureCoords");
		GL20.glBindAttribLocation(programId, VertexAttributes.NORMAL, "in_normal");
		GL20.glBindAttribLocation(programId, VertexAttributes.TANGENT, "in_tangent");
	}

	@Override
	public void getUniformLocations() {
		this.useTextureLoc = getUniformLocation("useTexture");
		this.normalMappingLoc = getUniformLocation("useNormalMapping");
		this.metallicMappingLoc = getUniformLocation("useMetallicMapping");
		this.roughnessMappingLoc = getUniformLocation("useRoughnessMapping");
		this.lightColorLoc = getUniformLocation("pointLights[0].color");
		this.lightPositionLoc = getUniformLocation("pointLights[0].position");
		this.attenuationLoc = getUniformLocation("pointLights[0].attenuation");
		this.modelViewLoc = getUniformLocation("modelView");
	}

	@Override
	public void init() {
		// Sampler units are diffuse 0, normal map 2, metallic 3 and roughness 5, so textures must
		// be bound to those units before drawing.
		loadInt(getUniformLocation("diffuse"), 0);
		loadInt(getUniformLocation("normalMap"), 2);
		loadInt(getUniformLocation("metallicMap"), 3);
		loadInt(getUniformLocation("roughnessMap"), 5);
	}

	@Override
	public void setLightMap(boolean bool) {
	}

	@Override
	public void setTexture(boolean bool) {
		// Comparing with the cached flag avoids re-uploading the same uniform on every draw.
		if(this.textureEnabled != bool) {
			loadBoolean(this.useTextureLoc, bool);
			this.textureEnabled = bool;
		}
	}

	@Override
	public void setNormalMapping(boolean bool) {
		// With the render setting off the call is ignored and the cached flag is left unchanged,
		// so the uniform keeps whatever it last held.
		if(game.renderSettings.normalMapping) {
			if(this.normalMappingEnabled != bool) {
				loadBoolean(this.normalMappingLoc, bool);
				this.normalMappingEnabled = bool;
			}
		}
	}

	@Override
	public void setMetallicMapping(boolean bool) {
		if(game.renderSettings.metallicMapping) {
			if(this.metallicMappingEnabled != bool) {
				loadBoolean(this.metallicMappingLoc, bool);
				this.metallicMappingEnabled = bool;
			}
		}
	}

	@Override
	public void setEmission(boolean bool) {
	}

	@Override
	public void setEmissionPower(float power) {
	}

	@Override
	public void setRoughnessMapping(boolean bool) {
		if(game.renderSettings.roughnessMapping) {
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
		// The particle's size vector is used as the light's RGB colour, and its radius as the
		// attenuation.
		setLightColor(light2.size.x, light2.size.y, light2.size.z);
		// Attenuation is cached in a field of this class and uploaded only when the radius differs
		// from the last one.
		if(this.attenuation != light2.radius) {
			loadFloat(attenuationLoc, light2.radius);
			this.attenuation = light2.radius;
		}
		this.light = light2;
	}

	public void loadModelView() {
		// Reads the current fixed-function modelview matrix into matrixBuffer, starting at index
		// 0, and uploads it as the modelView uniform.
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
		// For example, a light at (10, 5, 0) with the camera at (8, 5, 0) is uploaded as (2, 0,
		// 0).
		g -= (float)Camera.posY;
		b -= (float)Camera.posZ;
		// The cache compares the camera-relative value, so a moving camera causes a re-upload even
		// when the light stays still.
		if(this.directLightDirection.x != r || this.directLightDirection.y != g ||this.directLightDirection.z != b) {
			loadVector3(lightPositionLoc, r, g, b);
			this.directLightDirection.x = r;
			this.directLightDirection.y = g;
			this.directLightDirection.z = b;
		}
	}

	@Override
	public void setColor(float x, float y, float z, float w) {
		// The cached clearColor stops repeated program switches when the same colour is set again.
		if(this.clearColor.x != x || this.clearColor.y != y || this.clearColor.z != z || this.clearColor.w != w) {
			GlState.colorShader.bind();
			GlState.colorShader.setColor(x, y, z, w);
			// The point shader is bound again after setting the colour shader's colour, so that
			// program is the current one when this method returns.
			GlState.pointShader.bind();
			this.clearColor.x = x;
			this.clearColor.y = y;
			this.clearColor.z = z;
			this.clearColor.w = w;
		}
	}

	@Override
	public void loadView() {
	}

	@Override
	public void setLightMapCoord(float x, float y) {
	}

	@Override
	public void setReserved(boolean bool) {
	}
}
