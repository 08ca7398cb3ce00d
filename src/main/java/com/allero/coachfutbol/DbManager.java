/*
 * Wraps the SQLite database supplied by DbHelper and runs read queries on the EJERCICIOS table,
 * plus one on EJERCICIOS_EN. The constructor opens the helper, and open must then be called so
 * that db is set before any query method is used. Each query returns the Cursor from rawQuery, and
 * closing it is left to the caller.
 */
package com.allero.coachfutbol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public class DbManager {

    private DbHelper mydbHelper;
    private SQLiteDatabase db;
    private int version = 1;
        
    /**
     * A java.sql.SQLException from the helper is rethrown as an Error, so callers never see the
     * checked exception the constructor declares.
     */
    public DbManager(Context context) throws SQLException{
        mydbHelper = new DbHelper(context);
        try {
            mydbHelper.open();
        } catch(SQLException mSQLException) {
            throw new Error("Fallo al crear DbHelper en DbManager");
        }        
    }
    
    /**
     * Sets db, which every query method uses; without this call they fail on a null db.
     */
    public void open() {
        db = mydbHelper.getWritableDatabase();

    }
    
    public void close(){
        mydbHelper.close();
    }

    public int getVersion() throws SQLException {
        return version;
    }
    
    public Cursor ConsultaPorTipo(String tipo)
    {
		Cursor C;
		String Select="";
		String Query="";

		
		Select="SELECT * FROM EJERCICIOS WHERE TIPO = ";
		Query=Select+"?;";
		
		C = db.rawQuery(Query, new String[]{String.valueOf(tipo)});
		
		return C;
		
    }
    
       
    public Cursor ConsultaPorTipoObjetivo(String tipo, String objetivo)
    {
		Cursor C;
		String Select="";
		String Query="";
		String Tipo="";
		String Objetivo="";
		String[] Args;
		
		Tipo="TIPO = ?";
		Objetivo="OBJETIVO = ?";


        Select="SELECT * FROM EJERCICIOS WHERE ";
        // An empty objetivo filters on tipo only, while a null one throws NullPointerException at
        // equals.
        if (objetivo.equals(""))
        {
			Query=Select+Tipo+";";
			Args=new String[]{String.valueOf(tipo)};
        }
        else
        {
			Query=Select+Tipo+" AND "+Objetivo+";";
			Args=new String[]{String.valueOf(tipo), objetivo};
        }
        
		C = db.rawQuery(Query, Args);

		return C;
		
    }
    
    
   public Cursor ConsultaPorTipoRandom(String tipo)
    {
		Cursor C;
		String Select="";
		String Query="";
		String Random="";
		
		Select="SELECT * FROM EJERCICIOS WHERE TIPO = ";
		// ORDER BY RANDOM() LIMIT 1 picks at most one matching row; the cursor is empty when none
		// matches.
		Random=" ORDER BY RANDOM() LIMIT 1;";
		Query=Select+"?"+Random;
		
		C = db.rawQuery(Query, new String[]{String.valueOf(tipo)});
		
		return C;
		
    }
    
    
    public Cursor ConsultaPorTipoObjetivoRandom(String tipo,String objetivo)
    {
		Cursor C;
		String Select="";
		String Query="";
		String Tipo="";
		String Objetivo="";
		String Random="";
		
		Tipo="TIPO = ?";
		Objetivo="OBJETIVO = ?";
		
		Select="SELECT * FROM EJERCICIOS WHERE ";
		Random=" ORDER BY RANDOM() LIMIT 1;";
		Query=Select+Tipo+" AND "+Objetivo+Random;
		
		C = db.rawQuery(Query, new String[]{String.valueOf(tipo), String.valueOf(objetivo)});
		
		return C;
		
    }

    public Cursor ConsultaPorId_En(Integer id)
    {
		Cursor C;
		String Select="";
		String Query="";
		
		Select="SELECT * FROM EJERCICIOS_EN WHERE _ID = ";
		// A null id throws NullPointerException at toString.
		Query=Select+"\""+id.toString()+"\""+";";
	
		C = db.rawQuery(Query, null);
		
		return C;
		
    }

    public Cursor ConsultaEditor(String[] consulta)
    {
		Cursor C=null;
		String Select="";
		String Query="";
		// consulta must hold at least four entries; they become the arguments of Registro.
		Registro regwhere = new Registro(consulta[0],consulta[1],consulta[2],consulta[3]);
		String Where = "";
		
		 Select=
            "SELECT * FROM EJERCICIOS WHERE";


		Where = regwhere.getWhere();
		// The query runs only when this != test against "vacio" passes; otherwise C stays null and
		// null is returned, so callers must handle it. The getWhere text is appended right after
		// WHERE with no space added.
		if (Where != "vacio")
		{
			Query=Select+Where+";";

			C = db.rawQuery(Query, null);
		}
		
		return C;
		
    }


    		
       
    public Cursor ConsultaPorId(Integer id)
    {
		Cursor C;
		String Select="";
		String Query="";
		
		Select="SELECT * FROM EJERCICIOS WHERE _ID = ";
		Query=Select+"\""+id.toString()+"\""+";";
	
		C = db.rawQuery(Query, null);
		
		return C;
		
    }
    
}
