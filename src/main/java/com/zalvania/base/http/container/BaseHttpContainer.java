/*
 * Shared base for request containers, holding the host activity or fragment, the task list and the
 * silent and cache flags, with abstract hooks for the subclasses. It implements MZHttpCallback so
 * a container can be handed to HttpManager as the response callback. isDetached is the lifecycle
 * gate: once the host is gone it drops host and tasks and calls onDetached. The many alias methods
 * only forward to addTask, addTasks, setShowLoading or request. So
 * withTask(t).showLoading(false).start(cb) is the same as
 * addTask(t).setShowLoading(false).request(cb).
 */
package com.zalvania.base.http.container;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalvania.base.http.focus.MZHttpCallback;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseHttpContainer implements MZHttpCallback {

    /**
     * The factories set one of these two; isDetached nulls both once the host is gone.
     */
    protected Activity activity;
    protected Fragment fragment;
    /**
     * Created on first add by the subclass; null again after clearTasks or detachment.
     */
    protected List<HttpTask> tasks;
    /**
     * When true, ActivityHttpContainer's handlers skip most error toasts.
     */
    protected boolean silent = false;
    protected boolean syncMode;
    protected boolean finished;
    /**
     * Passed as the first argument to HttpManager's DELETE, POST and GET calls.
     */
    public boolean cacheAllowed = false;

    public abstract BaseHttpContainer addTask(HttpTask task);

    public abstract BaseHttpContainer addTasks(List<HttpTask> tasks);

    public abstract BaseHttpContainer setShowLoading(boolean showLoading);

    public abstract void request(HttpContainerCallback callback);

    protected abstract void onDetached();

    public abstract void clearTasks();

    public abstract void cancelByTag(String tag);

    /**
     * Empties the list but keeps it, unlike clearTasks, which nulls it; it always returns true.
     */
    public synchronized boolean removeAllTasks() {
        if (!CollectionUtils.isListNullOrEmpty(tasks)) {
            tasks.clear();
        }
        return true;
    }

    /**
     * Removes only the first task with this tag and returns at once, which is what keeps the
     * for-each from throwing ConcurrentModificationException.
     */
    public synchronized boolean removeTask(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (!CollectionUtils.isListNullOrEmpty(tasks)) {
            for (HttpTask task : tasks) {
                if (tag.equals(task.tag)) {
                    tasks.remove(task);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without any host the container counts as detached; an activity is checked before a fragment.
     * Every call that finds it detached repeats the cleanup and onDetached.
     */
    boolean isDetached() {

        boolean detached = true;

        if (activity != null) {
            detached = (activity.isDestroyed() || activity.isFinishing());
        } else if (fragment != null) {
            // A fragment counts as detached when it is detached or not added to its activity.
            detached = (fragment.isDetached() || !fragment.isAdded());
        }

        if (detached) {
            activity = null;
            fragment = null;
            tasks = null;
            onDetached();
        }

        return detached;
    }

    // The forms under which the callers add tasks, set options and start the requests.
    public BaseHttpContainer withTask(HttpTask task) { return addTask(task); }
    public BaseHttpContainer setTask(HttpTask task) { return addTask(task); }
    public BaseHttpContainer withRequest(HttpTask task) { return addTask(task); }
    public BaseHttpContainer addRequest(HttpTask task) { return addTask(task); }
    public BaseHttpContainer request(HttpTask task) { return addTask(task); }
    public BaseHttpContainer execute(HttpTask task) { return addTask(task); }
    public BaseHttpContainer send(HttpTask task) { return addTask(task); }
    public BaseHttpContainer withTasks(List<HttpTask> tasks) { return addTasks(tasks); }
    public BaseHttpContainer setTasks(List<HttpTask> tasks) { return addTasks(tasks); }
    public BaseHttpContainer setRequests(List<HttpTask> tasks) { return addTasks(tasks); }
    public BaseHttpContainer withLoading(boolean showLoading) { return setShowLoading(showLoading); }
    public BaseHttpContainer showLoading(boolean showLoading) { return setShowLoading(showLoading); }
    public BaseHttpContainer showDialog(boolean showLoading) { return setShowLoading(showLoading); }
    public void execute(HttpContainerCallback callback) { request(callback); }
    public void start(HttpContainerCallback callback) { request(callback); }
    public void submit(HttpContainerCallback callback) { request(callback); }
    public void callback(HttpContainerCallback callback) { request(callback); }
    /**
     * setCallback, callback and withCallback send the tasks at once, like request, rather than
     * only storing the callback.
     */
    public void setCallback(HttpContainerCallback callback) { request(callback); }
    public void withCallback(HttpContainerCallback callback) { request(callback); }
    public void enqueue(HttpContainerCallback callback) { request(callback); }
    public BaseHttpContainer setLoading(boolean showLoading) { return setShowLoading(showLoading); }

    public BaseHttpContainer setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * Inverts the flag: setShowErrorMessage(false) makes the container silent.
     */
    public BaseHttpContainer setShowErrorMessage(boolean showErrorMessage) {
        return setSilent(!showErrorMessage);
    }

    public BaseHttpContainer showErrorToast(boolean showErrorMessage) {
        return setShowErrorMessage(showErrorMessage);
    }

    /** The container keeps no transaction, auto-cancel or cancelable state: these calls keep the chain going. */
    public BaseHttpContainer setNewTransaction(boolean newTransaction) { return this; }
    public BaseHttpContainer setAutoCancel(boolean autoCancel) { return this; }
    public BaseHttpContainer setCancelable(boolean cancelable) { return this; }

    /** Drops the tasks not yet answered; their answers then find no task. */
    public void cancel() { clearTasks(); }
    /**
     * Same as cancel.
     */
    public void release() { clearTasks(); }

    public BaseHttpContainer makeSilent() {
        silent = true;
        return this;
    }

    public void markFinished() {
        finished = true;
    }

    @Override
    public void onPackingReceived(MZResponsePacking responsePacking) {

    }

    public void onFinish() {

    }

    @Override
    public void onIoError(IOException e) {

    }

    /**
     * Loops over a copy so removing from tasks during the loop does not throw
     * ConcurrentModificationException, and removes every match, unlike removeTask. It returns
     * early for an empty tag or when the list check reports empty.
     */
    public void removeTasksByTag(List<HttpTask> tasks, String tag) {
        if (TextUtils.isEmpty(tag) || ParseUtils.isEmptyList(tasks)) {
            return;
        }
        List<HttpTask> removedList = new ArrayList<>(tasks);
        for (HttpTask task : removedList) {
            if (tag.equals(task.tag)) {
                tasks.remove(task);
            }
        }
    }

}
