/*
 * Holds one exercise row as plain fields. A database cursor fills it through the setters, and
 * InicializarRegistro clears it so a single instance can be reused row after row. getWhere builds
 * a condition string from whichever of the four filter fields tipo, objetivo, dificultad and
 * jugadores are non-null.
 */
package com.allero.coachfutbol;

public class Registro {
	
		private int id;
		private String tipo;
		private String objetivo;
		private String dificultad;
		private String jugadores;
		private String descripcion;
		private String path;
		private String descripcionlarga;


		
		public Registro() {
		}
		/**
		 * Sets only the four fields that getWhere filters on; id and the texts keep their
		 * defaults.
		 */
		public Registro (String tipo, String objetivo, String dificultad, String jugadores) {
			
			this.tipo = tipo;
			this.objetivo = objetivo;
			this.dificultad = dificultad;
			this.jugadores = jugadores;
		}
		/**
		 * Resets every field, including descripcionlarga, so a reused instance carries nothing
		 * from the previous row; getWhere on a cleared record returns "vacio".
		 */
		public void InicializarRegistro() {
	        this.id=0;
	    	this.tipo = null;
	    	this.objetivo = null;
	    	this.dificultad = null;
	    	this.jugadores = null;
	    	this.descripcion = null;
	    	this.path = null;
	    	this.descripcionlarga = null;

		}
		/**
		 * id is boxed to Integer here and unboxed in setId, so passing null to setId throws
		 * NullPointerException.
		 */
		public Integer getId() { return id; }
		public String getTipo() { return tipo; }
		public String getObjetivo() { return objetivo; }
		public String getDificultad() { return dificultad; }
		public String getJugadores() { return jugadores; }
		public String getDescripcion() { return descripcion; }
		public String getPath() { return path; }
		// duplica las comillas dobles para que el valor no pueda cerrar el literal de la consulta
		private static String escapar(String valor) {
			// For example, the value a"b becomes a""b; null passes through as null.
			return valor == null ? null : valor.replace("\"", "\"\"");
		}
		public String getWhere() { 
			int primero=0; // indica que es el primero de los elementos a seleccionar; para utilizar uno u otro separador
			String where = null;
			String wheretipo = " tipo=\"" + escapar(tipo) + "\"";
			String whereobjetivo = " objetivo=\"" + escapar(objetivo) + "\"";
			String wheredificultad = " dificultad=\"" + escapar(dificultad) + "\"";
			String wherejugadores = " jugadores=\"" + escapar(jugadores) + "\"";
			String logand = " and";
			// Conditions are appended in the fixed order tipo, objetivo, dificultad, jugadores and
			// joined by " and". For example, tipo Tecnica with dificultad Basico gives '
			// tipo="Tecnica" and dificultad="Basico"', with a leading space.
			if (tipo != null) { where = wheretipo; primero = 1; }
			if (objetivo != null) { 
			if (primero==0) {where = whereobjetivo; primero = 1; } else where = where + logand + whereobjetivo;
			} 
			if (dificultad != null) { 
			if (primero==0) {where = wheredificultad; primero = 1; } else where = where + logand + wheredificultad;
			} 
			if (jugadores != null) { 
				if (primero==0) {where = wherejugadores; primero = 1; }  else where = where + logand + wherejugadores;
				} 
			// With all four fields null, the result is the marker "vacio" rather than null or an
			// empty string.
			if (primero==0) { where = "vacio"; }
			return where;
			}
		
		
		public String getDescripcionLarga() { return descripcionlarga; }
		

		public void setId(Integer iid) {id = iid;}
		public void setTipo(String itipo) {tipo = itipo;}
		public void setObjetivo(String iobjetivo) {objetivo = iobjetivo;}
		public void setDificultad(String idificultad) {dificultad = idificultad;}
		public void setJugadores(String ijugadores) {jugadores = ijugadores;}
		public void setDescripcion(String idescripcion) {descripcion = idescripcion;}
		public void setPath(String ipath) {path = ipath;}
		public void setDescripcionLarga(String idescripcionlarga) {descripcionlarga = idescripcionlarga;}
	}
