/*
 * Shows one exercise full screen. onCreate reads the int extra "id" and loads that row from
 * Globales.db. It picks the difficulty and player icons from that row, then, when the language is
 * "en", reloads the row from the English table before filling the text views and the large field
 * image. A banner ad sits at the bottom, and the Twitter, Facebook and blog icons each reveal the
 * hidden WebView and load a page into it.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import junit.framework.Assert;

public class FullScreenEjercicios extends Activity {
	/**
	 * Holds each query's cursor in turn, first the default table and then the English one; each is
	 * closed right after its row is copied into the Registro.
	 */
	private Cursor C;
	WebView wvFullScreenEjercicios;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);        
		setContentView(R.layout.fullscreenejercicio);
		
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globales.AD_UNIT_ID);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlFullScreenEjercicioBanner);
		layout.addView(adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        
		ImageView Campo = (ImageView) findViewById(R.id.ivFullScreenEjercicioCampo);
		TextView Tipo = (TextView) findViewById(R.id.tvFullScreenEjercicioTipo);
		TextView Objetivo = (TextView) findViewById(R.id.tvFullScreenEjercicioObjetivo);
		ImageView ivJugadores = (ImageView) findViewById(R.id.ivFullScreenEjercicioJugadores);
		ImageView ivDificultad = (ImageView) findViewById(R.id.ivFullScreenEjercicioDificultad);
		TextView Descripcion = (TextView) findViewById(R.id.tvFullScreenEjercicioBarraDescripcion);
		TextView Descripcionlarga = (TextView) findViewById(R.id.tvFullScreenEjercicioDescripcion);
		ImageView ivTwitter = (ImageView) findViewById(R.id.ivFullScreenEjercicioTwitter);
		ImageView ivFacebook = (ImageView) findViewById(R.id.ivFullScreenEjercicioFacebook);
		ImageView ivBlog = (ImageView) findViewById(R.id.ivFullScreenEjercicioBlog);
		
		wvFullScreenEjercicios = (WebView) findViewById(R.id.wvFullScreenEjercicio);
		// The WebView stays hidden until one of the three social icons is tapped.
		wvFullScreenEjercicios.setVisibility(wvFullScreenEjercicios.GONE);
		wvFullScreenEjercicios.setWebViewClient(new WebViewClient() {
			
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) 
		    {
		        // Returning false makes the WebView follow links itself instead of handing them to
		        // another app.
		        return false; // el propio WebView carga la URL
		    }

		});
		
		
		//recuperamos el extra del intent
		Intent g = getIntent();
		// Falls back to 0 when no "id" extra is present. FinalizarSesion passes the id of the
		// tapped image view, which it set to the exercise id.
		int id = g.getIntExtra("id", 0);
		
		Registro reg = new Registro();
		
		//Si leemos de la tabla normal
		C = Globales.db.ConsultaPorId(id);
		// When no row matches, reg keeps the values it was built with, and the icon and text code
		// below runs on those.
		if (C!=null && C.moveToFirst()) //Si encuentra el id deseado
		{
			reg.setId(C.getInt(0));
			reg.setTipo(C.getString(1));
			reg.setObjetivo(C.getString(2));
			reg.setDificultad(C.getString(3));
			reg.setJugadores(C.getString(4));
			reg.setDescripcion(C.getString(5));
			reg.setPath(C.getString(6));
			reg.setDescripcionLarga(C.getString(7));
		}
		C.close();
		
		// The icons are chosen before the English reload, so they match the default table's
		// Dificultad and Jugadores values. A value outside the three listed keeps the layout's
		// image.
		if(reg.getDificultad().equals("Basico"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		}

		if(reg.getDificultad().equals("Avanzado"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		}

		if(reg.getDificultad().equals("Competitivo"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		}
		
		if(reg.getJugadores().equals("Parejas"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		}

		if(reg.getJugadores().equals("Grupos"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		}

		if(reg.getJugadores().equals("Equipo"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		}
		
		// Only "en" triggers the second lookup; any other language shows the default table's text.
		if(Globales.idioma.equals("en"))
		{
        	//Si leemos de la tabla inglés
			C = Globales.db.ConsultaPorId_En(id);
			// Every field, including the long description, is overwritten only when the English
			// row exists; otherwise the default-table values stay.
			if (C!=null && C.moveToFirst()) //Si encuentra el id deseado
			{
				reg.setId(C.getInt(0));
				reg.setTipo(C.getString(1));
				reg.setObjetivo(C.getString(2));
				reg.setDificultad(C.getString(3));
				reg.setJugadores(C.getString(4));
				reg.setDescripcion(C.getString(5));
				reg.setPath(C.getString(6));
				reg.setDescripcionLarga(C.getString(7));
			}
			C.close();
		}
		  
		Tipo.setText(reg.getTipo());
		Objetivo.setText(reg.getObjetivo());
		Descripcion.setText(reg.getDescripcion());
      	Descripcionlarga.setText(reg.getDescripcionLarga());
      
      	// The full-size image is the row's path with "g" appended, so a path of "ej12" resolves
      	// "drawable/ej12g". The type comes from the "drawable/" prefix because defType is null.
      	String path = "drawable/" + reg.getPath()+"g";
      	int resID = getID(path);
      	Campo.setImageResource(resID);
      
      	ivTwitter.setOnClickListener(new View.OnClickListener() { 	 					  
      																					  
			@Override 					  
			public void onClick(View v)  
			{		
				
				wvFullScreenEjercicios.setVisibility(wvFullScreenEjercicios.VISIBLE);
				// JavaScript is switched on only when a page is opened from an icon. The client
				// set just below works like the one installed in onCreate.
				wvFullScreenEjercicios.getSettings().setJavaScriptEnabled(true);
				wvFullScreenEjercicios.loadUrl("http://twitter.com/ExampleApp");
				wvFullScreenEjercicios.setWebViewClient(new WebViewClient() {
					
					@Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) 
				    {
				        return false; // el propio WebView carga la URL
				    }

				});
				
			}					  
		});
      	
      	ivFacebook.setOnClickListener(new View.OnClickListener() { 	 					  
			  																					  
				@Override 					  
				public void onClick(View v)  
				{		
					wvFullScreenEjercicios.setVisibility(wvFullScreenEjercicios.VISIBLE);					
					wvFullScreenEjercicios.getSettings().setJavaScriptEnabled(true);
					wvFullScreenEjercicios.loadUrl("http://www.facebook.com/ExampleApp");
					wvFullScreenEjercicios.setWebViewClient(new WebViewClient() {
						
						@Override
					    public boolean shouldOverrideUrlLoading(WebView view, String url) 
					    {
					        return false; // el propio WebView carga la URL
					    }

					});
					
		      	}					  
		});

      	ivBlog.setOnClickListener(new View.OnClickListener() { 	 					  
																		  
			@Override 					  
			public void onClick(View v)  
			{		
				wvFullScreenEjercicios.setVisibility(wvFullScreenEjercicios.VISIBLE);
				wvFullScreenEjercicios.getSettings().setJavaScriptEnabled(true);
				wvFullScreenEjercicios.loadUrl("http://www.app-blog.example");
				wvFullScreenEjercicios.setWebViewClient(new WebViewClient() {
					
					@Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) 
				    {
				        return false; // el propio WebView carga la URL
				    }

				});
				
			}					  
	});
      	

	}
	
	/**
	 * Resolves a "type/name" string to a resource id in this package. Resources.getIdentifier
	 * returns 0 when no such resource exists.
	 */
	public int getID(String path)
  	{
  	    Resources	res= getResources();
  	    String pkgName= getPackageName();
  	    String defType= null;  	    
  	    return res.getIdentifier(path,  defType,  pkgName);  	    
  	}
	
	/**
	 * Does the same lookup as getID but takes any Context. The JUnit asserts throw an
	 * AssertionFailedError when context or name is null.
	 */
	public static int getDrawable(Context context, String name)
	{
		Assert.assertNotNull( context );
		Assert.assertNotNull( name );
		
		return context.getResources().getIdentifier( name, null,
		context.getPackageName() );
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_fullscreen_ejercicios, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		boolean bRet;
		
		switch (item.getItemId())
		{
    		// The settings item is consumed and does nothing. Every other item goes to the
    		// Activity default, which returns false for items it doesn't handle.
    		case R.id.action_settings:

    			bRet = true;
    			break;
    			
    		default:
    			bRet = super.onOptionsItemSelected(item);
		} 
		return bRet;
	}
}
