/*
 * Seven constants, JOINED plus six other outcome codes; their declared order fixes each ordinal.
 */
package unnamed;

public enum FractionJoinResult {
	JOINED, 
	NEED_TO_PASS_FRACTION_QUEST,
    FRACTION_QUEST_IN_PROGRESS,
    NEED_TO_PASS_MAIN_STORY_QUEST,
    TIMEOUT_BEFORE_JOINING_NEW_FRACTION,
    FRACTION_CLOSED,
    UNEXPECTED_SERVER_ERROR
}
