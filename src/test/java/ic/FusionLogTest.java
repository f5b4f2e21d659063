/*
 * Checks the log forwarder: messages sent with no logger are dropped, and once a sink is set, each
 * message reaches it prefixed with a tag and its source, which is empty when none is given.
 */
package ic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FusionLogTest {

    @Test
    public void prefixesLinesForTheSinkAndDropsThemWithout() {
        // Clearing the static logger means the first message has nowhere to go and must not be
        // kept for later.
        FusionLog.fusionLogger = null;
        FusionLog.logMessage("early", "dropped");
        List<String> lines = new ArrayList<>();
        FusionLog.INSTANCE.setLogger(lines::add);
        FusionLog.logMessage("web", "loaded");
        FusionLog.logMessage("plain");
        assertEquals(2, lines.size());
        assertEquals("[ Fusion ] web : loaded", lines.get(0));
        assertEquals("[ Fusion ]  : plain", lines.get(1));
    }
}
