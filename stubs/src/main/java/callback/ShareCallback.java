// Stand-in for the share SDK's callback type: the listener a share call is given.
package callback;

public interface ShareCallback {

    interface Listener {
    }
}
