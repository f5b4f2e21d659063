// Stand-in for the navigation engine SDK's global settings.
package navisettings;

public class NaviSettings {
    public static int passNavMode;
}
