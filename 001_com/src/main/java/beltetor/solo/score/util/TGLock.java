/*
 * Reentrant lock that records an owning thread and a hold count under an internal monitor. Waiters
 * spin with Thread.yield instead of blocking.
 */
package beltetor.solo.score.util;

public class TGLock {

    private Object lock = new Object();
    private Thread lockThread = null;
    private int lockCount = 0;

    /**
     * The owner, or any thread finding it free, takes it and adds a hold. Others yield until free,
     * then retry, since another thread may take it first.
     */
    public void lock() {
        Thread currentThread = Thread.currentThread();
        boolean doLock = false;
        synchronized (lock) {
            if (!isLocked(currentThread)) {
                doLock = true;
            }
            if (doLock) {
                lockThread = currentThread;
                lockCount++;
            }
        }
        if (!doLock) {
            // waiting for the lock to be freed
            while (isLocked(currentThread)) {
                Thread.yield();
            }
            lock();
        }
    }

    /**
     * Each call drops one hold. After two lock calls, one unlock leaves it held and the second
     * frees it; force frees at once.
     */
    public void unlock(boolean force) {
        synchronized (lock) {
            lockCount--;
            if (lockCount == 0 || force) {
                lockCount = 0;
                lockThread = null;
            }
        }
    }

    public void unlock() {
        unlock(false);
    }

    public boolean tryLock() {
        synchronized (lock) {
            boolean success = true;
            if (isLocked()) {
                success = false;
            } else {
                lock();
            }
            return success;
        }
    }

    /**
     * Reports true only when a thread other than caller owns the lock.
     */
    public boolean isLocked(Thread caller) {
        synchronized (lock) {
            boolean locked = true;
            if (lockThread == null || lockThread == caller) {
                locked = false;
            }
            return locked;
        }
    }

    public boolean isLocked() {
        return isLocked(Thread.currentThread());
    }
}
