/*
 * Drives the app through AppFlow to check the category lists, nested folders and the image
 * dialog's arrows. It also checks how listAssetFolders sorts and filters the test assets.
 */
package com.quavaro.hatemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.custom.api.Entity;
import com.custom.api.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void browsesCategoriesAndANestedFolder() {
		CategoryActivity top = AppFlow.openCategories();
		assertEquals("Hate Messages", AppFlow.title(top));
		assertEquals(2, top.getListView().getAdapter().getCount());
		// Both rows get laid out because the stub AdView measures zero height.
		assertEquals("the banner leaves the list room", 2, top.getListView().getChildCount());
		View friends = AppFlow.row(top, 0);
		View love = AppFlow.row(top, 1);
		assertEquals("Friends", AppFlow.text(friends, R.id.rowText));
		assertEquals("Love", AppFlow.text(love, R.id.rowText));
		assertEquals(View.INVISIBLE, friends.findViewById(R.id.rowNewTag).getVisibility());
		// The folder "Love_new" is shown as "Love" with the new tag, and "Friends", which has no
		// marker, hides the tag.
		assertEquals(View.VISIBLE, love.findViewById(R.id.rowNewTag).getVisibility());
		assertNotNull(((ImageView) love.findViewById(R.id.rowIconImage)).getDrawable());

		AppFlow.tapRow(top, 0);
		CategoryActivity friendsList = AppFlow.openStarted();
		// Each level's title adds the opened folder's shown name after a slash.
		assertEquals("Hate Messages/Friends", AppFlow.title(friendsList));
		assertEquals("Old", AppFlow.text(AppFlow.row(friendsList, 0), R.id.rowText));
		AppFlow.tapRow(friendsList, 0);
		CategoryActivity old = AppFlow.openStarted();
		assertEquals("Hate Messages/Friends/Old", AppFlow.title(old));
		assertEquals("page 1", AppFlow.text(AppFlow.row(old, 0), R.id.rowText));
	}

	@Test
	public void viewsAnImageAndArrowsWrapBothWays() {
		Dialog dialog = AppFlow.openImage(0);
		// The image name keeps the raw folder name "Love_new" and drops ".png".
		assertEquals("Hate Messages/Love_new/page 1", AppFlow.imageName(dialog));
		assertEquals(120, AppFlow.shownImage(dialog).getDrawable().getIntrinsicWidth());
		int views = ((ViewGroup) dialog.findViewById(R.id.mainLayout)).getChildCount();
		// Three right clicks from page 1 wrap from page 10 back to page 1.
		String[] forward = { "page 2", "page 10", "page 1" };
		for (String name : forward) {
			dialog.findViewById(R.id.rightArrow).performClick();
			assertEquals("Hate Messages/Love_new/" + name, AppFlow.imageName(dialog));
		}
		// Left from page 1 wraps to page 10.
		dialog.findViewById(R.id.leftArrow).performClick();
		assertEquals("Hate Messages/Love_new/page 10", AppFlow.imageName(dialog));
		// An equal child count shows the arrows swap the image in place rather than stacking new
		// views.
		assertEquals(views, ((ViewGroup) dialog.findViewById(R.id.mainLayout)).getChildCount());
	}

	@Test
	public void listsAssetFoldersByPageNumberWithoutThumb() {
		// The prefix "page " has a trailing space, so the digits start right after it.
		ArrayList<Entity> list = Utils.listAssetFolders("HateMessages/Love_new", RuntimeEnvironment.getApplication(), "page ");
		assertEquals(3, list.size());
		assertEquals("page 1.png", list.get(0).getfName());
		assertEquals("page 2.png", list.get(1).getfName());
		// Numeric order, so page 10 comes last, not between 1 and 2.
		assertEquals("page 10.png", list.get(2).getfName());
		assertEquals("HateMessages/Love_new/page 10.png", list.get(2).getfPath());
	}
}
