/*
 * Shows the food names stored in a local SQLite table as a list that is sorted without regard to
 * case and filtered by a search box. A tap looks up that name's row, closes this screen and opens
 * MainActivity with the name and the row's second column as extras. A long press offers deletion,
 * after a confirmation dialog, or editing in another activity. The floating button opens the add
 * screen. Each onResume rebuilds the list and applies the color saved in shared preferences. The
 * click listeners store the chosen name in alimento_seleccionado before calling the lookup, edit
 * and delete steps that read it.
 */
package com.zalralia.calculadorahc;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity_selecciona_alimentos extends AppCompatActivity implements SearchView.OnQueryTextListener {
    ListView lv1;
    /**
     * alimento_seleccionado is set by both list listeners before consulta, alerta or baja run.
     * hc_seleccionado is only assigned when consulta finds a matching row.
     */
    String alimento_seleccionado = "", hc_seleccionado = "";
    /**
     * Filled by leerpreferencias, which must run before coloraplicacion parses it.
     */
    String color_aplicacion = "";
    private SearchView mSearchView;
    FloatingActionButton fab;
    Toolbar toolbar;



    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Consuming the back key here closes the activity directly, so super never handles it.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up arrow, enabled at the end of onCreate, closes this activity rather than
        // navigating to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_selecciona_alimentos);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lv1 = findViewById(R.id.alimentos);

        // onResume runs after onCreate, so the list is built again there on every start and
        // return.
        lista();

        mSearchView = findViewById(R.id.search_view);
        setupSearchView();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity_selecciona_alimentos.this, MainActivity_anadir_alimento.class);
                startActivity(i);
            }
        });
        // Not null here, because setSupportActionBar was called above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads column 0 of every row as the display name, sorts the names, installs a new adapter and
     * rewires the click and long-click listeners.
     */
    void lista() {
        ArrayList<String> nombres = new ArrayList<String>();

        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();

        Cursor cursor = bd.rawQuery("select * from tabladealimentos", null);
        if (cursor.moveToFirst()) {
            do {
                nombres.add(cursor.getString(0));
                // Sorting after each add leaves the final list case-insensitively ordered; for
                // example "pan", "Arroz", "manzana" ends as "Arroz", "manzana", "pan".
                Collections.sort(nombres, String.CASE_INSENSITIVE_ORDER);

            } while (cursor.moveToNext());
        }

        cursor.close();
        bd.close();
        final ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, R.layout.lista_alimentoss, R.id.texto_1, nombres);
        // Enables the adapter filter driven by onQueryTextChange; ArrayAdapter matches names whose
        // start or any space-separated word starts with the typed text, ignoring case.
        lv1.setTextFilterEnabled(true);
        lv1.setAdapter(adaptador);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("RestrictedApi")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position refers to the filtered adapter, so the stored name is the row the
                // user actually sees.
                alimento_seleccionado = String.valueOf(lv1.getItemAtPosition(position));

                consulta();
            }
        });

        lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                alimento_seleccionado = String.valueOf(lv1.getItemAtPosition(position));
                alerta(view);
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * Finds the row whose alimento_bd equals the chosen name exactly and takes its column 1. If no
     * row matches, a toast is shown but navigation still proceeds with whatever hc_seleccionado
     * already holds.
     */
    public void consulta() {
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();

        Cursor fila = bd.rawQuery("select * from tabladealimentos where alimento_bd=?", new String[]{alimento_seleccionado});
        if (fila.moveToFirst()) {
            hc_seleccionado = fila.getString(1);
        } else {
            Toast.makeText(this, "No existe nada ese nombre", Toast.LENGTH_SHORT).show();
        }
        fila.close();
        bd.close();

        // Closing first removes this list from the back stack, so Back from MainActivity does not
        // return here.
        finish();

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("alimento_seleccionado", alimento_seleccionado);
        i.putExtra("hc_seleccionado", hc_seleccionado);
        startActivity(i);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens in
        // onQueryTextChange.
        return false;
    }

    private void alerta(View view) {
        final String elige[] = {"Eliminar", "Editar"};

        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        dialogo.setTitle("Que quieres hacer?");
        dialogo.setItems(elige, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {

                // The tapped index selects the label from elige, and comparing that label decides
                // which action runs.
                if ("Eliminar".equals(elige[pos])) {
                    baja(view);
                } else if ("Editar".equals(elige[pos])) {
                    // The edit screen is opened without finishing, so onResume reloads the list
                    // with any changes on return.
                    Intent i = new Intent(MainActivity_selecciona_alimentos.this, MainActivity_modifica_alimento.class);
                    i.putExtra("alimento_seleccionado",alimento_seleccionado);
                    startActivity(i);
                }
            }
        });

        dialogo.show();
    }

    public void baja(View view) {

        android.app.AlertDialog.Builder dialogo = new android.app.AlertDialog.Builder(this);
        dialogo.setIcon(R.drawable.alerta);

        dialogo.setTitle("Aviso!!");
        // Escaping the name keeps characters such as < or & in it as literal text inside the bold
        // markup.
        dialogo.setMessage(Html.fromHtml("Seguro que quieres eliminar <b>" + TextUtils.htmlEncode(alimento_seleccionado) + "</b> de la lista?"));
        // Without cancel, the user must choose one of the two buttons to close the dialog.
        dialogo.setCancelable(false);
        dialogo.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int which) {
                baja_aceptada();
            }
        });
        dialogo.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int which) {

            }
        });
        dialogo.create().show();
    }

    private void baja_aceptada() {

        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "tabladealimentos_zalralia", null, 1);
        SQLiteDatabase bd = admin.getWritableDatabase();
        // delete returns the number of rows removed. Exactly one removed row gives the success
        // toast. Zero, or two or more rows with the same name, fall to the other toast.
        int cant = bd.delete("tabladealimentos", "alimento_bd=?", new String[]{alimento_seleccionado});
        bd.close();

        // Rebuilding the adapter makes the deleted name disappear from the visible list.
        lista();

        if (cant == 1) {
            Toast.makeText(this, alimento_seleccionado + " eliminado", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No existe nada", Toast.LENGTH_SHORT).show();
        }

    }

    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint("Busca alimento");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query removes the filter and shows every name again.
        if (TextUtils.isEmpty(newText)) {
            lv1.clearTextFilter();
        } else {
            lv1.setFilterText(newText);
        }
        return true;
    }


    @SuppressLint("ResourceType")
    private void coloraplicacion() {
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" strings, such as the default "#304FFE".
        toolbar.setBackgroundColor(Color.parseColor(color_aplicacion));
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color_aplicacion)));

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Needed so the status bar color can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor(color_aplicacion));
        }
    }

    private void leerpreferencias() {
        SharedPreferences preferencias = getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE);
        // "#304FFE" is used when no color has been saved under that key.
        color_aplicacion = preferencias.getString("color_aplicacion", "#304FFE");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // Reloading here picks up foods added or edited in other activities. The color is read
        // before it is applied because coloraplicacion parses the field.
        lista();

        leerpreferencias();
        coloraplicacion();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();

    }
}
