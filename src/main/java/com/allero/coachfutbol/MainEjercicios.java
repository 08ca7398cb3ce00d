package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Menu of exercise categories; each image opens MostrarEjercicios filtered by a category string.
 */
public class MainEjercicios extends Activity {
 private AdView adView;
 
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ejercicios_main);
	

	 // Crear la nueva vista AdView y establecer el tamaño de anuncio y unidad de anuncio.
	  adView = new AdView(this);
	  adView.setAdSize(AdSize.BANNER);
	  adView.setAdUnitId(Globales.AD_UNIT_ID);
	  
	  // Obtener el RelativeLayout del banner definido en el xml.
	  RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlMainEjerciciosBanner);
	  // Añadir el registro AdView en ella.
	  layout.addView(adView);
	  
	  // Iniciar una peticion genenrica de publicidad
	  AdRequest adRequest = new AdRequest.Builder().build();
	  adView.loadAd(adRequest);
	  
	  
	// Recuerperar los componentes graficos
	ImageView ivTactica = (ImageView) findViewById(R.id.ivMainEjerciciosTactica);
	ImageView ivTecnica = (ImageView) findViewById(R.id.ivMainEjerciciosTecnica);
	ImageView ivCalentamiento = (ImageView) findViewById(R.id.ivMainEjerciciosCalentamiento);
	ImageView ivFisico = (ImageView) findViewById(R.id.ivMainEjerciciosFisico);
	ImageView ivVueltaCalma = (ImageView) findViewById(R.id.ivMainEjerciciosVueltaCalma);
	// One intent is shared by every button; each click overwrites "parm" before starting, so the
	// last tap decides the filter.
	final Intent i = new Intent(MainEjercicios.this, MostrarEjercicios.class);

	
	ivTactica.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//MUESTRO LOS EJERCICIOS FILTRADOS POR TACTICA
			i.putExtra("parm", "Tactica");
			startActivity(i);
		}
	});
	
	ivTecnica.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//MUESTRO LOS EJERCICIOS FILTRADOS POR TECNICA
			i.putExtra("parm", "Tecnica");
			startActivity(i);
		}
	});
	
	ivCalentamiento.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//MUESTRO LOS EJERCICIOS FILTRADOS POR CALENTAMIENTO
			i.putExtra("parm", "Calentamiento");
			startActivity(i);
		}
	});
	
	ivFisico.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//MUESTRO LOS EJERCICIOS FILTRADOS POR FISICO
			i.putExtra("parm", "Fisico");
			startActivity(i);
		}
	});
	
	ivVueltaCalma.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//MUESTRO LOS EJERCICIOS FILTRADOS POR VUELTA A LA CALMA
			i.putExtra("parm", "VueltaCalma");
			startActivity(i);
		}
	});


	
	
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu_main_ejercicios, menu);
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



}
