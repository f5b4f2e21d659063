// Stand-in for the verification SDK's business handler type, which the session holds.
package com.didi.safety.onesdk.business;

public class BizHandler {
}
