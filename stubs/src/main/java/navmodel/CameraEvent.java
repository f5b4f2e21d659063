// Stand-in for the navigation engine SDK: CameraEvent, a plain type the navigation views hand on.
package navmodel;

public class CameraEvent {
}
