// Stand-in for the detection SDK's per-frame result.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
