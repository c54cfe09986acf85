/*
 * Registered as application lifecycle callbacks, it creates one lifecycle object for each activity
 * in onActivityCreated and one for each fragment in onFragmentAttached, stores each in a map keyed
 * by the instance, forwards every later callback to the stored object and removes it on destroy. A
 * callback for an instance with no stored object is ignored by the null checks. Fragment tracking
 * covers only FragmentActivity hosts, through their support fragment manager.
 */
package com.zalvania.base.core.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalvania.base.frame.base.lifecycle.activity.ActivityLifecycle;
import com.zalvania.base.frame.base.lifecycle.activity.ActivityLifecycleImpl;
import com.zalvania.base.frame.base.lifecycle.fragment.FragmentLifecycle;
import com.zalvania.base.frame.base.lifecycle.fragment.FragmentLifecycleImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the frame's per-page lifecycle for each activity and each of its fragments: an {@link ActivityLifecycleImpl}
 * per activity (the app component for a PageHost, its EventBus registration, its pages) and a
 * {@link FragmentLifecycleImpl} per fragment (the same for a PageContainer), from creation to destruction.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Each entry is removed in onActivityDestroyed, so an activity stays referenced by this map
     * until it is destroyed.
     */
    private final Map<Activity, ActivityLifecycle> activities = new HashMap<>();

    /**
     * One callbacks object is shared by the fragment manager of every FragmentActivity, so its map
     * holds the fragments of all activities.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        // Keyed by fragment instance: an entry is put on attach and removed on destroy.
        private final Map<Fragment, FragmentLifecycle> fragments = new HashMap<>();

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            // If the same fragment is attached again, put replaces its earlier lifecycle with a
            // fresh one.
            FragmentLifecycle lifecycle = new FragmentLifecycleImpl(f);
            fragments.put(f, lifecycle);
            // The lifecycle receives the context that the fragment manager passed with the attach.
            lifecycle.onAttach(context);
        }

        /** After the fragment's own onCreate, so that a fragment that registers itself on the bus is not registered twice. */
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
            // The null check skips any fragment whose attach these callbacks did not see.
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onCreate(savedInstanceState);
            }
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // get, not remove: the entry must last until onFragmentDestroyed.
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onStart();
            }
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onResume();
            }
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onPause();
            }
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onStop();
            }
        }

        @Override
        public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onSaveInstanceState(outState);
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Runs before onFragmentDestroyed, while the lifecycle is still in the map.
            FragmentLifecycle lifecycle = fragments.get(f);
            if (lifecycle != null) {
                lifecycle.onDestroyView();
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // remove rather than get, so the map lets go of the fragment once it is destroyed.
            FragmentLifecycle lifecycle = fragments.remove(f);
            if (lifecycle != null) {
                lifecycle.onDestroy();
            }
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The lifecycle is created and stored before its onCreate runs, so every later callback
        // for this activity finds it.
        ActivityLifecycle lifecycle = new ActivityLifecycleImpl(activity);
        activities.put(activity, lifecycle);
        lifecycle.onCreate(savedInstanceState);
        // Plain activities get no fragment tracking; the true argument also tracks fragments
        // nested in child fragment managers.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // get, not remove: the entry must last until onActivityDestroyed.
        ActivityLifecycle lifecycle = activities.get(activity);
        if (lifecycle != null) {
            lifecycle.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycle lifecycle = activities.get(activity);
        if (lifecycle != null) {
            lifecycle.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycle lifecycle = activities.get(activity);
        if (lifecycle != null) {
            lifecycle.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycle lifecycle = activities.get(activity);
        if (lifecycle != null) {
            lifecycle.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycle lifecycle = activities.get(activity);
        if (lifecycle != null) {
            lifecycle.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove drops the entry, so this map no longer holds the destroyed activity.
        ActivityLifecycle lifecycle = activities.remove(activity);
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
    }
}
