// Stand-in for the suggestion SDK's ReverseAddress (a type the query contracts name).
package com.didi.map.sug.business.data;

public class ReverseAddress {
}
