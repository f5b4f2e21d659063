// Stand-in for the voice assistant's presenter on the navigation view (type only).
package voiceassist;

public interface AssistantPresenter {
}
