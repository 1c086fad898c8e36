package com.zenlavex.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors; database and file work runs in order on the single disk thread.
 */
public class AppExecutors {

    /**
     * One thread, so tasks run one at a time in the order they were submitted.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }
}
