// Stand-in for the device-profiling SDK's entry point (not served here). Device profiling is a
// vendor's risk service and is not rebuilt: a profile completes on a background thread with its
// session id, without contacting the profiling server. Profiling before init, or with no
// organisation id, completes with the matching error status.
package com.tortazo.threatmetrix;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TMXProfiling {

    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tmx-profiling");
        thread.setDaemon(true);
        return thread;
    });

    private volatile TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        String sessionId = options != null && options.sessionId != null && !options.sessionId.isEmpty()
                ? options.sessionId : UUID.randomUUID().toString();
        TMXConfig current = config;
        TMXStatusCode status = current == null ? TMXStatusCode.TMX_NotYet
                : current.orgId == null || current.orgId.isEmpty() ? TMXStatusCode.TMX_Invalid_Org_ID
                : TMXStatusCode.TMX_OK;
        Future<?> work = executor.submit(() -> notifier.complete(new TMXProfilingHandle.Result(sessionId, status)));
        return new TMXProfilingHandle() {
            @Override
            public void cancel() {
                work.cancel(false);
            }

            @Override
            public void sendBehavioSecData() {
            }

            @Override
            public String getSessionID() {
                return sessionId;
            }
        };
    }
}
