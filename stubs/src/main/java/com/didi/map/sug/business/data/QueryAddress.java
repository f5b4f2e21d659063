// Stand-in for the suggestion SDK's QueryAddress (a type the query contracts name).
package com.didi.map.sug.business.data;

public class QueryAddress {
}
