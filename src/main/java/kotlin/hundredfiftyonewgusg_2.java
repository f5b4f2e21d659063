/*
 * Final subclass of a_2 that declares no members of its own.
 */
package kotlin;

public final class hundredfiftyonewgusg_2 extends a_2 {}
