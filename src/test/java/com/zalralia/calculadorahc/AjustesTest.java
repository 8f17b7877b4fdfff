/*
 * Robolectric tests of the settings screen reached from the calculator's menu. Each test opens
 * settings over a running calculator, changes the colour, the grams per ration or the display
 * mode, leaves the screen, and checks the calculator once it resumes. The helpers ajustes() and
 * volver() share one calculator controller and are used in pairs: the calculator is paused while
 * settings is up and resumed after settings is destroyed. The last test writes the
 * "preferencias_calcladorahc" file directly before opening the screen, to check that a reset
 * undoes saved values.
 */
package com.zalralia.calculadorahc;

import static com.zalralia.calculadorahc.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AjustesTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own calculator. That
     * calculator is started from the intent the splash screen launches, as the app itself starts
     * it.
     */
    private final ActivityController<MainActivity> calculadora =
            Robolectric.buildActivity(MainActivity.class, siguiente(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup();

    /** The calculator's menu "Ajustes" opens the settings screen. */
    private ActivityController<MainActivity_ajustes> ajustes() {
        // The menu click makes the calculator start the settings activity, and siguiente hands
        // that same intent to the new controller.
        shadowOf(calculadora.get()).clickMenuItem(R.id.action_settings);
        ActivityController<MainActivity_ajustes> ajustes = Robolectric.buildActivity(MainActivity_ajustes.class, siguiente(calculadora.get()));
        // Pausing the calculator before settings is set up follows the order Android uses when one
        // activity opens over another. volver resumes it later.
        calculadora.pause();
        ajustes.setup();
        return ajustes;
    }

    /** The settings screen has finished: the system pauses it and the calculator comes back. */
    private MainActivity volver(ActivityController<MainActivity_ajustes> ajustes) {
        // volver accepts only a settings screen that closed itself and showed the save toast. Both
        // leaving by back or home and saving with the fab must end this way.
        assertTrue(ajustes.get().isFinishing());
        assertEquals("Preferencias guardadas", ShadowToast.getTextOfLatestToast());
        // Settings is torn down before the calculator resumes. The checks that follow rely on the
        // resumed calculator showing whatever settings were saved.
        ajustes.pause().stop().destroy();
        calculadora.resume();
        return calculadora.get();
    }

    @Test
    public void colorRacionYGramosElegidosSeAplicanEnLaCalculadora() {
        ActivityController<MainActivity_ajustes> controlador = ajustes();
        MainActivity_ajustes ajustes = controlador.get();
        // The chosen red must already show on the settings screen's own toolbar and status bar,
        // before anything is saved.
        pulsar(ajustes, R.id.color_rojo);
        assertEquals(0xFFD50000, color(ajustes));
        assertEquals(0xFFD50000, ajustes.getWindow().getStatusBarColor());
        View gramos = ajustes.findViewById(R.id.gramos_por_racion);
        long ahora = SystemClock.uptimeMillis();
        // A real down and up touch pair at point (1,1) goes to the grams field, and the
        // "¡Cuidado!" warning must appear. The warning is accepted before 12 is typed.
        gramos.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, 1, 1, 0));
        gramos.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 1, 1, 0));
        esperar();
        assertEquals("¡Cuidado!", shadowOf((AlertDialog) dialogo()).getTitle());
        boton(AlertDialog.BUTTON_POSITIVE);
        escribir(ajustes, R.id.gramos_por_racion, "12");
        // Ticking the box switches the calculator to grams of HC. The fab then saves and closes
        // settings.
        pulsar(ajustes, R.id.checkbox_raciones_gramos);
        pulsar(ajustes, R.id.fab);
        MainActivity main = volver(controlador);
        assertEquals(0xFFD50000, color(main));
        assertEquals(0xFFD50000, main.getWindow().getStatusBarColor());
        assertEquals("Gramos de HC", texto(main, R.id.textGramosRaciones));
        // 50 g of HC per 100 g, 200 g of food: 100 g of HC, whatever the ration size
        assertEquals(" 100", calcular(main, "50", "200", ""));
        // Reopening settings shows 12, so the value was kept even though grams mode does not use
        // it.
        assertEquals("12", texto(ajustes().get(), R.id.gramos_por_racion));
    }

    @Test
    public void abrirYSalirDeAjustesNoCambiaElCalculo() {
        ActivityController<MainActivity_ajustes> ajustes = ajustes();
        // With nothing saved, the grams per ration field shows the default 10.
        assertEquals("10", texto(ajustes.get(), R.id.gramos_por_racion));
        ajustes.get().onBackPressed();
        // 50 g of HC per 100 g with 200 g of food gives 100 g of HC. At 10 g per ration, that is
        // 10 rations.
        assertEquals(" 10", calcular(volver(ajustes), "50", "200", ""));

        // A second press of the calculate button clears the result before settings opens again.
        pulsar(calculadora.get(), R.id.calcular);
        ajustes = ajustes();
        // The field is emptied and the screen is left with the home arrow. The result is still 10,
        // so the empty field does not replace the 10 g ration.
        escribir(ajustes.get(), R.id.gramos_por_racion, "");
        ajustes.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(" 10", calcular(volver(ajustes), "50", "200", ""));
    }

    @Test
    public void borrarPreferenciasVuelveALosValoresPorDefecto() {
        // Seeds the preferences as if red, 12 g per ration and grams mode had already been saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE).edit()
                .putString("color_aplicacion", "#D50000").putString("gramos_por_racion", "12").putBoolean("gramos_racion", true).commit();
        ActivityController<MainActivity_ajustes> controlador = ajustes();
        MainActivity_ajustes ajustes = controlador.get();
        assertEquals("12", texto(ajustes, R.id.gramos_por_racion));
        pulsar(ajustes, R.id.borrar_preferencias);
        // Cancelling the reset leaves the saved red in place.
        boton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0xFFD50000, color(ajustes));
        pulsar(ajustes, R.id.borrar_preferencias);
        // Confirming the reset brings back the default blue 0xFF304FFE, 10 g per ration and ration
        // mode, all at once on the open screen.
        boton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFF304FFE, color(ajustes));
        assertEquals("10", texto(ajustes, R.id.gramos_por_racion));
        assertFalse(((android.widget.CheckBox) ajustes.findViewById(R.id.checkbox_raciones_gramos)).isChecked());
        pulsar(ajustes, R.id.fab);
        MainActivity main = volver(controlador);
        // After saving the defaults, the calculator is back in ration mode with 10 g rations, so
        // 50 and 200 give 10 rations.
        assertEquals("Raciones de HC", texto(main, R.id.textGramosRaciones));
        assertEquals(" 10", calcular(main, "50", "200", ""));
    }
}
