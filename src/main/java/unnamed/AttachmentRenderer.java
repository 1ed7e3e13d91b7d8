/*
 * Renders an attachment item's model in the first-person, equipped, entity and inventory views.
 * Each view places the model through a named RenderObject transform. init creates default
 * transforms, lets load() act on the list, then indexes the list by name. Every render path looks
 * its transforms up in that map, so init must run before any rendering. renderModel binds the main
 * texture plus any optional pass textures, draws the model part named after the item, then
 * switches the pass modes off again; the first-person path also draws a right arm through the
 * shared handRenderer.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ClientOnly
public class AttachmentRenderer extends Animator implements ItemRenderable, AttachmentListener {

	@ClientOnly
	private static final String CONFIG_PATH_FORMAT = ModConstants.configDir + "/renderer/attachment/%s_cfg.json";

	public ModelHolder model;
	public AttachmentItem itemType;	

	@Tunable
	@ClientOnly
	public List<RenderObject> renderObjects = new ArrayList<RenderObject>();
	@ClientOnly
	public Map<String, RenderObject> renderObjectsByName = new HashMap<String, RenderObject>();
	private final Texture2 mainTexture;
	private Texture2 firstPassTexture;
	private Texture2 secondPassTexture;
	private Texture2 thirdPassTexture;
	private Texture2 fourthPassTexture;
	private boolean hasSecondPass;
	private boolean hasFirstPass;
	private boolean hasThirdPass;
	private boolean hasFourthPass;
	private float glowAmount;
	private final String itemName;

	/**
	 * Any pass texture may be null; a non-null one sets its flag so renderModel binds it. glow is
	 * kept only when pass4 is given, since only the fourth pass uses it.
	 */
	public AttachmentRenderer(ModelHolder model, AttachmentItem item, String itemName, Texture2 main, Texture2 pass1, Texture2 pass2, Texture2 pass3, Texture2 pass4, float glow) {
		this.model = model;
		this.itemType = item;
		this.itemName = itemName;
		this.mainTexture = main;

		if(pass1 != null) {
			this.hasFirstPass = true;
			this.firstPassTexture = pass1;
		}
		if(pass2 != null) {
			this.hasSecondPass = true;
			this.secondPassTexture = pass2;
		}
		if(pass3 != null) {
			this.hasThirdPass = true;
			this.thirdPassTexture = pass3;
		}
		if(pass4 != null) {
			this.hasFourthPass = true;
			this.fourthPassTexture = pass4;
			this.glowAmount = glow;
		}
	}

	@Override
	public void init() {
		// Default transforms for the four display contexts: zero position and rotation, unit
		// scale.
		this.renderObjects.add(new RenderObject(DisplayContext.FIRST_PERSON.getName()));
		this.renderObjects.add(new RenderObject(DisplayContext.EQUIPPED.getName()));
		this.renderObjects.add(new RenderObject(DisplayContext.ENTITY.getName()));
		this.renderObjects.add(new RenderObject(DisplayContext.INVENTORY.getName()));

		// Transform for the model inside the first-person view; it is applied after the
		// first-person transform, so these values are relative to it.
		RenderObject item = new RenderObject(this.itemName);

		item.getPosition().x = 0.7f;
		item.getPosition().y = 0.6f;
		item.getPosition().z = 1.0f;
		item.getScale().x = 0.1f;
		item.getScale().y = 0.1f;
		item.getScale().z = 0.1f;
		this.renderObjects.add(item);

		RenderObject hand = new RenderObject(DisplayContext.RIGHT_HAND.getName());

		hand.getPosition().x = 0.5f;
		hand.getPosition().y = 0.4f;
		hand.getPosition().z = 0.4f;
		hand.getRotation().x = 80.0f; // rotx
		hand.getRotation().z = -20.0f;
		
		this.renderObjects.add(hand);
		
		// load() runs after the defaults exist and before the map is filled, so the map reflects
		// the list as it stands after loading.
		this.load();

		// A later entry with the same name replaces an earlier one in the map, so if itemName
		// matched a context name, whichever was added last would win.
		for(RenderObject renderObject : this.renderObjects) {
			this.renderObjectsByName.put(renderObject.getName(), renderObject);
		}
	}

	private void renderModel() {
		RenderList renderer = GlState.begin(false);

		TextureManager.bind(this.mainTexture);
		if(this.hasFirstPass) TextureManager.bindToUnit2(this.firstPassTexture, renderer);
		if(this.hasSecondPass) TextureManager.bindToUnit3(this.secondPassTexture, renderer);
		if(this.hasThirdPass) TextureManager.bindToUnit5(this.thirdPassTexture, renderer);
		if(this.hasFourthPass) TextureManager.bindToUnit4(this.fourthPassTexture, renderer, this.glowAmount);

		// Mirrors the model on X before drawing.
		GL.glScalef(-1, 1, 1);
		this.model.drawPart(this.itemName, renderer);

		// Each optional pass is matched after the draw by switching one mode off: normal mapping
		// for the first, metallic for the second, roughness for the third, emission for the
		// fourth.
		if(this.hasFirstPass) renderer.setNormalMapping(false);
		if(this.hasSecondPass) renderer.setMetallicMapping(false);
		if(this.hasThirdPass) renderer.setRoughnessMapping(false);
		if(this.hasFourthPass) renderer.setEmission(false);

		TextureManager.activateBaseUnit();
		GlState.end();
	}

	/**
	 * Transforms stack: fixed turns of 27° about Z and 86° about Y, then the first-person
	 * transform, then the item transform on top. The arm is drawn in between, inside its own
	 * push/pop, so its transform does not reach the model.
	 */
	public void renderFirstPerson(ItemStack item) {
		GL.glRotatef(27, 0, 0, 1);
		GL.glRotatef(86, 0, 1, 0);

		this.applyTransform(DisplayContext.FIRST_PERSON.getName());
		this.renderRightHand();
		this.applyTransform(this.itemName);
		this.renderModel();
	}

	public void renderEquipped(ItemStack item) {
		this.applyTransform(DisplayContext.EQUIPPED.getName());
		this.renderModel();
	}

	public void renderEntity(ItemStack item) {
		this.applyTransform(DisplayContext.ENTITY.getName());
		this.renderModel();
	}

	public void renderInventory(ItemStack item) {
		this.applyTransform(DisplayContext.INVENTORY.getName());
		this.renderModel();
	}

	/**
	 * Applies translate, then scale, then rotations about X, Z and Y in that order; changing the
	 * order changes the result. The name must be in the map that init fills, otherwise object is
	 * null and a NullPointerException follows.
	 */
	private void applyTransform(String name) {
		RenderObject object = this.renderObjectsByName.get(name);
		Transform3 position = object.getPosition();
		Transform3 rotation = object.getRotation();
		Transform3 scale = object.getScale();

		GL.glTranslatef(position.x, position.y, position.z);
		GL.glScaled(scale.x, scale.y, scale.z);
		GL.glRotatef(rotation.x, 1f, 0f, 0f);
		GL.glRotatef(rotation.z, 0f, 0f, 1f);
		GL.glRotatef(rotation.y, 0f, 1f, 0f);
	}

	private void renderRightHand() {
		GL.glPushMatrix();
		this.applyTransform(DisplayContext.RIGHT_HAND.getName());
		AttachmentRenderer.handRenderer.renderRightArm();
		GL.glPopMatrix();

		GlState.end();
	}

	@Override
	public Map<String, RenderObject> getRenderObjectMap() {
		return this.renderObjectsByName;
	}

	@Override
	public Map<String, RenderObject> getRenderObjects() {
		return this.getRenderObjectMap();
	}

	@Override
	public Map<String, List<ItemAnimation>> getNodesByName() {
		return this.getAnimations();
	}

	/**
	 * Always null, and getNodesByName passes this on.
	 */
	@Override
	public Map<String, List<ItemAnimation>> getAnimations() {
		return null;
	}

	@Override
	public long getDelay() {
		return 0;
	}

	@Override
	public long getStartTime() {
		return this.startTime;
	}



	@Override
	public boolean handleRenderType(ItemStack itemStack, DisplayType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(DisplayType type, ItemStack itemStack, RenderHelper options) {
		return false;
	}

	@Override
	public void renderItem(DisplayType type, ItemStack itemStack, Object... data) {
		// Display types other than these four draw nothing.
		switch(type) {
		case EQUIPPED_FIRST_PERSON:
			this.renderFirstPerson(itemStack);
			break;
		case EQUIPPED:
			this.renderEquipped(itemStack);
			break;
		case INVENTORY:
			this.renderInventory(itemStack);
			break;
		case ENTITY:
			this.renderEntity(itemStack);
			break;
		}
	}

	@Override
	public void handleItemEvent(DisplayType type, ItemStack itemStack, Object... data) {

	}

	/**
	 * The path uses the item type's name, not itemName: a type named scope gives configDir +
	 * /renderer/attachment/scope_cfg.json.
	 */
	@Override
	public File getConfigFile() {
		return new File(String.format(AttachmentRenderer.CONFIG_PATH_FORMAT, this.itemType.getItemName()));
	}
}
