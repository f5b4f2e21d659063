/*
 * Checks RouterBuilder's lookup of implementations listed for an interface. The listed one is
 * built through its constructor from the arguments passed to route, and a supplied instance
 * replaces the lookup.
 */
package d1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

public class RouterBuilderTest {

    /** Listed in META-INF/services/d1.Function of the test resources. */
    public static class Prefix implements Function<String, String> {
        private final String prefix;

        public Prefix(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public String apply(String s) {
            return prefix + s;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routeBuildsTheListedImplementationFromItsParams() {
        // The name and flag are chained before the lookup, and the target found is Prefix.
        RouterBuilder<Function> builder = RouterBuilder.create(Function.class).withName("n").withFlag(1);
        assertEquals(Prefix.class, builder.getTargetClass());
        // route passes a- to Prefix's constructor, so applying it to b gives a-b.
        assertEquals("a-b", builder.route("a-").apply("b"));
        // routeAll builds one instance for each listed implementation, and only Prefix is listed.
        List<Function> all = builder.routeAll("x");
        assertEquals(1, all.size());
        Function<String, String> given = s -> s;
        // A supplied instance is returned as it is, and the route argument is not used.
        assertSame(given, builder.withInstance(given).route("ignored"));
        assertThrows(RuntimeException.class, () -> RouterBuilder.create(null));
    }
}
