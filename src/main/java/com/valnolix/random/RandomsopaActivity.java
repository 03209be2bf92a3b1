/*
 * Builds the main menu: a two-tab host (play and options), two spinners whose listeners store grid
 * size and word density in the "miPrefer" preferences, and theme buttons that write the chosen
 * "tema" to those preferences before starting ActivitySopa. The geography button alone goes
 * through a 20-second interstitial gate kept in the "anuncio" preferences, whose saved timestamp
 * onStart also reads. onCreate also counts launches in "apprater" to show a rating dialog. onStart
 * shows a one-time cookie consent dialog, gated by SIM, network and time-zone checks and recorded
 * in "localPreferences".
 */
package com.valnolix.random;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import sopa.menu.ui.AdClosedListener;
import sopa.menu.ui.DensityListener;
import sopa.menu.ui.GridSizeListener;
import sopa.menu.ui.OptionItem;
import sopa.menu.ui.RateLaterListener;
import sopa.menu.ui.RateNoListener;
import sopa.menu.ui.RateNowListener;
import b.c.b.a.a.e;
import b.c.b.a.a.l;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RandomsopaActivity extends Activity {
	
	/**
	 * Serves both as the default when "fecha_ultimo" is missing and, in onStart, as the marker
	 * that no interstitial timestamp has been saved yet.
	 */
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Assigned once in onCreate; the geography click handler checks it for null before use.
	 */
	public l interstitialAd;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this stays ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		
		interstitialAd = new l(this);
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        e adRequest = new e.a_2().a(); 
        interstitialAd.b(adRequest);
        
        // A TabHost found with findViewById needs setup() before tabs are added, or addTab fails.
        TabHost tabs=(TabHost)findViewById(R.id.tabhostSopa);
        tabs.setup();
        TabSpec spec1= tabs.newTabSpec("tab_test1");
        spec1.setIndicator(getString(R.string.play));
        spec1.setContent(R.id.tabviewMenu1);

        TabSpec spec2= tabs.newTabSpec("tab_test2");
        spec2.setIndicator(getString(R.string.options));
        spec2.setContent(R.id.tabviewMenu2);      

        tabs.addTab(spec1);
        tabs.addTab(spec2);  
        tabs.setCurrentTab(0);
        
        // Final so the click handlers below can capture it; the spinners and theme buttons all
        // share this one file.
        final SharedPreferences prefs = getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
        
        Spinner spinnerGridsizes = (Spinner)findViewById(R.id.spinnerGridsizes);
        List<OptionItem> list = new ArrayList<OptionItem>();
        list.add(new OptionItem(4,"4 X 4"));
        list.add(new OptionItem(5,"5 X 5"));
        list.add(new OptionItem(6,"6 X 6"));
        list.add(new OptionItem(7,"7 X 7"));
        list.add(new OptionItem(8,"8 X 8"));
        list.add(new OptionItem(9,"9 X 9"));
        list.add(new OptionItem(10,"10 X 10"));
        list.add(new OptionItem(11,"11 X 11"));
        list.add(new OptionItem(12,"12 X 12"));
        list.add(new OptionItem(13,"13 X 13"));
        list.add(new OptionItem(14,"14 X 14"));
        list.add(new OptionItem(15,"15 X 15"));
        list.add(new OptionItem(16,"16 X 16"));
        list.add(new OptionItem(17,"17 X 17"));
        list.add(new OptionItem(18,"18 X 18"));
        list.add(new OptionItem(19,"19 X 19"));
        list.add(new OptionItem(20,"20 X 20"));
        ArrayAdapter<OptionItem> adapter = new ArrayAdapter<OptionItem>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGridsizes.setAdapter(adapter);
        // The list starts at 4, so position equals stored size minus 4: the default 10 maps to
        // position 6, "10 X 10". A stored size must stay within 4 to 20 to match a list entry.
        spinnerGridsizes.setSelection(prefs.getInt("gridsize", 10)-4);
        spinnerGridsizes.setOnItemSelectedListener(new GridSizeListener(this, prefs));
        
        Spinner spinnerDensity = (Spinner)findViewById(R.id.spinnerWordDensity);
        List<OptionItem> list2 = new ArrayList<OptionItem>();
        list2.add(new OptionItem(0, getString(R.string.easy)));
        list2.add(new OptionItem(1, getString(R.string.normal)));
        list2.add(new OptionItem(2, getString(R.string.hard)));
        list2.add(new OptionItem(3, getString(R.string.crazy)));
        ArrayAdapter<OptionItem> adapter2 = new ArrayAdapter<OptionItem>(this,
                android.R.layout.simple_spinner_item, list2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDensity.setAdapter(adapter2);
        // Density values 0 to 3 equal their list positions, so the stored value is used directly;
        // the default 1 selects normal.
        spinnerDensity.setSelection(prefs.getInt("wordsdensity", 1));
        spinnerDensity.setOnItemSelectedListener(new DensityListener(this, prefs));
        
        ImageButton buttonGeografia = (ImageButton)findViewById(R.id.buttonPlayGeografia);
        buttonGeografia.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // apply updates the in-memory preferences at once, so the new theme is already
                // readable when the next activity starts, even before the disk write finishes.
                Editor editor = prefs.edit();
        		editor.putString("tema", "geografia");
        		editor.apply();
				// The ad is skipped only when the last saved show was under 20 s ago. With nothing
				// stored, the difference is the whole current time and passes the gate; a clock
				// set back gives a difference of zero or less, which also passes.
				boolean skipAd = true;
            	// intervalo mínimo de 20 segundos (20*1000 milisegundos) entre anuncios
            	long ad_interval= 20*1000;
            	long fecha_actual = System.currentTimeMillis ();
            	SharedPreferences settings = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
        		long fecha_ultimo = settings.getLong("fecha_ultimo", DEFAULT_VALUE);
        		long timeDifference = fecha_actual-fecha_ultimo;
            	if ((timeDifference >= ad_interval) || (timeDifference <= 0)) {
                	skipAd = false;
                }
            	if (skipAd) {
                	Intent lauchGame = new Intent();
                    lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                    startActivity(lauchGame);
				}
            	else {
					// In this branch the timestamp is saved and an AdClosedListener built on this
					// activity is attached, but ActivitySopa is not started here.
					if (interstitialAd != null && interstitialAd.a()) {
						interstitialAd.c(new AdClosedListener(RandomsopaActivity.this));
				    	settings = getSharedPreferences("anuncio", Context.MODE_PRIVATE);
						Editor edit = settings.edit();
				    	// guardamos la fecha actual en el archivo
				    	edit.putLong("fecha_ultimo", System.currentTimeMillis());
				    	// guardamos las modificaciones en el archivo
				    	edit.apply();
						interstitialAd.f();
					}	
					//En caso de que un ad ya se haya mostrado o no se haya cargado
					else {
						// iniciamos el nuevo activity sin mostrar un ad
						Intent lauchGame = new Intent();
				        lauchGame.setClass(getBaseContext(), ActivitySopa.class);
				        startActivity(lauchGame);
					}
				}
            }
        });
        
        // The remaining theme buttons skip the ad gate and start the game straight after saving
        // their theme.
        ImageButton buttonHistoria = (ImageButton)findViewById(R.id.buttonPlayHistoria);
        buttonHistoria.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Editor editor = prefs.edit();
        		editor.putString("tema", "historia");
        		editor.apply();
    			Intent lauchGame = new Intent();
                lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                startActivity(lauchGame);
            }
        });
        ImageButton buttonEspectaculos = (ImageButton)findViewById(R.id.buttonPlayEspectaculos);
        buttonEspectaculos.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Editor editor = prefs.edit();
        		editor.putString("tema", "espectaculos");
        		editor.apply();
    			Intent lauchGame = new Intent();
                lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                startActivity(lauchGame);
            }
        });
        ImageButton buttonArtes = (ImageButton)findViewById(R.id.buttonPlayArteYL);
        buttonArtes.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Editor editor = prefs.edit();
        		editor.putString("tema", "arteyl");
        		editor.apply();
    			Intent lauchGame = new Intent();
                lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                startActivity(lauchGame);
            }
        });
        // The view ids here (france, italy) do not match the themes written (ciencia, deporte);
        // the code goes by the id.
        ImageButton buttonCiencia = (ImageButton)findViewById(R.id.france);
        buttonCiencia.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Editor editor = prefs.edit();
        		editor.putString("tema", "ciencia");
        		editor.apply();
    			Intent lauchGame = new Intent();
                lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                startActivity(lauchGame);
            }
        });
        ImageButton buttonDeporte = (ImageButton)findViewById(R.id.italy);
        buttonDeporte.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Editor editor = prefs.edit();
        		editor.putString("tema", "deporte");
        		editor.apply();
    			Intent lauchGame = new Intent();
                lauchGame.setClass(getBaseContext(), ActivitySopa.class);
                startActivity(lauchGame);
            }
        });
        
        Button buttonVerRecords = (Button)findViewById(R.id.buttonSeeRecords);
        buttonVerRecords.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent records = new Intent();
                records.setClass(getBaseContext(), ActivityShowRecs.class);
                startActivity(records);
            }
        });
        
        /*            AppRater         */
        // Show the rater dialog unless it was disabled,
        //   once the app has been launched at least 4 times
        SharedPreferences prefs01 = getSharedPreferences("apprater", 0);
        // Once "dontshowagain9" is true, no launch counting or rating dialog happens on later
        // starts.
        if (!prefs01.getBoolean("dontshowagain9", false)) {
            SharedPreferences.Editor editor01 = prefs01.edit();
            // For example, a stored count of 3 becomes 4 and meets the threshold, so the dialog
            // shows on this launch.
            long launch_count = prefs01.getLong("launch_count", 0) + 1; // Increment the count
            editor01.putLong("launch_count", launch_count);

            Long date_firstLaunch = prefs01.getLong("date_firstlaunch", 0); // Date of first launch
            // Zero means no first launch was recorded yet, so the current time is stored once and
            // kept afterwards.
            if (date_firstLaunch == 0) { // No date was stored
                date_firstLaunch = System.currentTimeMillis();
                editor01.putLong("date_firstlaunch", date_firstLaunch);
            }

            // We've started the app enough times and the first launch
            //   was at least 0 days ago
            if (launch_count >= 4
                && System.currentTimeMillis() >= date_firstLaunch
                + (0 * 24 * 60 * 60 * 1000))
            {
                		            // With a delay of 0 days the time test always holds once a
                		            // first date exists, so only the launch count decides.
                		            final Dialog dialog = new Dialog(this);
                		            dialog.setTitle(R.string.texto_voto_ahora);
                		            
                		            LinearLayout ll = new LinearLayout(this);
                		            ll.setOrientation(LinearLayout.VERTICAL);
                		            
                		            TextView tv = new TextView(this);
                		            tv.setText(R.string.texto_votar);
                		            tv.setWidth(240);
                		            tv.setPadding(4, 0, 4, 10);
                		            ll.addView(tv);
                		            
                		            Button b1 = new Button(this);
                		            b1.setText(R.string.texto_voto_ahora);
                		            b1.setOnClickListener(new RateNowListener(this, dialog));
                		            ll.addView(b1);
                		            
                		            Button b2 = new Button(this);
                		            b2.setText(R.string.texto_voto_luego);
                		            b2.setOnClickListener(new RateLaterListener(dialog));
                		            ll.addView(b2);
                		            
                		            Button b3 = new Button(this);
                		            b3.setText(R.string.texto_rechazo);
                		            // Only the refusal listener gets editor01 as well as the
                		            // dialog; the other two get the dialog alone.
                		            b3.setOnClickListener(new RateNoListener(editor01, dialog));
                		            ll.addView(b3);
                		            
                		            dialog.setContentView(ll);
                		            dialog.show();        
            }
            // Runs whether or not the dialog was shown, saving the new count and any first-launch
            // date.
            editor01.apply();
        }
        /*            Fin AppRater         */
    }

	@Override
	public void onStart() {
		// Runs on every start, including returns from other activities, so the consent check
		// repeats until "isFirstRun" is false.
		super.onStart();
		
		/*            eu-cookie             */
		final SharedPreferences prefs2 = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
		//Skip the consent dialog once an interstitial has been shown
		if (getSharedPreferences("anuncio", Context.MODE_PRIVATE).getLong("fecha_ultimo", DEFAULT_VALUE) != DEFAULT_VALUE) {
			// Once an interstitial timestamp exists the consent dialog is switched off
			// permanently, without the region checks.
			prefs2.edit().putBoolean("isFirstRun", false).apply();
		} else {
			// Two-letter country codes, compared below with the SIM and network codes ignoring
			// case.
			final List<String> EU_COUNTRIES = new ArrayList<String>();
			EU_COUNTRIES.add("AT");
			EU_COUNTRIES.add("BE");
			EU_COUNTRIES.add("BG");
			EU_COUNTRIES.add("HR");
			EU_COUNTRIES.add("CY");
			EU_COUNTRIES.add("CZ");
			EU_COUNTRIES.add("DK");
			EU_COUNTRIES.add("EE");
			EU_COUNTRIES.add("FI");
			EU_COUNTRIES.add("FR");
			EU_COUNTRIES.add("GF");
			EU_COUNTRIES.add("PF");
			EU_COUNTRIES.add("TF");
			EU_COUNTRIES.add("DE");
			EU_COUNTRIES.add("GR");
			EU_COUNTRIES.add("HU");
			EU_COUNTRIES.add("IE");
			EU_COUNTRIES.add("IT");
			EU_COUNTRIES.add("LV");
			EU_COUNTRIES.add("LT");
			EU_COUNTRIES.add("LU");
			EU_COUNTRIES.add("MT");
			EU_COUNTRIES.add("NL");
			EU_COUNTRIES.add("PL");
			EU_COUNTRIES.add("PT");
			EU_COUNTRIES.add("RO");
			EU_COUNTRIES.add("SK");
			EU_COUNTRIES.add("SI");
			EU_COUNTRIES.add("ES");
			EU_COUNTRIES.add("SE");
			EU_COUNTRIES.add("EL");
			EU_COUNTRIES.add("GB");
			EU_COUNTRIES.add("UK");

			// Starts true, so an exception during the SIM check leaves the phone counted as
			// European.
			boolean isEuropeanCapablePhone = true;

			//check sim country
			try {
				final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				final String simCountry = tm.getSimCountryIso();
				boolean simInEurope = false;
				// Accepts only two-character codes; null or other lengths leave simInEurope false.
				if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
					String code = simCountry.toUpperCase();
					for (int i = 0; i < EU_COUNTRIES.size(); i++) {
						if (EU_COUNTRIES.get(i).equalsIgnoreCase(code)) {
							simInEurope = true;
							break;
						}
					}
				}
				// Overwrites the starting value, so a missing SIM code or one not in the list
				// makes this false. The later checks can only set it back to true.
				isEuropeanCapablePhone = simInEurope;
			} catch (Exception e) {
			}

			//check network country
			try {
				final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// CDMA phones skip the network-country test; their result stays as the SIM check
				// left it.
				if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
					final String networkCountry = tm.getNetworkCountryIso();
					if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
						String code = networkCountry.toUpperCase();
						for (int i = 0; i < EU_COUNTRIES.size(); i++) {
							if (EU_COUNTRIES.get(i).equalsIgnoreCase(code)) {
								// Can only raise the flag: a network country outside the list does
								// not undo a European SIM.
								isEuropeanCapablePhone = true;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				// Any failure in the network lookup counts the phone as European.
				isEuropeanCapablePhone = true;
			}

			//check timezone; short or unreadable ids also count as European
			try {
				// For example "Europe/Madrid" becomes "europe/madrid" (13 chars, contains "euro")
				// and sets the flag. Any ID shorter than 10 chars, such as "utc", also sets it.
				// "America/New_York" leaves it unchanged.
				String timezoneAsString = TimeZone.getDefault().getID().toLowerCase();
				if ((timezoneAsString.length() >= 10)&&(timezoneAsString.contains("euro"))) {
					isEuropeanCapablePhone = true;
				} else if (timezoneAsString.length() < 10) {
					isEuropeanCapablePhone = true;
				}
			} catch (Exception e) {
				isEuropeanCapablePhone = true;
			}

			try {
				// Same test with "europe"; any ID containing "europe" also contains "euro", so it
				// sets the flag only where the test above already did.
				String timezoneAsString = TimeZone.getDefault().getID().toLowerCase();
				if ((timezoneAsString.length() >= 10)&&(timezoneAsString.contains("europe"))) {
					isEuropeanCapablePhone = true;
				} else if (timezoneAsString.length() < 10) {
					isEuropeanCapablePhone = true;
				}
			} catch (Exception e) {
				isEuropeanCapablePhone = true;
			}

			if (isEuropeanCapablePhone) {
				// Defaults to true. Only the neutral button writes false, so closing the dialog
				// any other way shows it again on the next start.
				if (prefs2.getBoolean("isFirstRun", true)) {
					AlertDialog alert = new AlertDialog.Builder(this)
						.setTitle("Cookies")
						.setMessage(Html.fromHtml(getString(R.string.eu_cookie_consent_pre_google)+"<b> GOOGLE </b>"+getString(R.string.eu_cookie_consent_post_google)+" <a href=\"http://www.google.com/intl/"+getString(R.string.iso_idioma)+"/policies/privacy/partners/\">"+getString(R.string.detalles)+"</a> "))
						.setNeutralButton(R.string.entendido, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								prefs2.edit().putBoolean("isFirstRun", false).apply();
							}
						})
						.show();
					// Make the textview clickable. Must be called after show()
					((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
				}
			} else {
				// Non-European phones are marked as done, so later starts do not show the dialog
				// even if a later check would pass.
				prefs2.edit().putBoolean("isFirstRun", false).apply();
			}
		}
	}

}
