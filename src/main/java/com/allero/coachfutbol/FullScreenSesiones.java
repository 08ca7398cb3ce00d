/*
 * Builds a random four-part training session for the category passed in the "parm" extra, shows
 * it, and lets the user save it as one line of a text file in the app's external files directory.
 * onCreate does the setup work. It places the ads, picks the bar images for the category, and runs
 * four random exercise queries through Globales.db. Each result becomes a Registro via
 * RecuperarDatos, and Traductor replaces it when the language is not Spanish. The records then
 * fill the views, and their ids go into FullScreenSesionSeleccion. Click handlers open
 * FullScreenEjercicios for a tapped exercise, toggle the save form, save through guardarSesion
 * (which counts lines with ContarSesiones and encodes ids with EjerciciosATexto), or load a social
 * or blog page in the embedded WebView.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;

public class FullScreenSesiones extends Activity  {
	
	/**
	 * Category read from the "parm" extra; onCreate compares it with "Tactica", "Tecnica" and
	 * "Fisico" to choose the bar images and passes it to the exercise queries.
	 */
	private String tipo=null;
	/**
	 * Ids of the exercises shown, in slots 0 to 3 (warm-up, two main parts, cool-down); slots 4 to
	 * 9 keep the zeros set in onCreate, yet guardarSesion writes all ten.
	 */
	public int[] FullScreenSesionSeleccion=new int[10];
	EditText etNombreSesion,etDescripcionSesion;
	ImageView ivBotonGuardar,ivBotonGaleria;
	/**
	 * Set once in onCreate from Date.toString(), so every save made from this screen carries the
	 * time the screen was opened, not the time of the click.
	 */
	String fecha="";
	InterstitialAd interstitial;
	/**
	 * The four records are fields rather than locals because the image click listeners read their
	 * ids when tapped, after onCreate has returned.
	 */
	Registro regCalentamiento=new Registro();
	Registro regPartePrincipal1=new Registro();
	Registro regPartePrincipal2=new Registro();
	Registro regVueltaCalma=new Registro();
	Registro reg=new Registro();
 	/**
 	 * One Intent to FullScreenEjercicios shared by all four image listeners; each click overwrites
 	 * its "id" extra just before starting the activity, so the tapped image decides which exercise
 	 * opens.
 	 */
 	Intent i;
 	RelativeLayout rlFullScreenSesionesScroll,rlFullScreenSesionBotonesGuardar,rlFullScreenSesionBotonGuardar;
	/**
	 * Kept hidden until a social or blog icon is tapped.
	 */
	WebView wvFullScreenSesiones;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreensesion);
				
		//BANNER
		AdView adView = new AdView(this);
 	    adView.setAdSize(AdSize.BANNER);
 	    adView.setAdUnitId(Globales.AD_UNIT_ID);
 	    
 	    // The banner is added to a container from the layout, so the fullscreensesion layout must
 	    // hold rlFullScreenSesionesBanner as a RelativeLayout.
 	    RelativeLayout layout=(RelativeLayout) findViewById(R.id.rlFullScreenSesionesBanner);
 	    layout.addView(adView);
 	    AdRequest adRequest = new AdRequest.Builder().build();
 		adView.loadAd(adRequest);
 		
 		// Globales.interstitialsesiones counts openings of this screen: below 5 it is incremented,
 		// at 5 it is reset to 0 and an interstitial is requested. Once the cycle runs, the counter
 		// goes 0, 1, 2, 3, 4, then 5 triggers an ad, so one opening in six requests one.
 		if (Globales.interstitialsesiones == 5) {
 			Globales.interstitialsesiones = 0;
			// Create the interstitial.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Globales.I_AD_UNIT_ID);

			// Create ad request.
			AdRequest adRequestI = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequestI);
			// The ad is shown from onAdLoaded because loading is asynchronous; showing it right
			// after loadAd would find nothing loaded yet.
			interstitial.setAdListener(new AdListener() {
			// Listen for events In Ad Async.
			
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}
			});
		} else {Globales.interstitialsesiones = Globales.interstitialsesiones + 1;}
		
 		//Fin Banner
		i=new Intent(this,FullScreenEjercicios.class);
		
		fecha=new Date().toString();
		Intent intent=getIntent();
		tipo = intent.getStringExtra("parm");
		
		String path1="",path2="",path3="";		
		// Clears the selection array before the four ids are stored; slots 4 to 9 keep these zeros
		// and are saved as such.
		for(int i=0;i<10;i++)
			FullScreenSesionSeleccion[i]=0;
		//Botones guardar
		rlFullScreenSesionBotonesGuardar=(RelativeLayout) findViewById(R.id.rlFullScreenSesionBotonesGuardar);
		rlFullScreenSesionBotonGuardar=(RelativeLayout) findViewById(R.id.rlFullScreenSesionBotonGuardar);
		rlFullScreenSesionesScroll=(RelativeLayout) findViewById(R.id.rlFullScreenSesionesScroll);
		ivBotonGuardar=(ImageView) findViewById(R.id.ivFullScreenSesionBotonGuardar);
		ivBotonGaleria=(ImageView) findViewById(R.id.ivFullScreenSesionBotonesGaleria);
		etNombreSesion=(EditText) findViewById(R.id.etFullScreenSesionNombre);
		etDescripcionSesion=(EditText) findViewById(R.id.etFullScreenSesionDescripcion);
		
		//Fin Botones
		
		//Barra Calentamiento-Parte Principal-Vuelta a la Calma
		ImageView ivCalentamientoBarra=(ImageView) findViewById(R.id.ivFullScreenSesionBarraCalentamiento);
		ImageView ivPartePrincipalBarra=(ImageView) findViewById(R.id.ivFullScreenSesionBarraPartePrincipal);
		ImageView ivVueltaCalmaBarra=(ImageView) findViewById(R.id.ivFullScreenSesionBarraVueltaCalma);
		
		//Calentamiento
		ImageView ivCalentamientoImagen=(ImageView)findViewById(R.id.ivFullScreenSesionCalentamientoContainerIzquierdaImagen);
		ImageView ivCalentamientoJugadores=(ImageView)findViewById(R.id.ivFullScreenSesionCalentamientoJugadores);
		ImageView ivCalentamientoDificultad=(ImageView)findViewById(R.id.ivFullScreenSesionCalentamientoDificultad);
		TextView tvCalentamientoObjetivo=(TextView)findViewById(R.id.tvFullScreenSesionCalentamientoObjetivo);
		TextView tvCalentamientoDescripcion=(TextView)findViewById(R.id.tvFullScreenSesionCalentamientoDescripcion);
		
		//PartePrincipal-Ejercicio1
		ImageView ivPartePrincipalImagen1=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipalContainerIzquierdaImagen1);
		ImageView ivPartePrincipal1Jugadores=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipal1Jugadores);
		ImageView ivPartePrincipal1Dificultad=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipal1Dificultad);
		TextView tvPartePrincipal1Objetivo=(TextView)findViewById(R.id.tvFullScreenSesionPartePrincipal1Objetivo);
		TextView tvPartePrincipal1Descripcion=(TextView)findViewById(R.id.tvFullScreenSesionPartePrincipal1Descripcion);
		//PartePrincipal-Ejercicio2
		ImageView ivPartePrincipalImagen2=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipalContainerIzquierdaImagen2);
		ImageView ivPartePrincipal2Jugadores=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipal2Jugadores);
		ImageView ivPartePrincipal2Dificultad=(ImageView)findViewById(R.id.ivFullScreenSesionPartePrincipal2Dificultad);
		TextView tvPartePrincipal2Objetivo=(TextView)findViewById(R.id.tvFullScreenSesionPartePrincipal2Objetivo);
		TextView tvPartePrincipal2Descripcion=(TextView)findViewById(R.id.tvFullScreenSesionPartePrincipal2Descripcion);
				
		//VueltaCalma
		ImageView ivVueltaCalmaImagen=(ImageView)findViewById(R.id.ivFullScreenSesionVueltaCalmaContainerIzquierdaImagen);
		ImageView ivVueltaCalmaJugadores=(ImageView)findViewById(R.id.ivFullScreenSesionVueltaCalmaJugadores);
		ImageView ivVueltaCalmaDificultad=(ImageView)findViewById(R.id.ivFullScreenSesionVueltaCalmaDificultad);
		TextView tvVueltaCalmaObjetivo=(TextView)findViewById(R.id.tvFullScreenSesionVueltaCalmaObjetivo);
		TextView tvVueltaCalmaDescripcion=(TextView)findViewById(R.id.tvFullScreenSesionVueltaCalmaDescripcion);
		
		//Imagenes RedesSociales
		ImageView ivTwitter=(ImageView)findViewById(R.id.ivFullScreenSesionesTwitter);
		ImageView ivFacebook=(ImageView)findViewById(R.id.ivFullScreenSesionesFacebook);
		ImageView ivBlog=(ImageView)findViewById(R.id.ivFullScreenSesionesBlog);
		wvFullScreenSesiones=(WebView)findViewById(R.id.wvFullScreenSesion);
		wvFullScreenSesiones.setVisibility(View.GONE);
		// Returning false from shouldOverrideUrlLoading lets the WebView load followed links
		// itself instead of handing them to another app.
		wvFullScreenSesiones.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
				return false;
				}
		});
				
		// The three checks are independent, and each category selects its own three bar images,
		// e.g. "Tecnica" gives "drawable/sesionescompletas_barra_calentamiento_tecnica" for the
		// warm-up bar; any other tipo leaves the three paths empty.
		if (tipo.equals("Tactica")){
			path1="drawable/sesionescompletas_barra_calentamiento_tactica";
			path2="drawable/sesionescompletas_barra_parteprincipal_tactica";
			path3="drawable/sesionescompletas_barra_vueltacalma_tactica";
		}
		if (tipo.equals("Tecnica")){
			path1="drawable/sesionescompletas_barra_calentamiento_tecnica";
			path2="drawable/sesionescompletas_barra_parteprincipal_tecnica";
			path3="drawable/sesionescompletas_barra_vueltacalma_tecnica";
		}
		if (tipo.equals("Fisico")){
			path1="drawable/sesionescompletas_barra_calentamiento_fisico";
			path2="drawable/sesionescompletas_barra_parteprincipal_fisico";
			path3="drawable/sesionescompletas_barra_vueltacalma_fisico";
		}
		//Obtenemos los id de cada imagen.
		int resIDT1 = getResources().getIdentifier(path1, null, getPackageName());
		
   	    // getIdentifier resolves a "type/name" string against this package's resources and yields
   	    // 0 when no such resource exists, as with the empty paths left by an unmatched tipo.
   	    ivCalentamientoBarra.setImageResource(resIDT1);
		 	
		// Para Parte Principal	
		int resIDT2 = getResources().getIdentifier(path2, null, getPackageName());
   	    ivPartePrincipalBarra.setImageResource(resIDT2);
   	    
   	    int resIDT3 = getResources().getIdentifier(path3, null, getPackageName());
   	    ivVueltaCalmaBarra.setImageResource(resIDT3);
		 
 	   	//Consultas 
	 	Cursor Calentamiento=Globales.db.ConsultaPorTipoObjetivoRandom("Calentamiento", tipo);
	 	// The warm-up comes from a random query by type "Calentamiento" and objective tipo, both
	 	// main parts from the same random query by tipo, and the cool-down from a random query for
	 	// "VueltaCalma"; RecuperarDatos reads and closes each cursor.
	 	Cursor PartePrincipal1=Globales.db.ConsultaPorTipoRandom(tipo);
	 	Cursor PartePrincipal2=Globales.db.ConsultaPorTipoRandom(tipo);
	 	Cursor VueltaCalma=Globales.db.ConsultaPorTipoRandom("VueltaCalma");
	 					 	
	 	//Dibujamos/Recuperamos Calentamiento
	 	regCalentamiento=RecuperarDatos(Calentamiento);
	 	// Icons are chosen before Traductor runs, so these comparisons see the values from the
	 	// Spanish query; a value other than the three listed leaves the layout's own image in
	 	// place. The same pattern repeats for the other three exercises.
	 	if (regCalentamiento.getJugadores().equals("Parejas")){
	 		ivCalentamientoJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
	 	}
	 	if (regCalentamiento.getJugadores().equals("Grupos")){
	 		ivCalentamientoJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
	 	}
	 	if (regCalentamiento.getJugadores().equals("Equipo")){
	 		ivCalentamientoJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
	 	}
	 	if (regCalentamiento.getDificultad().equals("Basico")){
			 ivCalentamientoDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		 }
		 if (regCalentamiento.getDificultad().equals("Avanzado")){
			 ivCalentamientoDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		 }
		 if (regCalentamiento.getDificultad().equals("Competitivo")){
			 ivCalentamientoDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		 }
		 // Outside Spanish the record is refilled through Traductor, so objective, description and
		 // image path set below come from the translated record.
		 if (!Globales.idioma.equals("es")){Traductor(regCalentamiento);}
		 
		 tvCalentamientoObjetivo.setText(regCalentamiento.getObjetivo());
	 	tvCalentamientoDescripcion.setText(regCalentamiento.getDescripcion());
	 	
	 	//Componemos path para localizar imagen en Drawable
		String path="drawable/"+regCalentamiento.getPath();
		 // Prefixing "drawable/" to the record's path column gives the type/name form
		 // getIdentifier expects; an unknown name yields 0.
		 int resID1 = getResources().getIdentifier(path, null, getPackageName());
		 ivCalentamientoImagen.setImageResource(resID1);
		 
		 ivCalentamientoImagen.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			   // The id is read from the field at click time, so it reflects the record left after
			   // any translation.
			   int id=regCalentamiento.getId();
			   		i.putExtra("id", id);
		   			startActivity(i);
		   }});
		 
		 //Fin Calentamiento
		 
		//Partes Principales 1
		 regPartePrincipal1=RecuperarDatos(PartePrincipal1);
		 if (regPartePrincipal1.getJugadores().equals("Parejas")){
			 ivPartePrincipal1Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		 }
		 if (regPartePrincipal1.getJugadores().equals("Grupos")){
			 ivPartePrincipal1Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		 }
		 if (regPartePrincipal1.getJugadores().equals("Equipo")){
			 ivPartePrincipal1Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		 }
		 if (regPartePrincipal1.getDificultad().equals("Basico")){
			 ivPartePrincipal1Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		 }
		 if (regPartePrincipal1.getDificultad().equals("Avanzado")){
			 ivPartePrincipal1Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		 }
		 if (regPartePrincipal1.getDificultad().equals("Competitivo")){
			 ivPartePrincipal1Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		 }
		 if (!Globales.idioma.equals("es")){Traductor(regPartePrincipal1);}
		 
		 tvPartePrincipal1Objetivo.setText(regPartePrincipal1.getObjetivo());
	 	 tvPartePrincipal1Descripcion.setText(regPartePrincipal1.getDescripcion());
	 	
	 	//Componemos path para localizar imagen en Drawable
		 path="drawable/"+regPartePrincipal1.getPath();
		 int resID2 = getResources().getIdentifier(path, null, getPackageName());
		 ivPartePrincipalImagen1.setImageResource(resID2);
		 
		 ivPartePrincipalImagen1.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			   int id=regPartePrincipal1.getId();
			   		i.putExtra("id", id);
		   			startActivity(i);
		   }});
		 
		 //Fin Partes Principales 1
		 
		//Partes Principales 2
		 regPartePrincipal2=RecuperarDatos(PartePrincipal2);
		 if (regPartePrincipal2.getJugadores().equals("Parejas")){
			 ivPartePrincipal2Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		 }
		 if (regPartePrincipal2.getJugadores().equals("Grupos")){
			 ivPartePrincipal2Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		 }
		 if (regPartePrincipal2.getJugadores().equals("Equipo")){
			 ivPartePrincipal2Jugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		 }
		 if (regPartePrincipal2.getDificultad().equals("Basico")){
			 ivPartePrincipal2Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		 }
		 if (regPartePrincipal2.getDificultad().equals("Avanzado")){
			 ivPartePrincipal2Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		 }
		 if (regPartePrincipal2.getDificultad().equals("Competitivo")){
			 ivPartePrincipal2Dificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		 }
		 if (!Globales.idioma.equals("es")){Traductor(regPartePrincipal2);}
		 
		 tvPartePrincipal2Objetivo.setText(regPartePrincipal2.getObjetivo());
	 	 tvPartePrincipal2Descripcion.setText(regPartePrincipal2.getDescripcion());
	 	
	 	//Componemos path para localizar imagen en Drawable
		 path="drawable/"+regPartePrincipal2.getPath();
		 int resID3 = getResources().getIdentifier(path, null, getPackageName());
		 ivPartePrincipalImagen2.setImageResource(resID3);
		 
		 ivPartePrincipalImagen2.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			   int id=regPartePrincipal2.getId();
			   		i.putExtra("id", id);
		   			startActivity(i);
		   }});
		 
		 //Fin Partes Principales 2
		 
		 //VueltaCalma
		 regVueltaCalma=RecuperarDatos(VueltaCalma);
		 
		 if (regVueltaCalma.getJugadores().equals("Parejas")){
			 ivVueltaCalmaJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		 }
		 if (regVueltaCalma.getJugadores().equals("Grupos")){
			 ivVueltaCalmaJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		 }
		 if (regVueltaCalma.getJugadores().equals("Equipo")){
			 ivVueltaCalmaJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		 }
		 if (regVueltaCalma.getDificultad().equals("Basico")){
			 ivVueltaCalmaDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		 }
		 if (regVueltaCalma.getDificultad().equals("Avanzado")){
			 ivVueltaCalmaDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		 }
		 if (regVueltaCalma.getDificultad().equals("Competitivo")){
			 ivVueltaCalmaDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		 }
		 if (!Globales.idioma.equals("es")){Traductor(regVueltaCalma);}
		 
		 tvVueltaCalmaObjetivo.setText(regVueltaCalma.getObjetivo());
	 	 tvVueltaCalmaDescripcion.setText(regVueltaCalma.getDescripcion());
	 	
	 	//Componemos path para localizar imagen en Drawable
		 path="drawable/"+regVueltaCalma.getPath();
		 int resID4 = getResources().getIdentifier(path, null, getPackageName());
		 ivVueltaCalmaImagen.setImageResource(resID4);
		 
		 ivVueltaCalmaImagen.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			   int id=regVueltaCalma.getId();
			   		i.putExtra("id", id);
		   			startActivity(i);
		   }});
		 
		 
		 //Seleccion de ejercicios para guardarla en la sesion. Orden en array -> calentamiento=0, PartePrincipal1=1, PartePrincipal2=2, VueltaCalma=3.
		 FullScreenSesionSeleccion[0]=regCalentamiento.getId();
		 FullScreenSesionSeleccion[1]=regPartePrincipal1.getId();
		 FullScreenSesionSeleccion[2]=regPartePrincipal2.getId();
		 FullScreenSesionSeleccion[3]=regVueltaCalma.getId();
		 //Fin Seleccion de ejercicios
		 //Fin VueltaCalma
	 	 
		 rlFullScreenSesionBotonesGuardar.setVisibility(View.GONE);
		 //Escuchador Guardar
		 ivBotonGuardar.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			   // Toggles between the save form and the session scroll; the form starts hidden, so
			   // the first tap shows the form and hides the session.
			   if (rlFullScreenSesionBotonesGuardar.getVisibility()==View.VISIBLE)
			   {
				   rlFullScreenSesionBotonesGuardar.setVisibility(View.GONE);
				   rlFullScreenSesionesScroll.setVisibility(View.VISIBLE);
			   }
			   else {
				   rlFullScreenSesionBotonesGuardar.setVisibility(View.VISIBLE);
				   rlFullScreenSesionesScroll.setVisibility(View.GONE);
			   }
		   }});
		 
		 //Escuchador Guardar sesion en galeria
		 ivBotonGaleria.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			 	
			 String error;
			 // Name and description are read when the gallery button is tapped, not when the form
			 // opens.
			 String nombre=etNombreSesion.getText().toString();
			 String descripcion=etDescripcionSesion.getText().toString();
			 
			 // Both fields must be non-empty; text made only of spaces passes this check and is
			 // saved as typed.
			 if(nombre.contentEquals("")||descripcion.contentEquals("") )
				{
				 	error=getApplicationContext().getString(R.string.error_edittext_vacio);
					Toast toast0=Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT);
					toast0.show();
				}
			 
			 else {
				 // 101 is the only limit signal from guardarSesion and 0 a failed write. Any other
				 // return value means the line was written.
				 int idnumero=guardarSesion(nombre, descripcion, fecha ,FullScreenSesionSeleccion);
				 if (idnumero==101)
					 {
					 error="Límite de Sesiones alcanzado";
					 Toast toast3=Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT);
					 toast3.show();	
					 }
				 else if (idnumero==0)
					 {
					 error="Error al guardar la sesión";
					 Toast toast3=Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT);
					 toast3.show();
					 }
				 else { 
					 error="Guardado correctamente";
					 Toast toast3=Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT);
					 toast3.show();
					 // After a successful save the form closes and the session shows again, while
					 // the typed name and description stay in their fields, so a second tap saves
					 // another line under the next number.
					 rlFullScreenSesionBotonesGuardar.setVisibility(View.GONE);
					 rlFullScreenSesionesScroll.setVisibility(View.VISIBLE);
					 }
			}
		   }});	
		 
		 ivTwitter.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			// Each social icon reveals the WebView, enables JavaScript, loads its fixed page and
			// sets a client that keeps link navigation inside the WebView; the three handlers
			// differ only in the page they load.
			wvFullScreenSesiones.setVisibility(View.VISIBLE);
			wvFullScreenSesiones.getSettings().setJavaScriptEnabled(true);
			String url="http://twitter.com/ExampleApp";
			wvFullScreenSesiones.loadUrl(url);
			wvFullScreenSesiones.setWebViewClient(new WebViewClient()
			{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
			return false;
			}
			});
		   }});
		 
		 ivFacebook.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			wvFullScreenSesiones.setVisibility(View.VISIBLE);
			wvFullScreenSesiones.getSettings().setJavaScriptEnabled(true);
			String url="http://www.facebook.com/ExampleApp";
			wvFullScreenSesiones.loadUrl(url);
			wvFullScreenSesiones.setWebViewClient(new WebViewClient()
			{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
			return false;
			}
			});
		   }});
		 
		 ivBlog.setOnClickListener(new View.OnClickListener(){public void onClick(View v)
		   {
			wvFullScreenSesiones.setVisibility(View.VISIBLE);
			wvFullScreenSesiones.getSettings().setJavaScriptEnabled(true);
			String url="http://www.blog.example";
			wvFullScreenSesiones.loadUrl(url);
			wvFullScreenSesiones.setWebViewClient(new WebViewClient()
			{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
			return false;
			}
			});
		   }});
	 
	 
	}

	//Fin OnCreate
	
	public Registro RecuperarDatos(Cursor cursor)
	{
		Registro registro = new Registro();
			// Every row overwrites the same Registro, so with several rows the last one wins; an
			// empty cursor returns a new Registro as its constructor leaves it. Columns are read
			// by position: 0 id, 1 tipo, 2 objetivo, 3 dificultad, 4 jugadores, 5 descripcion, 6
			// path.
			if (cursor.moveToFirst()) {
					//recorremos el cursor hasta que no haya más registros
				     do {
				    	 
				    	 	registro.setId(cursor.getInt(0));
						  	registro.setTipo(cursor.getString(1));
						  	registro.setObjetivo(cursor.getString(2));
						  	registro.setDificultad(cursor.getString(3));
						  	registro.setJugadores(cursor.getString(4));
						  	registro.setDescripcion(cursor.getString(5));
						  	registro.setPath(cursor.getString(6));
				     	
				     	}while(cursor.moveToNext());
				     }
		// The cursor is closed here, so callers must not read it after this call.
		cursor.close();
		return registro;
	}//fin recuperardatos
	
	/**
	 * Resolves a "type/name" resource path to its id, the same lookup onCreate does inline, and
	 * returns 0 when the name is not found.
	 */
	public int getID(String path) {
		 //Obtenemos los id de cada imagen.
					  int resID = getResources().getIdentifier(path, null, getPackageName());
		 
		 return resID;
	}//fin getID
	
	public int guardarSesion(String nombre,String descripcion,String fecha, int[] sesion) { 
		//SALIDA
		//Numero de la nueva sesion; solo se guarda si es menor que 101 (101 = limite de sesiones alcanzado, 0 = error al guardar).
		int resultado=0;
		
		// Numbering follows the current line count. With 3 lines in the file, the new session is
		// number 4. With no file yet, ContarSesiones returns 0 and the first session becomes 1.
		resultado=ContarSesiones()+1;
		
		// When the file already holds 100 lines the result is 101. Nothing is written, and 101 is
		// returned to the caller, which shows the limit message. 0 means the write failed, and any
		// other value below 101 means the line was appended.
		if (resultado<101)
		{
		String ejerciciosCodificados="";
		try {
				// Example: ids 12, 7, 30 and 5 with the other slots zero encode as
				// "12@7@30@5@0@0@0@0@0@0@", so a saved line ends with '@' before the newline.
				ejerciciosCodificados=EjerciciosATexto(sesion);
        	//Directorio de ficheros externo de la aplicacion
				File ruta_sd = getExternalFilesDir(null);
        		// This is the same file ContarSesiones reads, so the count and the appended line
        		// stay in step. getExternalFilesDir(null) can return null when external storage is
        		// unavailable; the resulting exception is caught below and 0 is returned.
        		File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
        		OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(f,true));//true: añade líneas al final del fichero
        		// Each session is stored as one '@'-separated line: number, name, description,
        		// date, and then the ten exercise ids, each followed by '@'. An '@' or a line break
        		// typed in the name or description is written as a space, so that it can neither
        		// shift the fields nor split the record.
        		String texto = resultado+"@"+nombre.replaceAll("[@\r\n]", " ")+"@"+descripcion.replaceAll("[@\r\n]", " ")+"@"+fecha+"@"+ejerciciosCodificados+"\n";
        		fout.write(texto);
        		fout.close(); 
			    
        } catch (Exception e) { 
        		// Any I/O failure is logged and returned as 0, for which the click handler shows
        		// the save error.
        		Log.e("Ficheros", "Error guardando fichero");
        		resultado=0;
        }
		}
		
		
		return resultado;
	}
	
	/**
	 * Appends each of the first ten ids followed by '@', so the array must hold at least ten
	 * entries and the result always ends with '@'.
	 */
	public String EjerciciosATexto(int sesion[])
	{
		String salida="";
		
		for (int i=0;i<10;i++)
			salida=salida+sesion[i]+"@";
			
		return salida;
	}
	
	/**
	 * Counts the lines of sesiones.txt, one per saved session. A missing file or any read error is
	 * logged, and the count reached so far is returned, which is 0 when the file does not exist
	 * yet.
	 */
	private int ContarSesiones() { 
		int contador=0;
	      try { 
	    //Directorio de ficheros externo de la aplicacion
			  	File ruta_sd = getExternalFilesDir(null);
	    	File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt"); 
	    	BufferedReader entrada = new BufferedReader(new InputStreamReader(new FileInputStream(f))); 
	        String linea; 
	        do {
	             linea =entrada.readLine();
	             if (linea!=null) contador++;
	        } while (linea!=null);
	        entrada.close(); 
	    } catch (Exception e) {
	    	Log.e("Ficheros", "Error al ContarSesiones");
	    } 
	      return contador;
	}
	
	
	/**
	 * Shows the interstitial only if it finished loading; it is called from the AdListener set in
	 * onCreate, after interstitial has been created.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	public void Traductor(Registro reg)
	{
		// The id is kept before InicializarRegistro resets the record, because the English lookup
		// needs it.
		int id=reg.getId();
		Cursor cursor = null;
		//Inicializar Registro
		reg.InicializarRegistro();
		
		// Only "en" has a lookup here; ConsultaPorId_En returns the row with the same id, and the
		// fields of reg are replaced in place from its first row.
		if (Globales.idioma.equals("en")){
		cursor = Globales.db.ConsultaPorId_En(id);
		}
		
		//Rellenamos el Registro que vamos a devolver
		if (cursor!=null)
		{ if (cursor.moveToFirst()) 
			{			
				reg.setId(cursor.getInt(0));
				reg.setTipo(cursor.getString(1));
				reg.setObjetivo(cursor.getString(2));
				reg.setDificultad(cursor.getString(3));
				reg.setJugadores(cursor.getString(4));
				reg.setDescripcion(cursor.getString(5));
				reg.setPath(cursor.getString(6));
			}
			// The cursor is closed whether or not it held a row.
			cursor.close();
		}

	}

	/**
	 * Inflates the menu_fullscreen_ejercicios resource and returns true so the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_fullscreen_ejercicios, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed without any action; every other item goes to the default
		// handling.
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
