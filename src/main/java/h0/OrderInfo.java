/*
 * Groups an order's id, business type and scene; the constructor fills all three, and the fields
 * stay publicly writable.
 */
package h0;

/**
 * 订单相关信息
 *
 */
public class OrderInfo {

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 业务类型
     */
    public String bizType;

    /**
     * 场景
     */
    public int scene;

    public OrderInfo(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
