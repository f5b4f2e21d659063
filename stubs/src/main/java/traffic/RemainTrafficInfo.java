// Stand-in for the navigation engine SDK: RemainTrafficInfo, a plain type the navigation code hands on.
package traffic;

public class RemainTrafficInfo {
}
