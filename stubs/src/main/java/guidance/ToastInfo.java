// Stand-in for the navigation engine SDK: ToastInfo, a plain type the navigation code hands on.
package guidance;

public class ToastInfo {
}
