// Stand-in for the rabbit engine's report values: a duration in ms as it is reported.
package com.didiglobal.rabbit.stat;

public class StatValues {
    public static long toReportValue(long millis) {
        return millis;
    }
}
