/*
 * Lets the user enter a food name and its carbohydrates and stores them as a new row. The floating
 * button calls alta, which validates the fields, inserts the row and then hands control to the
 * food list screen through cerrar. onResume paints the toolbar, button and status bar with the
 * colour saved in the shared preferences file. Back and the home arrow just finish without
 * inserting anything.
 */
package com.zalralia.calculadorahc;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

/**
 * Screen for adding a food and its carbohydrates per 100 g to the "tabladealimentos" table of the
 * "tabladealimentos_zalralia" database, version 1. Helpers opened elsewhere must use the same name
 * and version.
 */
public class MainActivity_anadir_alimento extends AppCompatActivity {

    /**
     * Hex colour read in onResume, with "#304FFE" as the default when none has been saved.
     */
    String color_aplicacion = "";
    private EditText nombre_alimento, hc_por_cien;
    Toolbar toolbar;
    FloatingActionButton fab;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling the back key here consumes it and finishes, so onBackPressed is not reached
        // through this path.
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
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_anadir_alimento);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        nombre_alimento = findViewById(R.id.Nombre_nadir_alimento);
        hc_por_cien = findViewById(R.id.HC_por_cien_anadir);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alta(view);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void alta(View v) {
        // Both fields must be non-empty; text made only of spaces counts as filled, and the HC
        // text is stored as typed, not parsed as a number.
        if (!nombre_alimento.getText().toString().isEmpty() && !hc_por_cien.getText().toString().isEmpty()) {
            // Uses the same helper name and version as the other screens, so all of them open the
            // one table.
            AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);


            SQLiteDatabase bd = admin.getWritableDatabase();

            String nombre = nombre_alimento.getText().toString();

            ContentValues registronuevo = new ContentValues();
            registronuevo.put("alimento_bd", nombre);
            registronuevo.put("HC_alimento_bd", hc_por_cien.getText().toString());

            bd.insert("tabladealimentos", null, registronuevo);
            // The database is closed right after the insert; each call opens its own connection.
            bd.close();
            Toast.makeText(this, "Añadido " + nombre + " a la lista", Toast.LENGTH_SHORT).show();
            // cerrar opens the list and finishes this screen; the fields are then cleared as well.
            cerrar(v);
            vaciarcampos();
        } else {
            Toast.makeText(this, "Debes llenar los dos campos", Toast.LENGTH_SHORT).show();
        }
    }

    private void vaciarcampos() {
        nombre_alimento.setText("");
        hc_por_cien.setText("");
    }

    @SuppressLint("RestrictedApi")
    public void cerrar(View v) {
        // Starting the list screen anew lets it show the added row, and finish removes this screen
        // from the back stack.
        startActivity(new Intent(this, MainActivity_selecciona_alimentos.class));
        vaciarcampos();
        finish();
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
