/*
 * Routes main-thread and disk-IO work through one lazily created shared instance, which passes
 * each call straight on to a delegate TaskExecutor chosen in the private constructor. The two
 * static Executor objects look up the shared instance on every execute call, so they can be handed
 * out before that instance exists and still reach its delegate.
 */
package app.executor;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Singleton task executor that forwards all work to a delegate, by default a {@link DefaultTaskExecutor}.
 */
public class ArchTaskExecutor extends TaskExecutor {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ArchTaskExecutor sInstance;
    @NonNull
    private final TaskExecutor mDefaultTaskExecutor;
    /**
     * Target of all three overridden methods; the shown code sets it only in the constructor, to
     * the default executor.
     */
    @NonNull
    private TaskExecutor mDelegate;
    @NonNull
    private final static Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMain(command);
        }
    };

    @NonNull
    private final static Executor sIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            executeOnDisk(command);
        }
    };

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    /**
     * @return an {@link Executor} that hands every task to {@link #executeOnDiskIO(Runnable)}
     * of the shared instance.
     */
    @NonNull
    public static Executor getDiskIoExecutor() {
        return sIOThreadExecutor;
    }

    /**
     * @return the shared instance, created on first use.
     */
    @NonNull
    public static ArchTaskExecutor getInstance() {
        // Fast path with no lock once the instance exists; the second null check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    private static void postToMain(Runnable r) {
        ArchTaskExecutor.getInstance().postToMainThread(r);
    }

    private static void executeOnDisk(Runnable r) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(r);
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

}
