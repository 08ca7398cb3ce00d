/*
 * Tests the exercise catalogue. It covers each category's list and its filter panels, the detail
 * screen a row opens, the link buttons, the English texts on an English device, and the settings
 * item of every screen's options menu. It also provides the shared helpers texto, dibujo and
 * enlaces that the other test classes import. Each test starts on the category screen, reached
 * from a freshly opened main menu.
 */
package com.allero.coachfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/** Exercise catalogue: categories, lists, filters, detail, links, English texts and menus. */
@RunWith(RobolectricTestRunner.class)
public class EjerciciosTest {

	/**
	 * The menu is kept so that the menu test can open the session, editor and archive screens from
	 * it.
	 */
	private MainActivity menu;
	private MainEjercicios categorias;

	@Before
	public void abrirCategorias() {
		menu = Pantallas.menu();
		categorias = Pantallas.tocar(menu, R.id.ivMainActivityEjercicios, MainEjercicios.class);
	}

	static String texto(View v, int id) {
		// Reads the text of the TextView with the given id found under v.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int dibujo(View v, int id) {
		// Returns the resource the ImageView's drawable was created from, so the shown image can
		// be compared with an R.drawable id.
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static ViewGroup filas(Activity lista) {
		// This is the container that the list screen inflates its rows into.
		return (ViewGroup) lista.findViewById(R.id.llMostrarEjerciciosContenidoInflator);
	}

	/**
	 * Opens the category's list, taps its first row and returns the detail screen that the tap
	 * starts.
	 */
	private FullScreenEjercicios detalleDelPrimero(int categoria) {
		MostrarEjercicios lista = Pantallas.tocar(categorias, categoria, MostrarEjercicios.class);
		filas(lista).getChildAt(0).performClick();
		return Pantallas.siguiente(lista, FullScreenEjercicios.class);
	}

	@Test
	public void eachCategoryListsItsDefaultObjetivoWithIconsAndThumbnail() {
		// These are parallel arrays indexed by k. A null objetivo means the cool-down rows are not
		// checked for it.
		int[] botones = {R.id.ivMainEjerciciosTactica, R.id.ivMainEjerciciosTecnica, R.id.ivMainEjerciciosCalentamiento,
				R.id.ivMainEjerciciosFisico, R.id.ivMainEjerciciosVueltaCalma};
		String[] tipos = {"Tactica", "Tecnica", "Calentamiento", "Fisico", "VueltaCalma"};
		String[] objetivos = {"Global", "Global", "MovilidadArticular", "Global", null};
		int[] miniaturas = {R.drawable.ej_tactica, R.drawable.ej_tecnica, R.drawable.ej_calentamiento, R.drawable.ej_fisico,
				R.drawable.ej_vueltacalma};
		int[] cuantas = {2, 2, 2, 2, 3};
		for (int k = 0; k < botones.length; k++) {
			MostrarEjercicios lista = Pantallas.tocar(categorias, botones[k], MostrarEjercicios.class);
			// The category button passes its type name as the "parm" extra.
			assertEquals(tipos[k], lista.getIntent().getStringExtra("parm"));
			// The category name is the failure message, so a failing count shows which category
			// failed.
			assertEquals(tipos[k], cuantas[k], filas(lista).getChildCount());
			for (int f = 0; f < cuantas[k]; f++) {
				View fila = filas(lista).getChildAt(f);
				if (objetivos[k] != null) assertEquals(objetivos[k], texto(fila, R.id.tvLayoutBaseEjercicioObjetivo));
				assertTrue(texto(fila, R.id.tvLayoutBaseEjercicioDescripcion).length() > 0);
				// A nonzero resource means the row shows a difficulty icon and a players icon.
				assertTrue(dibujo(fila, R.id.ivLayoutBaseEjercicioDificultad) != 0);
				assertTrue(dibujo(fila, R.id.ivLayoutBaseEjercicioJugadores) != 0);
				assertEquals(miniaturas[k], dibujo(fila, R.id.ivLayoutBaseEjercicio));
			}
		}
	}

	@Test
	public void filterShowsTheCategoryPanelAndRelistsTheChoice() {
		MostrarEjercicios lista = Pantallas.tocar(categorias, R.id.ivMainEjerciciosTactica, MostrarEjercicios.class);
		// The filter button shows only the panel of the current category and hides the list.
		lista.findViewById(R.id.ivMostrarEjerciciosFiltro).performClick();
		assertEquals(View.VISIBLE, lista.findViewById(R.id.rlMostrarEjerciciosFiltrosTactica).getVisibility());
		assertEquals(View.GONE, lista.findViewById(R.id.rlMostrarEjerciciosFiltrosTecnica).getVisibility());
		assertEquals(View.GONE, lista.findViewById(R.id.rlMostrarEjerciciosContenido).getVisibility());

		// Picking Pressing closes the panel, shows the list again and relists only the Pressing
		// row.
		lista.findViewById(R.id.ivMostrarEjerciciosFiltroTacticaPressing).performClick();
		assertEquals(View.GONE, lista.findViewById(R.id.rlMostrarEjerciciosFiltrosTactica).getVisibility());
		assertEquals(View.VISIBLE, lista.findViewById(R.id.rlMostrarEjerciciosContenido).getVisibility());
		assertEquals(1, filas(lista).getChildCount());
		assertEquals("Pressing", texto(filas(lista).getChildAt(0), R.id.tvLayoutBaseEjercicioObjetivo));

		MostrarEjercicios calma = Pantallas.tocar(categorias, R.id.ivMainEjerciciosVueltaCalma, MostrarEjercicios.class);
		calma.findViewById(R.id.ivMostrarEjerciciosFiltro).performClick();
		assertEquals(View.VISIBLE, calma.findViewById(R.id.rlMostrarEjerciciosFiltrosVueltaCalma).getVisibility());
		calma.findViewById(R.id.ivMostrarEjerciciosFiltroVueltaCalmaEstiramientos).performClick();
		assertEquals(2, filas(calma).getChildCount());
		calma.findViewById(R.id.ivMostrarEjerciciosFiltroVueltaCalmaTodos).performClick();
		assertEquals(3, filas(calma).getChildCount());
	}

	@Test
	public void tappingARowOpensItsDetail() {
		FullScreenEjercicios detalle = detalleDelPrimero(R.id.ivMainEjerciciosTecnica);
		View v = detalle.getWindow().getDecorView();
		assertEquals("Tecnica", texto(v, R.id.tvFullScreenEjercicioTipo));
		assertEquals("Global", texto(v, R.id.tvFullScreenEjercicioObjetivo));
		assertEquals("Conducción y pase en triángulo", texto(v, R.id.tvFullScreenEjercicioBarraDescripcion));
		assertTrue(texto(v, R.id.tvFullScreenEjercicioDescripcion).startsWith("Conducción hasta un cono"));
		assertEquals(R.drawable.descripcioncorta_dificultad_basico, dibujo(v, R.id.ivFullScreenEjercicioDificultad));
		assertEquals(R.drawable.descripcioncorta_jugadores_parejas, dibujo(v, R.id.ivFullScreenEjercicioJugadores));
		assertEquals(R.drawable.ej_tecnicag, dibujo(v, R.id.ivFullScreenEjercicioCampo));
	}

	/** Taps each link button of a screen and checks that the screen's WebView shows and loads its address. */
	static void enlaces(Activity pantalla, int web, int[] botones, String[] direcciones) {
		// The WebView is hidden until the first link is tapped. After each tap it should be
		// visible, and Robolectric's shadow should report the address it last loaded.
		WebView wv = (WebView) pantalla.findViewById(web);
		assertEquals(View.GONE, wv.getVisibility());
		for (int k = 0; k < botones.length; k++) {
			pantalla.findViewById(botones[k]).performClick();
			assertEquals(View.VISIBLE, wv.getVisibility());
			assertEquals(direcciones[k], shadowOf(wv).getLastLoadedUrl());
		}
	}

	@Test
	public void linkButtonsLoadTheirAddress() {
		enlaces(detalleDelPrimero(R.id.ivMainEjerciciosFisico), R.id.wvFullScreenEjercicio,
				new int[] {R.id.ivFullScreenEjercicioTwitter, R.id.ivFullScreenEjercicioFacebook, R.id.ivFullScreenEjercicioBlog},
				new String[] {"http://twitter.com/ExampleApp", "http://www.facebook.com/ExampleApp", "http://www.app-blog.example"});
	}

	@Test
	@Config(qualifiers = "en")
	public void englishDeviceShowsTheEnglishTexts() {
		MostrarEjercicios lista = Pantallas.tocar(categorias, R.id.ivMainEjerciciosCalentamiento, MostrarEjercicios.class);
		View fila = filas(lista).getChildAt(0);
		assertEquals("Joint mobility", texto(fila, R.id.tvLayoutBaseEjercicioObjetivo));
		assertEquals("Ankle and hip mobility", texto(fila, R.id.tvLayoutBaseEjercicioDescripcion));
		// The difficulty icon is the same resource as on a Spanish device, because only the texts
		// change with the language.
		assertEquals(R.drawable.descripcioncorta_dificultad_basico, dibujo(fila, R.id.ivLayoutBaseEjercicioDificultad));

		fila.performClick();
		View v = Pantallas.siguiente(lista, FullScreenEjercicios.class).getWindow().getDecorView();
		assertEquals("Warm-up", texto(v, R.id.tvFullScreenEjercicioTipo));
		assertEquals("Ankle and hip mobility", texto(v, R.id.tvFullScreenEjercicioBarraDescripcion));
		assertTrue(texto(v, R.id.tvFullScreenEjercicioDescripcion).startsWith("In pairs"));
		assertEquals(R.drawable.descripcioncorta_jugadores_parejas, dibujo(v, R.id.ivFullScreenEjercicioJugadores));
	}

	@Test
	public void everyScreenMenuHasItsSettingsItemConsumed() {
		MostrarEjercicios lista = Pantallas.tocar(categorias, R.id.ivMainEjerciciosTactica, MostrarEjercicios.class);
		filas(lista).getChildAt(0).performClick();
		MainSesiones sesiones = Pantallas.tocar(menu, R.id.ivMainActivitySesiones, MainSesiones.class);
		MainEditor editor = Pantallas.tocar(menu, R.id.ivMainActivityEditor, MainEditor.class);
		GenerarSesion generar = Pantallas.tocar(editor, R.id.ivEditorBotonGenerar, GenerarSesion.class);
		// One screen of each kind is reached from the menu. GenerarSesion is opened with nothing
		// selected.
		Activity[] pantallas = {categorias, lista, Pantallas.siguiente(lista, FullScreenEjercicios.class), sesiones,
				Pantallas.tocar(sesiones, R.id.ivMainSesionesBotonTecnica, FullScreenSesiones.class), editor, generar,
				Pantallas.tocar(generar, R.id.ivGenerarSesionBotonesFinalizarOn, FinalizarSesion.class),
				Pantallas.tocar(menu, R.id.ivMainActivityArchivo, ArchivoSesiones.class)};
		for (Activity pantalla : pantallas) {
			RoboMenu opciones = new RoboMenu(pantalla);
			// Each screen must build its menu, contain the settings item and report that item as
			// handled. The class name in the failure message identifies the screen.
			assertTrue(pantalla.onCreateOptionsMenu(opciones));
			MenuItem ajustes = opciones.findItem(R.id.action_settings);
			assertNotNull(pantalla.getLocalClassName(), ajustes);
			assertTrue(pantalla.onOptionsItemSelected(ajustes));
		}
	}
}
