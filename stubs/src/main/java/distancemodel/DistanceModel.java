// Stand-in for the suggestion SDK's distance check model, which its search page keeps
// (SugSearchActivity.mCheckDistanceModel) to check a picked POI against.
package distancemodel;

public interface DistanceModel {
}
