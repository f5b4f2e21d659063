/*
 * Checks that a PkgListener lambda can be assigned to Listener<Event>, so an event passed to
 * onEvent reaches the lambda as the very same object, which assertSame confirms.
 */
package support;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import event.Event;
import listener.Listener;

public class PkgListenerTest {

    @Test
    public void pkgListenerServesAsEventListener() {
        List<Event> got = new ArrayList<>();
        PkgListener pkgListener = got::add;
        Listener<Event> listener = pkgListener;
        Event event = new Event();
        listener.onEvent(event);
        assertSame(event, got.get(0));
    }
}
