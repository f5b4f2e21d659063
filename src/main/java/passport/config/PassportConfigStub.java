/*
 * Declares an empty final class that has no fields or methods.
 */
package passport.config;

public final class PassportConfigStub {

}
