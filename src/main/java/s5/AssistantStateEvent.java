/*
 * Event with no fields, so only its type carries meaning.
 */
package s5;

public class AssistantStateEvent {
}
