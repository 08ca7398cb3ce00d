package com.allero.coachfutbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: the launcher opens the main menu, whose four buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainMenuAndItsFourScreens() {
		MainActivity menu = Pantallas.menu();
		// Each layout id is paired with the screen class its button is expected to open, all from
		// one menu.
		Pantallas.tocar(menu, R.id.ivMainActivityEjercicios, MainEjercicios.class);
		Pantallas.tocar(menu, R.id.ivMainActivitySesiones, MainSesiones.class);
		Pantallas.tocar(menu, R.id.ivMainActivityEditor, MainEditor.class);
		Pantallas.tocar(menu, R.id.ivMainActivityArchivo, ArchivoSesiones.class);
	}
}
