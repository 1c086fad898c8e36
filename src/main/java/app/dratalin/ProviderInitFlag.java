package app.dratalin;

import java.util.concurrent.atomic.AtomicBoolean;

// Set once BratelioInitProvider has registered the ActivityTracker.
public class ProviderInitFlag {
    /**
     * False at process start; atomic so any thread reads a single value.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
