/*
 * Lets a thread wait on a private monitor for up to a timeout until another thread calls wakeUp,
 * which also sets signaled.
 */
package com.obrizo.aicde.scanparser;

public class SignalLock {
    public boolean signaled = false;
    private final Object lock = new Object();

    public void waitFor(int timeoutMs) throws InterruptedException {
        synchronized (lock) {
            lock.wait(timeoutMs);
        }
    }

    public void wakeUp() {
        synchronized (lock) {
            signaled = true;
            lock.notifyAll();
        }
    }
}
