/*
 * Checks two KeyboardUtils coroutine helpers against the real Kotlin and kotlinx runtime classes.
 * createUninterceptedCoroutine is driven by hand through resumeWith, with a Recorder as the
 * completion that keeps every result it gets. startUndispatchedBlock runs on ScopeCoroutine
 * instances, and the tests check what it returns directly and what later reaches the outer
 * continuation.
 */
package app.utils;

import static org.junit.Assert.*;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: Kotlin runtime code probes android.os.Build, which must not load outside the sandbox.
@RunWith(RobolectricTestRunner.class)
public class CoroutineHelpersTest {

    /**
     * A completion that only records: on the JVM a successful Result arrives as the bare value and
     * a failed one as Result.Failure, which is what the asserts cast to.
     */
    static final class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override public CoroutineContext getContext() {
            return context;
        }

        @Override public void resumeWith(Object result) {
            results.add(result);
        }
    }

    /**
     * The marker a block returns to say it has suspended.
     */
    static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    // The block suspends on its first run and keeps the continuation it was given.
    static Continuation<Unit> suspendingCoroutine(Recorder completion, Continuation<?>[] resumed) {
        return KeyboardUtils.createUninterceptedCoroutine("receiver", completion, (receiver, continuation) -> {
            // A one-slot array lets the lambda hand out the continuation, since a lambda cannot
            // assign a local variable.
            resumed[0] = continuation;
            return SUSPENDED;
        });
    }

    @Test public void emptyContextCoroutineRunsBlockThenHandsBackItsResult() {
        Recorder completion = new Recorder(EmptyCoroutineContext.INSTANCE);
        Continuation<?>[] resumed = new Continuation<?>[1];
        Continuation<Unit> coroutine = suspendingCoroutine(completion, resumed);
        // With an empty context the helper builds the restricted kind of continuation, which
        // carries no context of its own.
        assertTrue((Object) coroutine instanceof RestrictedContinuationImpl);

        // The first resume runs the block, which gets the coroutine itself as its continuation and
        // suspends, so nothing reaches the completion yet.
        coroutine.resumeWith(Unit.INSTANCE);
        assertSame(coroutine, resumed[0]);
        assertTrue(completion.results.isEmpty());
        // The second resume delivers the block's result; a third one fails.
        ((Continuation<Object>) resumed[0]).resumeWith("done");
        assertEquals("done", completion.results.get(0));
        ((Continuation<Object>) resumed[0]).resumeWith("again");
        assertTrue(((Result.Failure) completion.results.get(1)).exception instanceof IllegalStateException);
    }

    @Test public void failedFirstResumeSkipsTheBlock() {
        Recorder completion = new Recorder(EmptyCoroutineContext.INSTANCE);
        boolean[] ran = new boolean[1];
        // This block would return at once, so ran shows whether it was called at all.
        Continuation<Unit> coroutine = KeyboardUtils.createUninterceptedCoroutine("receiver", completion, (receiver, continuation) -> {
            ran[0] = true;
            return "value";
        });
        IllegalStateException failure = new IllegalStateException("cancelled");
        ((Continuation<Object>) (Continuation<?>) coroutine).resumeWith(ResultKt.createFailure(failure));
        assertFalse(ran[0]);
        // The failure is passed on as the same instance, not wrapped.
        assertSame(failure, ((Result.Failure) completion.results.get(0)).exception);
    }

    @Test public void contextCoroutineKeepsTheContext() {
        CoroutineName name = new CoroutineName("clips");
        Recorder completion = new Recorder(name);
        Continuation<?>[] resumed = new Continuation<?>[1];
        Continuation<Unit> coroutine = suspendingCoroutine(completion, resumed);
        // A non-empty context gives the full ContinuationImpl, which keeps that context.
        assertTrue((Object) coroutine instanceof ContinuationImpl);
        assertSame(name, coroutine.getContext());

        coroutine.resumeWith(Unit.INSTANCE);
        ((Continuation<Object>) resumed[0]).resumeWith("done");
        // Exactly one result arrives: the block's, after the second resume.
        assertEquals(List.of("done"), completion.results);
    }

    /**
     * The scope coroutine serves as both the coroutine and the block's receiver.
     */
    static Object startUndispatched(ScopeCoroutine<Object> coroutine, Function2<ScopeCoroutine<Object>, Continuation<? super Object>, Object> block) {
        return KeyboardUtils.startUndispatchedBlock(coroutine, coroutine, block);
    }

    @Test public void startUndispatchedBlockResults() {
        Recorder outer = new Recorder(EmptyCoroutineContext.INSTANCE);
        // Each call gets a fresh ScopeCoroutine, since a coroutine completes only once; a plain
        // value and the suspension marker come back as the block returned them.
        assertEquals("value", startUndispatched(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, outer), (scope, c) -> "value"));
        assertSame(SUSPENDED, startUndispatched(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, outer), (scope, c) -> SUSPENDED));
        IllegalStateException failure = new IllegalStateException("block");
        // A throwing block's exception reaches the caller as the same instance.
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> startUndispatched(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, outer), (scope, c) -> { throw failure; })));
        // None of these outcomes is delivered to the outer continuation; all of them come back as
        // return values.
        assertTrue(outer.results.isEmpty());
    }

    @Test public void startUndispatchedBlockWaitsForChildren() {
        CompletableJob parent = JobKt.Job(null);
        Recorder outer = new Recorder(EmptyCoroutineContext.INSTANCE);
        ScopeCoroutine<Object> coroutine = new ScopeCoroutine<>(parent, outer);
        // Job(coroutine) makes a child job of the scope coroutine, and it stays active until
        // complete() is called.
        CompletableJob child = JobKt.Job(coroutine);
        // The block has returned, but a running child makes the caller see a suspension.
        assertSame(SUSPENDED, startUndispatched(coroutine, (scope, c) -> "value"));
        child.complete();
        // Completing the child lets the scope finish, and the block's value then goes to the outer
        // continuation.
        assertEquals(List.of("value"), outer.results);
    }
}
