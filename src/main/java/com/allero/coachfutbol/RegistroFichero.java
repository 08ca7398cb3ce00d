/*
 * Holds one saved session record: an id, a name, a date, a description and ten exercise slots
 * stored as ints. Fields start as 0 or empty strings, and inicializar restores exactly those
 * defaults. setEjercicios replaces all ten slots in one call.
 */
package com.allero.coachfutbol;

public class RegistroFichero {
	
		private int id=0;
		private String nombre="";			
		private String fecha="";			
		private String descripcion="";			

		private int ejer1=0;
		private int ejer2=0;
		private int ejer3=0;
		private int ejer4=0;
		private int ejer5=0;
		private int ejer6=0;
		private int ejer7=0;
		private int ejer8=0;
		private int ejer9=0;
		private int ejer10=0;

		/**
		 * Boxed on read; setId unboxes its argument, so a null id throws NullPointerException.
		 */
		public Integer getId() { return id; }
		public String getNombre() { return nombre; }
		public String getDescripcion() { return descripcion; }
		public String getFecha() { return fecha; }
		public int getEjer1() { return ejer1; }
		public int getEjer2() { return ejer2; }
		public int getEjer3() { return ejer3; }
		public int getEjer4() { return ejer4; }
		public int getEjer5() { return ejer5; }
		public int getEjer6() { return ejer6; }
		public int getEjer7() { return ejer7; }
		public int getEjer8() { return ejer8; }
		public int getEjer9() { return ejer9; }
		public int getEjer10() { return ejer10; }

		/**
		 * Restores the same defaults as the field initializers, empty strings rather than null, so
		 * the getters never return null after a reset.
		 */
		public void inicializar() {
	        this.id=0;
	        this.nombre=""; 			
	        this.fecha="";			
	        this.descripcion="";

	        this.ejer1=0;
	        this.ejer2=0;
	        this.ejer3=0;
	        this.ejer4=0;
	        this.ejer5=0;
	        this.ejer6=0;
	        this.ejer7=0;
	        this.ejer8=0;
	        this.ejer9=0;
	        this.ejer10=0;

		}
		public void setId(Integer iid) {id = iid;}
		public void setNombre(String inombre) {nombre = inombre;}
		public void setDescripcion(String idescripcion) {descripcion = idescripcion;}
		public void setFecha(String ifecha) {fecha = ifecha;}
		/**
		 * The ten slots are assigned in order, and there is no setter for a single slot; changing
		 * one slot means passing the other nine again.
		 */
		public void setEjercicios(int ejer1, int ejer2, int ejer3, int ejer4, int ejer5, int ejer6, int ejer7, int ejer8, int ejer9, int ejer10) {
			this.ejer1 = ejer1;
			this.ejer2 = ejer2;
			this.ejer3 = ejer3;
			this.ejer4 = ejer4;
			this.ejer5 = ejer5;
			this.ejer6 = ejer6;
			this.ejer7 = ejer7;
			this.ejer8 = ejer8;
			this.ejer9 = ejer9;
			this.ejer10 = ejer10;
		}
	}
