/*
 * Renders person NPCs by overriding the living-entity render hooks. doRender drops hidden corpses,
 * marks glowing NPCs, syncs the head yaw, stores the render manager in the static engine field,
 * runs the base render, then draws markers: enemy marks, role, quest and name icons, and name
 * tags. renderLivingAt goes through renderAt and renderOffset to shift the body by pose, and
 * preRenderCallback applies per-NPC scaling. applyRotations lays out the lying and crawling poses,
 * and renderModel paints outfit layers over the body. getTexture resolves each NPC's skin once and
 * caches it on the entity.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class PlayerRenderer extends LivingRenderer {

	/**
	 * Shared by all instances. getTexture returns the default skin for every non-zero skin type
	 * while this is below 5, and resets it to 0 each time it starts a download.
	 */
	public static long skinWaitTicks = 0;
	/**
	 * Set to the render manager on every doRender call. It is static, so it holds the latest
	 * manager across all instances.
	 */
	public static Engine engine;
	public MobModel model;
	
	public PlayerRenderer(MobModel modelBase, float shadowSize) {
		super(modelBase, shadowSize);
		model = modelBase;
	}
	
	/**
	 * Nothing is drawn when the name can't be shown, or beyond 64 units, or beyond 32 units while
	 * the NPC sneaks. Each later block decides on its own, so one call can draw an enemy mark, the
	 * role and quest icons, and a name tag together.
	 */
	public void renderMarkers(EntityPerson person, double x, double y, double z)
	{
		if (!canRenderName(person))
		{
			return;
		}
		if (person.getDistanceTo((Entity)renderManager.viewEntity) > (person.isSneaking() ? 32.0F : 64.0F))
		{
			return;
		}
		// Outpost marks show only for living outpost enemies, and only while the local player is
		// inside an OUTPOST save zone. Bosses get the boss mark instead of the plain one.
		if (person instanceof OutpostEnemy && person.getHealth() > 0.0F && RegionMod.isInSavezone(GameClient.getInstance().player, ZoneType2.OUTPOST))
		{
			OverlayRenderQueue.drawIconAtEntity(person, 128.0F, ((OutpostEnemy)person).boss ? "./resources/assets/metro/textures/gui/icons/outpostBossMark.png" : "./resources/assets/metro/textures/gui/icons/enemyMark.png", ScreenScale.toScreenSize(16.0F), ScreenScale.toScreenSize(16.0F), 1.0F);
		}
		if (person.getDistanceTo((Entity)GameClient.getInstance().viewEntity) < 20.0F)
		{
			// The icon height above the head depends on what else is drawn there: 0.15 with no
			// name tag, 0.28 with a name tag and no quests, 0.32 with both.
			renderIcon(person, x, y + (person.height + (!person.npcData.hasNameTag() ? 0.15F : person.npcData.questTypes.isEmpty() ? 0.28F : 0.32F)), z);
		}
		if (person.npcData.hasNameTag())
		{
			EntityLiving livingEntity = TextureLoader.rayTrace(10.0, 0.0F);
			// By operator precedence this reads (ray hit is this NPC) or (closer than 5). A name
			// tag therefore shows for the NPC under the 10 unit ray trace, or for any tagged NPC
			// within 5 units.
			if (livingEntity != null && livingEntity.equals(person) || person.getDistanceTo((Entity)GameClient.getInstance().viewEntity) < 5.0F)
			{
				PlayerMarkRenderer.drawNameTag(person, person.getDisplayName(), x, y - 0.19, z, 1000.0, 14.0F, person.appearance.nameColor);
			}
		}
	}
	
	/**
	 * Draws up to three icons at once: at most one role icon from the first matching role in the
	 * chain, at most one quest icon, and at most one icon picked by name prefix. Nothing is drawn
	 * while aiming.
	 */
	private void renderIcon(EntityPerson player, double x, double y, double z)
	{
		if (FlagHolder.aiming)
		{
			return;
		}
		NpcRole role = player.role;
		if (role instanceof GameSession)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/skupshik.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof ArmorerRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/bronnik.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof FastTravelRole || role instanceof TravelGuideRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/fastTravel.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof GunsmithRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/orizheinik.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof ArmorTraderRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/bronnik.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof ModTraderRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/mods.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof StorageRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/storage.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof PostRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/post.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (role instanceof EnsignRole)
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/prapor.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		// A quest icon shows only while the local player's selected ids do not yet cover every
		// quest id of this NPC. The checks run side, main, then special, so an NPC offering
		// several types shows only the first matching icon.
		if (!player.npcData.questTypes.isEmpty())
		{
			PlayerData data = MetrocraftMod.instance.getPlayerData();
			if (player.npcData.questTypes.contains("Побочное задание") && !data.selectedIds.containsAll(player.questIds))
			{
				OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/sideQuestAvailable.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
			}
			else if (player.npcData.questTypes.contains("Сюжетное задание") && !data.selectedIds.containsAll(player.questIds))
			{
				OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/mainQuestAvailable.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
			}
			else if (player.npcData.questTypes.contains("Особый квест") && !data.selectedIds.containsAll(player.questIds))
			{
				OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/specialQuestAvailable.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
			}
		}
		// Prefixes are compared against the lower-cased name. The two fixed prefixes are tested
		// before the bookmark list, so a name that matches more than one gets the first icon in
		// that order.
		String name = player.npcData.name;
		List<String> bookmarkList = new ArrayList<>();
		bookmarkList.add("записк");
		bookmarkList.add("дневник");
		bookmarkList.add("журнал");
		bookmarkList.add("надпис");
		bookmarkList.add("газет");
		if (name.toLowerCase().startsWith("переход"))
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/exit.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (name.toLowerCase().startsWith("вход в"))
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/dange.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
		else if (bookmarkList.stream().anyMatch(name.toLowerCase()::startsWith))
		{
			OverlayRenderQueue.drawIconAtEntity(player, 128.0F, "./resources/assets/metro/textures/world/bookmark.png", ScreenScale.toScreenSize(32.0F), ScreenScale.toScreenSize(32.0F), 0.75F);
		}
	}
	
	/**
	 * Skips dead NPCs and those hidden from the local player before handing anything to the base
	 * renderer.
	 */
	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		EntityPerson person = (EntityPerson) entity;
		if (person.isDead() || person.isHiddenFrom(GameClient.getInstance().player))
		{
			return;
		}
		super.renderEntity(entity, x, y, z, yaw, partialTicks);
	}
	
	/**
	 * Each axis is the entity's own scale divided by 5, times the NPC data scale. For scaleX 5 and
	 * a data scale of 2, x is scaled by 5 / 5 * 2 = 2.
	 */
	public void applyScale(EntityPerson person, float partialTicks) {
		GL.glScalef(person.scaleX / 5.0F * person.npcData.scale, person.scaleY / 5.0F * person.npcData.scale, person.scaleZ / 5.0F * person.npcData.scale);
	}

	public void renderAt(EntityPerson person, double x, double y, double z) {
		// The shadow follows the NPC scale, so a scale of 5 gives a shadow size of 0.5.
		shadowSize = person.npcData.scale / 10.0F;
		float xOffset = 0.0F;
		// Unposed NPCs are shifted by heightOffset / 10 - 0.5, so a heightOffset of 5 gives no
		// shift and 0 lowers by 0.5. Posed NPCs start from 0.
		float yOffset = person.pose == EntityPose.NONE ? person.motionState.heightOffset / 10.0F - 0.5F : 0.0F;
		float zOffset = 0.0F;
		if (person.isPosed())
		{
			if (person.isLyingDown())
			{
				// -cos(180 - o) equals cos(o), so the lying body is pushed along its orientation.
				// Orientation 0 gives x 1 and z 0; orientation 90 gives x 0 and z -1.
				xOffset = (float) -Math.cos(Math.toRadians(180 - person.motionState.orientation));
				zOffset = (float) -Math.sin(Math.toRadians(person.motionState.orientation));
				yOffset += 0.14F;
			}
			else if (person.isCrouching())
			{
				// Assumes a crouching person is also a HorseRenderState, otherwise the cast
				// throws. Pose progress 0 lowers the body by 0.5, and progress 1 raises it by 0.3.
				yOffset -= 0.5F - ((HorseRenderState)person).profile.getPoseProgress() * 0.8F;
			}
		}
		renderOffset(person, x, y, z, xOffset, yOffset, zOffset);
	}
	
	public void renderOffset(EntityPerson player, double x, double y, double z, float xOffset, float yOffset, float zOffset)
	{
		// Calls the base renderLivingAt directly, because this class routes its own renderLivingAt
		// to renderAt, which would loop back here forever. Offsets are divided by 5 and multiplied
		// by the NPC scale, so an x offset of 1 at scale 5 moves 1 unit.
		super.renderLivingAt(player, x + xOffset / 5.0F * player.npcData.scale, y + yOffset / 5.0F * player.npcData.scale, z + zOffset / 5.0F * player.npcData.scale);
	}
	
	/**
	 * GL rotations compose in call order, so each pose's sequence must stay as written. Lying NPCs
	 * turn by their stored orientation instead of the yaw argument, crawling NPCs turn by 270
	 * minus yaw, and all others use the base rotation.
	 */
	@Override
	public void applyRotations(EntityLiving living, float ageInTicks, float yaw, float partialTicks) {
		EntityPerson person = (EntityPerson) living;
		if (person.isPosed() && person.isLyingDown())
        {
            GL.glRotatef(person.motionState.orientation, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(getLyingRotation((EntityLiving)person), 0.0F, 0.0F, 1.0F);
        	GL.glRotatef(270.0F, 0.0F, 1.0F, 0.0F);
        }
        else if (person.isPosed() && person.pose == EntityPose.CRAWLING)
        {
            GL.glRotatef(270.0F - yaw, 0.0F, 1.0F, 0.0F);
            float size = person.npcData.scale / 5.0F;
            // Slides the body along x by -size times (1 - pose progress), where size is scale / 5,
            // plus a fixed 0.14 lift. At scale 5, progress 0 shifts by -1 and progress 1 by 0.
            GL.glTranslated(-size + ((HorseRenderState)person).profile.getPoseProgress() * size, 0.14000000059604645D, 0.0D);
            GL.glRotatef(270.0F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(270.0F, 0.0F, 1.0F, 0.0F);
        }
        else
        {
        	super.applyRotations(person, ageInTicks, yaw, partialTicks);
        }
	}

	@Override
	public void preRenderCallback(EntityLiving living, float partialTicks) {
		applyScale((EntityPerson)living, partialTicks);
	}

	@Override
	public void doRender(EntityLiving creature, double x, double y, double z, float yaw, float partialTicks) {
		EntityPerson person = (EntityPerson) creature;
		// Corpses of NPCs configured to hide when dead vanish once deathTime passes 20; until then
		// they still render.
		if (person.isDead() && person.config.hideWhenDead && person.deathTime > 20)
		{
			return;
		}
		// Glow mode 1 always glows and mode 2 only while aggressive. In both cases the NPC must be
		// alive, within 20 death ticks, and visible to the local player.
		if ((person.npcData.glowMode == 1 || person.npcData.glowMode == 2 && person.isAggressive()) && !person.isDead() && person.deathTime <= 20 && person.canSee((Entity)GameClient.getInstance().player))
		{
			GlowRenderer.markGlowing(person, true);
		}
		if (person.motionState.rotationMode == RotationMode.HeadRotation && !person.isSeated() && !person.isAsleep())
		{
			// Setting the previous and current head yaw to the same orientation leaves nothing to
			// interpolate, so the head snaps to it.
			person.prevRotationYawHead = person.rotationYawHead = person.motionState.orientation;
		}
		engine = renderManager;
		super.doRender(creature, x, y, z, yaw, partialTicks);
		// The markers are placed from half a block over the head, where the name tag goes.
		renderMarkers(person, x, y + person.height + 0.5, z);
	}

	/**
	 * Draws the base model, then redraws the whole model once per outfit layer with that layer's
	 * texture, blending, scroll and offset, restoring GL state after each. layerTicks advances
	 * once per call when there are layers, and it drives the texture scroll.
	 */
	@Override
	public void renderModel(EntityLiving living, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		EntityPerson person = (EntityPerson) living;
		super.renderModel(living, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if (!person.npcData.outfit.layers.isEmpty())
        {
            for (ModelLayer layer : person.npcData.outfit.layers.values())
            {
				try
				{
					TexturedLayer texturedLayer = (TexturedLayer) layer;
					// The location is rebuilt when it is missing, or when its namespace:path
					// string no longer equals the layer's texture path. Changing the path
					// therefore swaps the texture on the next call.
					if (texturedLayer.getLocation() == null)
					{
						texturedLayer.setLocation(new ResourceLocation(layer.getTexturePath()));
					}
					else if (!(texturedLayer.getLocation().getNamespace() + ":" + texturedLayer.getLocation().getPath()).equals(layer.getTexturePath()))
					{
						texturedLayer.setLocation(new ResourceLocation(layer.getTexturePath()));
					}
					if (!layer.getTexturePath().isEmpty() && texturedLayer.getLocation() != null && (!texturedLayer.getLocation().getPath().isEmpty()))
					{
						try
						{
							// A texture that fails to bind skips the layer before any GL state has
							// changed, so nothing needs restoring.
							bindTexture(texturedLayer.getLocation());
						}
						catch (Exception e)
						{
							continue;
						}
	                    GL.glEnable(GL11.GL_BLEND);
	                    if (layer.isAdditive())
	                    {
	                        // Additive layers use ONE, ONE, so they only brighten what is
	                        // underneath; all other layers use standard alpha blending.
	                        GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
	                    }
	                    else
	                    {
	                        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	                    }
	                    // An alpha cut of about 1/255 lets nearly transparent pixels through,
	                    // unlike the 0.1 cut restored afterwards.
	                    GL.glAlphaFunc(GL11.GL_GREATER, 0.003921569F);
	                    if (layer.isFullbright())
	                    {
	                        GL.glDisable(GL11.GL_LIGHTING);
	                        GameClient.getInstance().gameRenderer.disableLightmap(0.0D);
	                    }
	                    GL.glColor4f(1.0F, 1.0F, 1.0F, layer.getAlpha());
	                    // Invisible NPCs don't write depth, so their layers don't hide what is
	                    // behind them.
	                    GL.glDepthMask(!person.isInvisible());
	                    GL.glPushMatrix();
	                    GL.glMatrixMode(GL11.GL_TEXTURE);
	                    GL.glLoadIdentity();
	                    // The texture matrix scrolls with layerTicks. At 500 ticks and a U speed
	                    // of 2, the offset is 500 * 0.001 * 2 = 1, one full texture width.
	                    GL.glTranslatef(person.npcData.layerTicks * 0.001F * layer.getScrollSpeedU(), person.npcData.layerTicks * 0.001F * layer.getScrollSpeedV(), 0.0F);
	                    GL.glScalef(layer.getTextureScaleU(), layer.getTextureScaleV(), 1.0F);
	                    GL.glMatrixMode(GL11.GL_MODELVIEW);
	                    // Scaling by 1.005 times the layer scale pushes the layer just outside the
	                    // base surface, so it draws over it.
	                    float layerScale = 1.005F * layer.getScale();
	                    GL.glTranslatef(layer.getOffsetX(), layer.getOffsetY(), layer.getOffsetZ());
	                    GL.glScalef(layerScale, layerScale, layerScale);
	                	// The overlay flag is true only around this draw and is reset straight
	                	// after.
	                	if (mainModel instanceof HorseEntity)
	                	{
	                		((HorseEntity)mainModel).overlayPass = true;
	                		mainModel.render(living, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	                		((HorseEntity)mainModel).overlayPass = false;
	                	}
	                	else
	                	{
	                        mainModel.render(living, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	                	}
	                    GL.glPopMatrix();
	                    // The texture matrix was changed outside the push/pop pair, so it is reset
	                    // to identity here. The lines after it restore lighting, colour, depth,
	                    // blend, alpha and lightmap defaults whether or not this layer changed
	                    // them.
	                    GL.glMatrixMode(GL11.GL_TEXTURE);
	                    GL.glLoadIdentity();
	                    GL.glMatrixMode(GL11.GL_MODELVIEW);
	                    GL.glEnable(GL11.GL_LIGHTING);
	                    GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	                    GL.glDepthFunc(GL11.GL_LEQUAL);
	                    GL.glDepthMask(true);
	                    GL.glDisable(GL11.GL_BLEND);
	                    GL.glAlphaFunc(GL11.GL_GREATER, 0.1F);
	                    GameClient.getInstance().gameRenderer.enableLightmap(0.0D);
					}
				}
				catch (Exception e)
				{
					// a layer that fails to render is skipped
				}
            }
			person.npcData.layerTicks += 1;
        }
	}

	@Override
	public float getRotationProgress(EntityLiving living, float partialTicks) {
		EntityPerson person = (EntityPerson) living;
		// Dead or static NPCs report 0 instead of the base value.
		if (person.isDead() || person.npcData.isStatic)
		{
			return 0;
		}
		return super.getRotationProgress(living, partialTicks);
	}

	@Override
	public void renderLivingAt(EntityLiving living, double x, double y, double z) {
		// Routes the base positioning hook through the pose-aware renderAt.
		renderAt((EntityPerson)living, x, y, z);
	}
	
	/**
	 * Resolves the skin once and caches it in skinLocation; later calls return the cached value
	 * directly. Skin type 0 uses the NPC's texture path, types 2 and 3 download from a URL, and
	 * type 1 or any other type falls back to the default skin.
	 */
	@Override
	public ResourceLocation getTexture(Entity entity) {
		EntityPerson person = (EntityPerson) entity;
		if (person.skinLocation == null)
		{
			if (person.npcData.skinType == 0)
			{
				// A HorseRenderState with no custom skin and an empty texture path keeps a null
				// location. Null is then returned, and the lookup repeats on the next call. Any
				// other type-0 person takes the path as it is.
				if (person instanceof HorseRenderState && ((HorseRenderState)person).profile.customSkin == null)
				{
					if (!person.npcData.texturePath.equals(""))
					{
						person.skinLocation = new ResourceLocation(person.npcData.texturePath);
					}
				}
				else
				{
					person.skinLocation = new ResourceLocation(person.npcData.texturePath);
				}
			}
			else
			{
				// While the shared wait counter is below 5, every non-zero type returns the
				// default skin without caching anything.
				if (skinWaitTicks < 5)
				{
					return Textures.defaultSkin;
				}
				if (person.npcData.skinType == 1)
				{
					return Textures.defaultSkin;
				}
				if (person.npcData.skinType == 2 || person.npcData.skinType == 3)
				{
					try
					{
						// downloaded skins are stored under the MD5 of their URL
						byte[] digest = MessageDigest.getInstance("MD5").digest(person.npcData.url.getBytes(StandardCharsets.UTF_8));
						StringBuilder hex = new StringBuilder(2 * digest.length);
						for (byte b : digest)
						{
							// Masking with 255 turns a negative byte into a value from 0 to 255,
							// so byte -1 prints as ff. The 16 MD5 bytes give a 32 character name.
							hex.append(String.format("%02x", Integer.valueOf(b & 255)));
						}
						// Type 2 skins go under skins/ and type 3 under skins64/, with LazyTexture
						// given false and true respectively.
						if (person.npcData.skinType == 2)
						{
							person.skinLocation = new ResourceLocation("skins/" + hex);
							new LazyTexture(person.npcData.url, false, person.skinLocation);
						}
						else
						{
							person.skinLocation = new ResourceLocation("skins64/" + hex);
							new LazyTexture(person.npcData.url, true, person.skinLocation);
						}
						// Resetting the shared counter makes other NPCs with downloaded skins wait
						// again before starting theirs.
						skinWaitTicks = 0;
					}
					catch (Exception e)
					{
						// on failure the current skin location is returned unchanged
					}
				}
				else
				{
					return Textures.defaultSkin;
				}
			}
		}
		return person.skinLocation;
	}
}
