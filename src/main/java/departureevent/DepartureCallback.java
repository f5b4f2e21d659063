package departureevent;

/** The page told of departure changes, kept by RecommendDeparture for its host. */
public interface DepartureCallback {
}
