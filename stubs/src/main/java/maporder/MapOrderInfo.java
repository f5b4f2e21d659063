// Stand-in for the map router SDK's order model: the price mode of the routed order.
package maporder;

public class MapOrderInfo {

    private int priceMode;

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }
}
