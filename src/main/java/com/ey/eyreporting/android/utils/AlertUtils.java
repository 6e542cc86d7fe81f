package com.ey.eyreporting.android.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class has helper methods for alert dialogs. 
 */
@Singleton
public class AlertUtils {

    /**
     * These fields are filled by member injection after the constructor returns, so they are unset
     * inside the constructor.
     */
    @Inject PreferencesService _preferencesService;
    @Inject NetworkUtils       _networkUtils;
    @Inject ThreadUtils        _threadUtils;

    @Inject
    public AlertUtils() {

    }

    /**
     * Creates an alert builder
     * @return AlertDialog.Builder, or null if there is no current activity
     */
    public AlertDialog.Builder createAlertBuilder() {

        // The builder is bound to whichever activity is current at call time, so the dialog
        // appears over that activity.
        AlertDialog.Builder builder;
        if(MainApplication.getCurrentActivity() != null) {
            builder = new AlertDialog.Builder(MainApplication.getCurrentActivity());
        } else {
            DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot create dialog because the currentActivity is null");
            builder = null;
        }

        return builder;
    }

    /**
     * Warns a user if they are on a metered connection before a download.
     * Three buttons will be shown:
     * - "Download" which will call the specified <code>positiveRunnable</code>.
     * - "Download and don't ask again" which will call the specified <code>positiveRunnable</code>
     * and store a preference so this dialog is not shown again.
     * - "Cancel", which will call <code>negativeRunnable</code> if it is not null.
     * If the device is on an unmetered connection, or if the user has chosen not to be asked
     * again, <code>positiveRunnable</code> will be called directly.
     * 
     * @param positiveRunnable The runnable that will be called when positive button to continue is clicked
     * @param negativeRunnable The runnable that will be called when cancel button is clicked, or when no activity is current to ask in
     */
    public void warnUserIfMeteredConnectionBeforeDownload(final Runnable positiveRunnable, final Runnable negativeRunnable) {

        // With the preference unset, the default of false means the user is warned. Both
        // conditions must hold for the dialog to be shown.
        if(!_preferencesService.getBoolean(R.string.usr_pref_dont_warn_about_metered_connection, false)
                && _networkUtils.isNetworkMetered()) {
            // Dialogs must be built and shown on the UI thread. This lets the method be called
            // from any thread.
            _threadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    AlertDialog.Builder builder = createAlertBuilder();
                    // With no current activity the user cannot be asked, so the download is
                    // cancelled.
                    if(builder == null) {
                        if(negativeRunnable != null) {
                            negativeRunnable.run();
                        }
                        return;
                    }
                    builder.setTitle(R.string.warning_dialog_metered_connection_title);
                    builder.setMessage(R.string.warning_dialog_metered_connection_message);
                    // Non-cancelable, so the dialog can only close through one of its three
                    // buttons and never skips both runnables.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.warning_dialog_metered_connection_option_download,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    positiveRunnable.run();
                                    dialog.dismiss();
                                }
                            });
                    builder.setNeutralButton(R.string.warning_dialog_metered_connection_option_dont_ask,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // The preference is saved before the download starts, so later
                                    // calls skip the dialog even if the runnable throws.
                                    _preferencesService.setBoolean(R.string.usr_pref_dont_warn_about_metered_connection, true);
                                    positiveRunnable.run();
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // negativeRunnable may be null. positiveRunnable is required on every
                            // path.
                            if(negativeRunnable != null) {
                                negativeRunnable.run();
                            }
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                }
            });
        } else {
            // On this path positiveRunnable runs synchronously on the caller's thread, not on the
            // UI thread as in the dialog path.
            positiveRunnable.run();
        }
    }
}
