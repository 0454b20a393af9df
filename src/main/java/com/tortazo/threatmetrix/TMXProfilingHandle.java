package com.tortazo.threatmetrix;

/**
 * Handle returned when kicking off a profiling session.
 */
public interface TMXProfilingHandle {

    /**
     * Result object returned once the profiling session has finished.
     */
    class Result {

        private final TMXStatusCode status;
        private final String sessionId;

        /**
         * @hide
         */
        public Result(String sessionId, TMXStatusCode status) {
            this.sessionId = sessionId;
            this.status = status;
        }

        /**
         * If successful, the session id that the profiling data was tagged with.
         * @return Session ID (or null)
         */
        public String getSessionID() { return sessionId; }

        /**
         * Status of the profiling session
         * @return Profiling status
         */
        public TMXStatusCode getStatus() { return status; }

    }


    /**
     * Cancel the profiling session.
     */
    void cancel();

    /**
     * @hide
     */
    void sendBehavioSecData();

    /**
     * Return the generated session ID that the profiling data will be tagged with.
     * @return Session ID
     */
    String getSessionID();

}
