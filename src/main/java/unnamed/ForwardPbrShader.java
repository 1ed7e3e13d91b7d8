/*
 * Drives a forward-shading GLSL program lit by one directional light, with optional texture,
 * light, normal, metallic, emission and roughness maps. After attribute binding and uniform
 * lookup, init assigns sampler units and default values; updateSunPosition then turns the world's
 * celestial angle into a light direction and an eased light colour on each call and pushes both
 * through the direct-light setters. Most setters compare against the cached fields of
 * LightingShaderBase and upload only on change, and many uploads are also gated by graphics
 * settings.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Keyboard;

public class ForwardPbrShader extends LightingShaderBase
{
	/**
	 * Light colour eased toward a target on each update.
	 */
	private final Vector3f currentLightColor = new Vector3f();
	private final Vector3f currentLightDirection = new Vector3f();


	private int useTextureLoc;
	private int diffuseLoc;

	private int useLightMapLoc;
	private int lightMapLoc;

	private int normalMapLoc;
	private int metallicMapLoc;
	private int emissionMapLoc;
	private int roughnessMapLoc;

	private int useNormalMappingLoc;
	private int useMetallicMappingLoc;
	private int useEmissionMappingLoc;
	private int emissionPowerLoc;
	private int useRoughnessMappingLoc;

	private int modelViewLoc;

	private int useDirectLightLoc;
	private int directLightColorLoc;
	private int directLightDirLoc;
	private int directLightSpecularLoc;
	private int useFogLoc;

	public ForwardPbrShader()
	{
		super(new ResourceLocation("metro", "shaders/base_shader_old.vsh"), new ResourceLocation("metro", "shaders/forward_pbr_directional.fsh"));
	}

	@Override
	public void bindAttributes()
	{
		// Attribute bindings only take effect at the program's next link, so this must run before
		// linking.
		GL20.glBindAttribLocation(programId, VertexAttributes.POSITION, "in_position");
		GL20.glBindAttribLocation(programId, VertexAttributes.TEX_COORD, "in_textureCoords");
		GL20.glBindAttribLocation(programId, VertexAttributes.NORMAL, "in_normal");
		GL20.glBindAttribLocation(programId, VertexAttributes.TANGENT, "in_tangent");
	}

	@Override
	public void getUniformLocations()
	{
		useTextureLoc = super.getUniformLocation("useTexture");
		diffuseLoc = super.getUniformLocation("diffuse");

		useLightMapLoc = super.getUniformLocation("useLightMap");
		lightMapLoc = super.getUniformLocation("lightMap");

		normalMapLoc = super.getUniformLocation("normalMap");
		metallicMapLoc = super.getUniformLocation("metallicMap");
		emissionMapLoc = super.getUniformLocation("emissionMap");
		roughnessMapLoc = super.getUniformLocation("roughnessMap");

		useNormalMappingLoc = super.getUniformLocation("useNormalMapping");
		useMetallicMappingLoc = super.getUniformLocation("useMetallicMapping");
		useEmissionMappingLoc = super.getUniformLocation("useEmissionMapping");
		emissionPowerLoc = super.getUniformLocation("emissionPower");
		useRoughnessMappingLoc = super.getUniformLocation("useRoughnessMapping");

		modelViewLoc = super.getUniformLocation("modelView");

		useDirectLightLoc = super.getUniformLocation("useDirectLight");
		// Only element 0 of the directLight uniform array is looked up and driven.
		directLightColorLoc = super.getUniformLocation("directLight[0].color");
		directLightDirLoc = super.getUniformLocation("directLight[0].dir");
		directLightSpecularLoc = super.getUniformLocation("directLight[0].specular");

		useFogLoc = super.getUniformLocation("useFog");
	}

	@Override
	public void init()
	{
		// Sampler uniforms hold texture unit indices, so the matching textures must be bound to
		// units 0 to 5.
		loadInt(diffuseLoc, 0); //Diffuse
		loadInt(lightMapLoc, 1); //Lightmap
		loadInt(normalMapLoc, 2); //Normalmap
		loadInt(metallicMapLoc, 3); //Metallic/Specularmap
		loadInt(emissionMapLoc, 4); //Emissionmap
		loadInt(roughnessMapLoc, 5); //Roughnessmap

		// Sent only if emission mapping is on in settings; otherwise emissionPower stays 0.
		setEmissionPower(1);

		setDirectLightSpecular(1);

		// On a fresh instance textureEnabled is false, so this does upload true.
		setTexture(true);

		// Uploads directly, bypassing setFog, because fogEnabled already starts true and
		// setFog(true) would send nothing.
		setFogEnabled(true);
	}

	public void setFogEnabled(boolean value)
	{
		loadBoolean(useFogLoc, value);
	}

	@Override
	public void setFog(boolean use)
	{
		if (fogEnabled != use)
		{
			setFogEnabled(use);
			fogEnabled = use;
		}
	}

	@Override
	public void setTexture(boolean value)
	{
		if (textureEnabled != value)
		{
			loadBoolean(useTextureLoc, value);
			textureEnabled = value;
		}
	}

	@Override
	public void setLightMap(boolean value)
	{
		if (lightMapEnabled != value)
		{
			loadBoolean(useLightMapLoc, value);
			lightMapEnabled = value;
		}
	}

	public void setDirectLightSpecular(float specular)
	{
		loadFloat(directLightSpecularLoc, specular);
	}

	public void updateSunPosition(double ticks)
	{
		// Per-call colour step: ticks 100 gives 0.01, so a component moves at most 0.01 toward its
		// target per call.
		float timeFactor = (float) (ticks * 0.0001f);

		currentLightDirection.set(-0.5f, 0, 0);
		float sunAngle = game.world.getCelestialAngle(0) * -360;
		float angle = sunAngle;
		// Above -90 or at or below -278 the colour comes from applySunsetColor; in (-278, -270] it
		// eases toward a fixed target instead.
		if (sunAngle <= -270 || sunAngle > -90)
		{
			if (angle <= -278 || angle > -90) applySunsetColor(angle, timeFactor);
			else moveLightColorTowards(0.4f, 0.3f, 0.23f, timeFactor);

			// sunAngle -45 gives shifted 45 and a -45 degree rotation; sunAngle -300 gives -570
			// and a 570 degree rotation.
			float shiftedAngle = sunAngle > -90 ? sunAngle - -90 : sunAngle - 270;
			RotationHelper.rotateZ(currentLightDirection, Math.toRadians(-shiftedAngle));
		}
		else
		{
			// For sunAngle in (-270, -90]: -180 gives -(-270), a 270 degree rotation.
			RotationHelper.rotateZ(currentLightDirection, Math.toRadians(-(sunAngle - 90)));
			applyNightColor(angle, timeFactor);
		}

		// Speed 1 zeroes any component no larger than 1 in one call, e.g. 0.5 steps to -0.5 and is
		// clamped to 0.
		if (game.player.posY < 100) moveLightColorTowards(0, 0, 0, 1);

		setDirectLightColor(currentLightColor.x, currentLightColor.y, currentLightColor.z);
		setDirectLightDirection(currentLightDirection.x, currentLightDirection.y, currentLightDirection.z);

		// Home key reloads and reports it in chat
		if (game.player.abilities.instabuild)
		{
			// KEY_HOME is the key checked for the reload.
			if (Keyboard.isKeyDown(Keyboard.KEY_HOME))
			{
				// Runs on each call while the key is held, so holding it reloads and posts the
				// chat message repeatedly.
				GlState.reload();
				GameClient.getInstance().player.addChatMessage(new ChatComponent("Перезагружен"));
			}
		}
	}

	private void applySunsetColor(float angle, float timeFactor)
	{
		// Takes the first threshold the angle is at or below; angles above -120 fall to the last
		// target.
		if (angle <= -240) moveLightColorTowards(0.45f, 0.45f, 0.5f, timeFactor);
		else if (angle <= -210) moveLightColorTowards(0.48f, 0.44f, 0.45f, timeFactor);
		else if (angle <= -180) moveLightColorTowards(0.5f, 0.435f, 0.415f, timeFactor);
		else if (angle <= -150) moveLightColorTowards(0.53f, 0.42f, 0.4f, timeFactor);
		else if (angle <= -120) moveLightColorTowards(0.52f, 0.41f, 0.38f, timeFactor);
		else moveLightColorTowards(0.5f, 0.4f, 0.35f, timeFactor);

		// Adds a second step in the same call, toward another target, for angles at or above -78
		// or at or below -270.
		if (angle >= -78 || angle <= -270) moveLightColorTowards(0.53f, 0.435f, 0.415f, timeFactor);
	}

	private void applyNightColor(float angle, float timeFactor)
	{
		// Angles from -210 upward ease at nine times the normal speed; lower bands use the normal
		// speed toward darker targets.
		if (angle >= -210) moveLightColorTowards(0.2f, 0.2f, 0.35f, timeFactor * 9);
		else if (angle < -210 && angle >= -230) moveLightColorTowards(0.15f, 0.15f, 0.30f, timeFactor);
		else if (angle < -230 && angle >= -250) moveLightColorTowards(0.10f, 0.10f, 0.25f, timeFactor);
		else moveLightColorTowards(0.1f, 0.1f, 0.15f, timeFactor);
	}

	private void moveLightColorTowards(float r, float g, float b, float speed)
	{
		currentLightColor.x = stepTowards(currentLightColor.x, r, speed);
		currentLightColor.y = stepTowards(currentLightColor.y, g, speed);
		currentLightColor.z = stepTowards(currentLightColor.z, b, speed);
	}

	// Moves current towards target by at most speed, without overshooting
	private float stepTowards(float current, float target, float speed)
	{
		// Example: current 0.48, target 0.5, speed 0.05 gives 0.53, clamped to 0.5; equal values
		// come back unchanged.
		if (current < target)
		{
			current += speed;
			if (current > target) current = target;
		}
		else if (current > target)
		{
			current -= speed;
			if (current < target) current = target;
		}
		return current;
	}

	public void setDirectLightEnabled(boolean enabled)
	{
		// With the lighting setting at ordinal 0 nothing is uploaded or cached.
		if (game.gameSettings.lighting.ordinal() > 0)
		{
			if (directLightEnabled != enabled)
			{
				loadBoolean(useDirectLightLoc, enabled);
				directLightEnabled = enabled;
			}
		}
	}

	public void setDirectLightColor(float r, float g, float b)
	{
		// The cached colour is updated whether or not it is uploaded; unchanged values skip the
		// whole block.
		if (directLightColor.x != r || directLightColor.y != g || directLightColor.z != b)
		{
			if (game.gameSettings.lighting.ordinal() > 0) loadVector(directLightColorLoc, r, g, b);

			directLightColor.x = r;
			directLightColor.y = g;
			directLightColor.z = b;
		}
	}

	public void setDirectLightDirection(float x, float y, float z)
	{
		if (directLightDirection.x != x || directLightDirection.y != y || directLightDirection.z != z)
		{
			if (game.gameSettings.lighting.ordinal() > 0) loadVector(directLightDirLoc, x, y, z);

			directLightDirection.x = x;
			directLightDirection.y = y;
			directLightDirection.z = z;
		}
	}

	@Override
	public void setNormalMapping(boolean value)
	{
		// When the setting is off the call does nothing and normalMappingEnabled keeps its value.
		if (game.gameSettings.normalMapping && normalMappingEnabled != value)
		{
			loadBoolean(useNormalMappingLoc, value);
			normalMappingEnabled = value;
		}
	}

	@Override
	public void setEmission(boolean value)
	{
		if (game.gameSettings.emissionMapping && emissionMappingEnabled != value)
		{
			loadBoolean(useEmissionMappingLoc, value);
			emissionMappingEnabled = value;
		}
	}

	@Override
	public void setMetallicMapping(boolean value)
	{
		if (game.gameSettings.metallicMapping && metallicMappingEnabled != value)
		{
			loadBoolean(useMetallicMappingLoc, value);
			metallicMappingEnabled = value;
		}
	}

	@Override
	public void setEmissionPower(float emission)
	{
		if (game.gameSettings.emissionMapping)
		{
			if (emissionPower != emission)
			{
				loadFloat(emissionPowerLoc, emission);
				emissionPower = emission;
			}
		}
	}

	@Override
	public void setRoughnessMapping(boolean value)
	{
		if (game.gameSettings.roughnessMapping && roughnessMappingEnabled != value)
		{
			loadBoolean(useRoughnessMappingLoc, value);
			roughnessMappingEnabled = value;
		}
	}

	public void uploadModelViewMatrix()
	{
		if (game.gameSettings.lighting.ordinal() > 0)
		{
			// The buffer is rewound to position 0 before use so each upload starts at its first
			// value.
			GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.position(0));
			loadMatrix(modelViewLoc, matrixBuffer);
		}
	}

	public Vector3f getLightDirection()
	{
		return currentLightDirection;
	}

	public Vector3f getLightColor()
	{
		// Returns the live field, so caller writes change where the next colour step starts.
		return currentLightColor;
	}

	@Override
	public void loadView() {}

	@Override
	public void setLightMapCoord(float u, float v) {}

	@Override
	public void setLightColor(float r, float g, float b)
	{
		setDirectLightColor(r, g, b);
	}

	@Override
	public void setLightPosition(float x, float y, float z)
	{
		setDirectLightDirection(x, y, z);
	}

	@Override
	public void setReserved(boolean flag)
	{
		setDirectLightEnabled(flag);
	}

	@Override
	public void setColor(float r, float g, float b, float a)
	{
		// Only a changed colour rebinds framebuffers; mainFramebuffer is bound afterwards whatever
		// was bound before.
		if (clearColor.x != r || clearColor.y != g || clearColor.z != b || clearColor.w != a)
		{
			GlState.sceneFramebuffer.bind();
			GlState.sceneFramebuffer.setClearColor(r, g, b, a);
			GlState.mainFramebuffer.bind();
			clearColor.x = r;
			clearColor.y = g;
			clearColor.z = b;
			clearColor.w = a;
		}
	}
}
