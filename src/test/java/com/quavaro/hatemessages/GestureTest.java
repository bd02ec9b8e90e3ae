/*
 * Sends synthetic touch events to the dialog's GestureImageView. One test checks that a horizontal
 * fling changes the image. The other checks that a fling after a pinch zoom does not.
 */
package com.quavaro.hatemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
	/**
	 * Only grows, so each event is 10 ms after the last and the detectors see a real velocity.
	 */
	private long time;

	/** Sends one touch event with a pointer at each (x, y) pair, 10 ms after the last. */
	private void touch(View view, int action, float... xy) {
		// Each pointer is an (x, y) pair, so 6 floats mean 3 pointers.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 10;
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void fling(Dialog dialog, float fromX, float toX) {
		View image = AppFlow.shownImage(dialog);
		// From 600 to 100 the step is about -166.7: the events fall at 600, 433.3, 266.7 and 100,
		// 10 ms apart.
		float step = (toX - fromX) / 3;
		touch(image, MotionEvent.ACTION_DOWN, fromX, 300);
		touch(image, MotionEvent.ACTION_MOVE, fromX + step, 300);
		touch(image, MotionEvent.ACTION_MOVE, fromX + 2 * step, 300);
		touch(image, MotionEvent.ACTION_UP, toX, 300);
	}

	@Test
	public void swipesToTheNextAndThePreviousImage() {
		Dialog dialog = AppFlow.openImage(0);
		// A leftward fling moves to the next image, and a rightward one moves back.
		fling(dialog, 600, 100);
		assertEquals("Hate Messages/Love_new/page 2", AppFlow.imageName(dialog));
		fling(dialog, 100, 600);
		assertEquals("Hate Messages/Love_new/page 1", AppFlow.imageName(dialog));
	}

	@Test
	public void aFlingAfterAPinchLeavesTheImage() {
		Dialog dialog = AppFlow.openImage(0);
		View image = AppFlow.shownImage(dialog);
		// Puts pointer index 1 into the action bits, so this is the second finger going down.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		touch(image, MotionEvent.ACTION_DOWN, 300, 300);
		touch(image, second, 300, 300, 500, 300);
		// The gap between the fingers grows from 200 to 1000, five times wider, so the scale
		// detector zooms in.
		for (int spread = 100; spread <= 400; spread += 100) {
			touch(image, MotionEvent.ACTION_MOVE, 300 - spread, 300, 500 + spread, 300);
		}
		// Swaps the POINTER_DOWN code for POINTER_UP while keeping the index bits, so the second
		// finger lifts.
		touch(image, second - MotionEvent.ACTION_POINTER_DOWN + MotionEvent.ACTION_POINTER_UP, -100, 300, 900, 300);
		touch(image, MotionEvent.ACTION_UP, -100, 300);
		float[] matrix = new float[9];
		AppFlow.shownImage(dialog).getImageMatrix().getValues(matrix);
		// Entry 0 of the matrix is the x scale.
		assertTrue(matrix[0] > 2);

		fling(dialog, 600, 100);
		// The zoom has marked the image changed, so the fling is ignored.
		assertEquals("Hate Messages/Love_new/page 1", AppFlow.imageName(dialog));
	}
}
