// Stand-in for the navigation engine SDK: LocationInfo, a plain type the navigation code hands on.
package navicore;

public class LocationInfo {
}
