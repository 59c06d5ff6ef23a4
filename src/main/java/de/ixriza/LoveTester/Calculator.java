/*
 * Takes two names for the pairing chosen on the menu, turns them into a percentage score and one
 * trait word per name, and passes these to Result. The "type" extra picks both the labels above
 * the fields and which of calcFM, calcFF or calcMM scores the pair. onClick stores the
 * space-stripped names in stext1 and stext2 before calc reads them, so calc depends on that order.
 * Two counters in shared preferences decide when the rate dialog and the interstitial ad appear.
 */
package de.ixriza.LoveTester;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Calculator extends Activity implements View.OnClickListener {
	
	TextView text1;
	TextView text2;
	String type;
	EditText eText1;
	EditText eText2;
	/**
	 * Names as last entered, with spaces removed; set in onClick and read by calc.
	 */
	String stext1;
	String stext2;
	ImageButton calcButton;
	ImageButton backButton;
	
	public static final int DIALOG_RATE = 0;
	public static final String PREFS_NAME = "LoveTester";
	public static final String RATE_URL= "market://details?id=de.ixriza.LoveTester";
	
	/**
	 * Shown by initerAdd; reloaded each time it is closed so a later show has an ad ready.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * Reached through showDialog from onResume; Yes opens the store page for this app, No only
	 * closes the dialog, and any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch(id) {
	        case DIALOG_RATE:
	            return new AlertDialog.Builder(this).setTitle("Do you want to rate this App? :-)")
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	Intent i = new Intent();
	                	i.setAction(Intent.ACTION_VIEW);
	            		i.addCategory(Intent.CATEGORY_BROWSABLE);
	                	i.setData(Uri.parse(RATE_URL));
	                	Calculator.this.startActivity(i);
	                }
	            })
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {

	                }
	            })
	            .create();
	    }
	    return null;
	} // generic dialog creator for this activity
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before any content is set, so these calls come first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//KILL TITLE
    	getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);//AND TOPPER
		super.onCreate(savedInstanceState);
		// Create an ad.
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		
        setContentView(R.layout.calculator);
        
        // add das AdView layout
		TableLayout avlo = (TableLayout)findViewById(R.id.AdMobTabLay1);
		avlo.addView(adView);
		// leg die werbung ins layout
		// request ein neue werbung:
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// verhindere, dass man sich vertatscht und darauf klickt:
		avlo.setFocusable(false);
		// Makes the children the ad view holds at this point non-focusable, like the container
		// above, so focus does not land on the ad.
		for (int i = 0; i < adView.getChildCount(); i++) {
			adView.getChildAt(i).setFocusable(false);
		}
		
		 text1 = (TextView) findViewById(R.id.textView1);
		 text2 = (TextView) findViewById(R.id.textView2);
		 eText1 = (EditText) findViewById(R.id.editText1);
		 eText2 = (EditText) findViewById(R.id.editText2);
		 calcButton = (ImageButton) findViewById(R.id.calcButton);
		 calcButton.setOnClickListener(this);
		 backButton = (ImageButton) findViewById(R.id.backButtonC);
		 backButton.setOnClickListener(this);
		 
		 Bundle extras = getIntent().getExtras();
		 // The menu sends FM, FF or MM; each if below matches at most one, and any other value
		 // keeps the layout's own labels.
		 type = extras.getString("type");
		if (type.equals("FM")) {
			text1.setText(getString(R.string.girlText));// girl
			text2.setText(getString(R.string.boyText));// boy
		}
		if (type.equals("FF")) {
			text1.setText(getString(R.string.girlText));// girl
			text2.setText(getString(R.string.girlText));// girl
		}
		if (type.equals("MM")) {
			text1.setText(getString(R.string.boyText));// boy
			text2.setText(getString(R.string.boyText));// boy
		}
		
		
		// die werbung für nach dem rechnen:
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// a shown ad is used up: request the next one when it is closed
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		// request ne neue anzeige
		// Create ad request.
		AdRequest adRequestInter = new AdRequest.Builder().build();
		// Begin loading
		interstitial.loadAd(adRequestInter);	
		
		
    }// onCreate
    
    public void onResume(){
    	super.onResume();
    	// rate dialog beim zehnten start:
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Counts resumes, not launches: coming back from Result also runs this. From the default
        // 1, the tenth resume reads 10 and shows the dialog; the stored value only grows, so it is
        // shown once.
        int count = settings.getInt("LTUsed", 1);
        if(count == 10)
           showDialog(DIALOG_RATE);
        count = count + 1;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("LTUsed", count);
        editor.commit();
    }
    
	public void onClick(View v) {
		Intent intent;
		
        switch (v.getId()) {
        case R.id.calcButton:
        		stext1 = eText1.getText().toString();
        		stext2 = eText2.getText().toString();
        		//clear whitespaces
        		stext1 = stext1.replaceAll(" ", "");
        		stext2 = stext2.replaceAll(" ", "");
        		if(stext1.length()> 0 && stext2.length()> 0){
        		intent = new Intent(this, Result.class);
        		intent.putExtra("name1", ""+stext1);
        		intent.putExtra("name2", ""+stext2);
        		intent.putExtra("prop1", calcSingleName(stext1));
        		intent.putExtra("prop2", calcSingleName(stext2));
        		// calc yields 0 to 1000, so the float division gives one decimal, e.g. 680 becomes
        		// "68.0%".
        		intent.putExtra("result", (calc()/10)+"%");
        		
        		// counter fuer die werbung nach dem rechnen:
        		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                // Default 4 makes the first calculation show the interstitial (4 % 4 == 0), then
                // every fourth: 8, 12 and so on. If no ad is loaded that turn is skipped, but the
                // count still advances.
                int count = settings.getInt("LTCalced", 4);
                if (count%4==0){
                	// show the ad
                	initerAdd();
                }
                count = count + 1;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("LTCalced", count);
                editor.commit();
        		
        		startActivity(intent);
        		}
        		break;
			case R.id.backButtonC:
				// Ends this activity, returning to the previous screen.
				finishFromChild(this);
			default:
				break;
			
		};
	}
	
	// open the interstitial if it is loaded
	private void initerAdd(){
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
	}
	
	/**
	 * Scores the names joined in input order, so swapping them changes the result. The starting
	 * 420 survives only when type matches none of the three codes.
	 */
	public float calc(){
		int res = 420;//result
		if(type.equals("FM")){
			res = calcFM(stext1+stext2);
		}
		if(type.equals("FF")){
			res = calcFF(stext1+stext2);
		}
		if(type.equals("MM")){
			res = calcMM(stext1+stext2);
		}
		return res;
	}
	
	
	/**
	 * Each character adds one to the running int product and multiplies it by the character code;
	 * overflow on long names just wraps. sin of product/1000 is mapped from -1..1 to 0..1000.
	 * Example "AB": 3*65=195, 196*66=12936; sin(12.936) is about 0.362, giving 680.
	 */
	public int calcFM(String name) {// input being a string
		int help = 2;
		name = name.toUpperCase();
		for (int i = 0; i < name.length(); i++) {
			help++;
			help = help * name.charAt(i);
		}
		int erg = (int) ((0.5 + 0.5 * Math.sin((double) help / 1000)) * 1000);
		return erg;
	}

	/**
	 * Same scheme as calcFM but adds two per character and uses cos, so the same names score
	 * differently.
	 */
	public int calcFF(String name) {// input being a string
		int help = 2;
		name = name.toUpperCase();
		for (int i = 0; i < name.length(); i++) {
			help++;
			help++;
			help = help * name.charAt(i);
		}
		int erg = (int) ((0.5 + 0.5 * Math.cos((double) help / 1000)) * 1000);
		return erg;
	}

	/**
	 * Like calcFM but subtracts one per character before multiplying.
	 */
	public int calcMM(String name) {// input being a string
		int help = 2;
		name = name.toUpperCase();
		for (int i = 0; i < name.length(); i++) {
			help--;
			help = help * name.charAt(i);
		}
		int erg = (int) ((0.5 + 0.5 * Math.sin((double) help / 1000)) * 1000);
		return erg;
	}

	/**
	 * Uses the calcMM product for one name, scaled to 0..10 as an index into prob. Example "A":
	 * 1*65=65, sin(0.065) is about 0.065, so 5.32 truncates to 5, "fidelity". Index 10 needs sin
	 * to be exactly 1 and reaches the last return.
	 */
	public String calcSingleName(String name) {// input being a string
		String[] prob = {
			    "strength",
			    "intelligence",
			    "wisdom",
			    "beauty",
			    "humor",
			    "fidelity",
			    "courage",
			    "endurance",
			    "sociability",
			    "luck" };
		int help = 2;
		name = name.toUpperCase();
		for (int i = 0; i < name.length(); i++) {
			help--;
			help = help * name.charAt(i);
		}
		int erg = (int) ((0.5 + 0.5 * Math.sin((double) help / 1000)) * 10);
		if(erg<prob.length)
			return prob[erg];
		else
			return "wake up ... the matrix has you";
	}

}
