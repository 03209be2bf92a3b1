/*
 * Shows the result of a finished puzzle, scoring it from the grid size, word count and elapsed
 * seconds passed as intent extras. The elapsed time is shown as zero-padded minutes and seconds,
 * and the text is scaled to the screen height. Share sends the total and size to GamesActivity and
 * closes this screen; Back just closes it.
 */
package com.valnolix.random;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ResulActivity extends Activity {

	public int seconds = 0;
	public int words = 0;
	public int size = 0;
	public int total = 0;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView(R.layout.record);

	    Bundle extras = getIntent().getExtras(); 
	    if (extras !=null)
	    {
	    	// Defaults apply only to a missing key; with no extras at all, size, seconds and words
	    	// stay 0 and every score is 0.
	    	size = extras.getInt("SIZE", 10);
	        seconds = extras.getInt("SEGUNDOS", 57);
	        words = extras.getInt("PALABRAS", 12);
	    }
	    
	    //****************** Variables *******************
	    String segundos;
	    String minutos;
	    int puntosTotales;
	    int puntuacion;
	    int puntuacionBonus;
	    // For size 10 and 12 words: base = 100·144 = 14400 and bonus = 10·12·10 = 1200.
	    int basePuntos = size*size*words*words;
	    int bonus = size*words*10;
	    
	    //****************** Inicialización segundos *******************
	    int totalSeconds = seconds;
	    // Minutes get a leading "0" unless above 9. For 125 s: minutes "02", seconds 5 padded to
	    // "05", so the display is "T = 02m:05s".
	    minutos = "0"+(totalSeconds/60);
	    // the field keeps only the seconds left over after the minutes
	    seconds = totalSeconds%60;
	    segundos = String.valueOf(seconds);
	    if ( totalSeconds/60 >9)
	    	minutos = String.valueOf(totalSeconds/60);
	    if ( totalSeconds%60 <10)
	    	segundos = "0"+String.valueOf(totalSeconds%60);
	    
	    //****************** Variables de Pantalla *******************
	    TextView textviewDificultad = (TextView)findViewById(R.id.txt_dificultad);
	    TextView textviewSize = (TextView)findViewById(R.id.txt_size);
	    TextView textviewPalabras = (TextView)findViewById(R.id.txt_palabras);
	    TextView textviewTiempo = (TextView)findViewById(R.id.txt_tiempo);
	    TextView textviewPuntos = (TextView)findViewById(R.id.txt_puntos);
	    TextView textviewBonus = (TextView)findViewById(R.id.txt_bonus);
	    TextView textviewTotal = (TextView)findViewById(R.id.txt_total);
	    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Integer steps run left to right: a 1920 px height gives 1920·3/5 = 1152, /6 = 192, ·3/4
	    // = 144 px, and the heading uses 144·3/4 = 108 px.
	    int sizeLetter = dm.heightPixels*3/5/6 *3/4;
        textviewDificultad.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter*3/4);
        textviewSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        textviewPalabras.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        textviewTiempo.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        textviewPuntos.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        textviewBonus.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        textviewTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLetter);
        
	    //****************** Inicialización Puntuación *******************
        puntuacion = basePuntos - Math.abs((totalSeconds*totalSeconds)*10/3);
	    if (puntuacion<0)
	    	puntuacion = 0;
	    // The bonus is capped at a tenth of the base: min(1200, 1440) = 1200. Shown bonus = 3570 +
	    // 1200 = 4770, and total = 14400 + 1200 + 3570 = 19170.
	    int cappedBonus = Math.min(bonus, (basePuntos/10));
	    puntuacionBonus = puntuacion + cappedBonus;
	    puntosTotales = ((basePuntos) + (cappedBonus + puntuacion));
	    total = puntosTotales;
	    //****************** Actualización Variables Pantalla *******************
	    textviewDificultad.setText(getString(R.string.felicidades));
	    textviewSize.setText(size+"X"+size);
	    textviewPalabras.setText(getString(R.string.words)+" : "+words);
	    textviewTiempo.setText("T = "+minutos+"m:"+segundos+"s");
	    textviewPuntos.setText("SCORE : "+basePuntos);
	    textviewBonus.setText("BONUS : "+puntuacionBonus);
	    textviewTotal.setText("TOTAL : "+puntosTotales);
	    //****************** Final Actualización Variables Pantalla *******************
	    
	    Button buttonShare = (Button)findViewById(R.id.buttonCompartir);
    	// The listener reads the field total rather than the local puntosTotales; finish() removes
    	// this screen from the back stack after the share screen starts.
    	buttonShare.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
          		Intent share = new Intent();
                share.setClass(getBaseContext(), GamesActivity.class);
                share.putExtra("PUNTOS", total);
                share.putExtra("SIZE", size);                                        	                
                startActivity(share);
                finish();
            }
        });
 
    	Button buttonBack = (Button)findViewById(R.id.buttonBack);
    	buttonBack.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	finish();
            }
        });
    }
}
