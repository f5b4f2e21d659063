/*
 * A holder whose only member is the empty nested TrafficInfo class.
 */
package ca;

/**
 * Traffic on the route ahead, as the navigation assistant reports it.
 */
public class TrafficReport {

    public static class TrafficInfo {
    }
}
