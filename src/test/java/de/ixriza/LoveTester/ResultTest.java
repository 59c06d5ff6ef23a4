/*
 * Exercises the Result screen, mostly by building it from the exact intent Calculator starts, so
 * its extras come from a real calculation. The tests read the text Result shows, its back button,
 * the Facebook feed dialog opened by facebookButton, and the toasts Result shows as that dialog's
 * listener. INTERNET is granted before every test, as an install would grant it.
 */
package de.ixriza.LoveTester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.facebook.android.FbDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	@Before
	public void grantInternetAsAnInstallDoes() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
	}

	private static Result resultFor(String name1, String name2) {
		Calculator calc = CalculatorTest.open("FM").get();
		Intent intent = CalculatorTest.calculate(calc, name1, name2);
		return Robolectric.buildActivity(Result.class, intent).setup().get();
	}

	private static String text(Result result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void showsWhatEachNameStandsForAndTheResult() {
		Result result = resultFor("a", "B");
		// Single-letter names are capitalised, and "a" and "B" both map to fidelity; the pair
		// scores 680, shown as "68.0%".
		assertEquals("A stands for fidelity.\nB stands for fidelity.\nThey fit together to:",
				text(result, R.id.Res));
		assertEquals("68.0%", text(result, R.id.percent));
	}

	@Test
	public void anEmptyNameShowsNoName() {
		// Built from hand-made extras: an empty first name is shown as NoName, and "bob" is
		// capitalised to Bob.
		Intent intent = new Intent().putExtra("name1", "").putExtra("name2", "bob")
				.putExtra("prop1", "luck").putExtra("prop2", "humor").putExtra("result", "1.0%");
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		assertEquals("NoName stands for luck.\nBob stands for humor.\nThey fit together to:",
				text(result, R.id.Res));
	}

	@Test
	public void backButtonsFinishTheirScreens() {
		Calculator calc = CalculatorTest.open("FM").get();
		// resultFor opens its own Calculator, so two Calculators exist here; only the one opened
		// on the line above is clicked.
		Result result = resultFor("A", "B");
		calc.findViewById(R.id.backButtonC).performClick();
		result.findViewById(R.id.backButton).performClick();
		assertTrue(calc.isFinishing());
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareOpensTheFeedDialogAndToastsItsAnswers() {
		Result result = resultFor("A", "B");
		result.findViewById(R.id.facebookButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FbDialog);
		// getWebView is called reflectively on the FbDialog to reach the page it loaded.
		WebView web = ReflectionHelpers.callInstanceMethod(dialog, "getWebView");
		Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
		assertTrue(url.getPath().endsWith("/dialog/stream.publish"));
		assertEquals("A and B fit together to 68.0%", url.getQueryParameter("name"));
		// The description is the full Res text, a space, then the percentage.
		assertEquals(text(result, R.id.Res) + " 68.0%", url.getQueryParameter("description"));

		// Passing the fbconnect success redirect to the dialog's WebViewClient acts as the
		// service's reply after a post; idling the looper then lets the toast appear.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fbconnect://success?post_id=1");
		ShadowLooper.idleMainLooper();
		assertEquals("result shared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listenerToastsCancelAndErrors() {
		Result result = resultFor("A", "B");
		// The listener methods are called directly, and each error toast shows the message its
		// error was built with.
		result.onCancel();
		assertEquals("Not yet? ;-)", ShadowToast.getTextOfLatestToast());
		result.onFacebookError(new FacebookError("service said no"));
		assertEquals("service said no", ShadowToast.getTextOfLatestToast());
		result.onError(new DialogError("no network", -2, "https://x"));
		assertEquals("no network", ShadowToast.getTextOfLatestToast());
	}
}
