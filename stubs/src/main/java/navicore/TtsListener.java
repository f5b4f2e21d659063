// Stand-in for the navigation engine SDK: TtsListener, a plain type the navigation code hands on.
package navicore;

public interface TtsListener {
}
