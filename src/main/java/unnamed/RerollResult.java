package unnamed;

/**
 * Four outcome constants with REROLLED last; their declared order fixes each ordinal.
 */
public enum RerollResult {
	NOT_HAVE_REROLLS,
    NOT_ENOUGH_MONEY,
    UNEXPECTED_SERVER_ERROR,
    REROLLED
}
