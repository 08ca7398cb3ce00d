/*
 * Builds a training-session screen from up to ten selected exercise ids, lets the user mark rows
 * for removal, and hands the remaining selection on to FinalizarSesion. onCreate takes the id
 * array from the intent and calls RefrescarContenido, which queries each id and calls
 * addChildLayout once per returned row to inflate it and update the per-phase counters. Delete
 * mode is a shared flag, estoyborrando, plus the BorrarSeleccion array. The trash and finish
 * buttons swap between two button bars. Any change to the selection is followed by clearing the
 * container and calling RefrescarContenido again.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GenerarSesion extends Activity {
	
	/**
	 * Selected exercise ids, with 0 marking an empty slot; removals keep the filled slots packed
	 * at the front. onCreate replaces this array with the intent's "parm" array, and
	 * RefrescarContenido reads indexes 0 to 9, so that array needs at least ten entries.
	 */
	public int[] GSSeleccion = new int[10];
	/**
	 * Ids marked while in delete mode, with the same rules: 0 means empty and filled slots stay at
	 * the front. It is cleared each time delete mode is opened.
	 */
	public int[] BorrarSeleccion = new int[10];
	/**
	 * Nonzero means delete mode. Row click handlers read it at click time, so rows built earlier
	 * follow later mode changes.
	 */
	public int estoyborrando=0;
	/**
	 * The three phase counters are reset by RefrescarContenido and incremented once per row by
	 * addChildLayout.
	 */
	public int contadorcalentamiento=0;
	public int contadorparteprincipal=0;
	public int contadorvueltacalma=0;
	/**
	 * One Registro is reused for every row read from the database.
	 */
	Registro reg = new Registro();
	/**
	 * Shared intent for FullScreenEjercicios; each image click overwrites its "id" extra before
	 * starting it.
	 */
	Intent i;
	/**
	 * Every inflated row gets these same wrap-content parameters.
	 */
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private RelativeLayout rlGenerarSesionBotones;
	private RelativeLayout rlGenerarSesionBotonesBorrar;
	private ViewGroup llGenerarSesionContenidoInflator;
	private ImageView ivGenerarSesionBotonesPapeleraOn;
	private ImageView ivGenerarSesionBotonesPapeleraOff;
	private ImageView ivGenerarSesionBotonesFinalizarOn;
	private ImageView ivGenerarSesionBotonesFinalizarOff;
	private TextView tvGenerarSesionCalentamientoContador;
	private TextView tvGenerarSesionPartePrincipalContador;
	private TextView tvGenerarSesionVueltaCalmaContador;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generarsesion);
		
		// CONFIGURACION ADMob
	    AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(Globales.AD_UNIT_ID);
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlGenerarSesionBanner);
	    layout.addView(adView);
	     // Iniciar una peticion genenrica de publicidad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
		//Inicializo variables
		llGenerarSesionContenidoInflator = (ViewGroup) findViewById(R.id.llGenerarSesionContenidoInflator);
		rlGenerarSesionBotones = (RelativeLayout) findViewById(R.id.rlGenerarSesionBotones);
		rlGenerarSesionBotonesBorrar = (RelativeLayout) findViewById(R.id.rlGenerarSesionBotonesBorrar);
		ivGenerarSesionBotonesPapeleraOn = (ImageView) findViewById(R.id.ivGenerarSesionBotonesPapeleraOn);
		ivGenerarSesionBotonesPapeleraOff = (ImageView) findViewById(R.id.ivGenerarSesionBotonesPapeleraOff);
		ivGenerarSesionBotonesFinalizarOn = (ImageView) findViewById(R.id.ivGenerarSesionBotonesFinalizarOn);
		ivGenerarSesionBotonesFinalizarOff = (ImageView) findViewById(R.id.ivGenerarSesionBotonesFinalizarOff);
		tvGenerarSesionCalentamientoContador = (TextView) findViewById(R.id.tvGenerarSesionCalentamientoContador);
		tvGenerarSesionPartePrincipalContador = (TextView) findViewById(R.id.tvGenerarSesionPartePrincipalContador);
		tvGenerarSesionVueltaCalmaContador = (TextView) findViewById(R.id.tvGenerarSesionVueltaCalmaContador);
		
		rlGenerarSesionBotonesBorrar.setVisibility(View.GONE);
		rlGenerarSesionBotones.setVisibility(View.VISIBLE);
		
		 // recibo parametros del intent
		for (int i=0;i<10;i++){GSSeleccion[i]=0;}
		Intent g = getIntent();
		 i = new Intent(GenerarSesion.this, FullScreenEjercicios.class);
		
		// The array reference comes straight from the intent rather than being filled into the
		// ten-slot array created above.
		GSSeleccion = g.getIntArrayExtra("parm");
		
		RefrescarContenido();

		
		//Pulsamos el boton papelera de abrir borrado
		ivGenerarSesionBotonesPapeleraOff.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Marks from a previous delete session are dropped before a new one starts.
				for (int i=0;i<10;i++) {BorrarSeleccion[i]=0;}
				estoyborrando=1; //me indica que estoy borrando y es omnipresente, luego nada mas salir habria que volver a ponerlo a 0
				rlGenerarSesionBotonesBorrar.setVisibility(View.VISIBLE);
				rlGenerarSesionBotones.setVisibility(View.GONE);
			}
		});
		
		//Pulsamos el boton finalizar de abrir borrado
		ivGenerarSesionBotonesFinalizarOff.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				estoyborrando=0;
				rlGenerarSesionBotonesBorrar.setVisibility(View.GONE);
				rlGenerarSesionBotones.setVisibility(View.VISIBLE);
				
				//Refresco contenido
				llGenerarSesionContenidoInflator.removeAllViewsInLayout();
				RefrescarContenido();
			}
		});
		
		//Pulsamos el boton papelera de cerrar borrado
		ivGenerarSesionBotonesPapeleraOn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				estoyborrando=0;
				rlGenerarSesionBotonesBorrar.setVisibility(View.GONE);
				rlGenerarSesionBotones.setVisibility(View.VISIBLE);
				
				//quito seleccionado
				for (int i=0;i<10;i++)
				{
					// Marked ids sit at the front of the array and the trailing zeros are skipped.
					// Each removal shifts GSSeleccion left, but lookups are by value, so order
					// does not matter.
					if ((BorrarSeleccion[i])>0)
					{
						QuitarDeSeleccion(BorrarSeleccion[i]);
					}
				}
				//Refresco contenido
				llGenerarSesionContenidoInflator.removeAllViewsInLayout();
				RefrescarContenido();
			}
		});
		
		//Pulsamos el boton finalizar de cerrar borrado
		ivGenerarSesionBotonesFinalizarOn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//Finalizar la sesion y llamar a su activity de guardado
				Intent G = new Intent(GenerarSesion.this, FinalizarSesion.class);
				// Sends the selection as it stands after any deletions.
				G.putExtra("parm", GSSeleccion); 
				startActivity(G);
			}
		});
		
		

		
	}

	
	// AÑADIR CHILD LAYOUT
	public void addChildLayout(Registro reg) 
	{
		// Inflated with no parent; its layout parameters are set just before it is added.
		RelativeLayout m = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_base_sesion, null, false);
		
	    RelativeLayout r = (RelativeLayout) m.findViewById(R.id.rlLayoutSesionBaseContainerDerecha); 
	    // Any type other than "Calentamiento" or "VueltaCalma", for example "Tactica", counts
	    // toward the main part.
	    if (reg.getTipo().equals("Calentamiento")) contadorcalentamiento++; else if (reg.getTipo().equals("VueltaCalma")) contadorvueltacalma++; else contadorparteprincipal++;
	    TextView t = (TextView) m.findViewById(R.id.tvLayoutBaseSesionObjetivo);
	    t.setText(reg.getObjetivo());
	    ImageView ivJugadores = (ImageView) m.findViewById(R.id.ivLayoutBaseSesionJugadores);
	    ImageView ivDificultad = (ImageView) m.findViewById(R.id.ivLayoutBaseSesionDificultad);
		// If the players or difficulty value matches none of the listed strings, that icon keeps
		// whatever the layout gives it.
		if (reg.getJugadores().equals("Parejas"))  	ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		if (reg.getJugadores().equals("Grupos")) 	ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		if (reg.getJugadores().equals("Equipo")) 	ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		if (reg.getDificultad().equals("Basico")) 	ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		if (reg.getDificultad().equals("Avanzado")) 	ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		if (reg.getDificultad().equals("Competitivo")) 	ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);	
	    t = (TextView) m.findViewById(R.id.tvLayoutBaseSesionDescripcion);
	    t.setText(reg.getDescripcion());
	    
	    ImageView img = (ImageView) m.findViewById(R.id.ivLayoutSesionBaseContainerIzquierdaImagen);
	    // The image is found by name, for example "drawable/" plus the stored path. getIdentifier
	    // yields 0 when no resource has that name.
	    String path = "drawable/"+reg.getPath();
	    int resID = getID(path);
	    img.setImageResource(resID);
	    // The image and the container both take the exercise id, so their click handlers recover
	    // which exercise was tapped through v.getId().
	    img.setId(reg.getId());
	    img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				i.putExtra("id", v.getId());
				startActivity(i);
			}
		});
	    r.setId(reg.getId());
	    r.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Outside delete mode, tapping the container does nothing.
				if (estoyborrando != 0) //AQUI ENTRA SI ESTOY EN EL MODO BORRADO
				{
					// 10 means the id is not marked, so this toggles it: an id that is already
					// marked is removed and gets the plain background, and an unmarked id is added
					// and highlighted.
					if (BuscarEnBorrarSeleccion(v.getId())!=10)
					{
						QuitarDeBorrarSeleccion(v.getId());
						v.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja);
					}
					else
					{
						AnyadirABorrarSeleccion(v.getId());
						v.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja_on);
					}
				}
			}
		});

	    m.setLayoutParams(params);
	    llGenerarSesionContenidoInflator.addView(m);
	}
	
	public void RefrescarContenido()
	{
		// CONSULTO EJERCICIOS
		reg.InicializarRegistro();
		// Counters restart so that a rebuild recounts from scratch instead of adding to the old
		// totals.
		contadorcalentamiento=0; contadorparteprincipal=0; contadorvueltacalma=0;
		for (int i=0;i<10;i++) {
			// All ten slots are queried, empty ones included. Columns are read by position: 0 id,
			// 1 type, 2 objective, 3 difficulty, 4 players, 5 description, 6 image path.
			Cursor C= Globales.db.ConsultaPorId(GSSeleccion[i]);
			if (C.moveToFirst()){
	 			 do {
	 				 reg.setId(C.getInt(0));
	                 reg.setTipo(C.getString(1));
	                 reg.setObjetivo(C.getString(2));
	                 reg.setDificultad(C.getString(3));
	                 reg.setJugadores(C.getString(4));
	                 reg.setDescripcion(C.getString(5));
	                 reg.setPath(C.getString(6));
	                 addChildLayout(reg);
	                 reg.InicializarRegistro();
	             } while(C.moveToNext());
	        }
			// Each slot's cursor is closed before the next slot is queried.
			C.close();
		}
		
		tvGenerarSesionCalentamientoContador.setText(String.valueOf(contadorcalentamiento));
		tvGenerarSesionPartePrincipalContador.setText(String.valueOf(contadorparteprincipal));
		tvGenerarSesionVueltaCalmaContador.setText(String.valueOf(contadorvueltacalma));
	}
	
	
	// devuelve 10 si el valor no esta en la seleccion de borrado
	public Integer BuscarEnBorrarSeleccion(Integer valor)
	{
		// On a match, i is set to 99 and the loop's increment makes it 100, which ends the loop.
		// So the method returns 100 when the value is found and 10 when it is not.
		int i;
		for (i=0;i<10;i++)
		{
			if (BorrarSeleccion[i]==valor){ i=99;}
		}
		return i;
	}
	
	/**
	 * Stores the value in the first zero slot; setting i to 99 stops it from filling further
	 * slots. If all ten slots are taken, nothing is stored.
	 */
	public void AnyadirABorrarSeleccion(Integer valor)
	{
		for (int i=0;i<10;i++)
		{
			if (BorrarSeleccion[i]==0)
			{
				BorrarSeleccion[i]=valor;
				i=99; //salgo del bucle con esta salida forzada . . .
			}
		}
	}
	
	
	/**
	 * Zeroes the matched slot, then shifts every later entry left by one and clears the last slot.
	 * Example: [5,7,9,0,…] with 7 gives corte 1 and ends as [5,9,0,…].
	 */
	public void QuitarDeBorrarSeleccion(Integer valor)
	{
		int corte=0;
		for (int i=0;i<10;i++)
		{
			if (BorrarSeleccion[i]==valor)
			{
				BorrarSeleccion[i]=0;
				corte=i;
				i=99; //salgo del bucle con esta salida forzada . . .
			}
		}
		 for (int i=corte;i<(9);i++)
		 {
			 BorrarSeleccion[i]=BorrarSeleccion[i+1];
		 }
		 BorrarSeleccion[9]=0;
	}
	
	

	/**
	 * Works the same way on GSSeleccion: removing 4 from [3,4,8,0,…] sets corte to 1 and leaves
	 * [3,8,0,…].
	 */
	public void QuitarDeSeleccion(Integer valor)
	{
		int corte=0;
		for (int i=0;i<10;i++)
		{
			if (GSSeleccion[i]==valor)
			{
				GSSeleccion[i]=0;
				corte=i;
				i=99; //salgo del bucle con esta salida forzada . . .
			}
		}
		 for (int i=corte;i<(9);i++)
		 {
			 GSSeleccion[i]=GSSeleccion[i+1];
		 }
		 GSSeleccion[9]=0;
	}
	
	
	
	//recuperar imagenes por su nombre
    public int getID (String path){
        // The name carries its type as "drawable/name", so the defType argument can be null; the
        // package name scopes the lookup to this app.
        int id = getResources().getIdentifier(path, null, getPackageName());
        return id;
    }


	
	
	
	
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mostrar_ejercicios, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed here and does nothing else.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
