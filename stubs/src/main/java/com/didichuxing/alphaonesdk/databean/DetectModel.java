// Stand-in for the detection SDK's model descriptor.
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
}
