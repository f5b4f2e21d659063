package sliderlistener;

/**
 * Told of the outcome of a slider verification.
 */
public interface SliderVerifyListener {
}
