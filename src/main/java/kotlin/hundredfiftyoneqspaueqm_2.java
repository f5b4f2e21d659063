/*
 * Final subclass of hundredfiftyonebtmxfcpr_2 that declares no members.
 */
package kotlin;

public final class hundredfiftyoneqspaueqm_2 extends hundredfiftyonebtmxfcpr_2 {}
