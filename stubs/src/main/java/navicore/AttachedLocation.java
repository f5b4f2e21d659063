// Stand-in for the navigation engine SDK: AttachedLocation, a plain type the navigation code hands on.
package navicore;

public class AttachedLocation {
}
