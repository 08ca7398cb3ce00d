/*
 * Shows the training sessions saved as lines of sesiones.txt in the app's external files
 * directory, and lets the user open or delete each one. onCreate sets up an ad banner and a hidden
 * web view for three social links. RecuperarSesiones then parses each line with FormatearLinea and
 * inflates a row for it through addChildLayout. Tapping a row looks the session up again by id and
 * passes its ten exercise numbers to FinalizarSesion. Tapping its delete icon buffers every record
 * in BorrarReg, deletes the file, rewrites it without that id through guardarSesion, which writes
 * the same format FormatearLinea reads, and restarts the activity.
 */
package com.allero.coachfutbol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ArchivoSesiones extends Activity {
	WebView wvArchivoSesiones;

	/**
	 * Holds the parsed records while a delete rewrites the file; its 100 slots match the cap of
	 * 100 ids in guardarSesion.
	 */
	private RegistroFichero[] BorrarReg = new RegistroFichero[100];


	/**
	 * Created once in onCreate and reused by every row's click handler; each tap's putExtra
	 * replaces the "parm" value set by an earlier tap.
	 */
	Intent i;

	/**
	 * Wrap-content layout params shared by every inflated session row.
	 */
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	private ViewGroup vgConsulta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.archivosesiones);

		// The banner is built in code and added into rlArchivoSesionesBanner before the ad request
		// is made.
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Globales.AD_UNIT_ID);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlArchivoSesionesBanner);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		ImageView ivTwitter = (ImageView)findViewById(R.id.ivArchivoSesionesTwitter);
		ImageView ivFacebook = (ImageView)findViewById(R.id.ivArchivoSesionesFacebook);
		ImageView ivBlog = (ImageView)findViewById(R.id.ivArchivoSesionesBlog);



		vgConsulta = (ViewGroup)findViewById(R.id.llMostrarSesionesConsulta);

		wvArchivoSesiones = (WebView)findViewById(R.id.wvArchivoSesiones);

		// The web view stays hidden until one of the social icons is tapped, which shows it.
		wvArchivoSesiones.setVisibility(View.GONE);

		// Returning false lets the web view load links itself instead of handing them to another
		// app.
		wvArchivoSesiones.setWebViewClient(new WebViewClient(){
                @Override
        		public boolean shouldOverrideUrlLoading(WebView view, String url){
        		    return false;
        		}
        	});


		// vgConsulta and this intent must exist before RecuperarSesiones runs, since
		// addChildLayout adds rows to vgConsulta and the row click handlers use the intent.
		i = new Intent(this, FinalizarSesion.class);


		RecuperarSesiones();


		// Each social icon shows the web view, turns on JavaScript, loads its page and installs a
		// client that again keeps navigation inside the web view.
		ivTwitter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					wvArchivoSesiones.setVisibility(View.VISIBLE);
					wvArchivoSesiones.getSettings().setJavaScriptEnabled(true);
					wvArchivoSesiones.loadUrl("http://twitter.com/SampleTeamApp");
					wvArchivoSesiones.setWebViewClient(new WebViewClient(){
							@Override
							 public boolean shouldOverrideUrlLoading(WebView view, String url){
								 return false;
							 }
					});

				}
			});

			ivFacebook.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			
					wvArchivoSesiones.setVisibility(View.VISIBLE);
					wvArchivoSesiones.getSettings().setJavaScriptEnabled(true);
					wvArchivoSesiones.loadUrl("http://www.facebook.com/SampleTeamPage");
					wvArchivoSesiones.setWebViewClient(new WebViewClient(){
							@Override
							 public boolean shouldOverrideUrlLoading(WebView view, String url){
								 return false;
							 }
					});

				}
			});

			ivBlog.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			
					wvArchivoSesiones.setVisibility(View.VISIBLE);
					wvArchivoSesiones.getSettings().setJavaScriptEnabled(true);
					wvArchivoSesiones.loadUrl("http://www.sample-team.example");
					wvArchivoSesiones.setWebViewClient(new WebViewClient(){
							@Override
							 public boolean shouldOverrideUrlLoading(WebView view, String url){
								 return false;
							 }
					});

				}
			});			

	}

private int RecuperarSesiones()
	{
		int contador = 0;
		BufferedReader entrada = null;

		RegistroFichero regfic = new RegistroFichero();

		try{
			File ruta_sd=getExternalFilesDir(null);
			File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
			entrada = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			// The first line is read before the loop, so an empty file hands null to
			// FormatearLinea; the exception that follows is caught and logged and no rows are
			// added.
			String linea = entrada.readLine();
			do
			{
				// A line that fails to parse ends the loop there, and rows already added stay on
				// screen.
				regfic = FormatearLinea(linea);
				addChildLayout(regfic);
				linea = entrada.readLine();	
			}
			while (linea != null);
		}
  		catch (Exception ex)
		{
			// A missing file, an unreadable one or a bad line all end here with only a log entry.
			Log.e("Ficheros","Error al leer fichero desde memoria interna");
		}
		finally
		{
			try { if (entrada != null) entrada.close(); } catch (Exception ex) {}
		}


		return contador;
	}


	/**
	 * Splits one line of the form id@nombre@descripcion@fecha@e1@...@e10@ into a record. For
	 * example, "3@Sesion@texto@hoy@1@2@3@4@5@6@7@8@9@10@" gives id 3 and exercises 1 to 10.
	 */
	public RegistroFichero FormatearLinea(String linea)
	{


		String db_id = "";
		String db_nombre = "";
		String db_descripcion = "";
		String db_fecha = "";
		// '@' ends every field, the last exercise included, so a line must end with '@'.
		char fin = '@';		
		String [] ejercicios = new String[10];
		int [] intejercicios = new int[10];
		RegistroFichero regfic = new RegistroFichero();



		int i = 0;

		// Each exercise text starts empty so the loop below can append characters to it.
		for (int k = 0;k<10;k++)
		{
			ejercicios[k]="";
		}
		for (int k = 0;k<10;k++)
		{
			intejercicios[k]=0;
		}

	
 		// Each do-while appends a character before testing for '@', so every field takes at least
 		// one character; a missing '@' runs charAt past the end and throws
 		// StringIndexOutOfBoundsException to the caller.
 		do 
		{
			db_id = db_id + linea.charAt(i);
			i=i+1;
		} while (linea.charAt(i) != fin);
		// Skips the '@' so that i points at the first character of the next field.
		i=i+1;


		do 
		{
			db_nombre = db_nombre + linea.charAt(i);
			i=i+1;		
		} while (linea.charAt(i) != fin);
		i=i+1;

		// The description is read before the date, which matches the write order in guardarSesion.
		do 
		{
			db_descripcion = db_descripcion + linea.charAt(i);
			i=i+1;
		} while (linea.charAt(i) != fin);
		i=i+1;

		do 
		{
			db_fecha = db_fecha + linea.charAt(i);
			i=i+1;
		} while (linea.charAt(i) != fin);
		i=i+1;

		// For the example above, the ten passes collect "1" to "10" and leave i just past the
		// final '@'.
		int s = 0;
		for (s = 0;s<10;s++)
		{
			do 
			{
				ejercicios[s] = ejercicios[s] + linea.charAt(i);
				i=i+1;
			} while (linea.charAt(i) != fin);
			i=i+1;
		}

		int c = 0;
		//Parsear datos en String a int
		for (c = 0;c<10;c++)
		{
			// A non-numeric exercise or id throws NumberFormatException to the caller.
			intejercicios[c] = Integer.parseInt(ejercicios[c]);
		}
		
		regfic.setId(Integer.parseInt(db_id));

		regfic.setNombre(db_nombre);
		regfic.setDescripcion(db_descripcion);
		regfic.setFecha(db_fecha);	
		regfic.setEjercicios(intejercicios[0],intejercicios[1],intejercicios[2],intejercicios[3],intejercicios[4],intejercicios[5],intejercicios[6],intejercicios[7],intejercicios[8],intejercicios[9]);

 
		return regfic;

	}
	
	/**
	 * Counts the lines of sesiones.txt without parsing them; it returns 0 when the file cannot be
	 * opened, or the count reached so far if reading fails partway.
	 */
	private int ContarSesiones()
	{
		int contador = 0;
		BufferedReader entrada;

		try{
			File ruta_sd=getExternalFilesDir(null);
			File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
			entrada = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			String linea;
			do
			{
				linea = entrada.readLine();
				if (linea != null)
					contador = contador + 1;	
			}
			while (linea != null);
			entrada.close();
		}
  		catch (Exception ex)
		{
			Log.e("Ficheros","Error al ContarSesiones");
		}


		return contador;
	}

	/**
	 * Scans lines in order and stops at the first record with a matching id. When none matches,
	 * reg holds the record from the last line read, or the new RegistroFichero made here if the
	 * file is empty or cannot be opened, so callers must check the id they get back.
	 */
	public RegistroFichero ConsultaSesionPorId(int id)
	{
		BufferedReader entrada = null;
		int encontrado = 0;

		RegistroFichero reg = new RegistroFichero();
		try{
			File ruta_sd=getExternalFilesDir(null);
			File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
			entrada = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			String linea;
			do
			{
				linea = entrada.readLine();
				if (linea != null)
				{
					reg = FormatearLinea(linea);
					if (reg.getId() == id)
						encontrado = 1;
				}
			}
			while (linea != null && encontrado == 0);
		}
  		catch (Exception ex)
			{
			Log.e("Ficheros","Error al leer fichero desde memoria interna");
		}
		finally
		{
			try { if (entrada != null) entrada.close(); } catch (Exception ex) {}
		}

	return reg;
	}


	/**
	 * Deletes sesiones.txt; the next guardarSesion creates it again because its append stream
	 * creates a missing file.
	 */
	public void BorrarFichero()
	{


		File ruta_sd=getExternalFilesDir(null);
		File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");

		f.delete();
	}

	/**
	 * This order is required: the records are buffered in memory before the file is deleted, and
	 * the file is then rebuilt by appending them again. When the file cannot be buffered whole,
	 * it is left as it is and false is returned.
	 */
	public boolean BorrarSesionPorId(int id)
	{

		int volcados;

		volcados = VolcarenArray();
		if (volcados < 0)
			return false;

		//Borramos el fichero que existe
		BorrarFichero();

		//Grabamos fichero a partir del array borrando la linea
		RescribirFichero(volcados,id);
		return true;
	}


	/**
	 * Appends one line with id nuevaid + 1 and returns that id, so nuevaid 0 gives a line starting
	 * "1@". When nuevaid + 1 would exceed 100, nothing is written but the incremented id is still
	 * returned. Fields are joined with '@' without escaping, so name, description and date must be
	 * non-empty and free of '@' for FormatearLinea to split them back.
	 */
	public int guardarSesion(RegistroFichero reg, int nuevaid)
	{
		

		OutputStreamWriter fout;
		int [] ejercicios = MontarArrayEjercicios(reg);

		String ejercodif = "";
		nuevaid = nuevaid + 1;

		if (nuevaid<101)
		{

		try{
			//Montamos el array de ejercicios y lo pasamos a texto codificado
				ejercodif =	EjerciciosATexto(ejercicios);

			File ruta_sd=getExternalFilesDir(null);

			File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
			// The true flag opens the file in append mode, keeping earlier lines and creating the
			// file if it is absent.
			fout =new OutputStreamWriter(new FileOutputStream(f,true));


			String texto = nuevaid+"@"+reg.getNombre()+"@"+reg.getDescripcion()+"@"+reg.getFecha()+"@"+ejercodif+"\n";
			fout.write(texto);
			fout.close();




		}
  		catch (Exception ex){
			Log.e("Ficheros","Error guardando fichero");
		}
		}
		return nuevaid;
	}


	/**
	 * Joins the first ten values as "v@" pieces, so {1,...,10} gives "1@2@3@4@5@6@7@8@9@10@"; the
	 * array needs at least ten entries.
	 */
	public String EjerciciosATexto(int[] ejercicios)
	{
		String salida = "";
		for (int i = 0;i<10;i++)
		{
			salida = salida + ejercicios[i] + "@";
		}
		return salida;
	}

	/**
	 * Places exercises 1 to 10 at indexes 0 to 9, the order EjerciciosATexto writes them in.
	 */
	public int[] MontarArrayEjercicios(RegistroFichero reg)
	{
		int[] arrayejercicios = {reg.getEjer1(),reg.getEjer2(),reg.getEjer3(),reg.getEjer4(),reg.getEjer5(),reg.getEjer6(),reg.getEjer7(),reg.getEjer8(),reg.getEjer9(),reg.getEjer10()};
		return arrayejercicios;				
	}


	/**
	 * More than 100 lines overflow BorrarReg. The ArrayIndexOutOfBoundsException is caught and
	 * logged, and -1 is returned, as for a line that does not parse, so that the caller keeps the
	 * file.
	 */
	public int VolcarenArray()
	{
		BufferedReader entrada = null;
		//Vuelca cada linea del fichero ya formateada en BorrarReg y devuelve cuantas se han leido
	
		RegistroFichero regfic = new RegistroFichero();

		int i = 0;

		
		try{


			File ruta_sd=getExternalFilesDir(null);
			File f = new File(ruta_sd.getAbsolutePath(), "sesiones.txt");
			entrada = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			// As in RecuperarSesiones the first line is read before the loop, so an empty file
			// makes FormatearLinea throw and the method return -1, and BorrarSesionPorId then
			// reports failure.
			String linea = entrada.readLine();
			do
			{

				regfic = FormatearLinea(linea);
				// Records fill BorrarReg from index 0, so on success i is both the count and the
				// next free slot.
				BorrarReg[i] = regfic;	
				i = i + 1;
				linea = entrada.readLine();
			}
			while (linea != null);
		}
  		catch (Exception ex)
			{
				Log.e("Ficheros","Error al leer fichero desde memoria interna");
				i = -1;
			}
		finally
		{
			try { if (entrada != null) entrada.close(); } catch (Exception ex) {}
		}
		return i;
	}

	/**
	 * Rewrites the surviving records with renumbered ids. Since guardarSesion adds 1 to nuevaid,
	 * which starts at 0 and steps by 1, the survivors get ids 1, 2, 3 and so on.
	 */
	public void RescribirFichero(int volcados, int idaborrar)
	{
		int nuevaid = 0;
		for (int j = 0;j<volcados;j++)
		{
			// Only slots below volcados are read, since later slots may still hold records from an
			// earlier dump; every record with the given id is dropped, not just the first.
			if (BorrarReg[j].getId()!=idaborrar)
			{
				guardarSesion(BorrarReg[j],nuevaid);
				nuevaid = nuevaid + 1;
			}
		}
	}


	/**
	 * Inflates one row for reg, fills its name, description and date and adds it to vgConsulta.
	 */
	public void addChildLayout(RegistroFichero reg) 
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout lista =  (RelativeLayout)inflater.inflate(R.layout.layout_base_mostrarsesiones,null,false);

			TextView tvNombre = (TextView)lista.findViewById(R.id.tvLayoutSesionBaseNombre);
		tvNombre.setText(reg.getNombre());

			TextView tvDescripcion = (TextView)lista.findViewById(R.id.tvLayoutSesionBaseDescripcion);
		tvDescripcion.setText(reg.getDescripcion());

			TextView tvFecha = (TextView)lista.findViewById(R.id.tvLayoutSesionBaseFecha);
		tvFecha.setText(reg.getFecha());

		ImageView ivSesion = (ImageView)lista.findViewById(R.id.ivLayoutBaseSesion);
		ImageView ivBorrar = (ImageView)lista.findViewById(R.id.ivLayoutBaseSesionBorrar);
		// The session id is stored as the view id so the click handler can read it back with
		// v.getId() without keeping reg.
		ivSesion.setId(reg.getId());
		ivSesion.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				
				RegistroFichero regparm = new RegistroFichero();
				// The record is read again from the file rather than taken from reg, so the tap
				// acts on the file as it is now.
				regparm = ConsultaSesionPorId(v.getId());

				int[] regseleccion = MontarArrayEjercicios(regparm);
				
				// Only a record with a positive id starts FinalizarSesion, carrying its ten
				// exercise numbers under the key "parm".
				if (regparm.getId()>0)
				{
					i.putExtra("parm",regseleccion);
					startActivity(i);
				}
			}
		});

		ivBorrar.setId(reg.getId());
		ivBorrar.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				String error = BorrarSesionPorId(v.getId()) ? "Borrado Correcto" : "Error al borrar la sesión";
				Toast toast1 = Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT);
				toast1.show();
				// Finishing and starting the same intent rebuilds the list from the rewritten
				// file, where the remaining sessions have renumbered ids.
				finish();
				startActivity(getIntent());

			}
		});

		
		lista.setLayoutParams(params);
		vgConsulta.addView(lista);
	}

	/**
	 * Looks up a resource id by name within this package; Resources.getIdentifier returns 0 when
	 * no such resource exists.
	 */
	public int getID(String path)
	{
		return getResources().getIdentifier(path, null,getPackageName());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_fullscreen_ejercicios, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed without any action; other items go to the default
		// handling.
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
		}
		return super.onOptionsItemSelected(item);

	}
}
