package app.session;

/**
 * Posted when the signed-in account changes, so the voice assistant's pages reload.
 */
public class AssistantAccountEvent {
}
