/*
 * Checks the menu screen: after setup, its AdMobTabLay1 table holds an AdView and each of the
 * three pairing buttons has a click listener. Each button is then clicked in turn. The started
 * intent must name Calculator and carry the right type extra, and a Calculator built from that
 * same intent must show the matching girl or boy labels.
 */
package de.ixriza.LoveTester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoveTesterTest {

	@Test
	public void menuOpensWithBannerAndThreeButtons() {
		LoveTester menu = Robolectric.buildActivity(LoveTester.class).setup().get();
		TableLayout ads = menu.findViewById(R.id.AdMobTabLay1);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		for (int id : new int[] {R.id.fmButton, R.id.ffButton, R.id.mmButton}) {
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
	}

	@Test
	public void eachPairingOpensCalculatorWithItsLabels() {
		LoveTester menu = Robolectric.buildActivity(LoveTester.class).setup().get();
		String girl = menu.getString(R.string.girlText), boy = menu.getString(R.string.boyText);
		int[] buttons = {R.id.fmButton, R.id.ffButton, R.id.mmButton};
		// Each row holds the type extra, then the expected text of textView1 and textView2; FF
		// shows the girl label twice and MM the boy label twice.
		String[][] expected = {{"FM", girl, boy}, {"FF", girl, girl}, {"MM", boy, boy}};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Popping the intent on each pass leaves the next button's intent first in the queue.
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(Calculator.class.getName(), intent.getComponent().getClassName());
			assertEquals(expected[i][0], intent.getStringExtra("type"));
			Calculator calc = Robolectric.buildActivity(Calculator.class, intent).setup().get();
			assertEquals(expected[i][1], ((TextView) calc.findViewById(R.id.textView1)).getText().toString());
			assertEquals(expected[i][2], ((TextView) calc.findViewById(R.id.textView2)).getText().toString());
		}
	}
}
