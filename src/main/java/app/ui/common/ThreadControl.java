/*
 * Acts as a pause gate for a worker thread, which calls checkPaused between steps; after changing
 * a flag, another thread must signal condition to wake it.
 */
package app.ui.common;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lets the UI pause, resume and cancel a download thread; the flags change only under lock.
 */
public class ThreadControl {
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public volatile boolean paused, cancelled;

    /** Waits while paused, until resumed or cancelled. */
    public void checkPaused() throws InterruptedException {
        lock.lock();
        // Both flags are rechecked after every wake-up, and cancelled ends the wait even while
        // paused.
        try {
            while (paused && !cancelled) condition.await();
        } finally {
            lock.unlock();
        }
    }
}
