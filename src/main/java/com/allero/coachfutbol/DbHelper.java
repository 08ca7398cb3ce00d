package com.allero.coachfutbol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Exercise database. On first use it creates EJERCICIOS (Spanish texts) and EJERCICIOS_EN
 * (English texts, same ids) and fills both from assets/ejercicios.txt: one row a line, fields
 * separated by tabs, the language ("es" or "en") first and then the columns in table order.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NOMBRE = "ejercicios.db";
	private static final String COLUMNAS = " (_ID INTEGER PRIMARY KEY, TIPO TEXT, OBJETIVO TEXT, DIFICULTAD TEXT,"
			+ " JUGADORES TEXT, DESCRIPCION TEXT, PATH TEXT, DESCRIPCIONLARGA TEXT)";
	private Context context;

	public DbHelper(Context context) {
		// Version 1 matches the empty onUpgrade; a higher number would call it and leave the
		// tables from the previous version unchanged.
		super(context, DB_NOMBRE, null, 1);
		this.context = context;
	}

	public void open() throws SQLException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE EJERCICIOS" + COLUMNAS);
		db.execSQL("CREATE TABLE EJERCICIOS_EN" + COLUMNAS);
		try {
			BufferedReader entrada = new BufferedReader(new InputStreamReader(context.getAssets().open("ejercicios.txt"), "UTF-8"));
			String linea;
			while ((linea = entrada.readLine()) != null) {
				// split drops trailing empty fields. copyOfRange then pads the missing ones up to
				// eight with null, which are stored as NULL.
				String[] campos = linea.split("\t");
				// Any first field other than Globales.id_en goes to the Spanish table, including
				// an empty line.
				String tabla = campos[0].equals(Globales.id_en) ? "EJERCICIOS_EN" : "EJERCICIOS";
				// Fields 1 to 8 fill the eight columns in COLUMNAS order. Fields after the ninth
				// are ignored.
				db.execSQL("INSERT INTO " + tabla + " VALUES (?,?,?,?,?,?,?,?)", Arrays.copyOfRange(campos, 1, 9));
			}
			entrada.close();
		} catch (IOException e) {
			throw new Error("Fallo al leer ejercicios.txt en DbHelper");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Solo existe la version 1 de la base de datos
	}
}
