// Stand-in for the business view SDK's view contract: the base of the app's page views.
package com.didi.sdk.business.view.base;

public interface IBaseView {
}
