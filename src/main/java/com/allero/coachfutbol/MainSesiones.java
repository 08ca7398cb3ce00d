/*
 * Shows the sessions menu: a banner ad, a three-page ViewFlipper moved by horizontal swipes, and
 * three buttons. Each button opens FullScreenSesiones with a category string under "parm". A touch
 * listener compares the x positions at finger down and finger up and pages the flipper forward or
 * back. ventana tracks the current page and is kept in step with the flipper. Before each page
 * change, the matching pair of slide animations is set, built by four helper methods.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainSesiones extends Activity {
	
	private ViewFlipper vf;
	/**
	 * Current page index. It changes only together with showNext or showPrevious, so it mirrors
	 * the flipper's visible child.
	 */
	public int ventana = 0;
    /**
     * X coordinate recorded at finger down and read at finger up.
     */
    public float init_x;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sesiones_main);

		// CONFIGURACION ADMob
	    AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(Globales.AD_UNIT_ID);
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlMainSesionesBanner);
	    layout.addView(adView);
	     // Iniciar una peticion genenrica de publicidad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	   //Declaracion de variables
		vf = (ViewFlipper) findViewById(R.id.vfMainSesiones);
		ImageView ivMainSesionesBotonTecnica = (ImageView) findViewById(R.id.ivMainSesionesBotonTecnica);
		ImageView ivMainSesionesBotonTactica = (ImageView) findViewById(R.id.ivMainSesionesBotonTactica);
		ImageView ivMainSesionesBotonFisico = (ImageView) findViewById(R.id.ivMainSesionesBotonFisico);
		vf.setOnTouchListener(new ListenerTouchViewFlipper());
		
	//--------------------------------------------BOTONES-------------------------------------------//
	
		final Intent i = new Intent(MainSesiones.this, FullScreenSesiones.class);
		
		ivMainSesionesBotonTecnica.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//MUESTRO LAS SESIONES DE TECNICA
				i.putExtra("parm", "Tecnica");
				startActivity(i);
			}
		});
		
		ivMainSesionesBotonTactica.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//MUESTRO LAS SESIONES DE TACTICA
				i.putExtra("parm", "Tactica");
				startActivity(i);
			}
		});
		
		ivMainSesionesBotonFisico.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//MUESTRO LAS SESIONES DE FISICO
				i.putExtra("parm", "Fisico");
				startActivity(i);
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_sesiones, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
    private class ListenerTouchViewFlipper implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:

                    // Returning true for the down event makes the flipper keep delivering this
                    // gesture to the listener, including the up event below.
                    init_x = event.getX();
                    return true;

                case MotionEvent.ACTION_UP:
                    // A positive distance means the finger moved left. For example, down at 300
                    // and up at 100 gives 200, which moves to the next page.
                    float distance = init_x - event.getX();

                    // Page 0 can only go forward and page 2 only back, which keeps ventana within
                    // 0..2. A tap, with no distance, stays on the page.
                    switch(ventana){
                        case 0:
                            if ( distance > 0 ) // Hacia la derecha
                            {
                            	ventana++;
                            	// Forward moves pair a slide in from the right with a slide out to
                            	// the left. Both are set on every change because the same flipper
                            	// also runs the reverse pair.
                            	vf.setInAnimation(inFromRightAnimation());
                            	vf.setOutAnimation(outToLeftAnimation());
                            	vf.showNext();
                            }
                            break;

                        case 1: 
                            if ( distance < 0 ) // Hacia la izquierda
                            {
                            	ventana--;
                            	vf.setInAnimation(inFromLeftAnimation());
                            	vf.setOutAnimation(outToRightAnimation());
                            	vf.showPrevious();
                            }
                            else if ( distance > 0 ) // Hacia la derecha
                            {
                            	ventana++;
                            	vf.setInAnimation(inFromRightAnimation());
                            	vf.setOutAnimation(outToLeftAnimation());
                            	vf.showNext();
                            }
                            break;

                        case 2:
                            if ( distance < 0 ) // Hacia la izquierda
                            {
                            	ventana--;
                            	vf.setInAnimation(inFromLeftAnimation());
                            	vf.setOutAnimation(outToRightAnimation());
                            	vf.showPrevious();
                            }
                            break;
                    }
            }
            // Reached after an up event and for every other action, so only the down event is
            // reported as consumed.
            return false;
        }
    }

    private Animation inFromRightAnimation() {

        // The x offsets are fractions of the parent's width: the view starts one full width to the
        // right (+1.0) and ends in place (0.0). There is no vertical movement.
        Animation inFromRight = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        // Every slide lasts 500 ms and speeds up as it goes.
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }
    private Animation outToLeftAnimation() {

        // The outgoing page moves from its place to one parent width to the left (-1.0).
        Animation outtoLeft = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    private Animation inFromLeftAnimation() {

    	// Starts one parent width to the left (-1.0) and slides into place, for backward moves.
    	Animation inFromLeft = new TranslateAnimation(
    	Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }
    private Animation outToRightAnimation() {
        // The outgoing page moves one parent width to the right (1.0), matching the incoming slide
        // from the left.
        Animation outtoRight = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }



}
