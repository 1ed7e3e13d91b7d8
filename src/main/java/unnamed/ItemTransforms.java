/*
 * Holds the rotation, translation and scale for one display context. Its DEFAULT has no rotation
 * or translation and unit scale, and the model deserializer stores it under every context a model
 * leaves out.
 */
package unnamed;

import org.joml.Vector3f;

public class ItemTransforms {
	public static final ItemTransforms DEFAULT = new ItemTransforms(new Vector3f(0, 0, 0), new Vector3f(0, 0, 0), new Vector3f(1, 1, 1));

	private final Vector3f rotation;
	private final Vector3f translation;
	private final Vector3f scale;

	public ItemTransforms(Vector3f rotation, Vector3f translation, Vector3f scale) {
		this.rotation = rotation;
		this.translation = translation;
		this.scale = scale;
	}


	/**
	 * Constant names match the JSON display keys exactly.
	 */
	public enum ItemTransformType {
		thirdperson_righthand,
		thirdperson_lefthand,
		firstperson_righthand,
		firstperson_lefthand,
		gui,
		head,
		ground,
		fixed;


		/**
		 * Exact, case-sensitive match on the constant names; any other name returns null.
		 */
		public static ItemTransformType fromName(String name) {
			ItemTransformType ItemTransforms;

			switch (name) {
				case "thirdperson_righthand":
					ItemTransforms = thirdperson_righthand;
					break;
				case "thirdperson_lefthand":
					ItemTransforms = thirdperson_lefthand;
					break;
				case "firstperson_righthand":
					ItemTransforms = firstperson_righthand;
					break;
				case "firstperson_lefthand":
					ItemTransforms = firstperson_lefthand;
					break;
				case "gui":
					ItemTransforms = gui;
					break;
				case "head":
					ItemTransforms = head;
					break;
				case "ground":
					ItemTransforms = ground;
					break;
				case "fixed":
					ItemTransforms = fixed;
					break;
				default:
					ItemTransforms = null;
					break;
			}

			return ItemTransforms;
		}

	}
}
