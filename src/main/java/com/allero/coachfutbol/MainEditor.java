/*
 * Lets the user browse exercises in three tabs (warm-up, main part, cool-down), filter each tab by
 * type, objective, difficulty and player count, and pick up to ten exercises to hand to the
 * GenerarSesion activity. Each tab keeps its own five-slot filter array. The field vista decides
 * which array the setters write and which list container gets filled. A filter choice runs
 * mostrarVista, which queries Globales.db.ConsultaEditor with the current tab's array, rebuilds
 * that tab's rows through listado and addChildLayout, then redraws the tab and the filter buttons.
 * Selected ids live in MESeleccion, packed at the front in the order they were picked.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Panels are switched between GONE and VISIBLE. While the filter bar rlFiltros is hidden, a choice
 * panel is open and the tab images ignore clicks; choosing a value calls mostrarVista, which shows
 * the bar again.
 */
public class MainEditor extends Activity {
	
	// VISTAS
	static final String vCalentamiento="vCalentamiento";
	static final String vPartePrincipal="vPartePrincipal";
	static final String vVueltaCalma="vVueltaCalma";
	/**
	 * Current tab, holding one of the three keys above from onCreate on. The setters, listado,
	 * addChildLayout and mostrarPestanya all branch on it, so it must point at the intended tab
	 * before any of them is called.
	 */
	private String vista;
	
	// ELEMENTOS ESTRUCTURALES
	private ViewGroup vgCalentamiento,vgPartePrincipal,vgVueltaCalma;
	
	/**
	 * Tab images; mostrarPestanya swaps each between its on and off drawable.
	 */
	private ImageView ivCalentamiento,ivPartePrincipal,ivVueltaCalma;
	/**
	 * Filter bar buttons; their images are recomputed from the current tab's array every time a
	 * tab is redrawn.
	 */
	private ImageView ivFiltroTipo,ivDificultad,ivJugadores;
	
	/**
	 * One content panel per tab; mostrarPestanya shows only the current tab's panel.
	 */
	private RelativeLayout rlContenidoCalentamiento,rlContenidoPartePrincipal,rlContenidoVueltaCalma;
	/**
	 * Filter bar; the tab click handlers read its visibility to know whether a choice panel is
	 * open.
	 */
	private RelativeLayout rlFiltros;
	/**
	 * Choice panels; ocultarTodo hides every one of them, and each opener shows just one.
	 */
	private RelativeLayout rlTipo,rlTipoCalentamiento,rlTipoVueltaCalma,rlTipoTactica,rlTipoTecnica,rlTipoFisico,rlTipoDificultad,rlTipoJugadores; //FILTRAR POR TIPO
	
	/**
	 * One Intent is shared by every row image; each click overwrites its "id" extra before
	 * starting FullScreenEjercicios.
	 */
	Intent i;
	/**
	 * Cursor of the last query, assigned and closed in ClickDinamico.
	 */
	private Cursor C;
	/**
	 * Number of rows added to the warm-up container; listado clears the container before relisting
	 * whenever this is above zero, and zeroes it on an empty result.
	 */
	private Integer lyborrarCalentamiento=0;
	private Integer lyborrarPartePrincipal=0;
	/**
	 * Unlike the other two counters, this one is also reset after its rows are removed, because
	 * removeViews uses it as the number of rows to drop.
	 */
	private Integer lyborrarVueltaCalma=0;
	/**
	 * A single record reused for every row: listado fills it from the cursor, addChildLayout reads
	 * it, then it is reset.
	 */
	Registro reglistado=new Registro();
	/**
	 * Wrap-content params shared by every row view added to the lists.
	 */
	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	// VARIABLES GENERALES
	public String[] ConsultaCalentamiento=new String[5];
	/**
	 * Per-tab filter arrays passed to ConsultaEditor: index 0 type, 1 objective, 2 difficulty, 3
	 * player count, written by setTipo, setObjetivo, setDificultad and setJugadores. Index 4 is
	 * never written here. The difficulty and player "off" buttons store null.
	 */
	public String[] ConsultaPartePrincipal=new String[5];
	public String[] ConsultaVueltaCalma=new String[5];
	/**
	 * Ten slots of selected exercise ids, with 0 marking an empty slot. Adds fill the first empty
	 * slot and removals shift later ids left, so ids stay packed at the front in the order picked.
	 * For example, picking 12, 40, 7 and then removing 40 leaves [12, 7, 0, ...].
	 */
	public int[] MESeleccion=new int[10];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_main);
		// The banner ad is built in code and placed in rlMainEditorBanner, using the unit id held
		// in Globales.
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globales.AD_UNIT_ID);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlMainEditorBanner);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		rlContenidoCalentamiento=(RelativeLayout) findViewById(R.id.rlEditorContenidoCalentamiento);
		rlContenidoPartePrincipal=(RelativeLayout) findViewById(R.id.rlEditorContenidoPartePrincipal);
		rlContenidoVueltaCalma=(RelativeLayout) findViewById(R.id.rlEditorContenidoVueltaCalma);
		
		rlTipoCalentamiento=(RelativeLayout) findViewById(R.id.rlEditorTipoCalentamiento);
		rlTipoVueltaCalma=(RelativeLayout) findViewById(R.id.rlEditorTipoVueltaCalma);
		
		rlTipo=(RelativeLayout)findViewById(R.id.rlEditorTipo);
		rlTipoTactica=(RelativeLayout) findViewById(R.id.rlEditorTipoTactica);
		rlTipoTecnica=(RelativeLayout) findViewById(R.id.rlEditorTipoTecnica);
		rlTipoFisico=(RelativeLayout) findViewById(R.id.rlEditorTipoFisico);
		rlTipoDificultad=(RelativeLayout) findViewById(R.id.rlEditorTipoDificultad);
		rlTipoJugadores=(RelativeLayout) findViewById(R.id.rlEditorTipoJugadores);
		rlFiltros=(RelativeLayout) findViewById(R.id.rlEditorFiltros);
		
		vgCalentamiento=(ViewGroup)findViewById(R.id.llEditorCalentamientoInflator);
		vgPartePrincipal=(ViewGroup)findViewById(R.id.llEditorPartePrincipalInflator);
		vgVueltaCalma=(ViewGroup)findViewById(R.id.llEditorVueltaCalmaInflator);
		
		ivCalentamiento=(ImageView) findViewById(R.id.ivEditorPest1);
		ivPartePrincipal=(ImageView) findViewById(R.id.ivEditorPest2);
		ivVueltaCalma=(ImageView) findViewById(R.id.ivEditorPest3);
		
		// The option buttons below are locals because only their click listeners use them.
		ImageView ivCalentamientoTodos=(ImageView) findViewById(R.id.ivEditorMainCalentamientoTodos);
		ImageView ivCalentamientoTecnica=(ImageView) findViewById(R.id.ivEditorMainCalentamientoTecnica);
		ImageView ivCalentamientoTactica=(ImageView) findViewById(R.id.ivEditorMainCalentamientoTactica);
		ImageView ivCalentamientoFisico=(ImageView) findViewById(R.id.ivEditorMainCalentamientoFisico);
		ImageView ivCalentamientoJuegos=(ImageView) findViewById(R.id.ivEditorMainCalentamientoJuegos);
		ImageView ivCalentamientoMovilidadArticular=(ImageView) findViewById(R.id.ivEditorMainCalentamientoMovilidadArticular);
		
		ImageView ivTecnicaTodos=(ImageView) findViewById(R.id.ivEditorTipoTecnicaTodos);
		ImageView ivTecnicaCabeza=(ImageView) findViewById(R.id.ivEditorTipoTecnicaCabeza);
		ImageView ivTecnicaRegate=(ImageView) findViewById(R.id.ivEditorTipoTecnicaRegate);
		ImageView ivTecnicaTiro=(ImageView) findViewById(R.id.ivEditorTipoTecnicaTiro);
		
		ImageView ivTacticaTodos=(ImageView) findViewById(R.id.ivEditorTipoTacticaTodos);
		ImageView ivTacticaAmplitud=(ImageView) findViewById(R.id.ivEditorTipoTacticaAmplitud);
		ImageView ivTacticaAyudas=(ImageView) findViewById(R.id.ivEditorTipoTacticaAyudas);
		ImageView ivTacticaBasculaciones=(ImageView) findViewById(R.id.ivEditorTipoTacticaBasculaciones);
		ImageView ivTacticaCambiosOrientacion=(ImageView) findViewById(R.id.ivEditorTipoTacticaCambiosOrientacion);
		ImageView ivTacticaEspaciosLibres=(ImageView) findViewById(R.id.ivEditorTipoTacticaEspaciosLibres);
		ImageView ivTacticaPressing=(ImageView) findViewById(R.id.ivEditorTipoTacticaPressing);
		ImageView ivTacticaProfundidad=(ImageView) findViewById(R.id.ivEditorTipoTacticaProfundidad);
		ImageView ivTacticaTransiciones=(ImageView) findViewById(R.id.ivEditorTipoTacticaTransiciones);
		
		ImageView ivFisicoTodos=(ImageView) findViewById(R.id.ivEditorTipoFisicoTodos);
		
		ImageView ivVueltaCalmaTodos=(ImageView) findViewById(R.id.ivEditorTipoVueltaCalmaTodos);
		ImageView ivVueltaCalmaEstiramientos=(ImageView) findViewById(R.id.ivEditorTipoVueltaCalmaEstiramientos);
		
		ImageView ivTipoTecnica=(ImageView) findViewById(R.id.ivEditorTipoTecnica);
		ImageView ivTipoTactica=(ImageView) findViewById(R.id.ivEditorTipoTactica);
		ImageView ivTipoFisico=(ImageView) findViewById(R.id.ivEditorTipoFisico);
		
		ivDificultad=(ImageView) findViewById(R.id.ivEditorBotonDificultad);
				
		ImageView ivDificultad0=(ImageView) findViewById(R.id.ivEditorContenidoDificultad0);
		ImageView ivDificultad1=(ImageView) findViewById(R.id.ivEditorContenidoDificultad1);
		ImageView ivDificultad2=(ImageView) findViewById(R.id.ivEditorContenidoDificultad2);
		ImageView ivDificultad3=(ImageView) findViewById(R.id.ivEditorContenidoDificultad3);
		
		ivJugadores=(ImageView) findViewById(R.id.ivEditorBotonJugadores);
		
		ImageView ivJugadores0=(ImageView) findViewById(R.id.ivEditorContenidoJugadores0);
		ImageView ivJugadores1=(ImageView) findViewById(R.id.ivEditorContenidoJugadores1);
		ImageView ivJugadores2=(ImageView) findViewById(R.id.ivEditorContenidoJugadores2);
		ImageView ivJugadores3=(ImageView) findViewById(R.id.ivEditorContenidoJugadores3);
		
		ImageView ivGenerar=(ImageView) findViewById(R.id.ivEditorBotonGenerar);
		
		ivFiltroTipo=(ImageView) findViewById(R.id.ivEditorFiltroTipo);
		
		// Created once and reused for every exercise detail launch.
		i=new Intent(MainEditor.this,FullScreenEjercicios.class);
		
		// All filters start as null and every selection slot starts empty.
		for(int i=0;i<5;i++){
			ConsultaCalentamiento[i]=null;
		}
		for(int i=0;i<5;i++){
			ConsultaPartePrincipal[i]=null;
		}
		for(int i=0;i<5;i++){
			ConsultaVueltaCalma[i]=null;
		}
		for(int i=0;i<10;i++){
			MESeleccion[i]=0;
		}
		// Each tab's defaults are seeded by pointing vista at that tab first, because setTipo and
		// setObjetivo write only to the current tab's array. Warm-up goes last, so it is the tab
		// shown at start.
		vista=vVueltaCalma;
		setTipo("Estiramientos");
		setObjetivo("Estiramientos");
		vista=vPartePrincipal;
		setTipo("Tactica");
		setObjetivo("Global");
		vista=vCalentamiento;
		setTipo("Calentamiento");
		setObjetivo("MovilidadArticular");
		
		// This shows the warm-up panel and sets the button images but runs no query, so the lists
		// stay empty until a filter choice calls mostrarVista.
		mostrarPestanya();
		
		ivCalentamiento.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tabs switch only while the filter bar is visible. Switching redraws the tab but
				// does not rerun the query, so rows already in that tab's container remain. The
				// warm-up type is set again on each switch.
				if(rlFiltros.getVisibility()==View.VISIBLE){vista=vCalentamiento;setTipo("Calentamiento");mostrarPestanya();}
			}
		});
		
		ivPartePrincipal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main part keeps whichever type (Tactica, Tecnica or Fisico) was last chosen,
				// so no setTipo call is made here.
				if(rlFiltros.getVisibility()==View.VISIBLE){vista=vPartePrincipal;mostrarPestanya();}
			}
		});
		
		ivVueltaCalma.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching to cool-down stores the type "VueltaCalma" in slot 0, replacing the
				// "Estiramientos" seeded in onCreate.
				if(rlFiltros.getVisibility()==View.VISIBLE){vista=vVueltaCalma;setTipo("VueltaCalma");mostrarPestanya();}
			}
		});
		
		ivCalentamientoTodos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Objective buttons write slot 1 of the current tab's array and then rerun the
				// query for that tab. The warm-up "all" choice stores the literal "Nada".
				setObjetivo("Nada");mostrarVista();
			}
		});
		ivCalentamientoTactica.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Tactica");mostrarVista();
			}
		});
		ivCalentamientoTecnica.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Tecnica");mostrarVista();
			}
		});
		ivCalentamientoFisico.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Fisico");mostrarVista();
			}
		});
		ivCalentamientoJuegos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Juegos");mostrarVista();
			}
		});
		ivCalentamientoMovilidadArticular.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("MovilidadArticular");mostrarVista();
			}
		});

		ivTecnicaTodos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "all" choices of the technique, tactics and physical panels store "Global".
				// These panels open only from rlTipo, which is shown only on the main-part tab, so
				// they write ConsultaPartePrincipal.
				setObjetivo("Global");mostrarVista();
			}
		});
		ivTecnicaCabeza.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Cabeza");mostrarVista();
			}
		});
		ivTecnicaRegate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Regate");mostrarVista();
			}
		});
		ivTecnicaTiro.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Tiro");mostrarVista();
			}
		});
		
		ivTacticaTodos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Global");mostrarVista();
			}
		});
		ivTacticaAmplitud.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Amplitud");mostrarVista();
			}
		});
		ivTacticaAyudas.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Ayudas");mostrarVista();
			}
		});
		ivTacticaBasculaciones.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Basculaciones");mostrarVista();
			}
		});
		ivTacticaCambiosOrientacion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("CambiosOrientacion");mostrarVista();
			}
		});
		ivTacticaEspaciosLibres.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("EspaciosLibres");mostrarVista();
			}
		});
		ivTacticaPressing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Pressing");mostrarVista();
			}
		});
		ivTacticaProfundidad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Profundidad");mostrarVista();
			}
		});
		ivTacticaTransiciones.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Transiciones");mostrarVista();
			}
		});
		
		ivFisicoTodos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Global");mostrarVista();
			}
		});
		
		ivVueltaCalmaTodos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cool-down "all" choice stores null rather than a literal.
				setObjetivo(null);mostrarVista();
			}
		});
		ivVueltaCalmaEstiramientos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setObjetivo("Estiramientos");mostrarVista();
			}
		});
		
		ivFiltroTipo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exactly one branch runs, since vista holds a single key. Warm-up and cool-down
				// open their objective panel directly. The main part first shows rlTipo to choose
				// among tactics, technique and physical. The filter bar stays visible here.
				if(vista.equals(vCalentamiento)){ocultarTodo();rlTipoCalentamiento.setVisibility(View.GONE);mostrar(rlTipoCalentamiento);}
				if(vista.equals(vPartePrincipal)){ocultarTodo();mostrar(rlTipo);}
				if(vista.equals(vVueltaCalma)){ocultarTodo();rlTipoVueltaCalma.setVisibility(View.GONE);mostrar(rlTipoVueltaCalma);}
			}
		});
		
		ivTipoTactica.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the main-part type and opens its objective panel. The filter bar is
				// hidden, so tab clicks are ignored until an objective is chosen.
				setTipo("Tactica");ocultarTodo();rlFiltros.setVisibility(View.GONE);mostrar(rlTipoTactica);
			}
		});
		ivTipoTecnica.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setTipo("Tecnica");ocultarTodo();rlFiltros.setVisibility(View.GONE);mostrar(rlTipoTecnica);
			}
		});
		ivTipoFisico.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setTipo("Fisico");ocultarTodo();rlFiltros.setVisibility(View.GONE);mostrar(rlTipoFisico);
			}
		});
		
		ivDificultad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the difficulty panel and hides the filter bar until a level is picked.
				rlFiltros.setVisibility(View.GONE);ocultarTodo();mostrar(rlTipoDificultad);
			}
		});
		
		ivDificultad0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Level 0 clears slot 2 with null. Each level also sets the button image, which
				// mostrarPestanya then recomputes from slot 2 of the current tab.
				setDificultad(null);ivDificultad.setImageResource(getID("drawable/boton_filtro_dificultad_off"));mostrarVista();
			}
		});
		ivDificultad1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDificultad("Basico");ivDificultad.setImageResource(getID("drawable/boton_filtro_dificultad_basico"));mostrarVista();
			}
		});
        ivDificultad2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDificultad("Avanzado");ivDificultad.setImageResource(getID("drawable/boton_filtro_dificultad_avanzado"));mostrarVista();
			}
		});
        ivDificultad3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDificultad("Competitivo");ivDificultad.setImageResource(getID("drawable/boton_filtro_dificultad_competitivo"));mostrarVista();
			}
		});
        
        ivJugadores.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the player-count panel and hides the filter bar until a choice is made.
				rlFiltros.setVisibility(View.GONE);ocultarTodo();mostrar(rlTipoJugadores);
			}
		});
        
        ivJugadores0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choice 0 clears slot 3 with null; the others store the literal that
				// addChildLayout and the filter refresh compare against.
				setJugadores(null);ivJugadores.setImageResource(getID("drawable/boton_filtro_numjugadores_off"));mostrarVista();
			}
		});
        ivJugadores1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setJugadores("Parejas");ivJugadores.setImageResource(getID("drawable/boton_filtro_numjugadores_parejas"));mostrarVista();
			}
		});
        ivJugadores2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setJugadores("Grupos");ivJugadores.setImageResource(getID("drawable/boton_filtro_numjugadores_grupo"));mostrarVista();
			}
		});
        ivJugadores3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setJugadores("Equipo");ivJugadores.setImageResource(getID("drawable/boton_filtro_numjugadores_equipo"));mostrarVista();
			}
		});
        
        ivGenerar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole ten-slot array is sent under the key "parm", with empty slots as 0
				// after the packed ids.
				Intent g=new Intent(MainEditor.this,GenerarSesion.class);
				g.putExtra("parm", MESeleccion);
				startActivity(g);
			}
		});
	}
	
	/**
	 * Rebuilds the current tab's rows from a cursor whose columns 0 to 6 are id, type, objective,
	 * difficulty, players, description and drawable name, in that order.
	 */
	public void listado(Cursor C){
		reglistado.InicializarRegistro();
		// Old rows are removed first. For warm-up and main part the counter is only tested here,
		// not reset, so once any row has been added the container is cleared on every later
		// non-empty call. Cool-down drops exactly the counted rows and resets its counter.
		if(vista.equals(vCalentamiento) && lyborrarCalentamiento>0){vgCalentamiento.removeAllViewsInLayout();}
		if(vista.equals(vPartePrincipal) && lyborrarPartePrincipal>0){vgPartePrincipal.removeAllViewsInLayout();}
		if(vista.equals(vVueltaCalma) && lyborrarVueltaCalma>0){vgVueltaCalma.removeViews(0, lyborrarVueltaCalma);lyborrarVueltaCalma=0;}
		// Each row is copied into the shared reglistado, counted for the current tab, turned into
		// a view by addChildLayout, and the record is then reset so no field carries over to the
		// next row.
		if(C.moveToFirst()){
			do{
				reglistado.setId(C.getInt(0));
				reglistado.setTipo(C.getString(1));
				reglistado.setObjetivo(C.getString(2));
				reglistado.setDificultad(C.getString(3));
				reglistado.setJugadores(C.getString(4));
				reglistado.setDescripcion(C.getString(5));
				reglistado.setPath(C.getString(6));
				if(vista.equals(vCalentamiento)){lyborrarCalentamiento++;}
				if(vista.equals(vPartePrincipal)){lyborrarPartePrincipal++;}
				if(vista.equals(vVueltaCalma)){lyborrarVueltaCalma++;}
				addChildLayout();
				reglistado.InicializarRegistro();
			} while(C.moveToNext());
		}else{if(vista.equals(vCalentamiento)){lyborrarCalentamiento=0;}
		if(vista.equals(vPartePrincipal)){lyborrarPartePrincipal=0;}
		if(vista.equals(vVueltaCalma)){lyborrarVueltaCalma=0;}}
	}
	/**
	 * Builds one row view from reglistado and appends it to the current tab's container.
	 * reglistado must already be filled, as listado does before each call.
	 */
	public void addChildLayout() {
		RelativeLayout lista=(RelativeLayout) LayoutInflater.from(MainEditor.this).inflate(R.layout.layout_base_editor,null, false);
		RelativeLayout contenido=(RelativeLayout) lista.findViewById(R.id.rlLayoutBaseEditorContenido);
		// The box starts highlighted when the id is already in MESeleccion, so a selection stays
		// visible after the list is queried again.
		if(BuscarEnSeleccion(reglistado.getId())!=10){contenido.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja_on);}
		else{contenido.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja);}
		ImageView ivJugadores=(ImageView) lista.findViewById(R.id.ivLayoutBaseEditorJugadores);
		ImageView ivDificultad=(ImageView) lista.findViewById(R.id.ivLayoutBaseEditorDificultad);
		TextView tvObjetivo=(TextView) lista.findViewById(R.id.tvLayoutBaseEditorObjetivo);
		TextView tvDescripcion=(TextView) lista.findViewById(R.id.tvLayoutBaseEditorDescripcion);
		// Icons are chosen before Traductor may replace the record, so these comparisons see the
		// Spanish values of the listed row. A value matching none of them leaves the layout's own
		// icon.
		if(reglistado.getJugadores().equals("Parejas")){ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_parejas);}
		if(reglistado.getJugadores().equals("Grupos")){ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_grupo);}
		if(reglistado.getJugadores().equals("Equipo")){ivJugadores.setImageResource(R.drawable.descripcioncorta_jugadores_equipo);}
		if(reglistado.getDificultad().equals("Basico")){ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_basico);}
		if(reglistado.getDificultad().equals("Avanzado")){ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_avanzado);}
		if(reglistado.getDificultad().equals("Competitivo")){ivDificultad.setImageResource(R.drawable.descripcioncorta_dificultad_competitivo);}
		// For any language other than "es", the record is reloaded by id before the texts are set.
		// Only "en" has a lookup, through ConsultaPorId_En.
		if(!Globales.idioma.equals("es")){Traductor();}
		tvObjetivo.setText(reglistado.getObjetivo());
		tvDescripcion.setText(reglistado.getDescripcion());
		ImageView img=(ImageView) lista.findViewById(R.id.ivLayoutBaseEditor);
		// The picture is found by drawable name from the path column. getIdentifier returns 0 when
		// no such drawable exists.
		String path="drawable/"+reglistado.getPath();
		int resID=getID(path);
		img.setImageResource(resID);
		// The exercise id becomes the view id, so the click listener reads it back with v.getId()
		// instead of holding the record, which is reset after this row.
		img.setId(reglistado.getId());
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the Intent is shared, each launch overwrites the previous "id" extra.
				i.putExtra("id", v.getId());
				startActivity(i);
			}
		});
		// The box also carries the exercise id, which its toggle listener reads back through
		// v.getId().
		contenido.setId(reglistado.getId());
		contenido.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box toggles membership. Its background is switched here directly, because
				// rows are not rebuilt on a toggle.
				// When ten are already chosen the id is not added, and the box stays off.
				if(BuscarEnSeleccion(v.getId())!=10){QuitarDeSeleccion(v.getId());v.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja);}
				else{AnyadirASeleccion(v.getId());if(BuscarEnSeleccion(v.getId())!=10){v.setBackgroundResource(R.drawable.descripcionejercicioscorta_caja_on);}}
			}
		});
		// The row is added only to the container of the current tab.
		lista.setLayoutParams(params);
		if(vista.equals(vCalentamiento)){vgCalentamiento.addView(lista);}
		if(vista.equals(vPartePrincipal)){vgPartePrincipal.addView(lista);}
		if(vista.equals(vVueltaCalma)){vgVueltaCalma.addView(lista);}
	}
	
	/**
	 * Only a GONE view becomes VISIBLE; an INVISIBLE view is left unchanged.
	 */
	public void mostrar(RelativeLayout rl){if(rl.getVisibility()==View.GONE){rl.setVisibility(View.VISIBLE);}}
	/**
	 * Only a VISIBLE view becomes GONE; an INVISIBLE view is left unchanged.
	 */
	public void ocultar(RelativeLayout rl){if(rl.getVisibility()==View.VISIBLE){rl.setVisibility(View.GONE);}}
	/**
	 * Hides the three tab contents and every choice panel, but leaves rlFiltros as it is.
	 */
	public void ocultarTodo(){rlContenidoCalentamiento.setVisibility(View.GONE);rlContenidoPartePrincipal.setVisibility(View.GONE);rlContenidoVueltaCalma.setVisibility(View.GONE);
	rlTipo.setVisibility(View.GONE);rlTipoCalentamiento.setVisibility(View.GONE);rlTipoVueltaCalma.setVisibility(View.GONE);
	rlTipoTactica.setVisibility(View.GONE);rlTipoTecnica.setVisibility(View.GONE);rlTipoFisico.setVisibility(View.GONE);rlTipoDificultad.setVisibility(View.GONE);rlTipoJugadores.setVisibility(View.GONE);
	}
	/**
	 * Resolves a "type/name" string such as "drawable/x" within this app's package; the result is
	 * 0 when nothing matches.
	 */
	public int getID(String path){return getResources().getIdentifier(path, null, getPackageName());}
	
	/**
	 * Order matters: the filter bar is shown again, panels are hidden, the current tab is
	 * requeried and relisted, and then mostrarPestanya shows that tab and refreshes the buttons
	 * from its array.
	 */
	public void mostrarVista(){rlFiltros.setVisibility(View.VISIBLE);ocultarTodo();ClickDinamico();mostrarPestanya();}
	
	/**
	 * Hides every panel, shows the current tab's content, lights its tab image and dims the other
	 * two, then refreshes the filter buttons from that tab's array.
	 */
	public void mostrarPestanya(){
		ocultarTodo();
		if(vista.equals(vCalentamiento)){mostrar(rlContenidoCalentamiento);ivCalentamiento.setImageResource(getID("drawable/editor_pestanya_calentamiento_on"));ivPartePrincipal.setImageResource(getID("drawable/editor_pestanya_parteprincipal_off"));ivVueltaCalma.setImageResource(getID("drawable/editor_pestanya_vueltacalma_off"));ActualizarFiltrosCalentamiento();}
		if(vista.equals(vPartePrincipal)){mostrar(rlContenidoPartePrincipal);ivCalentamiento.setImageResource(getID("drawable/editor_pestanya_calentamiento_off"));ivPartePrincipal.setImageResource(getID("drawable/editor_pestanya_pprincipal_on"));ivVueltaCalma.setImageResource(getID("drawable/editor_pestanya_vueltacalma_off"));ActualizarFiltrosPartePrincipal();}
		if(vista.equals(vVueltaCalma)){mostrar(rlContenidoVueltaCalma);ivCalentamiento.setImageResource(getID("drawable/editor_pestanya_calentamiento_off"));ivPartePrincipal.setImageResource(getID("drawable/editor_pestanya_parteprincipal_off"));ivVueltaCalma.setImageResource(getID("drawable/editor_pestanya_vueltacalma_on"));ActualizarFiltrosVueltaCalma();}
	}
	
	/**
	 * Resets the three filter buttons to off, then lights them from the warm-up array: the type
	 * button when slot 1 (the objective) is set, difficulty from slot 2 and players from slot 3. A
	 * value matching none of the listed literals leaves its button off.
	 */
	public void ActualizarFiltrosCalentamiento(){
		ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_off);
		ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_off);
		ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_off);
		if(ConsultaCalentamiento[1]!=null){
			ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_on);
		}
		if(ConsultaCalentamiento[2]!=null){
			if(ConsultaCalentamiento[2].equals("Basico")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_basico);}
			if(ConsultaCalentamiento[2].equals("Avanzado")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_avanzado);}
			if(ConsultaCalentamiento[2].equals("Competitivo")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_competitivo);}
		}
		if(ConsultaCalentamiento[3]!=null){
			if(ConsultaCalentamiento[3].equals("Parejas")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_parejas);}
			if(ConsultaCalentamiento[3].equals("Grupos")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_grupo);}
			if(ConsultaCalentamiento[3].equals("Equipo")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_equipo);}
		}
	}
	/**
	 * The same refresh as for warm-up, read from the main-part array.
	 */
	public void ActualizarFiltrosPartePrincipal(){
		ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_off);
		ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_off);
		ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_off);
		if(ConsultaPartePrincipal[1]!=null){
			ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_on);
		}
		if(ConsultaPartePrincipal[2]!=null){
			if(ConsultaPartePrincipal[2].equals("Basico")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_basico);}
			if(ConsultaPartePrincipal[2].equals("Avanzado")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_avanzado);}
			if(ConsultaPartePrincipal[2].equals("Competitivo")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_competitivo);}
		}
		if(ConsultaPartePrincipal[3]!=null){
			if(ConsultaPartePrincipal[3].equals("Parejas")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_parejas);}
			if(ConsultaPartePrincipal[3].equals("Grupos")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_grupo);}
			if(ConsultaPartePrincipal[3].equals("Equipo")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_equipo);}
		}
	}
	/**
	 * The same refresh as for warm-up, read from the cool-down array.
	 */
	public void ActualizarFiltrosVueltaCalma(){
		ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_off);
		ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_off);
		ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_off);
		if(ConsultaVueltaCalma[1]!=null){
			ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_on);
		}
		if(ConsultaVueltaCalma[2]!=null){
			if(ConsultaVueltaCalma[2].equals("Basico")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_basico);}
			if(ConsultaVueltaCalma[2].equals("Avanzado")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_avanzado);}
			if(ConsultaVueltaCalma[2].equals("Competitivo")){ivDificultad.setImageResource(R.drawable.boton_filtro_dificultad_competitivo);}
		}
		if(ConsultaVueltaCalma[3]!=null){
			if(ConsultaVueltaCalma[3].equals("Parejas")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_parejas);}
			if(ConsultaVueltaCalma[3].equals("Grupos")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_grupo);}
			if(ConsultaVueltaCalma[3].equals("Equipo")){ivJugadores.setImageResource(R.drawable.boton_filtro_numjugadores_equipo);}
		}
	}
	
	public void ClickDinamico(){
		// vista is always one of the three tabs, so each call runs a new query; its cursor is
		// closed once it is listed.
		if(vista.equals(vCalentamiento)){C=Globales.db.ConsultaEditor(ConsultaCalentamiento);}
		if(vista.equals(vPartePrincipal)){C=Globales.db.ConsultaEditor(ConsultaPartePrincipal);}
		if(vista.equals(vVueltaCalma)){C=Globales.db.ConsultaEditor(ConsultaVueltaCalma);}
		// If ConsultaEditor returns null, nothing is relisted and the tab's old rows stay in
		// place.
		if(C!=null){listado(C);C.close();}
	}
	
	//SETEOS
	public void setTipo(String valor){
		// Each setter writes one slot of the current tab's array and nothing else, so vista must
		// already point at the intended tab.
		if(vista.equals(vCalentamiento)){ConsultaCalentamiento[0]=valor;}
		// For the main part the type button is also lit, though mostrarPestanya later recomputes
		// it from slot 1.
		if(vista.equals(vPartePrincipal)){ConsultaPartePrincipal[0]=valor;ivFiltroTipo.setImageResource(R.drawable.boton_filtro_tipo_on);}
		if(vista.equals(vVueltaCalma)){ConsultaVueltaCalma[0]=valor;}
	}
	
	public void setObjetivo(String valor){
		// Slot 1, the objective; a null here leaves the type button off in the filter refresh.
		if(vista.equals(vCalentamiento)){ConsultaCalentamiento[1]=valor;}
		if(vista.equals(vPartePrincipal)){ConsultaPartePrincipal[1]=valor;}
		if(vista.equals(vVueltaCalma)){ConsultaVueltaCalma[1]=valor;}
	}
	
	public void setDificultad(String valor){
		// Slot 2, difficulty; null is what level 0 stores.
		if(vista.equals(vCalentamiento)){ConsultaCalentamiento[2]=valor;}
		if(vista.equals(vPartePrincipal)){ConsultaPartePrincipal[2]=valor;}
		if(vista.equals(vVueltaCalma)){ConsultaVueltaCalma[2]=valor;}
	}
	
	public void setJugadores(String valor){
		// Slot 3, player count; null is what choice 0 stores.
		if(vista.equals(vCalentamiento)){ConsultaCalentamiento[3]=valor;}
		if(vista.equals(vPartePrincipal)){ConsultaPartePrincipal[3]=valor;}
		if(vista.equals(vVueltaCalma)){ConsultaVueltaCalma[3]=valor;}
	}

	// Devuelve 10 si el id no está en la selección
	public Integer BuscarEnSeleccion(Integer valor){
		int i;
		for(i=0;i<10;i++){
			// The Integer argument is unboxed, so the comparison is numeric. A match sets i to 99
			// to end the loop, and the loop's increment then makes the result 100, so callers only
			// test for 10. For example, id 7 in any slot returns 100.
			if(MESeleccion[i]==valor){i=99;}
		}
		return i;
	}
	
	public void AnyadirASeleccion(Integer valor){
		for(int i=0;i<10;i++){
			// Stores the id in the first empty slot and stops. When all ten slots are taken
			// nothing changes, which the box listener detects by searching again.
			if(MESeleccion[i]==0){MESeleccion[i]=valor;i=99;}
		}
	}
	
	public void QuitarDeSeleccion(Integer valor){
		int corte=0;
		for(int i=0;i<10;i++){
			// Zeroes the match, then shifts the later slots left by one to keep ids packed. For
			// example, removing 7 from [5, 7, 9, 0, ...] gives corte = 1, then [5, 9, 0, ...], and
			// slot 9 is cleared. The only caller in this class removes an id it has just found.
			if(MESeleccion[i]==valor){MESeleccion[i]=0;corte=i;i=99;}
		}
		for(int i=corte;i<9;i++){
			MESeleccion[i]=MESeleccion[i+1];
		}
		MESeleccion[9]=0;
	}
	
	/**
	 * Replaces reglistado with the translated row for the same id. The record is reset first, so
	 * if no row comes back its fields stay as InicializarRegistro leaves them. The cursor is
	 * closed in every case where one was obtained.
	 */
	public void Traductor(){
		int id=reglistado.getId();
		Cursor C=null;reglistado.InicializarRegistro();
		if(Globales.idioma.equals("en")){C=Globales.db.ConsultaPorId_En(id);}
		if(C!=null&&C.moveToFirst()){
			reglistado.setId(C.getInt(0));
			reglistado.setTipo(C.getString(1));
			reglistado.setObjetivo(C.getString(2));
			reglistado.setDificultad(C.getString(3));
			reglistado.setJugadores(C.getString(4));
			reglistado.setDescripcion(C.getString(5));
			reglistado.setPath(C.getString(6));
		}
		if(C!=null){C.close();}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_sesiones, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The settings item is consumed with no action; any other item goes to the default
		// handling.
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
	     }
	}
}
