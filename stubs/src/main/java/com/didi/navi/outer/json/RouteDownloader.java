// Stand-in for the navigation engine SDK: RouteDownloader, a plain type the navigation code hands on.
package com.didi.navi.outer.json;

public class RouteDownloader {
}
