// Stand-in for the navigation engine SDK: MatchResult, a plain type the navigation code hands on.
package routematch;

public class MatchResult {
}
