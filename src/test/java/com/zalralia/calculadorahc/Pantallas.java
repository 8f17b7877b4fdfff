/*
 * Static helpers that the Robolectric tests share. They open activities, follow the intent one
 * screen starts to the next, type into and press views, and read dialogs, the toolbar colour and
 * list contents. Most actions end with esperar, which runs everything queued on the paused main
 * looper, so dialogs, toasts and posted work are done before a test checks them. Views are found
 * by id and cast without checks, so a wrong id or view type throws inside the test.
 */
package com.zalralia.calculadorahc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens as the app itself joins them. */
class Pantallas {

    static MainActivity abrirCalculadora() {
        // The splash screen is set up first, and the intent it starts opens the calculator, as on
        // a real launch.
        return abrir(MainActivity.class, siguiente(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible before the
        // looper is run.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return activity;
    }

    static Intent siguiente(Activity activity) {
        esperar();
        // Each call takes the next intent the activity started, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work on background threads. */
    static void esperarHasta(java.util.function.BooleanSupplier condicion) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. If the condition never holds, it returns
        // without failing and leaves the next assertion to fail.
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            esperar();
        }
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The toolbar's colour, which the app sets from the chosen colour setting. */
    static int color(Activity activity) {
        // The toolbar's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    /**
     * Sets the text directly, with no focus, key events or looper run.
     */
    static void escribir(Activity activity, int id, String texto) {
        ((TextView) activity.findViewById(id)).setText(texto);
    }

    /** Fills the three calculator fields, presses " Calcular  " and gives the field left empty. */
    static String calcular(MainActivity main, String hc, String peso, String raciones) {
        escribir(main, R.id.hcporcada100, hc);
        escribir(main, R.id.pesoencomida, peso);
        escribir(main, R.id.racioneshc, raciones);
        pulsar(main, R.id.calcular);
        // Returns the first blank input: HC per 100 g, then weight, else rations. For example,
        // ("50", "", "10") returns the weight field.
        return hc.isEmpty() ? texto(main, R.id.hcporcada100) : peso.isEmpty() ? texto(main, R.id.pesoencomida) : texto(main, R.id.racioneshc);
    }

    /** The food names that the list shows, in its order. */
    static java.util.List<String> nombres(ListView lista) {
        java.util.List<String> nombres = new java.util.ArrayList<>();
        // Each list item is cast to String, so the adapter must hold plain names.
        for (int i = 0; i < lista.getCount(); i++) nombres.add((String) lista.getItemAtPosition(i));
        return nombres;
    }

    static void pulsar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        esperar();
    }

    static Dialog dialogo() {
        // The most recent dialog shown, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    static String mensaje() {
        return ((TextView) dialogo().findViewById(android.R.id.message)).getText().toString();
    }

    static void boton(int cual) {
        ((android.app.AlertDialog) dialogo()).getButton(cual).performClick();
        esperar();
    }
}
