/*
 * Carbohydrate calculator screen: of three fields (HC per 100 g, food weight, HC rations or
 * grams), the user fills exactly two and validamos computes the third from them and from the
 * ration size that onResume reads from shared preferences. The Calcular button toggles between
 * computing and clearing by comparing its own label. Warnings and help texts are shown as modal
 * dialogs built from shared string fields. A Timer started in onResume checks connectivity every
 * six seconds and, while no news link has been fetched, starts a background thread that parses a
 * remote page with Jsoup into the banner fields, which are then shown on the UI thread. The
 * food-selection screen opens only once that link exists and the network is up, and exiting
 * finishes the task and relaunches the splash screen with an exit flag.
 */
package com.zalralia.calculadorahc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * State shared between methods: gramos_por_cada_cien is the ration size in grams times 100,
     * kept as a string (preference "10" becomes "1000"). icono_alerta holds a drawable resource id
     * as text, which mensaje_popup parses back to an int. The three *_ultimahora fields are filled
     * by the background fetch and stay empty until it succeeds.
     */
    String color_aplicacion="", gramos_por_cada_cien="", mensaje_info="", icono_alerta="", titulo_alerta="", mensaje_alerta="", texto_ultimahora = "", enlace_ultimahora = "", imagen_ultimahora = "";
    Button calcular, seleccionar;
    EditText hcporcada100, pesoencomida, racioneshc;
    TextView GramosRaciones, texto_uh;
    /**
     * gramos_raciones switches the third field between rations and grams of HC; hay_internet is
     * written by the timer task and read by selecciona.
     */
    boolean gramos_raciones = false, hay_internet = false;
    ImageView img_uh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Add Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        calcular = findViewById(R.id.calcular);
        hcporcada100 = findViewById(R.id.hcporcada100);
        pesoencomida = findViewById(R.id.pesoencomida);
        racioneshc = findViewById(R.id.racioneshc);
        GramosRaciones = findViewById(R.id.textGramosRaciones);
        seleccionar = findViewById(R.id.seleccion);
        texto_uh = findViewById(R.id.texto_ultima_hora);
        img_uh = findViewById(R.id.imagen_ultima_hora);

        // Both banner views open enlace_ultimahora with an ACTION_VIEW intent; the field is empty
        // until a fetch has succeeded.
        texto_uh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(enlace_ultimahora)));
            }
        });

        // Add listener in image Banner
        img_uh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(enlace_ultimahora)));
            }
        });

        // Extras arrive when this screen is started with a chosen food: its HC per 100 g prefills
        // the first field, its name replaces the selection button label, and focus moves to the
        // weight so only that is left to type.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            hcporcada100.setText(extras.getString("hc_seleccionado"));
            seleccionar.setText(extras.getString("alimento_seleccionado"));
            seleccionar.setTextColor(getResources().getColor(R.color.colorMorado));
            pesoencomida.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings and store branches return true; share and exit fall through to the
        // superclass call.
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, MainActivity_ajustes.class);
            startActivity(i);
            return true;
        } else if (id == R.id.action_mis_aplicaciones) {
            // If starting the store-app URI throws, for example when no app handles it, the same
            // developer page is opened over https.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=EXAMPLE-DEV&hl=es")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE-DEV&hl=es")));
            }
            return true;
        } else if (id == R.id.action_compartir) {
            String pkg = getApplicationContext().getPackageName();
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Quizas te pueda interesar esta calculadora de hidratos de carbono\nla puedes descargar en : https://play.google.com/store/apps/details?id="+ pkg + ", o visitar la web de su creador: http://apps.example/aplicaciones/?id=app-" + pkg);
            startActivity(Intent.createChooser(shareIntent, "Mira a ver que te parece"));
        } else if (id == R.id.action_salir){
            cerrar();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats with the default locale's separators and grouping, at most two decimals and
     * half-even rounding: 10/3 shows as 3.33, and 1234.567 as 1,234.57 in an English locale. The
     * result is only shown, because the fields stay locked until they are cleared.
     */
    private String obtieneDosDecimales(float numero){
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        return df.format(numero);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter calls validamos directly, skipping the Calcular/Borrar toggle and the keyboard
        // hiding done by the button handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

            validamos();
            return true; // Consume event
        }
        // Back is routed to onBackPressed so the double-press rule also applies to the hardware
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false; // Event not handled
    }

    private static final int INTERVALO = 2000; //2000 milisegundos para salir con doble click
    /**
     * Time of the last press that opened the window; starting at 0 means the very first press
     * always falls outside the window and only shows the toast.
     */
    private long tiempoPrimerClick;

    @Override
    public void onBackPressed(){
        // comprobamos si se da el segundo click antes de los 2 segundos
        if (tiempoPrimerClick + INTERVALO > System.currentTimeMillis()){
            // A second press within the window runs the default back handling and then cerrar,
            // which also clears the task and relaunches the splash screen.
            super.onBackPressed();
            cerrar();
        }  else {
            Toast.makeText(this, "Pulsa de nuevo para salir", Toast.LENGTH_SHORT).show();
            // Any press outside the window starts a new window, so presses more than 2000 ms apart
            // never exit.
            tiempoPrimerClick = System.currentTimeMillis();
        }
    }



    public void mensaje_popup(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // icono_alerta must hold a numeric resource id, and every caller sets it from
        // R.drawable.alerta; a non-numeric value would make parseInt throw.
        alertDialog.setIcon(Integer.parseInt(icono_alerta));
        alertDialog.setTitle(titulo_alerta);
        alertDialog.setMessage(mensaje_alerta);
        // Not cancelable, so the dialog closes only through the Aceptar button, whose handler does
        // nothing else.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(" Aceptar ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }


    /**
     * Decides by which fields are empty. All empty, exactly one filled and all filled are rejected
     * with a warning, and each of the three two-filled combinations computes the missing field.
     * Parse errors, such as "1,5" or "abc", are caught and shown as the generic warning.
     */
    public void validamos() {

        String texto_hcporcada100 = hcporcada100.getText().toString();
        String texto_pesoencomida = pesoencomida.getText().toString();
        String texto_raciones = racioneshc.getText().toString();

        try {
            // The all-empty test must come first, because three empty fields also satisfy every
            // pair test below.
            if( (texto_hcporcada100.length() == 0) && (texto_pesoencomida.length() == 0) && (texto_raciones.length() == 0) ){
                icono_alerta = String.valueOf(R.drawable.alerta);
                titulo_alerta = "Aviso";
                mensaje_alerta = "No pueden estar todos los campos vacíos!";
                mensaje_popup();
            }
            else
            if(
                    ((texto_hcporcada100.length() == 0) && (texto_pesoencomida.length() == 0) ) ||
                            ((texto_hcporcada100.length() == 0) && (texto_raciones.length() == 0) ) ||
                            ((texto_pesoencomida.length() == 0) && (texto_raciones.length() == 0)
                            )
                    ){
                // Reached when exactly one field is filled, since the all-empty case was already
                // handled.
                icono_alerta = String.valueOf(R.drawable.alerta);
                titulo_alerta = "Aviso";
                mensaje_alerta = "Al menos 2 campos deben estar llenos!";
                mensaje_popup();
            } else
            if( (texto_hcporcada100.length() != 0) && (texto_pesoencomida.length() != 0) && (texto_raciones.length() != 0) ){
                // All three filled leaves nothing to compute.
                icono_alerta = String.valueOf(R.drawable.alerta);
                titulo_alerta = "Aviso";
                mensaje_alerta = "No pueden estar todos los campos llenos!";
                mensaje_popup();
            } else
            if( (texto_hcporcada100.length() != 0) && (texto_pesoencomida.length() != 0) && (texto_raciones.length() == 0) ) {

                // From here on exactly two fields are filled. All fields are locked, the computed
                // one is coloured blue, and the button switches to Borrar so that the next press
                // clears instead of computing again.
                hcporcada100.setEnabled(false);
                hcporcada100.setTextColor(Color.parseColor("#000000"));
                pesoencomida.setEnabled(false);
                pesoencomida.setTextColor(Color.parseColor("#000000"));
                racioneshc.setEnabled(false);
                racioneshc.setTextColor(Color.parseColor("#0000FF"));

                calcular.setText(" Borrar  ");

                // Rations = HC per 100 g × weight / (ration grams × 100). Example with the default
                // "1000": 50 × 200 / 1000 = 10 rations. In grams mode the result is multiplied by
                // the ration grams, giving 100 g of HC.
                float result = (Float.parseFloat(texto_hcporcada100)*Float.parseFloat(texto_pesoencomida))/Float.parseFloat(gramos_por_cada_cien);
                if(gramos_raciones) result = result*Float.parseFloat(gramos_por_cada_cien)/100;
                racioneshc.setText(" " + obtieneDosDecimales(result));
            } else
            if( (texto_hcporcada100.length() != 0) && (texto_pesoencomida.length() == 0) && (texto_raciones.length() != 0) ) {

                hcporcada100.setEnabled(false);
                hcporcada100.setTextColor(Color.parseColor("#000000"));
                pesoencomida.setEnabled(false);
                pesoencomida.setTextColor(Color.parseColor("#0000FF"));
                racioneshc.setEnabled(false);
                racioneshc.setTextColor(Color.parseColor("#000000"));

                calcular.setText(" Borrar  ");

                float FloatHcporcada100 = Float.parseFloat(texto_hcporcada100);
                float FloatRaciones = Float.parseFloat(texto_raciones);
                if(gramos_raciones) FloatRaciones = FloatRaciones*100/Float.parseFloat(gramos_por_cada_cien);

                // Weight = (ration grams × 100 / HC per 100 g) × rations. Example: (1000 / 50) ×
                // 10 = 200 g. In grams mode the entered value was first divided by the ration
                // grams, so 100 g of HC becomes 10 rations of 10 g.
                float pesocomida = (Float.parseFloat(gramos_por_cada_cien) / FloatHcporcada100) * FloatRaciones;
                pesoencomida.setText(" " + obtieneDosDecimales(pesocomida));
            } else
            if( (texto_hcporcada100.length() == 0) && (texto_pesoencomida.length() != 0) && (texto_raciones.length() != 0) ) {

                hcporcada100.setEnabled(false);
                hcporcada100.setTextColor(Color.parseColor("#0000FF"));
                pesoencomida.setEnabled(false);
                pesoencomida.setTextColor(Color.parseColor("#000000"));
                racioneshc.setEnabled(false);
                racioneshc.setTextColor(Color.parseColor("#000000"));

                calcular.setText(" Borrar  ");

                float FloatPesoencomida = Float.parseFloat(texto_pesoencomida);
                float FloatRaciones = Float.parseFloat(texto_raciones);
                // In grams mode the entered grams of HC are first turned into rations, as in the
                // weight branch: 100 g with 10 g rations gives 10.
                if(gramos_raciones) FloatRaciones = FloatRaciones*100/Float.parseFloat(gramos_por_cada_cien);

                // HC per 100 g = ration grams × 100 × rations / weight. Example: 1000 × 10 / 200 =
                // 50 g per 100 g.
                float hccada100 = (Float.parseFloat(gramos_por_cada_cien)*FloatRaciones) / FloatPesoencomida;
                hcporcada100.setText(" " + obtieneDosDecimales(hccada100));
            } else {
                icono_alerta = String.valueOf(R.drawable.alerta);
                titulo_alerta = "Aviso";
                mensaje_alerta = "Algo no está bien! \n revisa todos los campos.";
                mensaje_popup();
            }
        } catch (Exception ignored) {
            icono_alerta = String.valueOf(R.drawable.alerta);
            titulo_alerta = "Aviso";
            mensaje_alerta = "Algo no está bien! \n revisa todos los campos.";
            mensaje_popup();
        }
    }

    /**
     * The label is the state: " Calcular  " computes and " Borrar  " clears. It is matched
     * exactly, padding spaces included, so the labels set in validamos and pulsarbotonnuevocalculo
     * must stay identical to these literals; any other label does nothing.
     */
    public void Calcular(View view) {
        cerramosTeclado();
        if (calcular.getText().toString().equals(" Calcular  ")) {
            validamos();
        } else if (calcular.getText().toString().equals(" Borrar  "))
        {
            pulsarbotonnuevocalculo();
        }
    }

    /**
     * Undoes validamos: re-enables and empties the three fields and restores black text and the
     * Calcular label. It also resets the selection button, so a food passed in through extras is
     * dropped as well.
     */
    public void pulsarbotonnuevocalculo()
    {
        hcporcada100.setEnabled (true);
        hcporcada100.setText("");
        hcporcada100.setTextColor(Color.parseColor("#000000"));
        pesoencomida.setEnabled (true);
        pesoencomida.setText("");
        pesoencomida.setTextColor(Color.parseColor("#000000"));
        racioneshc.setEnabled (true);
        racioneshc.setText("");
        calcular.setText(" Calcular  ");
        racioneshc.setTextColor(Color.parseColor("#000000"));
        seleccionar.setText("Seleccionar alimento");
        seleccionar.setTextColor(Color.parseColor("#000000"));
    }

    public void info_pesocomida (View view) {
        mensaje_info ="Se debe introducir el peso en gramos de los alimentos a calcular.\n\n Si lo que quiere es obtener este valor, deje el campo vacío";
        mensaje();
    }

    public void info_racioneshc (View view) {
        // The wording follows gramos_raciones as last read in onResume.
        mensaje_info ="Se debe introducir el número de "+ (gramos_raciones ? "gramos de HC" : "raciones de HC") + " de los alimentos a calcular.\n\n Si lo que quiere es obtener este valor, deje el campo vacío";
        mensaje();
    }


    public void info_hcx100 (View view) {
        mensaje_info ="Se debe introducir los hidratos de carbono por cada 100 gramos de los alimentos a calcular.\n\n Si lo que quiere es obtener este valor, deje el campo vacío";
        mensaje();
    }

    /**
     * Help counterpart of mensaje_popup: it hides the keyboard first and shows mensaje_info, which
     * each caller sets just before.
     */
    private void mensaje() {
        cerramosTeclado();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setTitle("Ayuda");
        alertDialog.setMessage(mensaje_info);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(" Aceptar ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * getCurrentFocus returns null when no view has focus; then there is no window token to hide
     * the keyboard from.
     */
    public void cerramosTeclado() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty enlace_ultimahora means no banner fetch has succeeded yet, and this is treated the
     * same as being offline.
     */
    public void selecciona(View view) {
        if(enlace_ultimahora.equals("") || !hay_internet){
            mensaje_info ="Esta opción necesita conexión a internet";
            mensaje();
        } else {
            Intent i = new Intent(this, MainActivity_selecciona_alimentos.class);
            startActivity(i);
        }
    }

    /**
     * The fetch runs on a new thread because network access on the UI thread is not allowed; the
     * views are touched only inside runOnUiThread.
     */
    private void mensajesultimahora() {
        new Thread(new Runnable() {
            public void run() {
                try {

                    // With ignoreHttpErrors, an error status is parsed as a document instead of
                    // throwing. An IOException, or a page without one of the three divs, is
                    // caught, and then the fields not yet read keep their previous values.
                    Document doc = Jsoup.connect(getSharedPreferences("preferencias_calcladorahc", MODE_PRIVATE).getString("url_ultima_hora", "https://dl.dropboxusercontent.com/s/0000000000000000/ultima_hora_calculadora.txt?dl=0")).userAgent("Chrome 53.0.2785.143").ignoreHttpErrors(true).get();

                    // The assignments below run in order, so a missing vinculoCalcu div leaves the
                    // text already updated but the link and image unchanged.
                    Element texto = doc.select("div[class=textoCalcu]").first();
                    Element vinculo = doc.select("div[class=vinculoCalcu]").first();
                    Element imagen = doc.select("div[class=imagenCalcu]").first();


                    texto_ultimahora  = texto.text();
                    enlace_ultimahora = vinculo.text();
                    imagen_ultimahora = imagen.text();

                } catch (IOException | NullPointerException ignored) {
                }

                // Update the banner on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Text wins over image: with non-empty text the image is hidden, and the
                        // return skips the image download.
                        if (!texto_ultimahora.equals(""))
                        {
                            // Show banner text
                            texto_uh.setText(texto_ultimahora);
                            texto_uh.setVisibility(View.VISIBLE);
                            img_uh.setVisibility(View.GONE);
                            return;
                        }
                        else {
                            if (!imagen_ultimahora.equals("")){
                                // Show Image Banner
                                texto_uh.setVisibility(View.GONE);
                                img_uh.setVisibility(View.VISIBLE);
                            }
                        }
                        // Reached only with empty text, whether or not an image value exists;
                        // DownloadImageTask receives img_uh and imagen_ultimahora even when that
                        // value is empty.
                        new DownloadImageTask(img_uh).execute(imagen_ultimahora);
                    }
                });
            }
        }).start();
    }

    /**
     * Applies color_aplicacion, so leerpreferencias must run first; an unparseable colour string
     * makes Color.parseColor throw IllegalArgumentException.
     */
    @SuppressLint("ResourceType")
    private void coloraplicacion() {
        toolbar.setBackgroundColor(Color.parseColor(color_aplicacion));

        //para cambiar el color del fondo barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists from API 21 and takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color_aplicacion));
        }
    }

    private void leerpreferencias() {
        SharedPreferences prefer = getSharedPreferences("preferencias_calcladorahc",  MODE_PRIVATE);
        color_aplicacion = prefer.getString("color_aplicacion", "#304FFE");
        // Appending "00" multiplies the ration size by 100 as text: "10" gives "1000" and "12"
        // gives "1200".
        gramos_por_cada_cien = prefer.getString("gramos_por_racion", "10") + "00";
        gramos_raciones = prefer.getBoolean("gramos_racion", false);

        if (gramos_raciones){
            GramosRaciones.setText("Gramos de HC");
        } else
        {
            GramosRaciones.setText("Raciones de HC");
        }
    }


    /**
     * finishAffinity closes this activity and the ones below it in the task. The splash screen is
     * then started alone in a cleared new task, with SalirApp set to true.
     */
    private void cerrar(){
        finish();
        finishAffinity();
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TOP|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SalirApp", true);
        startActivity(intent);
    }


    //Checking the last news, when entering and every 6 seconds
    Timer timer;

    // Stop timer when the onPause method run
    @Override
    public void onPause(){
        // timer is first created in the first onResume, while enlace_ultimahora is still empty, so
        // it is set before any onPause runs; Timer.cancel may be called again on a timer that is
        // already cancelled.
        timer.cancel();
        super.onPause();
    }

    // Runs after onCreate and every time the activity resumes
    @Override
    public void onResume(){
        leerpreferencias();
        coloraplicacion();
        // A new timer is scheduled only while no link has been fetched. After a successful fetch,
        // resuming starts none, and hay_internet keeps its last value.
        if(enlace_ultimahora.equals("")) {
            // Schedule the connection check
            timer = new Timer();
            // First check after 500 ms, then every 6000 ms at a fixed rate.
            timer.scheduleAtFixedRate(new tareaensegundoplano(), 500, 6000);
        }
        super.onResume();
    }

    // When the app close, detenemos el Timer
    @Override
    public void onDestroy(){
        // The same timer that onPause cancels; Timer.cancel may be called more than once.
        timer.cancel();
        super.onDestroy();
    }

    // Use TimerTask for checking Internet every 6 seconds
    private class tareaensegundoplano extends TimerTask
    {
        @Override
        public void run() {
            // Timer threads cannot touch the UI, so the check and any fetch start run on the UI
            // thread, and mensajesultimahora moves the network work off it again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //we do this only if the connection to the Internet is stable
                    ConnectivityManager conMgr  = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
                        // With internet
                        hay_internet = true;
                        // Each tick while the link is still empty starts another fetch thread;
                        // once one succeeds, ticks only refresh hay_internet.
                        if(enlace_ultimahora.equals("")) mensajesultimahora();
                    } else {
                        // Without internet
                        hay_internet = false;
                    }
                }
            });
        }
    }

}
