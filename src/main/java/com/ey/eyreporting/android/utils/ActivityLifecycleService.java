/*
 * Turns Android's activity lifecycle callbacks into signals. The constructor registers an inner
 * listener with the application and creates one signal per callback from the factory. Each
 * callback then dispatches the activity on its matching signal. The created and
 * save-instance-state callbacks wrap the activity and its Bundle in an ActivityBundle. Public
 * getters expose only the resumed, post-resumed, paused and destroyed signals.
 */
package com.ey.eyreporting.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleService {

    private final SignalFactory.SignalImpl<ActivityBundle> _activityCreatedSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityStartedSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityResumedSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityPostResumedSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityPausedSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityStoppedSignal;
    private final SignalFactory.SignalImpl<ActivityBundle> _activitySaveInstanceStateSignal;
    private final SignalFactory.SignalImpl<Activity>       _activityDestroyedSignal;

    @Inject
    public ActivityLifecycleService(MainApplication app, SignalFactory signalFactory) {

        // The inner listener reads this service's signal fields only when a callback fires, so it
        // keeps a reference to the service. Nothing here unregisters it, so the application holds
        // the listener for as long as the application lives.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackListener());

        _activityCreatedSignal = signalFactory.createSignal();
        _activityStartedSignal = signalFactory.createSignal();
        _activityResumedSignal = signalFactory.createSignal();
        _activityPostResumedSignal = signalFactory.createSignal();
        _activityPausedSignal = signalFactory.createSignal();
        _activityStoppedSignal = signalFactory.createSignal();
        _activitySaveInstanceStateSignal = signalFactory.createSignal();
        _activityDestroyedSignal = signalFactory.createSignal();
    }

    /**
     * Carries an activity together with the Bundle from its lifecycle callback. In
     * onActivityCreated the Bundle is null when there is no saved state, so listeners must handle
     * a null bundle.
     */
    public static class ActivityBundle {

        public final Activity activity;
        public final Bundle   bundle;

        public ActivityBundle(Activity activity, Bundle bundle) {

            this.activity = activity;
            this.bundle = bundle;
        }
    }

    private class ActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            // The Bundle is passed as received, so a listener sees the same saved state that the
            // framework handed to the callback.
            _activityCreatedSignal.dispatch(new ActivityBundle(activity, savedInstanceState));
        }

        @Override
        public void onActivityStarted(Activity activity) {

            _activityStartedSignal.dispatch(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {

            _activityResumedSignal.dispatch(activity);
            // Post-resumed is dispatched only after the resumed dispatch call returns, giving
            // listeners a second, later phase for the same resume of the same activity.
            _activityPostResumedSignal.dispatch(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

            _activityPausedSignal.dispatch(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {

            _activityStoppedSignal.dispatch(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            // The Bundle here is the framework's out-state, so listeners on this signal can write
            // values into it during the callback.
            _activitySaveInstanceStateSignal.dispatch(new ActivityBundle(activity, outState));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            _activityDestroyedSignal.dispatch(activity);
        }
    }

    public Signal<Activity> getActivityResumedSignal() {

        return _activityResumedSignal;
    }

    public Signal<Activity> getActivityPostResumedSignal() {

        return _activityPostResumedSignal;
    }

    public Signal<Activity> getActivityPausedSignal() {

        return _activityPausedSignal;
    }

    public Signal<Activity> getActivityDestroyedSignal() {

        return _activityDestroyedSignal;
    }
}
