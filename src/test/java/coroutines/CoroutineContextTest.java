/*
 * Checks the coroutine context algebra and SafeContinuation. Contexts are built from EMPTY and
 * from single elements keyed by A and B, and elements collects a context's members in order
 * through fold. The SafeContinuation tests use Recorder as the delegate. They show that a result
 * arriving before getOrThrowResult is returned directly, that one arriving after suspension is
 * passed on to the delegate, and that either path allows only one resume.
 */
package coroutines;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.junit.Test;

public class CoroutineContextTest {
    static final Key A = new Key() {};
    static final Key B = new Key() {};
    static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;

    static ContextElement element(Key key) {
        // An anonymous subclass, so each call yields a distinct element for the same key.
        return new ContextElement(key) {};
    }

    static List<Object> elements(CoroutineContext context) {
        List<Object> seen = new ArrayList<>();
        // The accumulator is unused; the lambda records each element as fold visits it.
        context.fold(seen, (acc, e) -> { seen.add(e); return acc; });
        return seen;
    }

    @Test
    public void emptyContextIsTheIdentity() {
        ContextElement a = element(A);
        assertSame(a, EMPTY.plus(a));
        assertSame(EMPTY, EMPTY.minusKey(A));
        assertNull(EMPTY.get(A));
        assertEquals("start", EMPTY.fold("start", (acc, e) -> "changed"));
        // get requires a non-null key even on the empty context.
        assertThrows(NullPointerException.class, () -> EMPTY.get(null));
    }

    @Test
    public void singleElementAnswersForItsOwnKey() {
        ContextElement a = element(A);
        assertSame(a, a.get(A));
        assertNull(a.get(B));
        assertSame(EMPTY, a.minusKey(A));
        assertSame(a, a.minusKey(B));
        // Adding the empty context changes nothing.
        assertSame(a, a.plus(EMPTY));
        assertEquals(List.of(a), elements(a));
        ContextElement newer = element(A);
        // An element with the same key replaces the old one instead of combining with it.
        assertSame(newer, a.plus(newer));
    }

    @Test
    public void twoKeysCombineInOrder() {
        ContextElement a = element(A);
        ContextElement b = element(B);
        CoroutineContext both = a.plus(b);
        // Elements fold in the order they were added.
        assertEquals(List.of(a, b), elements(both));
        assertSame(b, both.get(B));
        assertSame(b, both.minusKey(A));
        assertSame(a, both.minusKey(B));
        ContextElement newer = element(A);
        // Adding a newer A drops the old one and appends the newer at the end, so the order
        // becomes b, then newer.
        assertEquals(List.of(b, newer), elements(both.plus(newer)));
    }

    /**
     * A delegate that records every result it receives, so tests can see whether SafeContinuation
     * forwarded one.
     */
    static class Recorder implements Continuation {
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EMPTY;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void resultBeforeSuspensionIsReturned() {
        Recorder delegate = new Recorder();
        SafeContinuation c = new SafeContinuation(delegate, CoroutineSingletons.UNDECIDED);
        c.resumeWith("done");
        // A resume while the state is still undecided keeps the value, getOrThrowResult returns
        // it, and the delegate is never called.
        assertEquals("done", c.getOrThrowResult());
        assertTrue(delegate.results.isEmpty());
        assertEquals("Already resumed", assertThrows(IllegalStateException.class, () -> c.resumeWith("again")).getMessage());
    }

    @Test
    public void resultAfterSuspensionGoesToTheDelegate() {
        Recorder delegate = new Recorder();
        SafeContinuation c = new SafeContinuation(delegate, CoroutineSingletons.UNDECIDED);
        // Asking first moves the state to suspended. The later resume then goes to the delegate,
        // and asking again still reports suspension.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, c.getOrThrowResult());
        c.resumeWith("done");
        assertEquals(List.of("done"), delegate.results);
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, c.getOrThrowResult());
        assertThrows(IllegalStateException.class, () -> c.resumeWith("again"));
    }

    @Test
    public void storedFailureIsThrown() {
        SafeContinuation c = new SafeContinuation(new Recorder(), CoroutineSingletons.UNDECIDED);
        IOException failure = new IOException("disk");
        // A failure result is unwrapped, and its exception is thrown as it is.
        c.resumeWith(new Result.Failure(failure));
        assertSame(failure, assertThrows(IOException.class, c::getOrThrowResult));
    }
}
