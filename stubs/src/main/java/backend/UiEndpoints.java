// Stand-in for the backend's endpoints of the ui area (see LocalBackend).
package backend;

final class UiEndpoints {
    static void register(LocalBackend backend) {
        // The app-update check: this backend holds no newer build for any city, so errno 0, no data.
        backend.route("dAppUpdate/index", call -> LocalBackend.ok(null));
    }
}
