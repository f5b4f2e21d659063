// Stand-in for the share SDK's platforms a share can go to.
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WECHAT, MOMENTS, SYSTEM
}
