package kotlin;

/**
 * Base of a final class of this package; declares no members.
 */
public class hundredfiftyonekzynsn_2 {}
