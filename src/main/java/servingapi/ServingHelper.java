package servingapi;

/**
 * Helpers the serving service hands out.
 */
public interface ServingHelper {
}
