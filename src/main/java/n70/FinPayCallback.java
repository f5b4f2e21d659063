/*
 * Callback contract with three handlers, each receiving a FinPayBaseResponse subtype T.
 */
package n70;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

public interface FinPayCallback<T extends FinPayBaseResponse> {
    void onSuccess(T paramT);

    void onFailure(T paramT);

    void onError(T paramT);
}
