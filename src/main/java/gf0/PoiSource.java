package gf0;

/**
 * Where a selected POI comes from.
 */
public class PoiSource {
}
