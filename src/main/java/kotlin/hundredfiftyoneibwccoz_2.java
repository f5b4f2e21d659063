package kotlin;

/**
 * Base of a final class of this package; declares no members.
 */
public class hundredfiftyoneibwccoz_2 {}
