/*
 * Robolectric tests that open the licence screen from the main activity's menu and exercise the
 * compose helpers in KeyboardUtils by hosting them in a bare ComponentActivity. Assertions read
 * the compose semantics tree: nodes() walks from the content view down to the RootForTest,
 * collect() flattens the tree, find() picks a node by one property value, and click() runs that
 * node's OnClick action. Each interaction is followed by idle(), which advances the main looper
 * 100 ms so composition and layout have settled before anything is read.
 */
package org.fossify.commons.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import app.utils.KeyboardUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.fossify.keyboard.R;
import org.fossify.keyboard.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The licence screen and the compose pieces it is built from, hosted in activities and read through semantics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LicenseActivityTest {
    @Test
    public void opensFromTheMainMenuShowsLicencesAndOpensTheirPages() {
        // setup() drives the activity through its lifecycle until it is visible, so the options
        // menu exists before a menu item is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.licenses);
        // The menu item only starts an intent. The test takes that intent and builds
        // LicenseActivity from it, so whatever the intent carries reaches the screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LicenseActivity.class, started).setup().get();
        // The list is captured once and reused for every lookup below. The clicks only start other
        // activities, and those are read through getNextStartedActivity.
        List<SemanticsNode> nodes = nodes(activity);
        // Each row holds the ids {title, text, url}: the text must be shown, and clicking the
        // title must start ACTION_VIEW on the url.
        int[][] licences = {{R.string.androidx_title, R.string.androidx_text, R.string.androidx_url},
                {R.string.material_title, R.string.material_text, R.string.material_url},
                {R.string.kotlin_title, R.string.kotlin_text, R.string.kotlin_url},
                {R.string.kotlin_coroutines_title, R.string.kotlin_coroutines_text, R.string.kotlin_coroutines_url},
                {R.string.room_title, R.string.room_text, R.string.room_url}};
        assertTrue(find(nodes, SemanticsProperties.INSTANCE.getText(), activity.getString(R.string.third_party_licences)) != null);
        for (int[] licence : licences) {
            assertTrue(find(nodes, SemanticsProperties.INSTANCE.getText(), activity.getString(licence[1])) != null);
            // If a title is missing, find returns null and click fails with a
            // NullPointerException.
            click(find(nodes, SemanticsProperties.INSTANCE.getText(), activity.getString(licence[0])));
            // getNextStartedActivity removes intents in order, so each pass of the loop consumes
            // exactly the intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(licence[2]), intent.getDataString());
        }
        // The back control is matched by content description rather than by text. find compares
        // the first element of that list-valued property.
        click(find(nodes, SemanticsProperties.INSTANCE.getContentDescription(), activity.getString(R.string.back)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsGroupShowsItsTitleOnlyWhenGiven() {
        // The title slot emits a spacer tagged "title". Passing null instead must leave only the
        // content spacer in the tree.
        Function2<Composer, Integer, Unit> title = (composer, changed) -> tagged("title", composer);
        assertTrue(find(nodes(host((composer, changed) -> group(title, composer))), SemanticsProperties.INSTANCE.getTestTag(), "title") != null);
        List<SemanticsNode> untitled = nodes(host((composer, changed) -> group(null, composer)));
        assertTrue(find(untitled, SemanticsProperties.INSTANCE.getTestTag(), "content") != null);
        assertEquals(null, find(untitled, SemanticsProperties.INSTANCE.getTestTag(), "title"));
    }

    @Test
    public void scrollableWithOverscrollScrollsByADrag() {
        // A one-element array lets the lambda add to the running total of the deltas the
        // scrollable state receives.
        float[] scrolled = {0};
        ComponentActivity activity = host((composer, changed) -> {
            SpacerKt.Spacer(KeyboardUtils.scrollableWithOverscroll(SizeKt.fillMaxSize(Modifier.Companion, 1f),
                    ScrollableStateKt.ScrollableState(delta -> {
                        scrolled[0] += delta;
                        // Returning the whole delta reports it as fully consumed, so the total is
                        // the sum of every delta delivered.
                        return delta;
                    }), Orientation.Vertical, true, null, null, composer, 0), composer, 0);
            return Unit.INSTANCE;
        });
        View view = activity.findViewById(android.R.id.content);
        long down = SystemClock.uptimeMillis();
        // Eleven events are sent: DOWN at step 0, MOVE for steps 1 to 9 and UP at step 10. They
        // are 50 ms apart and 20 px higher each time, so y goes from 400 to 200, a 200 px upward
        // drag.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + step * 50L, action, 100, 400 - step * 20, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            // The looper is advanced after every event so compose handles it before the next one
            // arrives.
            idle();
        }
        // Dragging up by 200 px moves the content forward, less the touch slop.
        assertTrue(String.valueOf(scrolled[0]), scrolled[0] > 100 && scrolled[0] <= 200);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void visibleBoundsInWindowOfANodeAwayFromTheOrigin() {
        LayoutCoordinates[] placed = {null};
        host((composer, changed) -> {
            // The lower right quarter of the screen.
            Modifier corner = SizeKt.fillMaxSize(SizeKt.wrapContentSize(SizeKt.fillMaxSize(Modifier.Companion, 1f),
                    Alignment.Companion.getBottomEnd(), false), 0.5f);
            // The callback stores the coordinates after layout. host() idles before returning, so
            // placed[0] is set before it is read.
            SpacerKt.Spacer(OnGloballyPositionedModifierKt.onGloballyPositioned(corner, coordinates -> {
                placed[0] = coordinates;
                return Unit.INSTANCE;
            }), composer, 0);
            return Unit.INSTANCE;
        });
        Rect expected = LayoutCoordinatesKt.boundsInWindow(placed[0]);
        // A positive left and top mean the spacer sits away from the window origin.
        // visibleBoundsInWindow must therefore carry the offset, not only the size.
        assertTrue(expected.getLeft() > 0 && expected.getTop() > 0);
        assertEquals(expected, KeyboardUtils.visibleBoundsInWindow(placed[0]));
    }

    /**
     * Calls SettingsGroup with the given title slot, which may be null, and a content slot that
     * emits a spacer tagged "content".
     */
    private static Unit group(Function2<Composer, Integer, Unit> title, Composer composer) {
        KeyboardUtils.SettingsGroup(Modifier.Companion, title, (scope, c, changed) -> tagged("content", c), composer, 0, 0);
        return Unit.INSTANCE;
    }

    /**
     * Emits an empty spacer whose only semantics is its test tag, so find can locate it by
     * TestTag.
     */
    private static Unit tagged(String tag, Composer composer) {
        SpacerKt.Spacer(TestTagKt.testTag(Modifier.Companion, tag), composer, 0);
        return Unit.INSTANCE;
    }

    /**
     * Builds a plain ComponentActivity, sets the compose content and idles, so the first
     * composition and layout finish before the activity is returned.
     */
    private static ComponentActivity host(Function2<Composer, Integer, Unit> content) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComponentActivityKt.setContent(activity, null, content);
        idle();
        return activity;
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock forward by 100 ms and runs the tasks that
        // come due, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // The semantics nodes of the activity's compose screen, merged as accessibility sees them.
    private static List<SemanticsNode> nodes(Activity activity) {
        // Idling first makes the tree reflect any recomposition still pending.
        idle();
        View view = activity.findViewById(android.R.id.content);
        // The loop descends through first children until it reaches the compose host view. A
        // non-ViewGroup reached before that makes the cast throw.
        while (!(view instanceof RootForTest)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    /**
     * Pre-order depth-first: a parent is added before its children, so find returns the outermost
     * matching node.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    /**
     * Returns the first node whose value for key, turned into a string, equals value. List-valued
     * properties such as Text and ContentDescription are compared by their first element. Returns
     * null when nothing matches.
     */
    private static <T> SemanticsNode find(List<SemanticsNode> nodes, androidx.compose.ui.semantics.SemanticsPropertyKey<T> key, String value) {
        for (SemanticsNode node : nodes) {
            Object found = node.getConfig().contains(key) ? node.getConfig().get(key) : null;
            if (String.valueOf(found instanceof List ? ((List<?>) found).get(0) : found).equals(value)) {
                return node;
            }
        }
        return null;
    }

    private static void click(SemanticsNode node) {
        // The OnClick semantics action is invoked directly, with no touch events. The idle
        // afterwards lets its effects, such as started activities or finishing, be recorded. A
        // node without OnClick makes this throw.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        idle();
    }
}
