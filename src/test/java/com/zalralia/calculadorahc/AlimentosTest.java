/*
 * Robolectric tests of the food list and the screens it leads to: deleting from the long-press
 * menu, editing, renaming and deleting on the edit screen, and adding a food. Each outcome is
 * checked on screen and also straight in the SQLite table through hc(). The tests assume the table
 * already holds "Flan" and "Natillas" at 20 g of HC per 100 g.
 */
package com.zalralia.calculadorahc;

import static com.zalralia.calculadorahc.Pantallas.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlimentosTest {

    /** HC per 100 g of that food in the table, or null when it has no row. */
    private static String hc(String alimento) {
        // Each call opens database "tabladealimentos_zalralia" at version 1 and closes it before
        // returning, so every check reads the rows the screens have committed.
        SQLiteDatabase bd = new AdminSQLiteOpenHelper(RuntimeEnvironment.getApplication(), "tabladealimentos_zalralia", null, 1).getReadableDatabase();
        Cursor fila = bd.rawQuery("select HC_alimento_bd from tabladealimentos where alimento_bd=?", new String[]{alimento});
        // moveToFirst is false when the name has no row, which gives null. The value is read as
        // text, so "18.5" is compared as a string.
        String hc = fila.moveToFirst() ? fila.getString(0) : null;
        fila.close();
        bd.close();
        return hc;
    }

    private static MainActivity_selecciona_alimentos lista() {
        return abrir(MainActivity_selecciona_alimentos.class, null);
    }

    /** Long press on the food, then the chosen option of the menu that it opens. */
    private static void mantener(MainActivity_selecciona_alimentos lista, String alimento, int opcion) {
        ListView alimentos = lista.findViewById(R.id.alimentos);
        // Calls the list's long-click listener directly at the food's current position, with a
        // null view and id 0. A food not on the list gives position -1.
        alimentos.getOnItemLongClickListener().onItemLongClick(alimentos, null, nombres(alimentos).indexOf(alimento), 0);
        esperar();
        ((android.support.v7.app.AlertDialog) dialogo()).getListView().performItemClick(null, opcion, 0);
        esperar();
    }

    private static boolean enLista(MainActivity_selecciona_alimentos lista, String alimento) {
        return nombres(lista.<ListView>findViewById(R.id.alimentos)).contains(alimento);
    }

    @Test
    public void eliminaDesdeLaLista() {
        MainActivity_selecciona_alimentos lista = lista();
        mantener(lista, "Flan", 0);
        // Declining keeps the row, still at 20.
        boton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("20", hc("Flan"));
        mantener(lista, "Flan", 0);
        boton(AlertDialog.BUTTON_POSITIVE);
        assertNull(hc("Flan"));
        assertFalse(enLista(lista, "Flan"));
        assertEquals("Flan eliminado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editaRenombraYBorraDesdeLaPantallaDeEdicion() {
        MainActivity_selecciona_alimentos lista = lista();
        mantener(lista, "Natillas", 1);
        // Option 1 makes the list start the edit screen, and siguiente passes that intent on.
        MainActivity_modifica_alimento edicion = abrir(MainActivity_modifica_alimento.class, siguiente(lista));
        assertEquals("Natillas", texto(edicion, R.id.titulo));
        assertEquals("20", texto(edicion, R.id.texto_hc));
        // The name starts read-only. The first fab press unlocks it for editing; the second press
        // saves.
        assertFalse(edicion.findViewById(R.id.titulo).isFocusableInTouchMode());
        pulsar(edicion, R.id.fab);
        assertTrue(edicion.findViewById(R.id.titulo).isFocusableInTouchMode());
        escribir(edicion, R.id.titulo, "Natillas de vainilla");
        escribir(edicion, R.id.texto_hc, "18.5");
        pulsar(edicion, R.id.fab);
        // Renaming replaces the row instead of adding one: the old name is gone and the new name
        // holds 18.5.
        assertNull(hc("Natillas"));
        assertEquals("18.5", hc("Natillas de vainilla"));
        assertTrue(edicion.isFinishing());
        // The edit screen finishes and starts a fresh list, which must show the new name.
        MainActivity_selecciona_alimentos otra = abrir(MainActivity_selecciona_alimentos.class, siguiente(edicion));
        assertTrue(enLista(otra, "Natillas de vainilla"));

        mantener(otra, "Natillas de vainilla", 1);
        MainActivity_modifica_alimento baja = abrir(MainActivity_modifica_alimento.class, siguiente(otra));
        // The "baja" button asks for confirmation. Accepting removes the row and closes the
        // screen.
        pulsar(baja, R.id.baja);
        boton(AlertDialog.BUTTON_POSITIVE);
        assertNull(hc("Natillas de vainilla"));
        assertTrue(baja.isFinishing());
    }

    @Test
    public void anadeUnAlimentoNuevo() {
        MainActivity_selecciona_alimentos lista = lista();
        pulsar(lista, R.id.fab);
        MainActivity_anadir_alimento alta = abrir(MainActivity_anadir_alimento.class, siguiente(lista));
        escribir(alta, R.id.Nombre_nadir_alimento, "Turrón de chocolate");
        // With only the name filled in, the fab shows a toast and writes nothing.
        pulsar(alta, R.id.fab);
        assertEquals("Debes llenar los dos campos", ShadowToast.getTextOfLatestToast());
        assertNull(hc("Turrón de chocolate"));
        escribir(alta, R.id.HC_por_cien_anadir, "45");
        pulsar(alta, R.id.fab);
        assertEquals("45", hc("Turrón de chocolate"));
        assertTrue(alta.isFinishing());
        assertTrue(enLista(abrir(MainActivity_selecciona_alimentos.class, siguiente(alta)), "Turrón de chocolate"));
    }
}
