package com.peltelin.driver.order_serving;

/**
 * Marks the serving pages' parts.
 */
public interface ServingConstant {
}
