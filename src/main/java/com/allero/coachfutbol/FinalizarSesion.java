package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Shows a finished session split into warm-up, main part and cool-down, and lets the user save it
 * as one line of sesiones.txt under the app's external files directory.
 */
public class FinalizarSesion extends Activity {

	InterstitialAd interstitial;
	RelativeLayout rlFinalizarSesionSesion;
	RelativeLayout rlFinalizarSesionBotonesGuardar;
	RelativeLayout rlFinalizarSesionBotonGuardar;
	ImageView ivBotonGuardar;
	ImageView ivBotonGaleria;
	EditText etNombreSesion;
	EditText etDescripcionSesion;

	String fecha="";
	Registro reg = new Registro();
	Cursor C = null;

	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

	private ViewGroup vgCalentamiento, vgPartePrincipal, vgVueltaCalma;

	private String vista="";

	/**
	 * Ten exercise ids as received in the "parm" extra; a zero slot means no exercise. The three
	 * arrays below hold the same ids split by section.
	 */
	public int [] FSSeleccion=new int[10];
	public int[] SeleccionCalentamiento = new int[3]; //MAXIMO 3 EJERCICIOS
	public int[] SeleccionPartePrincipal = new int[5]; //MAXIMO 5 EJERCICIOS
	public int[] SeleccionVueltaCalma = new int[2]; //MAXIMO 2 EJERCICIOS

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalizarsesion);

		Intent g = getIntent();

		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globales.AD_UNIT_ID);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlFinalizarSesionBanner);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Shared counter across openings of this screen: an interstitial is requested every sixth
		// time, counting 0 to 5, so the counter restarts at 0 whenever one is requested.
		if(Globales.interstitialsesiones==5) {
			Globales.interstitialsesiones=0;
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Globales.I_AD_UNIT_ID);
			AdRequest adRequestI = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestI);

			// The ad is shown as soon as it loads, not at a later point in the flow.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					displayInterstitial();
				}
			});
		}
		else {
			Globales.interstitialsesiones++;
		}

		rlFinalizarSesionSesion = (RelativeLayout) findViewById(R.id.rlFinalizarSesionSesion);
		rlFinalizarSesionBotonesGuardar = (RelativeLayout) findViewById(R.id.rlFinalizarSesionBotonesGuardar);
		rlFinalizarSesionBotonGuardar = (RelativeLayout) findViewById(R.id.rlFinalizarSesionBotonGuardar);
		ivBotonGuardar = (ImageView) findViewById(R.id.ivFinalizarSesionBotonGuardar);
		ivBotonGaleria = (ImageView) findViewById(R.id.ivFinalizarSesionBotonesGaleria);
		etNombreSesion = (EditText) findViewById(R.id.etFinalizarSesionNombre);
		etDescripcionSesion = (EditText) findViewById(R.id.etFinalizarSesionDescripcion);


		vgCalentamiento = (ViewGroup)this.findViewById( R.id.llFinalizarSesionCalentamientoContainer );
		vgPartePrincipal = (ViewGroup)this.findViewById( R.id.llFinalizarSesionPartePrincipalContainer );
		vgVueltaCalma = (ViewGroup)this.findViewById( R.id.llFinalizarSesionVueltaCalmaContainer );

		rlFinalizarSesionBotonesGuardar.setVisibility(View.GONE);

		//Fecha Actual
		Date date = new Date();
		fecha=date.toString();

		for(int i=0;i<10;i++)
		{
			FSSeleccion[i]=0;
		}

		for(int i=0;i<3;i++)
		{
			SeleccionCalentamiento[i]=0;
		}

		for(int i=0;i<5;i++)
		{
			SeleccionPartePrincipal[i]=0;
		}

		for(int i=0;i<2;i++)
		{
			SeleccionVueltaCalma[i]=0;
		}

		// This replaces the zeroed array above, so the loop that cleared FSSeleccion has no
		// lasting effect. The extra must hold at least ten ints or DistribuirEjercicios reads past
		// its end.
		FSSeleccion = g.getIntArrayExtra("parm");

		//Distribuimos los ejercicios entre las distintas partes de la sesión
		DistribuirEjercicios();
		//Llamada a la función para montar el layout con los ejercicios del Calentamiento
		MontarCalentamiento();
		//Llamada a la función para montar el layout con los ejercicios de la Parte Principal
		MontarPartePrincipal();
		//Llamada a la función para montar el layout con los ejercicios de la Vuelta a la Calma
		MontarVueltaCalma();

		ivBotonGuardar.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {

				// The save button toggles between the session view and the save form; only one of
				// the two is visible at a time.
				if(rlFinalizarSesionBotonesGuardar.getVisibility()==RelativeLayout.VISIBLE) 
				{
					rlFinalizarSesionBotonesGuardar.setVisibility(RelativeLayout.GONE);
					rlFinalizarSesionSesion.setVisibility(RelativeLayout.VISIBLE);
				} 
				else
				{
					rlFinalizarSesionBotonesGuardar.setVisibility(RelativeLayout.VISIBLE);
					rlFinalizarSesionSesion.setVisibility(RelativeLayout.GONE);	
				}
			}
		});

		ivBotonGaleria.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				String nombre = etNombreSesion.getText().toString();
				String descripcion = etDescripcionSesion.getText().toString();
				String error;

				// Both name and description are required before anything is written.
				if(nombre.contentEquals("") || descripcion.contentEquals("")){
					error = getApplicationContext().getString(R.string.error_edittext_vacio);
					Toast toast0 = Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT);
    				toast0.show();
				}
				else{

				
    				//llamada a la funcion de guardado de sesion
					int idnumero = guardarSesion(nombre, descripcion, fecha, FSSeleccion);
    				// guardarSesion returns 101 once 100 sessions already exist, and in that case
    				// it writes nothing; it returns 0 when the write fails.
    				if(idnumero==101)
    				{
    					error = "Límite de Sesiones alcanzado";
    					Toast toast3 = Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT);
    					toast3.show();
    				}
    				else if(idnumero==0)
    				{
    					error = "Error al guardar la sesión";
    					Toast toast3 = Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT);
    					toast3.show();
    				}
    				else
    				{
    					error = "Guardado correctamente";
    					Toast toast3 = Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT);
    					toast3.show();

    					rlFinalizarSesionBotonesGuardar.setVisibility(RelativeLayout.GONE);
    					rlFinalizarSesionSesion.setVisibility(RelativeLayout.VISIBLE);

    				}
				}
			}
		});
	}


	/**
	 * Each Montar method sets vista before adding rows, because addChildLayout uses vista to pick
	 * the target container.
	 */
	public void MontarCalentamiento()
	{
		C=null;
		vista="C";
		// Only the positive ids are counted, and they are read from the start of the array. This
		// works because DistribuirEjercicios fills each array from index 0 with no gaps.
		int numejer = contarArray(SeleccionCalentamiento, 3);

		for(int i=0;i<numejer;i++)
		{
			C = Globales.db.ConsultaPorId(SeleccionCalentamiento[i]);
			this.reg = RecuperarDatos(C);
			addChildLayout();
		}
	}

	public void MontarPartePrincipal()
	{
		C=null;
		vista="P"; 
		int numejer = contarArray(SeleccionPartePrincipal, 5);

		for(int i=0;i<numejer;i++)
		{
			C = Globales.db.ConsultaPorId(SeleccionPartePrincipal[i]);
			this.reg = RecuperarDatos(C);
			addChildLayout();
		}
	}

	public void MontarVueltaCalma()
	{
		C=null;
		vista="V";
		int numejer = contarArray(SeleccionVueltaCalma, 2);

		for(int i=0;i<numejer;i++)
		{
			C = Globales.db.ConsultaPorId(SeleccionVueltaCalma[i]);
			this.reg = RecuperarDatos(C);
			addChildLayout();
		}
	}

	/**
	 * Sorts each non-zero id by the exercise's Tipo. Calentamiento goes to warm-up; Tactica,
	 * Tecnica and Fisico go to the main part; VueltaCalma goes to cool-down. A Tipo matching none
	 * of these is dropped, and so are the ids past the 3, 5 or 2 that a section's array holds.
	 */
	public void DistribuirEjercicios()
	{
		//Inicializamos los contadores
		C=null;
		int c=0;
		int p=0;
		int v=0;

		for(int i=0;i<10;i++)
		{
			if(FSSeleccion[i]!=0){
				C = Globales.db.ConsultaPorId(FSSeleccion[i]);
				this.reg = RecuperarDatos(C);

				if(reg.getTipo().equals("Calentamiento") && c<3)
				{
					SeleccionCalentamiento[c]=FSSeleccion[i];
					c++;
				}
				if(reg.getTipo().equals("Tactica") && p<5)
				{
					SeleccionPartePrincipal[p]=FSSeleccion[i];
					p++;
				}
				if(reg.getTipo().equals("Tecnica") && p<5)
				{
					SeleccionPartePrincipal[p]=FSSeleccion[i];
					p++;
				}
				if(reg.getTipo().equals("Fisico") && p<5)
				{
					SeleccionPartePrincipal[p]=FSSeleccion[i];
					p++;
				}
				if(reg.getTipo().equals("VueltaCalma") && v<2)
				{
					SeleccionVueltaCalma[v]=FSSeleccion[i];
					v++;
				}
				
			}
		}
	}

	/**
	 * Fills the shared reg field and returns it, not a copy, and closes the cursor. If the cursor
	 * has no row, reg keeps the values set by InicializarRegistro.
	 */
	public Registro RecuperarDatos(Cursor C)
	{
		this.reg.InicializarRegistro();
		if (C.moveToFirst()) //Si encuentra el id deseado
		{
			this.reg.setId(C.getInt(0));
			this.reg.setTipo(C.getString(1));
			this.reg.setObjetivo(C.getString(2));
			this.reg.setDificultad(C.getString(3));
			this.reg.setJugadores(C.getString(4));
			this.reg.setDescripcion(C.getString(5));
			this.reg.setPath(C.getString(6));
		}
		C.close();
		return(this.reg);
	}

	/**
	 * Builds one exercise row from the current reg and appends it to the container selected by
	 * vista. A Jugadores or Dificultad value outside the known three leaves that icon as the
	 * layout default.
	 */
	public void addChildLayout() 
	{
	    // Infla el layout hijo
		RelativeLayout lista = (RelativeLayout) LayoutInflater.from(this).
	        inflate( R.layout.layout_base_sesion, null, false );
		
		TextView tvObjetivo= (TextView) lista.findViewById(R.id.tvLayoutBaseSesionObjetivo);
		TextView tvDescripcion= (TextView) lista.findViewById(R.id.tvLayoutBaseSesionDescripcion);
		ImageView ivJugadores = (ImageView) lista.findViewById(R.id.ivLayoutBaseSesionJugadores);
		ImageView ivDificultad = (ImageView) lista.findViewById(R.id.ivLayoutBaseSesionDificultad);

		if(this.reg.getJugadores().equals("Parejas"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		}

		if(this.reg.getJugadores().equals("Grupos"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		}

		if(this.reg.getJugadores().equals("Equipo"))
		{
			ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		}

		if(this.reg.getDificultad().equals("Basico"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		}

		if(this.reg.getDificultad().equals("Avanzado"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		}

		if(this.reg.getDificultad().equals("Competitivo"))
		{
			ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);
		}
		
		// For any language other than Spanish, reg is reloaded. Icons are chosen before this step,
		// so they follow the Spanish values, while the texts below come from the reloaded record.
		if(!Globales.idioma.equals("es"))  
		{
			Traductor();
		}
		
		tvObjetivo.setText(this.reg.getObjetivo());  
		tvDescripcion.setText(this.reg.getDescripcion());
		
		ImageView img = (ImageView) lista.findViewById(R.id.ivLayoutSesionBaseContainerIzquierdaImagen);  	    
		String path = "drawable/" + this.reg.getPath();  	    
		// The drawable is looked up by name at run time; an unknown name gives id 0.
		int resID = getID(path);		  
		img.setImageResource(resID);														
		// The view id is set to the exercise id so the click handler can pass it to
		// FullScreenEjercicios.
		img.setId(this.reg.getId());
		
		img.setOnClickListener(new View.OnClickListener() { 					  
				@Override 					  
				public void onClick(View v)  
				{										
	    			//Lanzamos un intent para cargar la actividad		
	    			Intent i = new Intent(FinalizarSesion.this,FullScreenEjercicios.class);
		  		    i.putExtra("id", v.getId());			
	    			startActivity(i);				}			

		});
			  //Aplica los parámetros al layout hijo
		 lista.setLayoutParams( params );
		    
		 if(vista.equals("C"))
		 {
			 vgCalentamiento.addView( lista );
		 }
		 if(vista.equals("P"))
		 {
			 vgPartePrincipal.addView( lista );
		 }
		 if(vista.equals("V"))
		 {
			 vgVueltaCalma.addView( lista );
		 }
		 	

	}

	/**
	 * Counts the positive entries among the first tam elements. For example, {4,9,0} with tam 3
	 * gives 2.
	 */
	public int contarArray(int[] array, int tam)
	{
		int contador=0;
		for(int i=0; i < tam; i++)
			if(array[i] > 0)
				contador++;	
		return contador;
	}

	/**
	 * The session number is the current line count plus 1. With 7 saved lines, the new line starts
	 * with "8@". Fields are joined with '@', so an '@' or a line break typed into the name or
	 * description is written as a space. A failed write is logged and returns 0.
	 */
	public int guardarSesion(String nombre, String descripcion, String fecha, int[] ejercicios)
	{
		int retorno = ContarSesiones();
		retorno++;
		if(retorno<101)
		{
			try { 
        		String ejercodif = EjerciciosATexto(ejercicios);
				File ruta_sd = getExternalFilesDir(null);
                File f = new File(ruta_sd.getAbsolutePath(),"sesiones.txt");
	            
                // The file is opened in append mode, so earlier sessions are kept.
                OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(f, true));
                String texto = retorno+"@"+nombre.replaceAll("[@\r\n]", " ")+"@"+descripcion.replaceAll("[@\r\n]", " ")+"@"+fecha+"@"+ejercodif+"\n";
                fout.write(texto);

                fout.close();
            } catch (Exception ex) {
            	Log.e("Ficheros", "Error guardando fichero");
            	retorno = 0;
            }
		}
		return retorno;
	}
	
	public String EjerciciosATexto(int[] ejercicios)
	{
		String salida="";
		
		// Always writes exactly ten ids, zeros included, each followed by '@'. For example,
		// {3,0,...} becomes "3@0@...0@".
		for(int i=0;i<10;i++)
		{
			salida=salida+ejercicios[i]+"@";
		}
		return (salida); 
	}

	/**
	 * Returns the number of lines in sesiones.txt. If the file is missing or cannot be read, the
	 * error is logged and the lines counted so far are returned, which is 0 on the first save.
	 */
	private int ContarSesiones() {
		int contador = 0;
		
		try {
			
			File ruta_sd = getExternalFilesDir(null);
    		File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
        	BufferedReader entrada = new BufferedReader(
        			new InputStreamReader(new FileInputStream(f)));
            String linea;
            do { linea = entrada.readLine();
            	 if (linea != null)
            		 contador++;
            } while (linea != null);
            
            entrada.close();
        } catch (Exception ex) {
            Log.e("Ficheros", "Error al ContarSesiones");
        }
		
		return contador;
	}
	
	public int getID(String path)
  	{
  	    Resources	res= getResources();
  	    String pkgName= getPackageName();
  	    String defType= null;  	    
  	    return res.getIdentifier(path,  defType,  pkgName);  	    
  	}
	
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	/**
	 * Reloads reg from the English table using the current id. For any language other than "en" no
	 * query is made, so reg is left in its initialised state.
	 */
	public void Traductor()
	{
		int id = this.reg.getId();
		Cursor C = null;
		this.reg.InicializarRegistro();
		
		if(Globales.idioma.equals("en"))
		{
			C = Globales.db.ConsultaPorId_En(id);
		}
		
		if (C!=null && C.moveToFirst()) //Si encuentra el id deseado
		{
			this.reg.setId(C.getInt(0));
			this.reg.setTipo(C.getString(1));
			this.reg.setObjetivo(C.getString(2));
			this.reg.setDificultad(C.getString(3));
			this.reg.setJugadores(C.getString(4));
			this.reg.setDescripcion(C.getString(5));
			this.reg.setPath(C.getString(6));
		}
		if (C!=null) C.close();
		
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
    		case R.id.action_settings:
    			bRet = true;
    			break;
    			
    		default:
    			bRet = super.onOptionsItemSelected(item);
		} 
		return bRet;
	}
}
