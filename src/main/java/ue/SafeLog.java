/*
 * Gives message logging at debug, info, warn and error levels under one fixed tag, passing each
 * message to a print hook; logException alone hands a throwable on to ExceptionReporter.
 */
package ue;

import reporting.ExceptionReporter;

public class SafeLog {
    public static final String TAG = "SafetyGod";

    public static void debug(String s) {
        printDebug(TAG, s);
    }

    public static void info(String s) {
        printInfo(TAG, s);
    }

    public static void warn(String s) {
        printWarn(TAG, s);
    }

    public static void logException(Throwable th) {
        ExceptionReporter.report(th);
    }

    /**
     * The throwable goes only to printError, so unlike logException it never reaches
     * ExceptionReporter.
     */
    public static void logErrorWithCause(String s, Throwable th) {
        printError(TAG, s, th);
    }

    // The print methods intentionally do nothing; log output is disabled.
    public static void printDebug(String s, String s1) {
    }

    public static void printWarn(String s, String s1) {
    }

    public static void printInfo(String s, String s1) {
    }

    public static void printError(String s, String s1, Throwable th) {
    }
}
