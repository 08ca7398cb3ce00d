/*
 * Shows the app's start screen. It requests an interstitial ad and shows it as soon as it has
 * loaded. A tap anywhere on the background opens MainActivity, whether or not the ad has appeared.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainScreen extends Activity {
	
	private DbManager db;
	private InterstitialAd interstitial;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_main);


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Globales.I_AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        
        //Recogemos el compononete para seleccionar la zona de pulsacion
        RelativeLayout Fondo = (RelativeLayout) findViewById(R.id.rlMainScreen);
        
		// The listener fires once loading finishes, so the ad is shown without the user doing
		// anything.
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    	displayInterstitial();
		    }
		});
		
		Fondo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainScreen.this, MainActivity.class));
			}
			
		});
		
		
	}

	
	/**
	 * Shows the ad only when it has finished loading; otherwise it does nothing.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	        interstitial.show();	        
	    }
	}
	
}
