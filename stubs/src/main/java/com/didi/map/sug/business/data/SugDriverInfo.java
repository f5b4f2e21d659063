// Stand-in for the suggestion SDK's SugDriverInfo (a type the query contracts name).
package com.didi.map.sug.business.data;

public class SugDriverInfo {
}
