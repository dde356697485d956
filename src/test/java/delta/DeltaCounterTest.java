/*
 * Checks that DeltaCounter's equals, hashCode and toString all follow its count field, which the
 * test sets directly.
 */
package delta;

import static org.junit.Assert.*;

import org.junit.Test;

public class DeltaCounterTest {
    @Test
    public void equalityFollowsCountAndTextShowsIt() {
        DeltaCounter a = new DeltaCounter();
        DeltaCounter b = new DeltaCounter();
        a.count = 3;
        b.count = 3;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Changing count alone breaks equality.
        b.count = 4;
        assertNotEquals(a, b);
        assertEquals("DeltaCounter(count=3)", a.toString());
    }
}
