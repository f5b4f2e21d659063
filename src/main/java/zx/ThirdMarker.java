package zx;

/**
 * Empty marker class.
 */
public final class ThirdMarker {}
