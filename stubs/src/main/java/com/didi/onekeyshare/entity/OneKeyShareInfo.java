// Stand-in for the share SDK's one-key share content: a share offered on every platform given.
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
}
