// Replacement for the changed form of the gesture-imageview library that this app was built on,
// which no registry reachable here serves: only the members the app calls. Pinch zooms, a drag
// pans while zoomed, and a horizontal fling on an image that is not zoomed or panned is told to
// the notification listener (0: swipe left, 1: swipe right).
package com.polites.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.custom.api.INotificationListener;

public class GestureImageView extends ImageView {
	private final GestureImageViewTouchListener touchListener;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		touchListener = new GestureImageViewTouchListener(this);
		setOnTouchListener(touchListener);
	}

	public void setNotificationListener(INotificationListener listener) {
		touchListener.setNotificationListener(listener);
	}

	public GestureImageViewTouchListener getGestureImageViewTouchListener() {
		return touchListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap == null || bitmap.isRecycled()) {
				return;
			}
		}
		super.onDraw(canvas);
	}
}
