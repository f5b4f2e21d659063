/*
 * Declares only the empty nested interface SugBaseService, which has no members.
 */
package c7;

/**
 * The suggestion services' common base.
 */
public interface SugServices {
    interface SugBaseService {
    }
}
