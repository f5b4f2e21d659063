/*
 * Final subclass of hundredfiftyonekzynsn_2 that declares no members.
 */
package kotlin;

public final class hundredfiftyonetjwocg_2 extends hundredfiftyonekzynsn_2 {}
