/*
 * Kinds of read window; DialogWindow stores one and returns it from getReadType.
 */
package unnamed;

public enum ReadType {
    MAIL_READ,
    QUEST_READ
}
