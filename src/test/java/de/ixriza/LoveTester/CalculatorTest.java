/*
 * Drives the Calculator screen under Robolectric through two helpers: open builds it with a
 * pairing type in the launching intent, and calculate fills both name fields, clicks calcButton
 * and pops whatever activity that click started. The tests use them to check the extras handed to
 * Result, that blank names start nothing, the scoring method for each pairing, a counter kept in
 * the PREFS_NAME shared preferences, and a rate dialog driven by pause and resume cycles.
 */
package de.ixriza.LoveTester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/** Opens Calculator for a pairing, as the menu's buttons do. */
	static ActivityController<Calculator> open(String type) {
		// setup() runs create, start, post-create, resume and visible, so the returned activity
		// has already been resumed once; the rate-dialog test counts that as the first resume.
		return Robolectric.buildActivity(Calculator.class, new Intent().putExtra("type", type)).setup();
	}

	/** Types two names, presses calcButton and returns what it started, or null. */
	static Intent calculate(Calculator calc, String name1, String name2) {
		((EditText) calc.findViewById(R.id.editText1)).setText(name1);
		((EditText) calc.findViewById(R.id.editText2)).setText(name2);
		calc.findViewById(R.id.calcButton).performClick();
		// getNextStartedActivity removes the intent it returns from the queue, so asking again
		// after the same click gives null.
		return shadowOf(calc).getNextStartedActivity();
	}

	@Test
	public void twoNamesOpenResultWithoutSpaces() {
		Calculator calc = open("FM").get();
		// Spaces anywhere in a name are dropped before the names are passed on, so " A n" arrives
		// as "An".
		Intent intent = calculate(calc, " A n", "B ");
		assertEquals(Result.class.getName(), intent.getComponent().getClassName());
		assertEquals("An", intent.getStringExtra("name1"));
		assertEquals("B", intent.getStringExtra("name2"));
		assertEquals(calc.calcSingleName("An"), intent.getStringExtra("prop1"));
		assertEquals(calc.calcSingleName("B"), intent.getStringExtra("prop2"));
		// calcFM("ANB") is 208
		assertEquals("20.8%", intent.getStringExtra("result"));
	}

	@Test
	public void anEmptyNameOpensNothing() {
		Calculator calc = open("FM").get();
		// A name of only spaces counts as empty once spaces are stripped, and either empty field
		// makes the click start nothing.
		assertNull(calculate(calc, "  ", "B"));
		assertNull(calculate(calc, "A", ""));
		// Rejected clicks write no counter key at all, unlike the accepted ones in the counter
		// test.
		assertFalse(prefs(calc).contains("LTCalced"));
	}

	@Test
	public void scoringRules() {
		Calculator calc = open("FM").get();
		assertEquals(680, calc.calcFM("AB"));
		// Lower and upper case score the same.
		assertEquals(680, calc.calcFM("ab"));
		assertEquals("strength", calc.calcSingleName("AB"));
		assertEquals(calc.calcSingleName("AB"), calc.calcSingleName("ab"));
		assertEquals(506, calc.calcFF("AB"));
		assertEquals(58, calc.calcMM("AB"));
		// calc() reads the stored names and type fields directly, so setting them skips the text
		// fields and the click.
		calc.stext1 = "A";
		calc.stext2 = "B";
		calc.type = "FF";
		// For "A" and "B", calc() gives the same score as calcFF("AB"); a delta of 0 demands an
		// exact match.
		assertEquals(506, calc.calc(), 0);
		calc.type = "MM";
		assertEquals(58, calc.calc(), 0);
	}

	@Test
	public void eachCalculationAdvancesTheInterstitialCounter() {
		Calculator calc = open("MM").get();
		for (int i = 1; i <= 5; i++) {
			assertEquals(Result.class.getName(), calculate(calc, "A", "B").getComponent().getClassName());
			// offline the interstitial never loads, so nothing else is started
			assertNull(shadowOf(calc).getNextStartedActivity());
			// The stored count is 5 after the first press and 9 after the fifth, one higher per
			// calculation.
			assertEquals(4 + i, prefs(calc).getInt("LTCalced", 0));
		}
	}

	@Test
	public void rateDialogOnTheTenthResumeOnly() {
		ActivityController<Calculator> controller = open("FM");
		// setup() gave the first resume, so this loop reaches the ninth without a dialog.
		for (int resume = 2; resume <= 9; resume++) {
			controller.pause().resume();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		controller.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets work posted by the click run before the checks.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// The same dialog is shown again to test its positive button.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent rate = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("market://details?id=de.ixriza.LoveTester", rate.getDataString());

		controller.pause().resume();
		assertFalse(dialog.isShowing());
	}

	private static SharedPreferences prefs(Calculator calc) {
		return calc.getSharedPreferences(Calculator.PREFS_NAME, Context.MODE_PRIVATE);
	}
}
