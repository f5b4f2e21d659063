// Stand-in for the navigation panel's focus info (type only).
package navpanel;

public class FocusInfo {
}
