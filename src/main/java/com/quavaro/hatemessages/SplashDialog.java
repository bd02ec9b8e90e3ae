/*
 * Shows the splash layout as a full-screen dialog on a first run and ignores keys while it is up.
 * After four seconds it closes the dialog and calls MainActivity.callBackFunc to finish the home
 * screen, so the context must be a MainActivity. Utils.isFirstTime is cleared once the dialog is
 * shown, which keeps later launches from showing it again.
 */
package com.quavaro.hatemessages;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.custom.api.Utils;

public class SplashDialog implements Handler.Callback {
	protected static final int CLOSE = 1;

	private Context context = null;
	private View view = null;
	private Dialog optionMenuDialog = null;
	private LayoutInflater layoutInflater = null;

	public Handler BtnHandler = null;

	public SplashDialog(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.splash, null);
		// The handler delivers to handleMessage on the looper of the thread that builds this
		// dialog.
		BtnHandler = new Handler(this);
	}

	public void show() {
		// If the flag is already false, nothing is shown and callBackFunc is never reached from
		// here.
		if (Utils.isFirstTime) {
			Handler h = new Handler(Looper.getMainLooper());

			h.post(new Runnable() {
				public void run() {
					optionMenuDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					optionMenuDialog.setContentView(view);
					optionMenuDialog.setOnKeyListener(dialogOnKeyListener);
					optionMenuDialog.show();
					optionMenuDialog.setOnDismissListener(onDismiss);
					Utils.isFirstTime = false;
					final Message msg = new Message();
					msg.what = CLOSE;
					// 4 * 1000 gives a 4000 millisecond delay before CLOSE arrives.
					BtnHandler.sendMessageDelayed(msg, 4 * 1000);
				}
			});
		}
	}

	public void closeDialog() {
		if (optionMenuDialog != null) {
			optionMenuDialog.cancel();
			optionMenuDialog = null;
		}
	}
	// Swallows every key so the splash cannot be dismissed early
	private DialogInterface.OnKeyListener dialogOnKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return true;
		}
	};

	DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case CLOSE:
				closeDialog();
				((MainActivity) this.context).callBackFunc();

				break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
}
