/*
 * Shows one food row, chosen by the name passed in the "alimento_seleccionado" intent extra, and
 * lets the user edit or delete it. onCreate reads the extra, and consulta fills the two fields
 * from the database. The floating button toggles between viewing and editing, and its second press
 * writes the changes through modificar. Deletion goes through a confirmation dialog to
 * baja_aceptada. After a successful delete or any save, cerrar opens the food list again and
 * finishes this screen; the colour comes from the shared preferences on each resume.
 */
package com.zalralia.calculadorahc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

public class MainActivity_modifica_alimento extends AppCompatActivity {

    FloatingActionButton fab;
    Toolbar toolbar;
    /**
     * Name of the row being shown; it stays the key for update and delete even after the title
     * field is edited.
     */
    String alimento_seleccionado = "";
    private EditText titulo, texto_hc;
    /**
     * False while viewing and true while the fields are editable; modificacion flips it on each
     * fab press.
     */
    Boolean boton_editar_presionado = false;
    String color_aplicacion = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_modifica_alimento);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titulo = findViewById(R.id.titulo);
        texto_hc = findViewById(R.id.texto_hc);

        // Both fields start read-only until the edit button is pressed.
        titulo.setFocusable(false);
        texto_hc.setFocusable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requireNonNull throws NullPointerException when the intent carries no extras.
            alimento_seleccionado = Objects.requireNonNull(this.getIntent().getExtras()).getString("alimento_seleccionado");
        } else {
            alimento_seleccionado = this.getIntent().getExtras().getString("alimento_seleccionado");
        }
        // Must run after the extra is read, since the query uses alimento_seleccionado.
        consulta();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modificacion(view);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void consulta() {

        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();

        String nombre = alimento_seleccionado;

        Cursor fila = bd.rawQuery
                ("select * from tabladealimentos where alimento_bd=?", new String[]{String.valueOf(nombre)});
        if (fila.moveToFirst()) {
            // select * returns columns in table order; column 0 is taken as the name and column 1
            // as the carbohydrates.
            titulo.setText(fila.getString(0));
            texto_hc.setText(fila.getString(1));

        } else {
            // With no matching row the fields keep what they held, which is empty on the first
            // load.
            Toast.makeText(this, "No existe nada con ese nombre",
                    Toast.LENGTH_SHORT).show();
        }
        fila.close();
        bd.close();
    }

    //Método de baja de alimento
    public void baja(final View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.alerta);
        builder.setTitle("Aviso!!");
        // The name is placed inside HTML so that it shows in bold.
        builder.setMessage(Html.fromHtml("Seguro que quieres eliminar <b>" + alimento_seleccionado + "</b> de la lista?"));
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                baja_aceptada(v);
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void baja_aceptada(View v) {
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();

        String nombre = alimento_seleccionado;

        // delete returns the number of rows removed; only exactly 1 counts as success, and only
        // then does the screen close.
        int cant = bd.delete("tabladealimentos", "alimento_bd=?", new String[]{String.valueOf(nombre)});

        bd.close();
        // The fields are cleared whatever the outcome.
        vaciarcampos();

        if (cant == 1) {
            Toast.makeText(this, nombre + " eliminado", Toast.LENGTH_SHORT).show();
            cerrar(v);
        } else {
            Toast.makeText(this, "No existe nota", Toast.LENGTH_SHORT).show();
        }
    }

    public void modificacion(View view) {
        // First press switches the icon to a check and makes both fields editable; second press
        // saves, restores the edit icon and locks the fields again.
        if (!boton_editar_presionado) {
            fab.setImageResource(R.drawable.check);
            //Permite editar los campos
            titulo.setFocusableInTouchMode(true);
            texto_hc.setFocusableInTouchMode(true);
            boton_editar_presionado = true;
        } else {
            modificar(view);
            fab.setImageResource(R.drawable.editar);
            titulo.setFocusable(false);
            texto_hc.setFocusable(false);
            boton_editar_presionado = false;
        }
    }

    private void modificar(View v) {
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this,
                "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();

        String nombre = alimento_seleccionado;
        String nuevo = titulo.getText().toString();
        String nuevo_hc = texto_hc.getText().toString();

        ContentValues registro = new ContentValues();
        // Both columns are overwritten with the field text, so changing the name renames the row:
        // with "Pan" selected and the title edited to "Pan integral", the row named "Pan" becomes
        // "Pan integral".
        registro.put("alimento_bd", nuevo);
        registro.put("HC_alimento_bd", nuevo_hc);


        // The where clause uses the original name, not the edited one, so the row is found even
        // after a rename.
        int cant = bd.update("tabladealimentos", registro,
                "alimento_bd=?", new String[]{String.valueOf(nombre)});

        bd.close();

        if (cant == 1) {
            Toast.makeText(this, nombre + " modificado con éxito",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No existe nota", Toast.LENGTH_SHORT).show();
        }
        // Closes on success or failure alike, returning to the list.
        cerrar(v);
    }

    private void vaciarcampos() {
        titulo.setText("");
        texto_hc.setText("");
    }

    @SuppressLint("RestrictedApi")
    public void cerrar(View v) {
        // The list is started fresh so it reflects the change.
        startActivity(new Intent(MainActivity_modifica_alimento.this, MainActivity_selecciona_alimentos.class));
        finish();
        vaciarcampos();
    }

    @SuppressLint("ResourceType")
    private void coloraplicacion() {
        toolbar.setBackgroundColor(Color.parseColor(color_aplicacion));
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color_aplicacion)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color_aplicacion));
        }
    }

    private void leerpreferencias() {
        SharedPreferences preferences = getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE);
        color_aplicacion = preferences.getString("color_aplicacion", "#304FFE");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reads the preferences before painting, because coloraplicacion parses color_aplicacion,
        // which is empty until then.
        leerpreferencias();
        coloraplicacion();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
