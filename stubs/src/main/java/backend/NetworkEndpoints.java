// Stand-in for the backend's endpoints of the network area (see LocalBackend).
package backend;

final class NetworkEndpoints {
    static void register(LocalBackend backend) {
    }
}
