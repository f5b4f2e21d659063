// Stand-in for the navigation panel's state (type only).
package navpanel;

public class PanelState {
}
