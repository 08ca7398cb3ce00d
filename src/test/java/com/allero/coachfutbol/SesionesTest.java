/*
 * Tests the ready-made sessions: swiping across the three pages, the category buttons, the session
 * a category builds with its images and links, and saving that session to sesiones.txt. It also
 * provides the shared helpers fichero, lineas and guardar, which ArchivoTest and EditorTest use to
 * fill save forms and read the saved lines. Each test starts on the pages screen, reached from a
 * freshly opened main menu.
 */
package com.allero.coachfutbol;

import static com.allero.coachfutbol.EjerciciosTest.dibujo;
import static com.allero.coachfutbol.EjerciciosTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Ready-made sessions: pages, the random session, its detail and links, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class SesionesTest {

	private MainSesiones paginas;

	@Before
	public void abrirSesiones() {
		paginas = Pantallas.tocar(Pantallas.menu(), R.id.ivMainActivitySesiones, MainSesiones.class);
	}

	private FullScreenSesiones tactica() {
		return Pantallas.tocar(paginas, R.id.ivMainSesionesBotonTactica, FullScreenSesiones.class);
	}

	private static void deslizar(View v, float desde, float hasta) {
		// The press starts at x = desde and lifts at x = hasta 10 ms later, at the same height.
		// From 300 to 100 is a swipe to the left.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, desde, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, hasta, 50, 0));
	}

	static File fichero(Activity pantalla) {
		// This is the path where the app is expected to keep its saved sessions.
		return new File(pantalla.getExternalFilesDir(null), "sesiones.txt");
	}

	static List<String> lineas(Activity pantalla) throws IOException {
		File f = fichero(pantalla);
		// A missing file reads as no lines, so "nothing saved" can be asserted with a size of 0.
		return f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
	}

	/** Fills the save form of FullScreenSesiones or FinalizarSesion and taps its save button. */
	static void guardar(Activity pantalla, int nombre, int descripcion, int boton, String n, String d) {
		((EditText) pantalla.findViewById(nombre)).setText(n);
		((EditText) pantalla.findViewById(descripcion)).setText(d);
		// The fields are filled first because the save button reads them when it is tapped.
		pantalla.findViewById(boton).performClick();
	}

	static void guardar(FullScreenSesiones sesion, String n, String d) {
		guardar(sesion, R.id.etFullScreenSesionNombre, R.id.etFullScreenSesionDescripcion, R.id.ivFullScreenSesionBotonesGaleria, n, d);
	}

	private static String tipo(int id) {
		// Reads column 1 of the first row, which the test takes as the exercise's type.
		Cursor c = Globales.db.ConsultaPorId(id);
		assertTrue(c.moveToFirst());
		String tipo = c.getString(1);
		c.close();
		return tipo;
	}

	@Test
	public void swipesMoveWithinTheThreePagesAndButtonsOpenTheirCategory() {
		ViewFlipper vf = (ViewFlipper) paginas.findViewById(R.id.vfMainSesiones);
		// Left swipes move to pages 1 and 2, and a third left swipe stays on the last page.
		int[] esperadas = {1, 2, 2};
		for (int pagina : esperadas) {
			deslizar(vf, 300, 100);
			assertEquals(pagina, vf.getDisplayedChild());
		}
		// A right swipe goes back to page 1.
		deslizar(vf, 100, 300);
		deslizar(vf, 200, 200);
		// a tap on the middle page is no swipe
		assertEquals(1, vf.getDisplayedChild());
		// Right swipes reach page 0 and then stay there.
		int[] atras = {0, 0};
		for (int pagina : atras) {
			deslizar(vf, 100, 300);
			assertEquals(pagina, vf.getDisplayedChild());
		}
		int[] botones = {R.id.ivMainSesionesBotonTecnica, R.id.ivMainSesionesBotonTactica, R.id.ivMainSesionesBotonFisico};
		String[] tipos = {"Tecnica", "Tactica", "Fisico"};
		for (int k = 0; k < botones.length; k++)
			assertEquals(tipos[k], Pantallas.tocar(paginas, botones[k], FullScreenSesiones.class).getIntent().getStringExtra("parm"));
	}

	@Test
	public void sessionHasAWarmUpTwoMainExercisesAndACoolDownOfItsCategory() {
		FullScreenSesiones sesion = tactica();
		View v = sesion.getWindow().getDecorView();
		// The first slot holds the warm-up, the next two the main part and the fourth the
		// cool-down.
		int[] elegidos = sesion.FullScreenSesionSeleccion;
		// the only warm-up whose objetivo is Tactica
		assertEquals(4, elegidos[0]);
		assertEquals("Tactica", texto(v, R.id.tvFullScreenSesionCalentamientoObjetivo));
		assertEquals("Rondo de activación 4 contra 1", texto(v, R.id.tvFullScreenSesionCalentamientoDescripcion));
		// The types are checked through the database, because only the ids are exposed.
		assertEquals("Tactica", tipo(elegidos[1]));
		assertEquals("Tactica", tipo(elegidos[2]));
		assertEquals("VueltaCalma", tipo(elegidos[3]));
		assertEquals(R.drawable.ej_tactica, dibujo(v, R.id.ivFullScreenSesionPartePrincipalContainerIzquierdaImagen2));
		assertEquals(R.drawable.ej_vueltacalma, dibujo(v, R.id.ivFullScreenSesionVueltaCalmaContainerIzquierdaImagen));
		assertEquals(R.drawable.sesionescompletas_barra_calentamiento_tactica, dibujo(v, R.id.ivFullScreenSesionBarraCalentamiento));
		assertEquals(R.drawable.sesionescompletas_barra_parteprincipal_tactica, dibujo(v, R.id.ivFullScreenSesionBarraPartePrincipal));
		assertEquals(R.drawable.sesionescompletas_barra_vueltacalma_tactica, dibujo(v, R.id.ivFullScreenSesionBarraVueltaCalma));

		// The first main-part image opens the detail of the exercise in slot 1.
		FullScreenEjercicios detalle = Pantallas.tocar(sesion, R.id.ivFullScreenSesionPartePrincipalContainerIzquierdaImagen1, FullScreenEjercicios.class);
		assertEquals(elegidos[1], detalle.getIntent().getIntExtra("id", 0));
		EjerciciosTest.enlaces(sesion, R.id.wvFullScreenSesion,
				new int[] {R.id.ivFullScreenSesionesTwitter, R.id.ivFullScreenSesionesFacebook, R.id.ivFullScreenSesionesBlog},
				new String[] {"http://twitter.com/ExampleApp", "http://www.facebook.com/ExampleApp", "http://www.blog.example"});
	}

	@Test
	public void saveButtonTogglesTheFormAndEachSaveAppendsANumberedLine() throws IOException {
		FullScreenSesiones sesion = tactica();
		View formulario = sesion.findViewById(R.id.rlFullScreenSesionBotonesGuardar);
		View ejercicios = sesion.findViewById(R.id.rlFullScreenSesionesScroll);
		// The save button toggles between the form and the exercise list.
		assertEquals(View.GONE, formulario.getVisibility());
		sesion.findViewById(R.id.ivFullScreenSesionBotonGuardar).performClick();
		assertEquals(View.VISIBLE, formulario.getVisibility());
		assertEquals(View.GONE, ejercicios.getVisibility());
		sesion.findViewById(R.id.ivFullScreenSesionBotonGuardar).performClick();
		assertEquals(View.GONE, formulario.getVisibility());
		assertEquals(View.VISIBLE, ejercicios.getVisibility());

		sesion.findViewById(R.id.ivFullScreenSesionBotonGuardar).performClick();
		// After a successful save the form is expected to close again.
		guardar(sesion, "Lunes", "Rondos");
		assertEquals("Guardado correctamente", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, formulario.getVisibility());
		// These saves tap the button while the form is hidden, and the test still expects them to
		// be written.
		guardar(sesion, "Martes", "Presión");
		guardar(sesion, "Mi@rcoles", "Rondos\ncortos");

		int[] e = sesion.FullScreenSesionSeleccion;
		// The four chosen ids are followed by six 0 slots, each field with its trailing @.
		String ejercicios4 = e[0] + "@" + e[1] + "@" + e[2] + "@" + e[3] + "@0@0@0@0@0@0@";
		List<String> lineas = lineas(sesion);
		assertEquals(3, lineas.size());
		// Lines are numbered 1, 2 and 3 in save order, and the date is the screen's fecha field.
		assertEquals("1@Lunes@Rondos@" + sesion.fecha + "@" + ejercicios4, lineas.get(0));
		assertEquals("2@Martes@Presión@" + sesion.fecha + "@" + ejercicios4, lineas.get(1));
		// the separator and line breaks typed in a field are written as spaces
		assertEquals("3@Mi rcoles@Rondos cortos@" + sesion.fecha + "@" + ejercicios4, lineas.get(2));
	}

	@Test
	public void aFileThatCannotBeWrittenShowsTheSaveError() {
		FullScreenSesiones sesion = tactica();
		// Creating a directory at the file's path makes the write fail.
		assertTrue(fichero(sesion).mkdirs());
		guardar(sesion, "Lunes", "Rondos");
		assertEquals("Error al guardar la sesión", ShadowToast.getTextOfLatestToast());
		assertTrue(fichero(sesion).isDirectory());
	}

	@Test
	public void anEmptyNameOrDescriptionShowsTheErrorAndSavesNothing() {
		FullScreenSesiones sesion = tactica();
		String error = sesion.getString(R.string.error_edittext_vacio);
		guardar(sesion, "", "Rondos");
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes sure the second error really comes from the empty description.
		ShadowToast.reset();
		guardar(sesion, "Lunes", "");
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertFalse(fichero(sesion).exists());
	}

	@Test
	public void withOneHundredSessionsSavedTheLimitShowsAndNothingIsWritten() throws IOException {
		FullScreenSesiones sesion = tactica();
		StringBuilder cien = new StringBuilder();
		// One hundred lines numbered 1 to 100, in the same field format the app writes.
		for (int n = 1; n <= 100; n++) cien.append(n).append("@s@d@f@1@0@0@0@0@0@0@0@0@0@\n");
		Files.write(fichero(sesion).toPath(), cien.toString().getBytes(StandardCharsets.UTF_8));
		guardar(sesion, "Lunes", "Rondos");
		// The 101st save is refused with the limit message, and the file keeps its 100 lines.
		assertEquals("Límite de Sesiones alcanzado", ShadowToast.getTextOfLatestToast());
		assertEquals(100, lineas(sesion).size());
	}
}
