package q;

import static org.junit.Assert.*;

import org.junit.Test;

public class SafeIteratorTest {
    final f map = new f();
    final c_2 first = new c_2();
    final c_2 second = new c_2();
    final c_2 third = new c_2();

    // The map's unlinking, done after the iterator has been told.
    static void unlink(f map, c_2 entry) {
        if (entry.g != null) entry.g.f = entry.f; else map.d = entry.f;
        if (entry.f != null) entry.f.g = entry.g;
    }

    void link() {
        map.d = first;
        first.f = second;
        second.g = first;
        second.f = third;
        third.g = second;
    }

    @Test
    public void stepsBackWhenTheCurrentEntryIsRemoved() {
        link();
        d_2 it = new d_2(map);
        assertSame(first, it.next());
        assertSame(second, it.next());
        it.a(third);
        it.a(second);
        unlink(map, second);
        assertSame(third, it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void restartsWhenTheFirstEntryIsRemoved() {
        link();
        d_2 it = new d_2(map);
        assertSame(first, it.next());
        it.a(first);
        unlink(map, first);
        assertTrue(it.hasNext());
        assertSame(second, it.next());
    }
}
