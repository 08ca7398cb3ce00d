/*
 * Shows a list of football exercises of one type, read from the database and narrowed by an
 * objective, and lets the user change the filter or open one exercise full screen. onCreate reads
 * the type from the launching intent and picks a starting objective. It then wires every filter
 * image to set objetivo and call mostrarVista. mostrarVista clears the container and runs
 * ConsultaEjercicios, which fills the shared reg field row by row and calls addChildLayout for
 * each row. Tapping an entry looks its id up again and starts FullScreenEjercicios with it; vista,
 * objetivo and reg are the state these methods share.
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

public class MostrarEjercicios extends Activity {

	/**
	 * Receives one inflated layout_base_ejercicio per exercise row; mostrarVista empties it before
	 * every query so entries from the previous filter don't remain.
	 */
	private ViewGroup vgContenido;
	private RelativeLayout rlMostrarEjerciciosFiltrosCalentamiento;
	private RelativeLayout rlMostrarEjerciciosFiltrosTecnica;
	private RelativeLayout rlMostrarEjerciciosFiltrosTactica;
	private RelativeLayout rlMostrarEjerciciosFiltrosFisico;
	private RelativeLayout rlMostrarEjerciciosFiltrosVueltaCalma;
	/**
	 * Holds the filter icon; it is hidden while a filter panel is open and shown again by
	 * mostrarVista.
	 */
	private RelativeLayout rlMostrarEjerciciosBotonFiltro;
	private RelativeLayout rlMostrarEjerciciosContenido;
	private ImageView ivFiltro;
	
	private String vista=""; // vista es el tipo de ejercicio a mostrar
	private String objetivo="Global"; // objetivo es un tipo de entrenamiento especifico del ejercicio
	/**
	 * Created once in onCreate and reused by every entry's click handler; each click overwrites
	 * its "id" extra before starting the activity.
	 */
	Intent i;
	
	/**
	 * Single mutable record reused for every row: ConsultaEjercicios overwrites it per row and
	 * addChildLayout reads it, so within the loop the setters must run before the inflation.
	 */
	Registro reg = new Registro();
	/**
	 * Shared by every inflated entry: the width wraps the entry and the height fills the
	 * container.
	 */
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mostrarejer);

		i = new Intent(this, FullScreenEjercicios.class);
	

		// Anuncio de AdMob
		AdView adView = new AdView(this);
		// Size and unit id are set before loadAd, as AdView requires.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globales.AD_UNIT_ID);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosBanner);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// obtencion de los layouts relative layout
		rlMostrarEjerciciosFiltrosCalentamiento = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosFiltrosCalentamiento);
		rlMostrarEjerciciosFiltrosTactica = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosFiltrosTactica);
		rlMostrarEjerciciosFiltrosTecnica = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosFiltrosTecnica);
		rlMostrarEjerciciosFiltrosFisico = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosFiltrosFisico);
		rlMostrarEjerciciosFiltrosVueltaCalma = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosFiltrosVueltaCalma);
		rlMostrarEjerciciosContenido = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosContenido);
		rlMostrarEjerciciosBotonFiltro = (RelativeLayout) findViewById(R.id.rlMostrarEjerciciosBotonFiltro);
		
		// obtencion de imagenes de calentamiento
		ImageView ivCalentamientoTodos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoTodos);
		ImageView ivCalentamientoTecnica = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoTecnica);
		ImageView ivCalentamientoTactica = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoTactica);
		ImageView ivCalentamientoFisico = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoFisico);
		ImageView ivCalentamientoJuegos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoJuegos);
		ImageView ivCalentamientoMovilidadArticular = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroCalentamientoMovilidadArticular);
		
		// obtencion de imagenes de tecnica
		ImageView ivTecnicaTodos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTecnicaTodos);
		ImageView ivTecnicaCabeza = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTecnicaCabeza);
		ImageView ivTecnicaRegate = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTecnicaRegate);
		ImageView ivTecnicaTiro = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTecnicaTiro);	    
		
		// obtencion de imagenes de tactica
		ImageView ivTacticaTodos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaTodos);
		ImageView ivTacticaAmplitud = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaAmplitud);	    
		ImageView ivTacticaAyudas = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaAyudas);
		ImageView ivTacticaBasculaciones = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaBasculaciones);
		ImageView ivTacticaCambiosOrientacion = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaCambiosOrientacion);
		ImageView ivTacticaEspaciosLibres = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaEspaciosLibres);
		ImageView ivTacticaPressing = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaPressing);
		ImageView ivTacticaProfundidad = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaProfundidad);
		ImageView ivTacticaTransiciones = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroTacticaTransiciones);
		
		// obtencion de imagenes de fisico
		ImageView ivFisicoTodos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroFisicoTodos);
		
		// obtencion de imagenes de vuelta a la calma
		ImageView ivVueltaCalmaTodos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroVueltaCalmaTodos);
		ImageView ivVueltaCalmaEstiramientos = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltroVueltaCalmaEstiramientos);
		
		// obtencion de la imagen del filtro para ejercicios
		ivFiltro = (ImageView) findViewById(R.id.ivMostrarEjerciciosFiltro);
		
		// obtencion del linear layout donde se inflan todos los ejercicios. Es un ViewGroup
		vgContenido = (ViewGroup) findViewById(R.id.llMostrarEjerciciosContenidoInflator);

	    // obtencion del valor enviado desde el intent
	    Intent g=getIntent();
	    // vista must equal one of the type names that the query and mostrarFiltros compare
	    // against; if the "parm" extra is absent, getStringExtra returns null and the equals calls
	    // below throw NullPointerException.
	    vista = g.getStringExtra("parm");

		// vista Calentamiento
		if (vista.equals("Calentamiento")) objetivo="MovilidadArticular"; // Por defecto no muestra todos los ejercicios de calentamiento
		// Starting objective per type: Calentamiento opens on MovilidadArticular, VueltaCalma on
		// an empty objective, and every other type keeps the initial "Global". This must happen
		// before mostrarVista, which queries with objetivo.
		if (vista.equals("VueltaCalma")) objetivo="";
		mostrarVista();
		
		// filtros
        ivFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The icon switches to its "on" image while the panel is open; mostrarVista
            	// switches it back to "off" only when objetivo is empty.
            	ivFiltro.setImageResource(getID("drawable/" + "filtro_ejercicios_on"));
            	mostrarFiltros();
            }
        });

        // Each listener below only sets objetivo and reruns mostrarVista; vista stays fixed, so
        // the query keeps the same exercise type.
        ivCalentamientoTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="MovilidadArticular"; // Por defecto no muestra todos los ejercicios de calentamiento
                mostrarVista();
            }
        });
        ivCalentamientoTecnica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Tecnica";
                mostrarVista();
            }
        });
        ivCalentamientoTactica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Tactica";
                mostrarVista();
            }
        });
        ivCalentamientoFisico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Fisico";
                mostrarVista();
            }
        });
        ivCalentamientoJuegos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Juegos";
                mostrarVista();
            }
        });
        ivCalentamientoMovilidadArticular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="MovilidadArticular";
                mostrarVista();
            }
        });
        ivTecnicaTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Global";
            	mostrarVista();
            }
        });
        ivTecnicaCabeza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Cabeza";
                mostrarVista();
            }
        });
        ivTecnicaRegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Regate";
                mostrarVista();
            }
        });
        ivTecnicaTiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Tiro";
                mostrarVista();
            }
        });
        ivTacticaTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Global";
            	mostrarVista();
            }
        });
        ivTacticaAmplitud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Amplitud";
                mostrarVista();
            }
        });
        ivTacticaAyudas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Ayudas";
                mostrarVista();
            }
        });
        ivTacticaBasculaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Basculaciones";
                mostrarVista();
            }
        });
        ivTacticaCambiosOrientacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="CambiosOrientacion";
                mostrarVista();
            }
        });
        ivTacticaEspaciosLibres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="EspaciosLibres";
                mostrarVista();
            }
        });
        ivTacticaPressing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Pressing";
                mostrarVista();
            }
        });
        ivTacticaProfundidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Profundidad";
                mostrarVista();
            }
        });
        ivTacticaTransiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Transiciones";
                mostrarVista();
            }
        });
        ivFisicoTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Global";
                mostrarVista();
            }
        });
        ivVueltaCalmaTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="";
                mostrarVista();
            }
        });
        ivVueltaCalmaEstiramientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	objetivo="Estiramientos";
                mostrarVista();
            }
        });
        
	}
	// Se consultan todos los ejercicios para ese objetivo concreto
	public void ConsultaEjercicios() {
		// Clears reg first; each row then overwrites the seven fields read below.
		reg.InicializarRegistro();
		// The query is keyed on the current vista and objetivo; a null cursor leaves the container
		// empty.
		Cursor C = Globales.db.ConsultaPorTipoObjetivo(vista, objetivo);
    	if (C != null)
		{
			if (C.moveToFirst()) {
	        	do {
	        		// Columns are read by position: 0 id, 1 tipo, 2 objetivo, 3 dificultad, 4
	        		// jugadores, 5 descripcion, 6 path. Traductor reads ConsultaPorId_En in the
	        		// same order.
	        		reg.setId(C.getInt(0));
	        		reg.setTipo(C.getString(1));
	        		reg.setObjetivo(C.getString(2));
	        		reg.setDificultad(C.getString(3));
	        		reg.setJugadores(C.getString(4));
	        		reg.setDescripcion(C.getString(5));
	        		reg.setPath(C.getString(6));
	        		// Se añade cada ejercicio encontrado para ese objetivo concreto
	        		addChildLayout();
	        	} while(C.moveToNext());
			}
			// Closed only after the loop, since addChildLayout has already taken what it needs
			// from reg for every row.
			C.close();
		}    	
	}
	
	// Inflacion del layout
	public void addChildLayout() {
        // Se carga en la variable lista el layout layout_base_ejercicio
		RelativeLayout lista = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_base_ejercicio, null, false);
		
        // Carga los valores de las imagenes de los ImageView
        ImageView ivJugadores = (ImageView) lista.findViewById(R.id.ivLayoutBaseEjercicioJugadores);
        ImageView ivDificultad = (ImageView) lista.findViewById(R.id.ivLayoutBaseEjercicioDificultad);
		TextView tvObjetivo = (TextView) lista.findViewById(R.id.tvLayoutBaseEjercicioObjetivo);
		TextView tvDescripcion = (TextView) lista.findViewById(R.id.tvLayoutBaseEjercicioDescripcion);
		
        // Carga de la imagen de dificultad
		if (reg.getDificultad().equals("Basico"))  ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);
		// Matching uses the Spanish values, so these images are chosen before Traductor replaces
		// reg with the translated row. A value other than the three listed leaves the image as the
		// layout defines it.
		if (reg.getDificultad().equals("Avanzado")) ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);
		if (reg.getDificultad().equals("Competitivo")) ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);

		// Carga de la imagen de jugadores
		if (reg.getJugadores().equals("Parejas")) ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);
		// Same rule for players: only Parejas, Grupos and Equipo set an image.
		if (reg.getJugadores().equals("Grupos")) ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);
		if (reg.getJugadores().equals("Equipo")) ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);
		
		// Carga del texto de objetivo y la descripcion resumida
		if (!Globales.idioma.equals("es")) Traductor();
		// Text is read from reg after the optional translation, so in English it shows the row
		// that ConsultaPorId_En returns for the same id.
		tvObjetivo.setText(reg.getObjetivo());
		tvDescripcion.setText(reg.getDescripcion());
	
		ImageView img = (ImageView) lista.findViewById(R.id.ivLayoutBaseEjercicio);
		// The row's path is a drawable name resolved at runtime by getID; a path value x becomes
		// the lookup string "drawable/x".
		String path = "drawable/" + reg.getPath();
	    int resID = getID(path);
	        img.setImageResource(resID);	
		// The view id carries the exercise id, so the click handler can find the row again without
		// reg, which the next row overwrites.
		lista.setId(reg.getId());
		lista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Se obtiene la informacion del ejercicio de la base de datos y se envia a la actividad FullScreenEjercicios
        		Cursor CClick = Globales.db.ConsultaPorId(view.getId());
                // The row is queried again at click time; only if it exists is its id put in the
                // intent and the activity started.
                if (CClick.moveToFirst()) {
                	i.putExtra("id", CClick.getInt(0)); 
                    startActivity(i);
                }
                CClick.close();
            }
        });
		// Every entry gets the same shared LayoutParams before it is added to the container.
		lista.setLayoutParams(params);
		
		// Se agrega la vista del ejercicio al contenedor
        vgContenido.addView(lista);
    }

	public void mostrar(RelativeLayout rl) 
	{
		// Only switches GONE to VISIBLE; a layout that is INVISIBLE is left as it is.
		if (rl.getVisibility()==View.GONE) rl.setVisibility(View.VISIBLE);
	}

	public void ocultar(RelativeLayout rl) 
	{
		// Only switches VISIBLE to GONE; INVISIBLE is left untouched.
		if (rl.getVisibility()==View.VISIBLE) rl.setVisibility(View.GONE);
	}

	public void ocultarTodo() 
	{
		// Hides the content, all five filter panels and the filter button; callers then reveal
		// just the part they need.
		rlMostrarEjerciciosContenido.setVisibility(View.GONE);
		rlMostrarEjerciciosFiltrosCalentamiento.setVisibility(View.GONE);
		rlMostrarEjerciciosFiltrosTactica.setVisibility(View.GONE);
		rlMostrarEjerciciosFiltrosTecnica.setVisibility(View.GONE);
		rlMostrarEjerciciosFiltrosFisico.setVisibility(View.GONE);
		rlMostrarEjerciciosFiltrosVueltaCalma.setVisibility(View.GONE);
		rlMostrarEjerciciosBotonFiltro.setVisibility(View.GONE);
	}
	public void mostrarFiltros() 
	{
		ocultarTodo();
		// Only the panel whose name equals vista becomes visible; the content and the button stay
		// hidden until a filter image calls mostrarVista.
		if (vista.equals("Calentamiento")) rlMostrarEjerciciosFiltrosCalentamiento.setVisibility(View.VISIBLE);
		if (vista.equals("Tactica")) rlMostrarEjerciciosFiltrosTactica.setVisibility(View.VISIBLE);
		if (vista.equals("Tecnica")) rlMostrarEjerciciosFiltrosTecnica.setVisibility(View.VISIBLE);
		if (vista.equals("Fisico")) rlMostrarEjerciciosFiltrosFisico.setVisibility(View.VISIBLE);
		if (vista.equals("VueltaCalma")) rlMostrarEjerciciosFiltrosVueltaCalma.setVisibility(View.VISIBLE);
	}
	
	// Muestra los ejercicios de la vista actual y el boton de filtro
	public void mostrarVista() 
	{
		ocultarTodo();
		// Old entries are removed before the query; without this, each filter change would append
		// to the previous list.
		vgContenido.removeAllViewsInLayout();
		ConsultaEjercicios();
		// Content and button are shown after the query, which also hides any open filter panel
		// through ocultarTodo.
		mostrar(rlMostrarEjerciciosContenido);
		mostrar(rlMostrarEjerciciosBotonFiltro);
		if (objetivo.equals("")) ivFiltro.setImageResource(getID("drawable/" + "filtro_ejercicios_off"));
	}
  	public void Traductor() {
  		// reg existe siempre que se ha llamado a consulta
	    	int id;
	    	Cursor C = null;
	    	
	    	// The id is saved before InicializarRegistro clears reg, because the translated lookup
	    	// needs it.
	    	id = reg.getId();
	    	reg.InicializarRegistro();
	    	// Only "en" has a translated query; for any other language C stays null and reg is
	    	// left cleared.
	    	if (Globales.idioma.equals("en")) C=Globales.db.ConsultaPorId_En(id);
	    	if (C != null) {
	  			if (C.moveToFirst()) {
		    		reg.setId(C.getInt(0));
		    		reg.setTipo(C.getString(1));
		    		reg.setObjetivo(C.getString(2));
		    		reg.setDificultad(C.getString(3));
		    		reg.setJugadores(C.getString(4));
		    		reg.setDescripcion(C.getString(5));	
		    		reg.setPath(C.getString(6));
	            }
	            C.close();
	    	}
	}  
  	public int getID(String path) {
        // getIdentifier takes the type from the "type/name" path and looks it up in this package;
        // it returns 0 when no such resource exists.
        int resID = getResources().getIdentifier(path, null , this.getPackageName());
        return resID;
    }
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		// Inflate the menu; this adds items to the action bar if it is present.
  		getMenuInflater().inflate(R.menu.menu_mostrar_ejercicios, menu);
  		// Returning true makes the inflated menu appear.
  		return true;
  	}
  	
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		int id = item.getItemId();
  		// The settings item is consumed without any action; other items go to the default
  		// handling.
  		if (id == R.id.action_settings) {
  			return true;
  		}
  		return super.onOptionsItemSelected(item);
  	}
}
