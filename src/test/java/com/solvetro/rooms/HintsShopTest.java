/*
 * Drives the HintsShop activity that the main menu's hints area starts. Its list has one row per
 * room with a Buy or Show button, buying spends money and shows that room's solution picture, and
 * owned rooms are kept in the saved hints string. openShop builds the shop from the intent the
 * game started, so the shop reads whatever state Game.start or Game.restart left.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvetro.rooms.scenes.HintsShop;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintsShopTest {

	/** Opens the shop from the main menu's hints area. */
	private static HintsShop openShop(Game game) {
		game.tap(400, 350);
		// The intent the game started is replayed into a real shop activity, as the system would
		// do.
		return Robolectric.buildActivity(HintsShop.class, game.nextStartedActivity()).setup().get();
	}

	private static Button button(HintsShop shop, int i) {
		LinearLayout list = shop.findViewById(R.id.hintsList);
		return list.getChildAt(i).findViewById(R.id.btnBuyOrShow);
	}

	private static String money(HintsShop shop) {
		return ((TextView) shop.findViewById(R.id.txtMoney)).getText().toString();
	}

	private static int picture(HintsShop shop) {
		return shadowOf(((ImageView) shop.findViewById(R.id.imgSolution)).getDrawable()).getCreatedFromResId();
	}

	private static boolean pictureShown(HintsShop shop) {
		return shop.findViewById(R.id.solutionSV).getVisibility() == View.VISIBLE;
	}

	@Test
	public void buyingShowsTheSolutionTakesThePriceAndIsSaved() {
		// Hints "3," mark row 3 as owned; 2500 less the 1,000 price of room 2 leaves 1,500.
		HintsShop shop = openShop(Game.start(0, 2500, "3,"));
		LinearLayout list = shop.findViewById(R.id.hintsList);
		assertEquals(38, list.getChildCount());
		assertEquals("Room 2 Price: 1,000",
				((TextView) list.getChildAt(1).findViewById(R.id.txtRoomNumber)).getText().toString());
		assertEquals("Show", button(shop, 3).getText().toString());

		button(shop, 1).performClick();
		assertTrue(pictureShown(shop));
		assertEquals(R.drawable.room2, picture(shop));
		assertEquals("Show", button(shop, 1).getText().toString());
		assertEquals("1,500", money(shop));

		// After a restart, Show on row 1 and a balance of 1,500 can come only from what was saved.
		Game game = Game.restart();
		shop = openShop(game);
		assertEquals("Show", button(shop, 1).getText().toString());
		assertEquals("1,500", money(shop));

		button(shop, 3).performClick(); // owned before: free
		assertEquals(R.drawable.room4, picture(shop));
		assertEquals("1,500", money(shop));
		assertEquals(1500, Constants.TOTAL_MONEY);
	}

	@Test
	public void tooLittleMoneyBuysNothingAndBackClosesThePictureFirst() {
		// 999 is one short of room 2's price, and row 0 is owned through "0,".
		HintsShop shop = openShop(Game.start(0, 999, "0,"));

		button(shop, 1).performClick();
		assertFalse(pictureShown(shop));
		assertEquals("Buy", button(shop, 1).getText().toString());
		assertEquals("999", money(shop));

		button(shop, 0).performClick();
		assertTrue(pictureShown(shop));
		Button back = shop.findViewById(R.id.btnShowList);
		// The first back hides the picture and shows the list again; only the second back finishes
		// the shop.
		back.performClick();
		assertFalse(pictureShown(shop));
		assertEquals(View.VISIBLE, shop.findViewById(R.id.itemListSV).getVisibility());
		assertFalse(shop.isFinishing());
		back.performClick();
		assertTrue(shop.isFinishing());
	}
}
