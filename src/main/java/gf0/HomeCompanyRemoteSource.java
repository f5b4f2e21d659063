/*
 * Declares the network call that pushes a batch home/company update to the server.
 */
package gf0;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;

import hf0.HttpCallback;

public interface HomeCompanyRemoteSource {

  void batchUpdate(BatchUpdateParam batchParam, HttpCallback<HttpResultBase> httpCallback);
}
