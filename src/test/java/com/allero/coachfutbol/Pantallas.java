package com.allero.coachfutbol;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test helper: walks through the app from its launcher screen, as a user does. */
final class Pantallas {

	private Pantallas() {
	}

	/** Opens the launcher screen and taps it, which opens the main menu. */
	static MainActivity menu() {
		// setup() runs the full create, start and resume cycle.
		MainScreen inicio = Robolectric.buildActivity(MainScreen.class).setup().get();
		return tocar(inicio, R.id.rlMainScreen, MainActivity.class);
	}

	/** Taps the view and opens the screen that the tap starts, checking that it is of the class given. */
	static <T extends Activity> T tocar(Activity desde, int id, Class<T> clase) {
		desde.findViewById(id).performClick();
		return siguiente(desde, clase);
	}

	/** Opens the screen that the activity has just started, checking that it is of the class given. */
	static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		// This is null if the tap started nothing, and then the next line throws.
		Intent intent = Shadows.shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so the new screen sees the extras it was sent.
		return Robolectric.buildActivity(clase, intent).setup().get();
	}
}
