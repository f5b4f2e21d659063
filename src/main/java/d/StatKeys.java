/*
 * Holds string constants used as event tags and parameter keys when reporting statistics through
 * the tracker.
 */
package d;

public interface StatKeys {
    final static String KEY_MODULE_TAG = "key_module_tag";

    final static String KEY_PROCESS_TIME_IN_MILLS = "timec";
    final static String KEY_CPU_RATE = "cpu";
    final static String KEY_MEMORY = "mem";

    final static String EVENT_INIT = "aoe_event_init";
    final static String EVENT_RELEASE = "aoe_event_release";
}
