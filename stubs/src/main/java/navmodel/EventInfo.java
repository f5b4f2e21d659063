// Stand-in for the navigation engine SDK: EventInfo, a plain type the navigation views hand on.
package navmodel;

public class EventInfo {
}
