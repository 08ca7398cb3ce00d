/*
 * Tests the saved-sessions screen by driving the app from its main menu, as a user does. Sessions
 * are saved through the ready-made session screens, and then the archive screen is opened to check
 * its rows, its open and delete buttons, and the sesiones.txt file behind them. The row helpers
 * walk the view tree by child position, so any change to the row layout breaks them. File reads
 * and saves go through SesionesTest's helpers, so every class uses the same file path and
 * form-filling steps.
 */
package com.allero.coachfutbol;

import static com.allero.coachfutbol.EjerciciosTest.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Saved sessions: list, open and delete. */
@RunWith(RobolectricTestRunner.class)
public class ArchivoTest {

	/**
	 * Every screen in a test is reached from this menu, because MainActivity.onCreate is what sets
	 * Globales.db and Globales.idioma.
	 */
	private MainActivity menu;

	@Before
	public void abrirMenu() {
		menu = Pantallas.menu();
	}

	/** Saves a ready-made session of the category given, as a user does, and returns its screen. */
	private FullScreenSesiones guardada(int categoria, String nombre, String descripcion) {
		// Each call opens a new session screen, and returns it so the test can compare that
		// screen's own selection and fecha with the line the archive shows.
		MainSesiones paginas = Pantallas.tocar(menu, R.id.ivMainActivitySesiones, MainSesiones.class);
		FullScreenSesiones sesion = Pantallas.tocar(paginas, categoria, FullScreenSesiones.class);
		SesionesTest.guardar(sesion, nombre, descripcion);
		return sesion;
	}

	private ArchivoSesiones archivo() {
		return Pantallas.tocar(menu, R.id.ivMainActivityArchivo, ArchivoSesiones.class);
	}

	private static ViewGroup filas(ArchivoSesiones archivo) {
		return (ViewGroup) archivo.findViewById(R.id.llMostrarSesionesConsulta);
	}

	/** The open (0) or delete (1) button of a row, whose ids the screen replaces with the session's. */
	private static View boton(ArchivoSesiones archivo, int fila, int cual) {
		// The path runs from the row, to its first child, to that child's first child, to the
		// fourth child (index 3), which holds the buttons. Each button sits in a wrapper whose
		// first child is the clickable view.
		ViewGroup texto = (ViewGroup) ((ViewGroup) filas(archivo).getChildAt(fila)).getChildAt(0);
		ViewGroup botones = (ViewGroup) ((ViewGroup) texto.getChildAt(0)).getChildAt(3);
		return ((ViewGroup) botones.getChildAt(cual)).getChildAt(0);
	}

	private static int[] seleccion(FullScreenSesiones sesion) {
		return sesion.FullScreenSesionSeleccion;
	}

	@Test
	public void listOpenAndDeleteKeepTheRightSessions() throws IOException {
		// The three sessions are saved in this order, and the archive is expected to list them in
		// the same order.
		FullScreenSesiones[] s = {guardada(R.id.ivMainSesionesBotonTactica, "Uno", "Primera"),
				guardada(R.id.ivMainSesionesBotonTecnica, "Dos", "Segunda"), guardada(R.id.ivMainSesionesBotonFisico, "Tres", "Tercera")};
		String[] nombres = {"Uno", "Dos", "Tres"};
		String[] descripciones = {"Primera", "Segunda", "Tercera"};
		ArchivoSesiones archivo = archivo();
		assertEquals(3, filas(archivo).getChildCount());
		for (int k = 0; k < 3; k++) {
			View fila = filas(archivo).getChildAt(k);
			assertEquals(nombres[k], texto(fila, R.id.tvLayoutSesionBaseNombre));
			assertEquals(descripciones[k], texto(fila, R.id.tvLayoutSesionBaseDescripcion));
			assertEquals(s[k].fecha, texto(fila, R.id.tvLayoutSesionBaseFecha));
		}

		// Opening the second row is expected to start FinalizarSesion with that session's
		// selection, which puts two exercises in the main part.
		boton(archivo, 1, 0).performClick();
		FinalizarSesion abierta = Pantallas.siguiente(archivo, FinalizarSesion.class);
		assertArrayEquals(seleccion(s[1]), abierta.FSSeleccion);
		assertEquals(2, ((ViewGroup) abierta.findViewById(R.id.llFinalizarSesionPartePrincipalContainer)).getChildCount());

		// Deleting the first row is expected to show a toast and finish the archive, which then
		// restarts itself. The remaining lines are renumbered, so "Dos" goes from 2 to 1.
		boton(archivo, 0, 1).performClick();
		assertEquals("Borrado Correcto", ShadowToast.getTextOfLatestToast());
		assertTrue(archivo.isFinishing());
		ArchivoSesiones recargado = Pantallas.siguiente(archivo, ArchivoSesiones.class);
		assertEquals(2, filas(recargado).getChildCount());
		List<String> lineas = SesionesTest.lineas(recargado);
		assertEquals(2, lineas.size());
		assertTrue(lineas.get(0).startsWith("1@Dos@Segunda@" + s[1].fecha + "@"));
		assertTrue(lineas.get(1).startsWith("2@Tres@Tercera@" + s[2].fecha + "@"));

		// After the deletion the file holds two lines, so the new save is numbered 3, not 4.
		FullScreenSesiones cuarta = guardada(R.id.ivMainSesionesBotonTactica, "Cuatro", "Cuarta");
		assertTrue(SesionesTest.lineas(cuarta).get(2).startsWith("3@Cuatro@Cuarta@"));
		ArchivoSesiones otra = archivo();
		// Row index 2 is the fourth session, which shows that the rows follow the renumbered file.
		boton(otra, 2, 0).performClick();
		assertArrayEquals(seleccion(cuarta), Pantallas.siguiente(otra, FinalizarSesion.class).FSSeleccion);
	}

	@Test
	public void aLineThatDoesNotParseStopsTheDeleteAndKeepsTheFile() throws IOException {
		// Each well-formed line has a number, a name, a description, a date and ten ids, with
		// every field ending in @. The third line written below has only two fields.
		String buenas = "1@Uno@Primera@hoy@1@0@0@0@0@0@0@0@0@0@\n2@Dos@Segunda@hoy@2@0@0@0@0@0@0@0@0@0@\n";
		ArchivoSesiones archivo = archivo();
		Files.write(SesionesTest.fichero(archivo).toPath(), (buenas + "3@Tres\n4@Cuatro@Cuarta@hoy@4@0@0@0@0@0@0@0@0@0@\n").getBytes(StandardCharsets.UTF_8));
		archivo = archivo();
		// Only two rows are expected, so the well-formed fourth line after the bad one is not
		// listed either.
		assertEquals(2, filas(archivo).getChildCount());
		boton(archivo, 0, 1).performClick();
		// A failed delete shows its own error message and leaves all four lines in the file.
		assertEquals("Error al borrar la sesión", ShadowToast.getTextOfLatestToast());
		assertEquals(4, SesionesTest.lineas(archivo).size());
	}

	@Test
	public void withNoFileTheListIsEmptyAndTheLinksLoadTheirAddress() {
		ArchivoSesiones archivo = archivo();
		// Nothing has been saved in this test, so the list is expected to have no rows.
		assertEquals(0, filas(archivo).getChildCount());
		EjerciciosTest.enlaces(archivo, R.id.wvArchivoSesiones,
				new int[] {R.id.ivArchivoSesionesTwitter, R.id.ivArchivoSesionesFacebook, R.id.ivArchivoSesionesBlog},
				new String[] {"http://twitter.com/SampleTeamApp", "http://www.facebook.com/SampleTeamPage", "http://www.sample-team.example"});
	}
}
