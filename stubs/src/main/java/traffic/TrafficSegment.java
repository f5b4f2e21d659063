// Stand-in for the navigation engine SDK: TrafficSegment, a plain type the navigation code hands on.
package traffic;

public class TrafficSegment {
}
