/*
 * Full-screen splash dialog that shows a rotating tip with the current load percentage, and
 * dismisses itself once loading reaches 100 percent, but not before minDurationSeconds have passed
 * since start. The main-looper handler drives both jobs: message 0 re-posts itself every second to
 * cycle the tips, and message 1 dismisses the dialog. setProgress and finishAfterMinDuration
 * schedule message 1. The back key is swallowed, so the user cannot close the splash by hand.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridavel.mnmxw.huawei.R;

import java.util.Objects;

public class SplashDialog extends Dialog {

	public long startTime;
	public long minDurationSeconds = 2;

	public String[] tips = {};
	public TextView tipsView;
	public View layoutView;
	public int tipIndex = 0;
	public int progress = 0;

	public SplashDialog(Context context) {
		super(context, R.style.Splash);
		ScreenUtil.setupWindow(Objects.requireNonNull(this.getWindow()));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_dialog);
		// tipsView and layoutView stay null until onCreate runs from show(), so the setters below
		// need the dialog to have been shown first.
		tipsView = findViewById(R.id.tipsView);
		layoutView = findViewById(R.id.layout);
	}

	public void setTipColor(int color){
		tipsView.setTextColor(color);
	}

	public void setProgress(int val) {
		this.progress = val;
		// Clamps to the range 0 to 100; for example, 130 becomes 100 and so also triggers the
		// dismissal below.
		if (this.progress > 100) {
			this.progress = 100;
		}

		if (this.progress < 0) {
			this.progress = 0;
		}

		if (tips.length > 0) {
			// tipIndex can point past the end after rotation, or after setTips swaps in a shorter
			// array, so it wraps to 0 here; the index is not advanced, and only the percentage is
			// refreshed.
			if (tipIndex >= tips.length) {
				tipIndex = 0;
			}
			tipsView.setText(tips[tipIndex]+"("+this.progress+"%)");
		}

		if (this.progress == 100) {
			finishAfterMinDuration();
		}
	}

	public void setTips(String[] tips) {
		this.tips = tips;
	}

	public void start() {
		this.show();
		// startTime is taken after show(), and the first message 0 fills tipsView right away
		// instead of waiting a second.
		this.startTime = System.currentTimeMillis();
		handler.sendEmptyMessage(0);
	}

	public void setLayoutBackground(int color){
		layoutView.setBackgroundColor(color);
	}

	public void setTipsVisible(boolean visible){
		if(visible){
			tipsView.setVisibility(View.VISIBLE);
		}else{
			tipsView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * With minDurationSeconds = 2 and 500 ms elapsed, message 1 is posted after 1500 ms.
	 */
	public void finishAfterMinDuration() {
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis >= (minDurationSeconds * 1000)) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessageDelayed(1, (minDurationSeconds * 1000) - elapsedMillis);
		}
	}

	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// rotate to the next tip once per second
					int tipsSize = tips.length;
					// Clearing pending 0 messages first keeps a single rotation loop even if start
					// runs twice.
					handler.removeMessages(0);
					if (tipsSize > 0) {
						if (tipIndex >= tipsSize) {
							tipIndex = 0;
						}
						tipsView.setText(tips[tipIndex]+"("+progress+"%)");
						tipIndex++;
					}
					handler.sendEmptyMessageDelayed(0, 1000);
					break;
				// Stops the tip rotation, drops any duplicate finish message still queued and
				// dismisses the splash.
				case 1:
					handler.removeMessages(0);
					handler.removeMessages(1);
					dismiss();
					break;
			}
		}
	};

}
