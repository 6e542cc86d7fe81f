package com.ey.eyreporting.android.content.overlays.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.analytics.UrlDestination;
import com.ey.eyreporting.android.content.overlays.IOverlayView;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.foliomodel.BaseOverlayAction;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.OpenLinkAction;
import com.ey.eyreporting.android.foliomodel.OverlayAction;
import com.ey.eyreporting.android.foliomodel.OverlayActionGroup;
import com.ey.eyreporting.android.foliomodel.SleepOverlayAction;
import com.ey.eyreporting.android.foliomodel.parser.OverlayType;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.ey.eyreporting.android.utils.FileUtils;
import com.ey.eyreporting.android.utils.UriUtils;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;

/**
 * Provides implementations of execution logic for each of the known
 * types of actions.
 */
public class OverlayActionTasks {

    /**
     * Factory method to identify the correct task implementation for
     * the provided inputs.
     *
     * @param action the {@link BaseOverlayAction} to be considered
     * @param view the IOverlayView which raised the event
     * @param overlayId the id of the overlay the action belongs to
     * @param event the type of event which fired to trigger the action
     * @param bindingService the overlay binding service instance
     * @return a task runnable if the input is valid, otherwise null.
     */
    public static Runnable createTaskForAction(BaseOverlayAction action, IOverlayView view, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService bindingService) {
        // A top-level task is never inside a group, so a simple action built from here gets a
        // non-blocking delegate and returns without waiting for its target.
        return internalCreateTaskForAction(action, view, overlayId, event, bindingService, false);
    }

    /**
     * Actual implementation of the actions creation logic.
     *
     * A parallel block holding just one action is unwrapped into the task for that action.
     *
     * @param action the {@link BaseOverlayAction} to be considered
     * @param view the IOverlayView which raised the event
     * @param overlayId the id of the overlay the action belongs to
     * @param event the type of event which fired to trigger the action
     * @param bindingService the overlay binding service instance
     * @param isInsideGroup whether the task runs as part of an action group
     * @return a task runnable if the input is valid, otherwise null.
     */
    private static Runnable internalCreateTaskForAction(BaseOverlayAction action, IOverlayView view, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService bindingService, boolean isInsideGroup) {
        Runnable task = null;

        if (action instanceof OverlayActionGroup) {
            OverlayActionGroup group = (OverlayActionGroup) action;

            if (group.type == OverlayActionGroup.Type.PARALLEL) {
                // The lone child keeps the caller's isInsideGroup flag, and the group's
                // loopCount is not applied in this case.
                if ((group.actions != null) && (group.actions.size() == 1)) {
                    // Avoids creating a task that will create another task
                    task = internalCreateTaskForAction(group.actions.get(0), view, overlayId, event, bindingService, isInsideGroup);
                }
                else {
                    task = new ParallelActionTask(group, view, overlayId, event, bindingService);
                }
            }
            else if (group.type == OverlayActionGroup.Type.SEQUENCE) {
                // Children of a sequence are built with isInsideGroup true, so each simple
                // action waits for its target before the next one starts.
                task = new SequenceActionTask(group, view, overlayId, event, bindingService);
            }
        }
        else if (action instanceof SleepOverlayAction) {
            SleepOverlayAction sleepAction = (SleepOverlayAction)action;

            // A loopCount of zero or below counts as one pass. For example, timeInMs 500 with
            // loopCount 3 sleeps 1500 ms, and with loopCount 0 it sleeps 500 ms.
            int loopCount = sleepAction.loopCount > 0 ? sleepAction.loopCount : 1;

            task = new SleepActionTask(sleepAction.timeInMs*loopCount);
        }
        else if (action instanceof OpenLinkAction) {
            task = new OpenLinkActionTask((OpenLinkAction)action, overlayId);
        }
        else if (action instanceof OverlayAction) {
            task = new SimpleActionTask((OverlayAction)action, view, event, bindingService, isInsideGroup);
        }

        // A null action, a group of any other type and an unknown action class all end here, and
        // the caller gets null.
        if (task == null) {
            DpsLog.d(DpsLogCategory.OVERLAYS, "Asked to create unsupported action %s", (action != null) ? action.getClass().getName() : "null");
        }

        return task;
    }

    /**
     * Execution delegate used by the specific overlay action tasks
     */
    private interface ActionTaskDelegate extends IOverlayActionTarget.ExecutionDelegate {

        /**
         * Blocks until the target calls done() or cancel().
         */
        void await();

        /**
         * Read after await(); true makes the task throw CancellationException.
         */
        boolean isCanceled();
    }

    /**
     * Used for standalone actions. await() returns at once and isCanceled() is always false, so
     * the task neither blocks nor throws.
     */
    private final static class NonBlockingDelegate implements ActionTaskDelegate {

        @Override
        public void done() {
        }

        @Override
        public void await() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }
    }

    /**
     * Used inside groups. The one-shot latch is released by either done() or cancel(), and later
     * calls have no further effect.
     */
    private final static class BlockingDelegate implements ActionTaskDelegate {

        private final CountDownLatch _flag;
        private volatile boolean _canceled;

        BlockingDelegate() {
            _canceled = false;
            _flag = new CountDownLatch(1);
        }

        @Override
        public void done() {
            _flag.countDown();
        }

        @Override
        public void await() {

            try {
                _flag.await();
            }
            catch (InterruptedException e) {
                // An interrupt while waiting becomes a cancellation, which ends the enclosing
                // group's loops.
                throw new CancellationException();
            }
        }

        @Override
        public void cancel() {

            // The flag is set before the latch opens, so a thread woken by cancel() always sees
            // isCanceled() return true.
            synchronized (this) {
                _canceled = true;
                _flag.countDown();
            }
        }

        @Override
        public synchronized boolean isCanceled() {
            return _canceled;
        }
    }

    /**
     * Implementation of the action to take when an OverlayAction should be executed as
     * a simple action.
     */
    private static class SimpleActionTask implements Runnable {

        private final OverlayBindingActionService _bindingService;
        private final OverlayAction _action;
        private final OnEventOverlayBinding.Type _event;
        private final IOverlayView _sender;
        private final boolean _forGroup;

        SimpleActionTask(OverlayAction action, IOverlayView sender, OnEventOverlayBinding.Type event, OverlayBindingActionService bindingService, boolean isInsideGroup) {
            _bindingService = bindingService;
            _action = action;
            _sender = sender;
            _forGroup = isInsideGroup;
            _event = event;
        }

        /**
         * Run is designed to either be executed in the context of a raw task on a background
         * executor or within a task group context such as parallel or sequence.
         */
        @Override
        public void run() {

            IOverlayActionTarget target = resolveTarget();

            // With no target nothing is executed and the call returns without waiting.
            if (target != null) {

                invokeActionOnTarget(target);
            }
        }

        private void invokeActionOnTarget(final IOverlayActionTarget target) {

            ActionTaskDelegate delegate;

            // Inside a group the next step must not start until this action completes, so the
            // thread waits on the target's callback.
            if (_forGroup) {
                delegate = new BlockingDelegate();
            }
            else {
                delegate = new NonBlockingDelegate();
            }

            target.executeAction(_action, delegate, _event);

            delegate.await();

            if (delegate.isCanceled()) {
                // This reaches the run() of the enclosing group, which stops every remaining pass.
                throw new CancellationException();
            }
        }

        private IOverlayActionTarget resolveTarget() {

            // With an article and a target id, the action goes to the named overlay. If that
            // lookup gives no IOverlayActionTarget, the result is null with no fallback to the
            // sender. Otherwise the sender itself is used when it is a target.
            if ( (_sender.getArticle() != null) && (_action.target != null) ) {
                View target = _bindingService.getOverlayById(_sender.getArticle(), _action.target);

                if (target instanceof IOverlayActionTarget) {
                    return (IOverlayActionTarget) target;
                }
            }
            else if (_sender instanceof IOverlayActionTarget) {
                return (IOverlayActionTarget) _sender;
            }

            return null;
        }
    }

    /**
     * Class to wrap a sequence action group as a task that can be added to a list.
     */
    private static class SequenceActionTask implements Runnable {

        private final OverlayActionGroup _group;
        private final List<Runnable> _tasks = new ArrayList<>();

        SequenceActionTask(OverlayActionGroup group, IOverlayView view, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService bindingService) {

            _group = group;

            // Child tasks are built once, here. Unsupported children come back null and are
            // dropped, so a group with no supported child only logs when run.
            for (BaseOverlayAction a: _group.actions) {

                Runnable r = internalCreateTaskForAction(a, view, overlayId, event, bindingService, true);

                if (r != null) {
                    _tasks.add(r);
                }
            }
        }

        @Override
        public void run() {

            if (!_tasks.isEmpty()) {
                try {
                    // A negative loopCount repeats until a child throws CancellationException.
                    // Zero runs nothing, and N runs the whole list N times.
                    if (_group.loopCount < 0) {
                        while (true) {
                            runActions();
                        }
                    }
                    else {
                        int count = _group.loopCount;

                        while (count > 0) {
                            runActions();
                            count--;
                        }
                    }
                }
                catch (CancellationException e) {
                    // do nothing
                }
            }

            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with sequence action %s", _group.toString());
        }

        private void runActions() throws CancellationException {

            // Children run in order on this thread, and each simple child blocks until its target
            // reports done.
            for (Runnable r : _tasks) {
                r.run();
            }
        }
    }

    /**
     * Representation of a runnable we can execute on a background thread to wrap
     * the parallel action group processing.
     */
    public static class ParallelActionTask implements Runnable {

        @Inject
        BackgroundExecutor _backgroundExecutor;

        private final OverlayActionGroup _group;
        private final List<Runnable> _tasks = new ArrayList<>();

        /**
         * Initializes a new instance.
         */
        ParallelActionTask(OverlayActionGroup group, IOverlayView view, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService bindingService) {

            // This must come first. _backgroundExecutor stays null until injection has run.
            MainApplication.getApplication().getApplicationGraph().inject(this);

            _group = group;

            for (BaseOverlayAction a: _group.actions) {

                Runnable r = internalCreateTaskForAction(a, view, overlayId, event, bindingService, true);

                if (r != null) {
                    _tasks.add(r);
                }
            }
        }

        @Override
        public void run() {

            if (!_tasks.isEmpty()) {

                try {

                    // The loop rules are the same as in SequenceActionTask: negative repeats, zero
                    // skips, N runs N passes.
                    if (_group.loopCount < 0) {

                        while (true) {

                            runActions();
                        }
                    }
                    else {
                        int count = _group.loopCount;

                        while (count > 0) {

                            runActions();
                            count--;
                        }
                    }
                }
                catch (CancellationException e) {
                    // do nothing
                }
            }

            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with parallel action %s", _group.toString());
        }


        private void runActions() throws CancellationException {

            // Each child runs on the background executor, and a pass ends once every child has
            // finished. A child's cancellation, or an interrupt of this thread, cancels the other
            // children and ends the group.
            final List<FutureTask<Void>> running = new ArrayList<>();
            for (final Runnable r : _tasks) {

                FutureTask<Void> task = new FutureTask<>(r, null);
                running.add(task);
                _backgroundExecutor.execute(task);
            }

            try {
                for (FutureTask<Void> task : running) {
                    task.get();
                }
            }
            catch (InterruptedException | ExecutionException e) {
                for (FutureTask<Void> task : running) {
                    task.cancel(true);
                }
                if (e instanceof ExecutionException && !(e.getCause() instanceof CancellationException)) {
                    throw new RuntimeException(e.getCause());
                }
                throw new CancellationException();
            }
        }
    }

    /**
     * Provides the necessary support to execute Sleep actions.
     */
    private static class SleepActionTask implements Runnable {

        private int _timeInMs;

        SleepActionTask(int timeInMs)
        {
            _timeInMs = timeInMs;
        }

        @Override
        public void run() {

            try {
                // An interrupt becomes a CancellationException, which stops an enclosing sequence.
                Thread.sleep(_timeInMs);
            }
            catch (InterruptedException e) {
                throw new CancellationException();
            }
        }

    }

    /**
     * Opens an OpenLinkAction's URI. navto and goto schemes go to the navigation controller's
     * dedicated handlers, and any other scheme goes to handleUri.
     */
    public static class OpenLinkActionTask implements Runnable {

        @Inject
        NavigationController _navigationController;
        @Inject
        TrackerService _trackerService;
        @Inject
        ExternalIntentHandler _externalIntentHandler;
        @Inject
        FileUtils _fileUtils;
        @Inject
        FolioViewModel _folioViewModel;
        @Inject
        ThreadUtils _threadUtils;

        private final Uri _uri;
        private final boolean _openInApp;
        private final boolean _requestConfirmation;
        private final String _overlayId;

        OpenLinkActionTask(OpenLinkAction action, String overlayId) {

            // Injection must run before the lines below, which read _fileUtils and
            // _folioViewModel.
            MainApplication.getApplication().getApplicationGraph().inject(this);

            if (action.uri != null && action.uri.getScheme() == null) { // local file uri
                File file = _fileUtils.appendPathToFile(_folioViewModel.getCurrentFolio().getRoot(), "HTMLResources");
                _uri = Uri.parse(action.uri.getPath().replaceFirst("HTMLResources", "file://" + file.getAbsolutePath()));
            }
            else {
                _uri = action.uri;
            }
            _openInApp = action.openInApp;
            _requestConfirmation = action.requestConfirmation;
            _overlayId = overlayId;
        }

        @Override
        public void run() {

            // Posted to the UI thread because the AlertDialog must be shown there, so run()
            // returns before the link is handled.
            _threadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    String scheme = (_uri != null) ? _uri.getScheme() : null;

                    // A null URI ends here with only an error log, and nothing is tracked.
                    if (scheme == null) {
                        DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot activate link because uri scheme is null.");
                        return;
                    }

                    if (scheme.equalsIgnoreCase("navto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleNavToUri(_uri);
                    }
                    else if (scheme.equalsIgnoreCase("goto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleGoToUri(_uri);
                    }
                    else { // general uri case...
                        // Every URI with a scheme is tracked as a hyperlink start, whichever
                        // branch handles it.
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);

                        if (UriUtils.isHttpUri(_uri)) {
                            _trackerService.trackURLClicks(_uri.toString(), UrlDestination.IN_DEVICE_BROWSER, _overlayId, OverlayType.HYPERLINK);
                        }

                        // Confirmation is asked only for links opened outside the app when the
                        // action requests it. Without a current activity the link is not opened at
                        // all.
                        if (!_openInApp && _requestConfirmation) {
                            Activity currentActivity = MainApplication.getCurrentActivity();
                            if (currentActivity != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                                builder.setTitle(R.string.msg_confirm_external_link_title);
                                builder.setMessage(R.string.msg_confirm_external_link);

                                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openUri();
                                    }
                                });

                                // A null listener means Cancel just dismisses the dialog and the
                                // link stays closed.
                                builder.setNegativeButton(R.string.cancel, null);
                                builder.create().show();
                            }
                            else {
                                DpsLog.e(DpsLogCategory.ACTIVITY,
                                         "Cannot show external link dialog because the currentActivity is null");
                            }
                        }
                        else {
                            openUri();
                        }
                    }
                }
            });
        }

        private void openUri() {
            _navigationController.handleUri(_uri, _openInApp);
        }
    }
    // end class OpenLinkActionTask

}
