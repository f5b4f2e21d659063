package serving;

/**
 * The order-serving page's presenter: whether the serving page is active (set by the page).
 */
public class OrderServingPresenter {

    private static final OrderServingPresenter INSTANCE = new OrderServingPresenter();

    public volatile boolean isServingActive;

    public static OrderServingPresenter getInstance() {
        return INSTANCE;
    }
}
