// Stand-in for an item of the navigation error panel (type only).
package navpanel;

public class PanelItem {
}
