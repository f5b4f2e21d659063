// Stand-in for the business API's permission host: what the host app hands the permission service.
package com.didi.sdk.business.api;

public interface PermissionHost {
}
