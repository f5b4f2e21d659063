package msgcount;

/**
 * The message counts a message-list holder reports.
 */
public class MsgCount {
}
