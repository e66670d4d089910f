/*
 * Calls each backport helper once and prints what happened: a six-element set, a quiet close of a
 * reader, and a shutdown that waits for a queued task.
 */
package io.bidmachine;

import java.io.StringReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;

/** The helper's jobs, called as its callers call it. Run: mvn -q test -Dtest=BackportExample */
public class BackportExample
{
    @Test
    public void run()
    {
        System.out.println( "setOf: " + MediaAssetType$$ExternalSyntheticBackport0.setOf( 1, 2, 3, 4, 5, 6 ) );

        MediaAssetType$$ExternalSyntheticBackport0.closeQuietly( new StringReader( "closed" ) );
        System.out.println( "closeQuietly closed a reader" );

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit( () -> System.out.println( "task ran before shutdown" ) );
        // Waits for the queued print, so isTerminated prints true.
        MediaAssetType$$ExternalSyntheticBackport0.shutdownAndAwait( executor );
        System.out.println( "shutdownAndAwait: terminated " + executor.isTerminated() );
    }
}
