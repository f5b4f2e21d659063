/*
 * Carries the wh array, a business type and an order id, with a toString that prints a null wh as
 * "null".
 */
package y2;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class VecEnlargeReqOption {
    @Nullable
    public int[] wh;
    public int bizType;
    public String orderId;

    @Override
    public String toString() {
        return "VecEnlargeReqOption{wh=" + Arrays.toString(this.wh) + ", bizType=" + this.bizType + ", orderId=" + this.orderId + '}';
    }
}
