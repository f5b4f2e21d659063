package df0;

/**
 * What a reverse-geocode request is made in.
 */
public class GeoRequestContext {
}
