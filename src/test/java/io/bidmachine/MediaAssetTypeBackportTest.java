/*
 * Tests the helper's three jobs. setOf must build a set of exactly six items, throwing
 * IllegalArgumentException on a duplicate and NullPointerException on null. closeQuietly picks the
 * closing step by type: recycle for TypedArray, release for MediaMetadataRetriever, shutdown for
 * an executor, close for AutoCloseable; any other object, including null, gives
 * IllegalArgumentException. shutdownAndAwait must wait for running tasks, return at once for the
 * common pool and leave an interrupt set. Robolectric provides TypedArray and
 * MediaMetadataRetriever.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaAssetTypeBackportTest
{
    @Test
    public void setOfHoldsSixDistinctItemsAndRejectsDuplicatesAndNull()
    {
        // Set equality ignores order, so only the members are checked.
        assertEquals( Set.of( "a", "b", "c", "d", "e", "f" ), MediaAssetType$$ExternalSyntheticBackport0.setOf( "a", "b", "c", "d", "e", "f" ) );
        assertThrows( IllegalArgumentException.class, () -> MediaAssetType$$ExternalSyntheticBackport0.setOf( "a", "b", "c", "d", "e", "a" ) );
        assertThrows( NullPointerException.class, () -> MediaAssetType$$ExternalSyntheticBackport0.setOf( "a", "b", "c", "d", "e", null ) );
    }

    @Test
    public void closeQuietlyRecyclesReleasesAndShutsDown()
    {
        // A TypedArray may be recycled once; the second recycle below throwing proves closeQuietly
        // recycled it.
        TypedArray typedArray = RuntimeEnvironment.getApplication().obtainStyledAttributes( new int[] { android.R.attr.textSize } );
        MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( typedArray );
        assertThrows( RuntimeException.class, typedArray::recycle ); // already recycled

        boolean[] released = { false };
        // Records the call, then calls super so the real release still runs.
        MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( new MediaMetadataRetriever()
        {
            @Override
            public void release() throws IOException
            {
                released[0] = true;
                super.release();
            }
        } );
        assertTrue( released[0] );

        ExecutorService executor = Executors.newSingleThreadExecutor();
        MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( executor );
        // Terminated on return shows the call waited for the executor.
        assertTrue( executor.isTerminated() );
    }

    @Test
    public void closeQuietlyRejectsOtherObjectsAndPassesOnCheckedExceptions()
    {
        assertThrows( IllegalArgumentException.class, () -> MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( "text" ) );
        // Null is rejected with IllegalArgumentException, not NullPointerException.
        assertThrows( IllegalArgumentException.class, () -> MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( null ) );
        IOException failure = new IOException( "close failed" );
        AutoCloseable failing = () -> { throw failure; };
        // Throwable equality is identity, so the same checked exception must come out unwrapped.
        assertEquals( failure, assertThrows( IOException.class, () -> MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( failing ) ) );
    }

    @Test
    public void shutdownAndAwaitWaitsForRunningTasks() throws Exception
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The 200 ms sleep keeps the task running when the shutdown starts.
        Future<?> task = executor.submit( () -> { Thread.sleep( 200 ); return null; } );
        MediaAssetType$$ExternalSyntheticBackport0.shutdownAndAwait( executor );
        assertTrue( executor.isTerminated() && task.isDone() );
    }

    @Test
    public void shutdownAndAwaitLeavesTheCommonPoolAloneAndRestoresAnInterrupt() throws Exception
    {
        // Awaiting the common pool would never end, so the call is timed on a thread of its own.
        Thread caller = new Thread( () -> MediaAssetType$$ExternalSyntheticBackport0.shutdownAndAwait( ForkJoinPool.commonPool() ) );
        caller.setDaemon( true );
        caller.start();
        // The join bounds the wait to 5 seconds; the daemon flag lets a stuck thread die with the
        // JVM.
        caller.join( 5000 );
        assertFalse( caller.isAlive() );

        CountDownLatch taskInterrupted = new CountDownLatch( 1 );
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit( () -> {
            try { Thread.sleep( 60000 ); }
            catch ( InterruptedException e ) { taskInterrupted.countDown(); }
        } );
        // Interrupts the caller before the call; the running task must be interrupted and the flag
        // set again on return, and Thread.interrupted() then clears it.
        Thread.currentThread().interrupt();
        MediaAssetType$$ExternalSyntheticBackport0.shutdownAndAwait( executor );
        assertTrue( Thread.interrupted() );
        assertEquals( 0, taskInterrupted.getCount() );
    }
}
