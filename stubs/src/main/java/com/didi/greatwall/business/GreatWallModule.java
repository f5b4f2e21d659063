// Stand-in for the verification SDK's hybrid module: the class its web pages call by name; no methods are exported here.
package com.didi.greatwall.business;

public class GreatWallModule {
}
