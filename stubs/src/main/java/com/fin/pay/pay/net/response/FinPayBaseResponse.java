// Stand-in for the fin pay SDK's base of its server responses; pay is not rebuilt, so nothing
// fills one here.
package com.fin.pay.pay.net.response;

public class FinPayBaseResponse {
}
