// Stand-in for the MAS quality SDK's report file types.
package com.didichuxing.mas.sdk.quality.report.utils;

public enum FileType {
    ANR
}
