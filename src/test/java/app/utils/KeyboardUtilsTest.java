/*
 * Exercises KeyboardUtils' static helpers, one group per test: float rounding and one-decimal
 * text, unsigned and bit-packing conversions, index and range checks, close-with-suppression,
 * parenthesised default-value matching, list joining, loading a Glide module by name, and
 * point-in-rectangle hits. The tests share no state. Each calls the helpers directly with edge
 * inputs such as NaN, negative zero, empty lists and unknown class names.
 */
package app.utils;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.compose.ui.geometry.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: closeFinally's addSuppressed probes android.os.Build, which must not load outside the sandbox.
@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {

    @Test public void roundingAndFormatting() {
        assertThrows(IllegalArgumentException.class, () -> KeyboardUtils.roundFloat(Float.NaN));
        // Halves round toward positive infinity, so 2.5 goes up to 3 and -2.5 goes up to -2.
        assertEquals(3, KeyboardUtils.roundFloat(2.5f));
        assertEquals(-2, KeyboardUtils.roundFloat(-2.5f));
        // Both 3.16 and -3.16 move to the tenth above them, so the negative case gives -3.1.
        // Non-finite values keep Java's own names.
        assertEquals("3.2", KeyboardUtils.formatToOneDecimal(3.16f));
        assertEquals("-3.1", KeyboardUtils.formatToOneDecimal(-3.16f));
        assertEquals("2.0", KeyboardUtils.formatToOneDecimal(2f));
        assertEquals("NaN", KeyboardUtils.formatToOneDecimal(Float.NaN));
        assertEquals("-Infinity", KeyboardUtils.formatToOneDecimal(Float.NEGATIVE_INFINITY));
    }

    @Test public void bitHelpers() {
        // -1L read as unsigned is 2^64 - 1, which rounds to the double 2^64. Long.MIN_VALUE read
        // the same way is exactly 2^63.
        assertEquals(1.8446744073709552E19, KeyboardUtils.unsignedLongToDouble(-1L), 0.0);
        assertEquals(9.223372036854775808E18, KeyboardUtils.unsignedLongToDouble(Long.MIN_VALUE), 0.0);
        // A negative second float must not spill its sign into the first float's half.
        assertEquals(0x3F80000080000000L, KeyboardUtils.packFloats(1f, -0f));
        assertEquals(0x8000000000000000L, KeyboardUtils.packFloats(-0f, 0f));
    }

    @Test public void indexChecks() {
        // checkIndex accepts 0 to size - 1, so index 2 of size 2 fails. checkInsertIndex also
        // accepts size itself, for appending.
        KeyboardUtils.checkIndex(1, 2);
        assertThrows(IndexOutOfBoundsException.class, () -> KeyboardUtils.checkIndex(2, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> KeyboardUtils.checkIndex(-1, 2));
        KeyboardUtils.checkInsertIndex(2, 2);
        assertThrows(IndexOutOfBoundsException.class, () -> KeyboardUtils.checkInsertIndex(3, 2));
        // The arguments are from, to and size. An empty range that sits at the end passes.
        KeyboardUtils.checkRange(2, 2, 2);
        // Bounds are checked before order.
        assertThrows(IndexOutOfBoundsException.class, () -> KeyboardUtils.checkRange(5, 3, 2));
        // When every bound is in range, a from of 3 after a to of 2 is an argument error, not an
        // index error.
        assertThrows(IllegalArgumentException.class, () -> KeyboardUtils.checkRange(3, 2, 5));
    }

    @Test public void closeFinallyAttachesCloseFailure() throws IOException {
        IOException closeFailure = new IOException("close");
        Closeable failing = () -> { throw closeFailure; };
        RuntimeException cause = new RuntimeException("work");
        // When a cause is pending, the close failure is only attached to it as suppressed and is
        // not thrown. With a null cause the close failure itself is thrown, and a null closeable
        // is skipped.
        KeyboardUtils.closeFinally(failing, cause);
        assertSame(closeFailure, cause.getSuppressed()[0]);
        assertSame(closeFailure, assertThrows(IOException.class, () -> KeyboardUtils.closeFinally(failing, null)));
        KeyboardUtils.closeFinally(null, cause);
    }

    @Test public void defaultValueMatches() {
        assertTrue(KeyboardUtils.defaultValueMatches("", ""));
        assertFalse(KeyboardUtils.defaultValueMatches("", "x"));
        // One outer pair of parentheses is stripped and the inside trimmed before comparing, so "(
        // 5 )" equals "5".
        assertTrue(KeyboardUtils.defaultValueMatches("( 5 )", "5"));
        assertTrue(KeyboardUtils.defaultValueMatches("((5))", "(5)"));
        // Only one layer is stripped. A string whose outer parentheses belong to different pairs,
        // as in (a)(b), is not unwrapped, and unbalanced ends never match.
        assertFalse(KeyboardUtils.defaultValueMatches("((5))", "5"));
        assertFalse(KeyboardUtils.defaultValueMatches("(a)(b)", "a)(b"));
        assertFalse(KeyboardUtils.defaultValueMatches("(5", "5"));
        assertFalse(KeyboardUtils.defaultValueMatches("5)", "5"));
    }

    @Test public void listStrings() {
        // Each item is turned into text, with null becoming "null". An empty list gives an empty
        // string.
        assertEquals("a|null|c|1", KeyboardUtils.joinWithSeparator("|", Arrays.asList("a", null, 'c', 1)));
        assertEquals("", KeyboardUtils.joinWithSeparator("|", Collections.emptyList()));
        // Each item goes on its own four-space-indented line with commas between items, and the
        // text ends with a closing brace and a comma. An empty list gives just " }".
        assertEquals("    \n    1,\n    2\n    },", KeyboardUtils.indentedListString(Arrays.asList(1, 2)));
        assertEquals(" }", KeyboardUtils.indentedListString(Collections.emptyList()));
    }

    /**
     * An empty GlideModule with a public no-argument constructor, so loadGlideModule can create it
     * from its class name.
     */
    public static class Module implements GlideModule {
        @Override public void applyOptions(Context context, GlideBuilder builder) {
        }

        @Override public void registerComponents(Context context, Glide glide, Registry registry) {
        }
    }

    @Test public void loadGlideModuleReturnsOnlyModules() {
        assertTrue(KeyboardUtils.loadGlideModule(Module.class.getName()) instanceof Module);
        // A class that exists but is not a GlideModule fails with a RuntimeException. An unknown
        // class name fails as an illegal argument.
        assertThrows(RuntimeException.class, () -> KeyboardUtils.loadGlideModule(Object.class.getName()));
        assertThrows(IllegalArgumentException.class, () -> KeyboardUtils.loadGlideModule("no.Such"));
    }

    @Test public void pointInRectIncludesAllEdges() {
        Rect rect = new Rect(0f, 0f, 10f, 10f);
        // Both the near and the far edges count as inside. Points just past either edge do not.
        assertTrue(KeyboardUtils.isPointInRect(rect, 10f, 10f));
        assertTrue(KeyboardUtils.isPointInRect(rect, 0f, 0f));
        assertFalse(KeyboardUtils.isPointInRect(rect, 10.5f, 5f));
        assertFalse(KeyboardUtils.isPointInRect(rect, 5f, -0.5f));
    }
}
