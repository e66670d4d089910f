/*
 * Static helpers that build a six-element immutable set and release an object according to its
 * runtime type by closing, shutting down, recycling or releasing it. closeQuietly dispatches on
 * type, hands executors to shutdownAndAwait, and passes any failure through rethrow so checked
 * exceptions escape unwrapped.
 */
package io.bidmachine;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class MediaAssetType$$ExternalSyntheticBackport0 {
    /**
     * Set.of throws on a null or duplicate argument, so all six values must be distinct and
     * non-null.
     */
    public static Set setOf(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6) {
        return Set.of(t1, t2, t3, t4, t5, t6);
    }
    public static void closeQuietly(Object obj) {
        try {
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                shutdownAndAwait((ExecutorService) obj);
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else {
                // Any other type, including null, ends here with IllegalArgumentException.
                throwUnsupported(obj);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void shutdownAndAwait(ExecutorService executor) {
        // The common pool cannot be shut down, so it is skipped.
        if (executor == ForkJoinPool.commonPool())
            return;
        if (executor.isTerminated())
            return;
        executor.shutdown();
        boolean interrupted = false;
        while(true) {
            try {
                // Waits in one-day steps until termination; the first interrupt triggers
                // shutdownNow and later ones are ignored.
                if (executor.awaitTermination(1L, TimeUnit.DAYS))
                    break;
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Restores the interrupt status swallowed while waiting.
            Thread.currentThread().interrupt();
        }
    }

    public static void throwUnsupported(Object obj) {
        throw new IllegalArgumentException();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates; the return type
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
