// Stand-in for the voice wake-up callback of the navigation view (type only).
package wakeup;

public interface WakeCallback {
}
