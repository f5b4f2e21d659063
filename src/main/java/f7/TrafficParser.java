/*
 * Declares parsing of a string into a list of TrafficSegment values.
 */
package f7;

import java.util.List;

public interface TrafficParser {
	public List<TrafficSegment> parse(String strData);
}
