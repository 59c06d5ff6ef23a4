/*
 * Resolves the app's launcher activity from the package manager, builds it with its launch intent
 * through the full setup, and dumps the view tree it ends up with.
 */
package de.ixriza.LoveTester;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app as Android does, with Robolectric as its host, and prints the
 * screen that opens. Its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// granted at install on a device
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
		// The launch intent comes from the manifest's launcher entry for the app's own package.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		// dump prints the decor view and all its children to standard output.
		shadowOf(screen.getWindow().getDecorView()).dump();
	}
}
