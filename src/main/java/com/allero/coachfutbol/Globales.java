package com.allero.coachfutbol;

/**
 * App-wide values shared across screens.
 */
public class Globales {
	
	/**
	 * Shared database handle; screens that call ConsultaPorId need it assigned before they open.
	 */
	public static DbManager db;
	
	// VARIABLES ADMob
	public static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String I_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";	//VERSION DE PRODUCCIÓN
	
	//Configuración de partidos
	public static int interstitialsesiones = 5;
	
	//variables de idioma
	public static final String id_es = "es";
	public static final String id_en = "en";
	/**
	 * Starts as Spanish and can change at runtime, as it is not final.
	 */
	public static String idioma = id_es;
	
	// Links de la aplicacion
	public static final String urlfacebook = "http://www.facebook.com/ExampleSportsApp";
	public static final String urltwitter = "http://twitter.com/ExampleSportsApp";
	public static final String urlblog = "http://www.blog.example";
}
