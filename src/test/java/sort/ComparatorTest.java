/*
 * Tests two comparators: one that chains selector functions, and a natural-order comparator that
 * has two shared instances, one for each direction.
 */
package sort;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ComparatorTest {
    @Test
    @SuppressWarnings("unchecked")
    public void chainUsesTheNextSelectorOnTies() {
        Function1<String, Integer> length = String::length;
        Function1<String, String> text = s -> s;
        // Length is compared first, and text only breaks ties, so "a" and "c" (length 1) come
        // before "ab" and "bb".
        ChainComparator chain = new ChainComparator(new Function1[]{length, text});
        List<String> words = new ArrayList<>(List.of("bb", "c", "ab", "a"));
        words.sort(chain);
        assertEquals(List.of("a", "c", "ab", "bb"), words);
        assertEquals(0, chain.compare("ab", "ab"));
    }

    @Test
    public void naturalOrderBothModes() {
        assertTrue(NaturalOrderComparator.NATURAL_ORDER.compare("a", "b") < 0);
        assertTrue(NaturalOrderComparator.REVERSE_ORDER.compare("a", "b") > 0);
        // reversed() must return the other shared instance itself rather than a new comparator, so
        // that assertSame holds in both directions.
        assertSame(NaturalOrderComparator.REVERSE_ORDER, NaturalOrderComparator.NATURAL_ORDER.reversed());
        assertSame(NaturalOrderComparator.NATURAL_ORDER, NaturalOrderComparator.REVERSE_ORDER.reversed());
    }
}
