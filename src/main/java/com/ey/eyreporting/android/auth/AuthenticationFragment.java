/*
 * Shows a sign-in dialog and follows one sign-in operation at a time to its end. The hosting
 * activity must implement ISignInHandler, and it starts the operation. The fragment subscribes
 * once to the operation's work-done signal and also checks isDone. Whichever path reports first
 * either closes the dialog or shows the error on the UI thread, and the identity check on _signIn
 * ignores the other.
 */
package com.ey.eyreporting.android.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.ViewerException;
import com.ey.eyreporting.android.library.operation.Operation;
import com.ey.eyreporting.android.library.operation.SignIn;
import com.ey.eyreporting.android.signal.Signal;

/**
 * The sign-in dialog. Sign in hands the credentials to the activity's ISignInHandler; a failure
 * shows its message and keeps the dialog open, and success closes it.
 */
public class AuthenticationFragment extends DialogFragment {

	private EditText _username;
	private EditText _password;
	private TextView _error;
	// The dialog's own sign-in while it runs: its answer is the one the dialog shows.
	private SignIn _signIn;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = getActivity().getLayoutInflater().inflate(R.layout.authentication_fragment, null);
		_username = (EditText) view.findViewById(R.id.username);
		_password = (EditText) view.findViewById(R.id.password);
		_error = (TextView) view.findViewById(R.id.error);
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.sign_in)
			.setView(view)
			.setPositiveButton(R.string.sign_in, null)
			.setNegativeButton(R.string.cancel, null)
			.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set here rather than in the builder, so that a failed sign-in does not close the dialog.
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void signIn() {
		// A second tap while a sign-in runs is ignored; _signIn is cleared only when the answer is
		// shown.
		if (_signIn != null) return;
		_error.setVisibility(View.GONE);
		// The cast throws ClassCastException if the hosting activity does not implement
		// ISignInHandler.
		final SignIn operation = ((ISignInHandler) getActivity()).signIn(_username.getText().toString(), _password.getText().toString());
		if (operation == null) {
			// The sign-in runs once the operation in its way ends.
			dismissAllowingStateLoss();
			return;
		}
		_signIn = operation;
		final Signal.Handler<Operation<Void>> handler = new Signal.Handler<Operation<Void>>() {
			@Override
			public void onDispatch(final Operation<Void> done) {
				// The fragment may have been detached before the answer came. In that case nothing
				// is shown.
				if (getActivity() == null) return;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The answer can come both from the signal and from the check below.
						if (_signIn != done) return;
						_signIn = null;
						final Throwable t = done.getThrowable();
						if (t == null) {
							dismissAllowingStateLoss();
						} else {
							// A ViewerException's user-facing message wins when present. Otherwise
							// the throwable's own message is shown, and that message may be null.
							final String message = t instanceof ViewerException && ((ViewerException) t).getUserFacingErrorMessage() != null
								? ((ViewerException) t).getUserFacingErrorMessage() : t.getMessage();
							_error.setText(message);
							_error.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		};
		// The handler posts its work to the UI thread, which is also where clicks arrive, so
		// _signIn is only read and changed on that thread.
		operation.getWorkDoneSignal().addOnce(handler);
		// The sign-in was started before the handler was added, and may have ended already.
		if (operation.isDone()) handler.onDispatch(operation);
	}
}
