package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.sql.SQLException;

/**
 * Main menu: opens the exercise database that every screen reads through Globales.db, picks the
 * language from the device, and opens exercises, ready-made sessions, the editor and saved sessions.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		try {
			// Globales.db is static. Every screen opened from this menu reads this instance, and
			// it is replaced each time this screen is created.
			Globales.db = new DbManager(this);
		} catch (SQLException e) {
			throw new Error("Fallo al crear DbManager en MainActivity");
		}
		// Opened before any listener can start a screen that queries it.
		Globales.db.open();

		// Solo el ingles tiene tabla propia; cualquier otro idioma muestra los textos en castellano
		if (getResources().getConfiguration().locale.getLanguage().equals(Globales.id_en)) Globales.idioma = Globales.id_en;
		else Globales.idioma = Globales.id_es;

		// The casts rely on these ids being ImageViews in activity_main.
		ImageView ivEjercicios = (ImageView) findViewById(R.id.ivMainActivityEjercicios);
		ImageView ivSesiones = (ImageView) findViewById(R.id.ivMainActivitySesiones);
		ImageView ivEditor = (ImageView) findViewById(R.id.ivMainActivityEditor);
		ImageView ivArchivo = (ImageView) findViewById(R.id.ivMainActivityArchivo);

		ivEjercicios.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, MainEjercicios.class));
			}
		});

		ivSesiones.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, MainSesiones.class));
			}
		});

		ivEditor.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, MainEditor.class));
			}
		});

		ivArchivo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity.this, ArchivoSesiones.class));
			}
		});
	}
}
