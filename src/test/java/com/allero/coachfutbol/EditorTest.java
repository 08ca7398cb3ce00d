/*
 * Tests the session editor end to end. Each of the three tabs (warm-up, main part, cool-down)
 * lists exercises through filter panels, and tapping a row's box adds or removes that exercise's
 * id in MESeleccion. GenerarSesion then lists the selection with a counter for each part and a
 * delete mode. FinalizarSesion sorts the selection into parts and saves it as a line of
 * sesiones.txt. The expected counts and texts depend on the rows that DbHelper loads from
 * ejercicios.txt.
 */
package com.allero.coachfutbol;

import static com.allero.coachfutbol.EjerciciosTest.dibujo;
import static com.allero.coachfutbol.EjerciciosTest.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Session editor, generating a session and finishing it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * A fresh editor is opened from the main menu before each test.
	 */
	private MainEditor editor;

	@Before
	public void abrirEditor() {
		editor = Pantallas.tocar(Pantallas.menu(), R.id.ivMainActivityEditor, MainEditor.class);
	}

	/**
	 * The ids are tapped in the order given, because later taps rely on state that earlier ones
	 * set, such as which tab or panel is open.
	 */
	private void tocar(Activity pantalla, int... ids) {
		for (int id : ids) pantalla.findViewById(id).performClick();
	}

	private static int visibilidad(Activity pantalla, int id) {
		return pantalla.findViewById(id).getVisibility();
	}

	/** Taps the buttons in order and returns the tab's list. */
	private ViewGroup listar(int lista, int... botones) {
		tocar(editor, botones);
		return (ViewGroup) editor.findViewById(lista);
	}

	/** The box of a row of the editor or of a session: the second child of the row's line. */
	private static View caja(ViewGroup filas, int fila) {
		// The row's line is its first child, and the box is that line's second child.
		return ((ViewGroup) ((ViewGroup) filas.getChildAt(fila)).getChildAt(0)).getChildAt(1);
	}

	private static int fondo(View v) {
		// This returns the resource the background was built from, so the box's on and off images
		// can be compared with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private ViewGroup calentamiento() {
		// Opens tab 1, opens the type filter and picks MovilidadArticular.
		return listar(R.id.llEditorCalentamientoInflator, R.id.ivEditorPest1, R.id.ivEditorFiltroTipo, R.id.ivEditorMainCalentamientoMovilidadArticular);
	}

	private ViewGroup tacticaGlobal() {
		return listar(R.id.llEditorPartePrincipalInflator, R.id.ivEditorPest2, R.id.ivEditorFiltroTipo, R.id.ivEditorTipoTactica, R.id.ivEditorTipoTacticaTodos);
	}

	private ViewGroup vueltaCalma() {
		return listar(R.id.llEditorVueltaCalmaInflator, R.id.ivEditorPest3, R.id.ivEditorFiltroTipo, R.id.ivEditorTipoVueltaCalmaTodos);
	}

	@Test
	public void tabFiltersListTheMatchingRowsAndTheBoxTogglesTheSelection() {
		// On the warm-up tab, the type filter opens the warm-up panel. Picking a type then shows
		// the content with its two matching rows.
		tocar(editor, R.id.ivEditorFiltroTipo);
		assertEquals(View.VISIBLE, visibilidad(editor, R.id.rlEditorTipoCalentamiento));
		ViewGroup cal = listar(R.id.llEditorCalentamientoInflator, R.id.ivEditorMainCalentamientoMovilidadArticular);
		assertEquals(View.VISIBLE, visibilidad(editor, R.id.rlEditorContenidoCalentamiento));
		assertEquals(2, cal.getChildCount());
		assertEquals("MovilidadArticular", texto(cal.getChildAt(0), R.id.tvLayoutBaseEditorObjetivo));

		tocar(editor, R.id.ivEditorPest2, R.id.ivEditorFiltroTipo);
		assertEquals(View.VISIBLE, visibilidad(editor, R.id.rlEditorTipo));
		tocar(editor, R.id.ivEditorTipoTecnica);
		assertEquals(View.VISIBLE, visibilidad(editor, R.id.rlEditorTipoTecnica));
		ViewGroup pp = listar(R.id.llEditorPartePrincipalInflator, R.id.ivEditorTipoTecnicaTodos);
		assertEquals(2, pp.getChildCount());
		tocar(editor, R.id.ivEditorBotonDificultad);
		assertEquals(View.VISIBLE, visibilidad(editor, R.id.rlEditorTipoDificultad));
		tocar(editor, R.id.ivEditorContenidoDificultad2);
		assertEquals(1, pp.getChildCount());
		assertEquals(R.drawable.boton_filtro_dificultad_avanzado, dibujo(editor.getWindow().getDecorView(), R.id.ivEditorBotonDificultad));
		// After difficulty 0 and players 2, one row is still expected, and the players button
		// shows the group image.
		tocar(editor, R.id.ivEditorBotonDificultad, R.id.ivEditorContenidoDificultad0, R.id.ivEditorBotonJugadores, R.id.ivEditorContenidoJugadores2);
		assertEquals(1, pp.getChildCount());
		assertEquals("Rueda de pases y control orientado", texto(pp.getChildAt(0), R.id.tvLayoutBaseEditorDescripcion));
		assertEquals(R.drawable.boton_filtro_numjugadores_grupo, dibujo(editor.getWindow().getDecorView(), R.id.ivEditorBotonJugadores));

		// The first tap turns the box on and stores id 19 in slot 0. The second tap turns it off
		// and puts 0 back, which marks the slot as empty.
		View caja = caja(pp, 0);
		caja.performClick();
		assertEquals(R.drawable.descripcionejercicioscorta_caja_on, fondo(caja));
		assertEquals(19, editor.MESeleccion[0]);
		caja.performClick();
		assertEquals(R.drawable.descripcionejercicioscorta_caja, fondo(caja));
		assertEquals(0, editor.MESeleccion[0]);
		// The row holds a view whose id equals the exercise id. Tapping it opens the detail screen
		// with that id as the "id" extra.
		pp.getChildAt(0).findViewById(19).performClick();
		assertEquals(19, Pantallas.siguiente(editor, FullScreenEjercicios.class).getIntent().getIntExtra("id", 0));

		ViewGroup vc = vueltaCalma();
		assertEquals(3, vc.getChildCount());
		tocar(editor, R.id.ivEditorFiltroTipo, R.id.ivEditorTipoVueltaCalmaEstiramientos);
		assertEquals(2, vc.getChildCount());
	}

	@Test
	public void selectionStaysPackedAndHoldsTenAtMost() {
		// Adding 11 ids keeps only the first ten, so the array holds at most ten selections.
		for (int id = 1; id <= 11; id++) editor.AnyadirASeleccion(id);
		assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, editor.MESeleccion);
		// BuscarEnSeleccion returns 10, the array length, for an id it cannot find.
		assertEquals(10, (int) editor.BuscarEnSeleccion(11));
		// Removing id 3 shifts every later id one slot left and fills the last slot with 0, so the
		// ids stay packed at the front.
		editor.QuitarDeSeleccion(3);
		assertArrayEquals(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 0}, editor.MESeleccion);
		assertEquals(10, (int) editor.BuscarEnSeleccion(3));
		assertTrue(editor.BuscarEnSeleccion(4) != 10);
	}

	@Test
	public void generateListsAndCountsTheSelectionAndDeletesOnlyTheMarkedRows() {
		// The selection is one warm-up, then two tactics rows, then one cool-down, so the counters
		// are expected to read 1, 2 and 1.
		caja(calentamiento(), 0).performClick();
		ViewGroup pp = tacticaGlobal();
		caja(pp, 0).performClick();
		caja(pp, 1).performClick();
		caja(vueltaCalma(), 0).performClick();
		GenerarSesion generar = Pantallas.tocar(editor, R.id.ivEditorBotonGenerar, GenerarSesion.class);
		ViewGroup filas = (ViewGroup) generar.findViewById(R.id.llGenerarSesionContenidoInflator);
		assertEquals(4, filas.getChildCount());
		assertContadores(generar, "1", "2", "1");

		// outside delete mode a tap marks nothing
		caja(filas, 0).performClick();
		assertEquals(R.drawable.descripcionejercicioscorta_caja, fondo(caja(filas, 0)));

		// The trash "off" button enters delete mode: it shows the delete bar and hides the normal
		// buttons.
		tocar(generar, R.id.ivGenerarSesionBotonesPapeleraOff);
		assertEquals(View.VISIBLE, visibilidad(generar, R.id.rlGenerarSesionBotonesBorrar));
		assertEquals(View.GONE, visibilidad(generar, R.id.rlGenerarSesionBotones));
		// Two taps on the same box mark it and then unmark it.
		caja(filas, 0).performClick();
		caja(filas, 0).performClick();
		assertEquals(R.drawable.descripcionejercicioscorta_caja, fondo(caja(filas, 0)));
		caja(filas, 1).performClick();
		// Marks the second main-part row and the cool-down row.
		caja(filas, 3).performClick();
		assertEquals(R.drawable.descripcionejercicioscorta_caja_on, fondo(caja(filas, 3)));
		// Only the marked rows are removed. The counters drop to 1, 1 and 0, and the two ids left
		// (1 and 9) are packed at the front of GSSeleccion.
		tocar(generar, R.id.ivGenerarSesionBotonesPapeleraOn);
		assertEquals(2, filas.getChildCount());
		assertContadores(generar, "1", "1", "0");
		assertArrayEquals(new int[] {1, 9, 0, 0, 0, 0, 0, 0, 0, 0}, generar.GSSeleccion);

		tocar(generar, R.id.ivGenerarSesionBotonesPapeleraOff);
		caja(filas, 0).performClick();
		// Tapping FinalizarOff leaves delete mode and brings back the normal buttons, without
		// removing the row marked just before.
		tocar(generar, R.id.ivGenerarSesionBotonesFinalizarOff);
		assertEquals(2, filas.getChildCount());
		assertEquals(View.VISIBLE, visibilidad(generar, R.id.rlGenerarSesionBotones));

		FinalizarSesion fin = Pantallas.tocar(generar, R.id.ivGenerarSesionBotonesFinalizarOn, FinalizarSesion.class);
		// The finish button passes GSSeleccion to FinalizarSesion as the "parm" int array.
		assertArrayEquals(new int[] {1, 9, 0, 0, 0, 0, 0, 0, 0, 0}, fin.getIntent().getIntArrayExtra("parm"));
	}

	@Test
	public void finishShowsNoMoreExercisesThanTheirPartHolds() {
		ViewGroup vc = vueltaCalma();
		// All three cool-downs are selected, but FinalizarSesion is expected to show only two of
		// them.
		for (int k = 0; k < 3; k++) caja(vc, k).performClick();
		GenerarSesion generar = Pantallas.tocar(editor, R.id.ivEditorBotonGenerar, GenerarSesion.class);
		FinalizarSesion fin = Pantallas.tocar(generar, R.id.ivGenerarSesionBotonesFinalizarOn, FinalizarSesion.class);
		assertEquals(2, ((ViewGroup) fin.findViewById(R.id.llFinalizarSesionVueltaCalmaContainer)).getChildCount());
	}

	private static void assertContadores(GenerarSesion generar, String c, String p, String v) {
		// The counters are read from the decor view because they are TextViews of the screen, not
		// of a row.
		View raiz = generar.getWindow().getDecorView();
		assertEquals(c, texto(raiz, R.id.tvGenerarSesionCalentamientoContador));
		assertEquals(p, texto(raiz, R.id.tvGenerarSesionPartePrincipalContador));
		assertEquals(v, texto(raiz, R.id.tvGenerarSesionVueltaCalmaContador));
	}

	@Test
	public void finishSortsTheExercisesIntoTheirPartsAndSavesTheSession() throws IOException {
		// The exercises are selected out of part order: cool-down, then warm-up, then two
		// main-part exercises.
		caja(vueltaCalma(), 2).performClick();
		caja(calentamiento(), 1).performClick();
		caja(tacticaGlobal(), 1).performClick();
		tocar(editor, R.id.ivEditorPest2, R.id.ivEditorFiltroTipo, R.id.ivEditorTipoTecnica, R.id.ivEditorTipoTecnicaTodos);
		caja((ViewGroup) editor.findViewById(R.id.llEditorPartePrincipalInflator), 0).performClick();
		GenerarSesion generar = Pantallas.tocar(editor, R.id.ivEditorBotonGenerar, GenerarSesion.class);
		FinalizarSesion fin = Pantallas.tocar(generar, R.id.ivGenerarSesionBotonesFinalizarOn, FinalizarSesion.class);

		ViewGroup cal = (ViewGroup) fin.findViewById(R.id.llFinalizarSesionCalentamientoContainer);
		ViewGroup pp = (ViewGroup) fin.findViewById(R.id.llFinalizarSesionPartePrincipalContainer);
		ViewGroup vc = (ViewGroup) fin.findViewById(R.id.llFinalizarSesionVueltaCalmaContainer);
		// FinalizarSesion groups the exercises by part. The two main-part exercises keep the order
		// in which they were selected.
		assertEquals(1, cal.getChildCount());
		assertEquals(2, pp.getChildCount());
		assertEquals(1, vc.getChildCount());
		assertEquals("Rotaciones articulares en círculo", texto(cal.getChildAt(0), R.id.tvLayoutBaseSesionDescripcion));
		assertEquals("Ataque contra defensa en medio campo", texto(pp.getChildAt(0), R.id.tvLayoutBaseSesionDescripcion));
		assertEquals("Conducción y pase en triángulo", texto(pp.getChildAt(1), R.id.tvLayoutBaseSesionDescripcion));
		assertEquals("Carrera suave y respiración", texto(vc.getChildAt(0), R.id.tvLayoutBaseSesionDescripcion));
		// The view with id 2 inside the warm-up row is exercise 2, and tapping it opens that
		// exercise's detail.
		cal.getChildAt(0).findViewById(2).performClick();
		assertEquals(2, Pantallas.siguiente(fin, FullScreenEjercicios.class).getIntent().getIntExtra("id", 0));

		// The save button swaps the session view for the save form.
		tocar(fin, R.id.ivFinalizarSesionBotonGuardar);
		assertEquals(View.VISIBLE, visibilidad(fin, R.id.rlFinalizarSesionBotonesGuardar));
		assertEquals(View.GONE, visibilidad(fin, R.id.rlFinalizarSesionSesion));
		// With an empty name, the empty-field error is shown and nothing is written, so lineas
		// finds no file.
		SesionesTest.guardar(fin, R.id.etFinalizarSesionNombre, R.id.etFinalizarSesionDescripcion, R.id.ivFinalizarSesionBotonesGaleria, "", "Rondos");
		assertEquals(fin.getString(R.string.error_edittext_vacio), ShadowToast.getTextOfLatestToast());
		assertEquals(0, SesionesTest.lineas(fin).size());
		SesionesTest.guardar(fin, R.id.etFinalizarSesionNombre, R.id.etFinalizarSesionDescripcion, R.id.ivFinalizarSesionBotonesGaleria, "Jueves", "Editor");
		assertEquals("Guardado correctamente", ShadowToast.getTextOfLatestToast());
		List<String> lineas = SesionesTest.lineas(fin);
		assertEquals(1, lineas.size());
		// The line keeps the selection order (27, 2, 9, 18), not the part order, followed by six
		// empty 0 slots. Each of its fields ends in @.
		assertEquals("1@Jueves@Editor@" + fin.fecha + "@27@2@9@18@0@0@0@0@0@0@", lineas.get(0));
	}
}
