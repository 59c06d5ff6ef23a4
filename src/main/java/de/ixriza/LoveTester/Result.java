/*
 * Shows the two names with their trait words and the percentage computed by Calculator, and can
 * share that result through a Facebook feed dialog. onCreate reads the extras name1, name2, prop1,
 * prop2 and result, fills the text views and builds FB_NAME and FBdescription, which
 * postOnFacebook sends later. The dialog's outcome comes back through the DialogListener
 * callbacks, each of which only shows a toast.
 */
package de.ixriza.LoveTester;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Result extends Activity implements View.OnClickListener,
		Facebook.DialogListener {

	TextView res;
	ImageButton backButton;
	ImageButton facebookButton;
	private final String APP_API_ID = "YOUR_FACEBOOK_APP_ID";
	private final String FB_LINK = "https://market.android.com/details?id=de.ixriza.LoveTester";
	private final String FB_PICTURE = "http://lovetester.example/data/uploads/lovetester/512grafik3.png";
	private Facebook facebookClient;
	/**
	 * Filled in onCreate and used only as feed dialog parameters.
	 */
	private String FB_NAME, FBdescription;
	private String FBcaption = "Find your true love with Acme Love Tester for Android!";

	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// KILL TITLE
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// AND TOPPER
		super.onCreate(savedInstanceState);
		// leg die layout 
		//und füge die werbung ein
		
		setContentView(R.layout.result);
		TableLayout avlo = (TableLayout) findViewById(R.id.AdMobTabLay1);
		// werbung... 
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		avlo.addView(adView);
		// leg die werbung ins layout
		// request ein neue werbung:
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();

		res = (TextView) findViewById(R.id.Res);
		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		facebookButton = (ImageButton) findViewById(R.id.facebookButton);
		facebookButton.setOnClickListener(this);

		// Calculator sends no empty names, but toTitleCase still covers that case.
		String text = "" + toTitleCase(extras.getString("name1"))
				+ " stands for " + extras.getString("prop1") + ".\n"
				+ toTitleCase(extras.getString("name2")) + " stands for "
				+ extras.getString("prop2") + ".\n" + "They fit together to:";
		// The shared text puts the percentage on the same line, while the screen shows it in its
		// own view.
		FBdescription = text + " " + extras.getString("result");
		res.setText(text);

		TextView perc = (TextView) findViewById(R.id.percent);
		perc.setText(extras.getString("result"));
		FB_NAME = ""+toTitleCase(extras.getString("name1"))+" and "+
		toTitleCase(extras.getString("name2"))+" fit together to "+extras.getString("result");

	}

	/**
	 * Upper-cases only the first character and keeps the rest as typed, e.g. "anna" gives "Anna";
	 * an empty string gives "NoName".
	 */
	String toTitleCase(String str) {
		return str.length() > 0 ? str.substring(0, 1).toUpperCase()
				+ str.substring(1) : "NoName";
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.facebookButton:
			postOnFacebook();
			break;
		case R.id.backButton:
			finishFromChild(this);
		default:
			break;
		}
	}

	/**
	 * A new client is made on each click; the feed dialog opens over this activity and reports
	 * back to it as the listener.
	 */
	private void postOnFacebook() {
		facebookClient = new Facebook(APP_API_ID);

		Bundle parameters = new Bundle();
		parameters.putString("link", FB_LINK);
		parameters.putString("name", FB_NAME);
		parameters.putString("caption", FBcaption);
		parameters.putString("description", FBdescription);
		parameters.putString("picture", FB_PICTURE);
		facebookClient.dialog(this, "stream.publish", parameters, this);
	}

	@Override
	public void onComplete(Bundle values) {
		Toast.makeText(this, "result shared", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFacebookError(FacebookError e) {

		Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(this, "Not yet? ;-)", Toast.LENGTH_SHORT).show();
	}

}
