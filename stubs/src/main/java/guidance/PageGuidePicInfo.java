// Stand-in for the navigation engine SDK: PageGuidePicInfo, a plain type the navigation code hands on.
package guidance;

public class PageGuidePicInfo {
}
