/*
 * Entry menu: shows a banner ad and three buttons, each opening Calculator with a "type" extra
 * naming the pairing. Calculator reads that extra to pick its labels and scoring formula, so the
 * codes FM, FF and MM sent here must match the ones it checks.
 */
package de.ixriza.LoveTester;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TableLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LoveTester extends Activity implements View.OnClickListener {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Title removal and full screen are requested before content is set, as window features
		// must come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//KILL TITLE
    	getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);//AND TOPPER
        super.onCreate(savedInstanceState);
		// Create an ad.
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);		
        setContentView(R.layout.menu);
        
        // add das AdView layout
		TableLayout avlo = (TableLayout)findViewById(R.id.AdMobTabLay1);
		avlo.addView(adView);
		// leg die werbung ins layout
		
		// request ein neue werbung:
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
        ImageButton fmButton = (ImageButton)findViewById(R.id.fmButton);
        ImageButton ffButton = (ImageButton) findViewById(R.id.ffButton);
        ImageButton mmButton = (ImageButton) findViewById(R.id.mmButton);
        fmButton.setOnClickListener(this);
        ffButton.setOnClickListener(this);
        mmButton.setOnClickListener(this);
    }

	/**
	 * Each button starts a new Calculator while this menu stays below it, so Calculator's back
	 * button returns here.
	 */
	public void onClick(View view) {
		Intent intent;
        switch (view.getId()) {
            case R.id.fmButton:
            	// Launch Calculator
            	intent = new Intent(this, Calculator.class);
            	intent.putExtra("type", "FM");
            	startActivity(intent);
                break;
            case R.id.ffButton:
            	// Launch Calculator
            	intent = new Intent(this, Calculator.class);
            	intent.putExtra("type", "FF");
            	startActivity(intent);
                break;
            case R.id.mmButton:
            	// Launch Calculator
            	intent = new Intent(this, Calculator.class);
            	intent.putExtra("type", "MM");
            	startActivity(intent);
                break;
            default:
                break;
        }
    }
	
	
}
