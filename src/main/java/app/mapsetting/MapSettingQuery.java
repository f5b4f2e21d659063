package app.mapsetting;

/**
 * A query of the driver's map settings.
 */
public class MapSettingQuery {

    /** Told the outcome of the query. */
    public interface Listener {
    }
}
