// Stand-in for the navigation engine SDK: DriverNavType, a plain type the navigation views hand on.
package com.didi.common.navigation.data;

public class DriverNavType {
}
