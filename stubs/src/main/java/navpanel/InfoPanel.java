// Stand-in for the navigation info panel and its data (types only).
package navpanel;

public class InfoPanel {

    public static class PanelData {
    }
}
