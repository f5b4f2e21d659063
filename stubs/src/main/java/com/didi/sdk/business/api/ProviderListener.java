// Stand-in for the business API's provider listener type, which a provider keeps for its host.
package com.didi.sdk.business.api;

public interface ProviderListener {
}
