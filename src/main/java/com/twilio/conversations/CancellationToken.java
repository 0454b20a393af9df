package com.twilio.conversations;

/**
 * Handle returned for a pending request.
 *
 * The {@link CancellationToken} objects contain a single {@link #cancel()} method that can be called
 * to cancel the related request.
 */

public interface CancellationToken {
    /**
     * Cancel the requested operation.
     */
    void cancel();
}
