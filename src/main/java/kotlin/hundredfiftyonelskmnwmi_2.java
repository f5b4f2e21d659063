/*
 * Final subclass of hundredfiftyoneibwccoz_2 that declares no members.
 */
package kotlin;

public final class hundredfiftyonelskmnwmi_2 extends hundredfiftyoneibwccoz_2 {}
