// Stand-in for the Apollo SDK's toggle type.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * One remote toggle: whether it is on, and its experiment with the params.
 */
public interface IToggle {

    boolean allow();

    default boolean isValid() {
        return allow();
    }

    /** Never null: a toggle without params has an empty experiment. */
    IExperiment getExperiment();

    /** {"name":..,"allow":..,"experiment":{"params":{..}}} */
    JSONObject toJsonObject();

    default boolean isEnabled() {
        return allow();
    }

    default boolean hundredfiftyoneiddcgrvo() {
        return allow();
    }

    default IExperiment hundredfiftyonekpplezxma() {
        return getExperiment();
    }
}
