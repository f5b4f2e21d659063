// Stand-in for the dfbase SDK's RPC interceptor type named in @Interception (no behaviour here).
package com.didichuxing.dfbasesdk.http;

public class BizAccessInterceptor {
}
