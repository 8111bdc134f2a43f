// Stand-in for Glide 4 (com.bumptech.glide.request.RequestFutureTarget): what RequestBuilder.submit returns; get()
// blocks until the load ends and throws ExecutionException with the cause when it fails.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestFutureTarget<R> implements FutureTarget<R> {
    private final int width;
    private final int height;
    Request request;
    private R resource;
    private Throwable failure;
    private boolean done;
    private boolean cancelled;

    public RequestFutureTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    synchronized void onLoadFailed(Throwable cause) {
        failure = cause;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {
        this.resource = resource;
        done = true;
        notifyAll();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request toClear;
        synchronized (this) {
            if (done) {
                return false;
            }
            cancelled = true;
            done = true;
            toClear = request;
            notifyAll();
        }
        if (toClear != null) {
            toClear.clear();
        }
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return doGet(0);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // A zero or negative time still waits 1 ms here; Glide throws TimeoutException at once if
        // the load is not done.
        return doGet(Math.max(1, timeUnit.toMillis(time)));
    }

    // timeoutMillis 0 waits without limit.
    private synchronized R doGet(long timeoutMillis) throws InterruptedException, ExecutionException,
            TimeoutException {
        // No thread check: Glide throws IllegalArgumentException when called on the main thread
        // before the load is done.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!done) {
            long remaining = timeoutMillis == 0 ? 0 : deadline - System.currentTimeMillis();
            if (timeoutMillis != 0 && remaining <= 0) {
                throw new TimeoutException();
            }
            wait(remaining);
        }
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return resource;
    }
}
