/*
 * Settings screen for the calculator. It lets the user pick an app colour from ten buttons, edit
 * the grams per ration and toggle a checkbox, all kept in the "preferencias_calcladorahc"
 * SharedPreferences file. onResume reads the stored values into fields and applies them to the
 * toolbar, floating button, status bar and grams field. onPause writes the current colour, field
 * text and checkbox back, so leaving the screen by any route is what saves. A colour button only
 * changes color_aplicacion and repaints; clearing the preferences empties the file and reruns the
 * resume path so the defaults show at once.
 */
package com.zalralia.calculadorahc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

public class MainActivity_ajustes extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    FloatingActionButton fab;
    /**
     * Colour as hex text for Color.parseColor; empty until onResume loads the stored value or the
     * default "#304FFE".
     */
    String color_aplicacion = "";
    EditText gramos_por_racion;
    String gramos_racion_guardados = "";
    Button rojo, verde, azul, negro, lila, naranja, amarillo, rosa, morado, marron;
    CheckBox selectorRacionesGrammos;
    /**
     * Checkbox state as last read or as about to be saved; at save time the checkbox itself is
     * read again.
     */
    boolean gramos_raciones;
    /**
     * Inputs for mensaje_popup: icono_alerta holds a drawable id as decimal text that is parsed
     * back with Integer.parseInt, so all three must be set before the popup is shown.
     */
    String icono_alerta = "";
    String titulo_alerta = "";
    String mensaje_alerta = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The actual saving happens in onPause, which runs as the activity finishes; the toast
            // only reports it.
            Toast.makeText(MainActivity_ajustes.this, "Preferencias guardadas", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Toast.makeText(MainActivity_ajustes.this, "Preferencias guardadas", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ajustes);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gramos_por_racion = findViewById(R.id.gramos_por_racion);

        // The field starts non-focusable so a tap does not open the keyboard before the touch
        // listener below has made it editable.
        gramos_por_racion.setFocusable(false);

        // Al tocar el campo se habilita su edición y se avisa de que modifica el cálculo
        gramos_por_racion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN makes the field focusable so this same gesture can focus it;
                // returning false for down and up lets the EditText handle them as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the caution dialog is filled in and shown, every time the field
                    // is touched.
                    icono_alerta = String.valueOf(R.drawable.alerta);
                    titulo_alerta = "¡Cuidado!";
                    mensaje_alerta = "<b>¡Cambiar con precaución!</b> <br />Este campo modifica el cálculo, si tiene dudas, no modificar.";
                    mensaje_popup();
                } else {
                    // Other actions, such as moves, are consumed and do not reach the EditText.
                    return true;
                }
                return false;
            }
        });

        selectorRacionesGrammos = findViewById(R.id.checkbox_raciones_gramos);

        rojo = findViewById(R.id.color_rojo);
        verde = findViewById(R.id.color_verde);
        azul = findViewById(R.id.color_accent);
        lila = findViewById(R.id.color_lila);
        negro = findViewById(R.id.color_negro);
        naranja = findViewById(R.id.color_naranja);
        amarillo = findViewById(R.id.color_amarillo);
        rosa = findViewById(R.id.color_fusia);
        morado = findViewById(R.id.color_morado);
        marron = findViewById(R.id.color_marron);

        // All ten colour buttons share this activity's onClick, which tells them apart by view id.
        rojo.setOnClickListener(this);
        verde.setOnClickListener(this);
        azul.setOnClickListener(this);
        lila.setOnClickListener(this);
        negro.setOnClickListener(this);
        naranja.setOnClickListener(this);
        amarillo.setOnClickListener(this);
        rosa.setOnClickListener(this);
        morado.setOnClickListener(this);
        marron.setOnClickListener(this);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the home arrow and back, finishing leads to onPause, where the preferences
                // are written.
                finish();
                Toast.makeText(MainActivity_ajustes.this, "Preferencias guardadas", Toast.LENGTH_SHORT).show();
            }
        });

        // java.util.Objects exists from API 19 (KitKat), so older devices call the action bar
        // directly; both branches enable the up arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressLint("ResourceType")
    public void onClick(View v) {
        // Each case reads the colour resource as its hex text, stores it in color_aplicacion and
        // repaints; the choice is persisted only at the next onPause.
        switch (v.getId()) {
            case R.id.color_rojo:
                color_aplicacion = getResources().getString(R.color.colorRojo);
                coloraplicacion();
                break;

            case R.id.color_verde:
                color_aplicacion = getResources().getString(R.color.colorVerde);
                coloraplicacion();
                break;

            case R.id.color_accent:
                color_aplicacion = getResources().getString(R.color.colorAccent);
                coloraplicacion();
                break;

            case R.id.color_lila:
                color_aplicacion = getResources().getString(R.color.colorLila);
                coloraplicacion();
                break;

            case R.id.color_negro:
                color_aplicacion = getResources().getString(R.color.colorNegro);
                coloraplicacion();
                break;

            case R.id.color_naranja:
                color_aplicacion = getResources().getString(R.color.colorNaranja);
                coloraplicacion();
                break;

            case R.id.color_amarillo:
                color_aplicacion = getResources().getString(R.color.colorAmarillo);
                coloraplicacion();
                break;

            case R.id.color_fusia:
                color_aplicacion = getResources().getString(R.color.colorFusia);
                coloraplicacion();
                break;

            case R.id.color_morado:
                color_aplicacion = getResources().getString(R.color.colorMorado);
                coloraplicacion();
                break;

            case R.id.color_marron:
                color_aplicacion = getResources().getString(R.color.colorMarron);
                coloraplicacion();
                break;
        }
    }

    /**
     * Must run after leerpreferencias, which fills gramos_racion_guardados.
     */
    private void gramosporracion(){
        gramos_por_racion.setText(gramos_racion_guardados);
    }

    @SuppressLint("ResourceType")
    private void coloraplicacion(){
        // Color.parseColor throws IllegalArgumentException on text that is not a colour, so
        // color_aplicacion must hold a hex string such as "#304FFE" before this runs.
        toolbar.setBackgroundColor(Color.parseColor(color_aplicacion));
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color_aplicacion)));
        // Status bar colouring needs API 21 (Lollipop) and the flag that lets the window draw the
        // system bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color_aplicacion));
        }
    }

    public void borrar_preferecias(View view) {
        // The dialog cannot be dismissed by back or outside taps; only Aceptar clears the
        // preferences, while Cancelar just closes it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.alerta);
        builder.setTitle("Aviso!!");
        builder.setMessage(Html.fromHtml("Seguro que quieres eliminar las <b>preferencias</b> de la aplicación?"));
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                eliminar_preferencias_aceptado();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public void mensaje_popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The id text is turned back into a drawable resource id, and the message is HTML, so <b>
        // and <br /> render as bold and a line break.
        builder.setIcon(Integer.parseInt(icono_alerta));
        builder.setTitle(titulo_alerta);
        builder.setMessage(Html.fromHtml(mensaje_alerta));
        builder.setCancelable(false);
        builder.setPositiveButton(" Aceptar ", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void eliminar_preferencias_aceptado() {
        SharedPreferences preferences = getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the onResume call below already reads the defaults.
        editor.clear();
        editor.apply();
        // Calling onResume directly reruns the read-and-apply path: the colour goes back to
        // "#304FFE", the grams field to "10" and the checkbox to unchecked.
        onResume();
    }

    private void leerpreferencias() {
        SharedPreferences preferences = getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE);
        // Defaults apply whenever a key is absent, for example on first run or after clearing.
        color_aplicacion = preferences.getString("color_aplicacion", "#304FFE");
        // The stored grams per ration, as the calculator reads them: gramosporracion puts this
        // text into the field and onPause saves the field back.
        gramos_racion_guardados = preferences.getString("gramos_por_racion", "10");
        gramos_raciones = preferences.getBoolean("gramos_racion", false);
        selectorRacionesGrammos.setChecked(gramos_raciones);
    }
    private void guardarpreferencias(){
        // The checkbox is read here so its current state, not the one loaded earlier, is what gets
        // saved.
        gramos_raciones = selectorRacionesGrammos.isChecked();
        SharedPreferences pref=getSharedPreferences("preferencias_calcladorahc",Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("color_aplicacion", color_aplicacion);
        // The field text is stored as it stands; onPause has already replaced empty or zero text
        // before this call.
        editor.putString("gramos_por_racion", gramos_por_racion.getText().toString());
        editor.putBoolean("gramos_racion", gramos_raciones);
        editor.apply();
    }
    @Override
    protected void onPause() {
        // Empty, "0" and "00" are replaced by "10" before saving, so a cleared field is stored as
        // "10" rather than as empty text.
        if (gramos_por_racion.getText().toString().equals("") || gramos_por_racion.getText().toString().equals("0") || gramos_por_racion.getText().toString().equals("00")){
            gramos_por_racion.setText("10");
        }
        // Runs before super.onPause on every pause, including the one that follows finish from the
        // back, home or fab handlers.
        guardarpreferencias();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Order matters: the read fills color_aplicacion and gramos_racion_guardados, which the
        // next two calls use.
        leerpreferencias();
        coloraplicacion();
        gramosporracion();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

}
