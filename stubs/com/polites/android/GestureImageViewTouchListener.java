// Part of the replacement for the gesture-imageview library (see GestureImageView).
package com.polites.android;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.custom.api.INotificationListener;

public class GestureImageViewTouchListener implements View.OnTouchListener {
	private final GestureImageView view;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private INotificationListener listener;
	private float scale = 1f;
	private boolean ischanged;

	GestureImageViewTouchListener(GestureImageView gestureView) {
		view = gestureView;
		scaleDetector = new ScaleGestureDetector(view.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						scale *= factor;
						matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						apply();
						return true;
					}
				});
		gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					matrix.postTranslate(-distanceX, -distanceY);
					apply();
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (!ischanged && listener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
					listener.onSuccess(velocityX < 0 ? 0 : 1);
				}
				return true;
			}
		});
	}

	private void apply() {
		ischanged = true;
		view.setImageMatrix(matrix);
	}

	void setNotificationListener(INotificationListener listener) {
		this.listener = listener;
	}

	public void setIschanged(boolean ischanged) {
		this.ischanged = ischanged;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
