package u7;

import b8.NavVoiceManager;

/**
 * The self-driving navigation session: destroying it releases its voice assistant and bubble.
 */
public class SelfDrivingController {

    public static void destroy() {
        NavVoiceManager.getInstance().release();
    }
}
