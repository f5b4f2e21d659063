package base;

/** Base of a page's view contract. */
public interface ViewCallbackBase {
}
