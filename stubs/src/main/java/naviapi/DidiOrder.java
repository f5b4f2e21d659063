// Stand-in for the navigation engine SDK: DidiOrder, a plain type the navigation code hands on.
package naviapi;

public class DidiOrder {
}
