/*
 * Wraps a SUCCESS or FAILURE outcome in ChainableState, and a result counts as valid exactly when
 * its outcome is SUCCESS.
 */
package unnamed;

public class ActionResult extends ChainableState<ActionResult, ActionResult.Outcome> {

	public static enum Outcome {
		SUCCESS, FAILURE
	}

	public ActionResult(Outcome state) {
		super(state);
	}

	@Override
	public boolean isValid() {
		return getState() == Outcome.SUCCESS;
	}

	/** Second name of isValid. */
	public boolean isSuccess() {
		return this.isValid();
	}
}
