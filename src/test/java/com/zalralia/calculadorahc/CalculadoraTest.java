/*
 * Robolectric tests of the main calculator: its state at start, solving for whichever of the three
 * fields is left blank, grams-of-HC mode, the validation warnings, clearing, the Enter key, the
 * help dialogs, the toolbar menu and pressing back twice to exit. In ration mode the tests expect
 * rations = HC per 100 g × weight / 100 / 10, with the default 10 g ration, so 50 and 200 give 10.
 * Results are shown with a leading space, and the button reads " Calcular  " before a calculation
 * and " Borrar  " after one.
 */
package com.zalralia.calculadorahc;

import static com.zalralia.calculadorahc.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculadoraTest {

    @Test
    public void arrancaLaCalculadora() {
        MainActivity main = abrirCalculadora();
        assertEquals("Raciones de HC", texto(main, R.id.textGramosRaciones));
        assertEquals(0xFF304FFE, color(main));
        assertEquals(0xFF304FFE, main.getWindow().getStatusBarColor());
        assertEquals(" Calcular  ", texto(main, R.id.calcular));
        // Only prints the label and the selected food text to the test output; nothing is asserted
        // here.
        System.out.println("Calculadora abierta: " + texto(main, R.id.textGramosRaciones) + ", " + texto(main, R.id.seleccion));
    }

    @Test
    public void calculaRacionesYBloqueaLosCampos() {
        MainActivity main = abrirCalculadora();
        assertEquals(" 10", calcular(main, "50", "200", ""));
        EditText raciones = main.findViewById(R.id.racioneshc);
        // After a result, the result field turns blue 0xFF0000FF and all three inputs are disabled
        // until the button is pressed as Borrar.
        assertEquals(0xFF0000FF, raciones.getCurrentTextColor());
        assertFalse(raciones.isEnabled() || main.findViewById(R.id.hcporcada100).isEnabled() || main.findViewById(R.id.pesoencomida).isEnabled());
        assertEquals(" Borrar  ", texto(main, R.id.calcular));
    }

    @Test
    public void calculaPeso() {
        // Weight = 10 rations × 10 g × 100 / 50 = 200 g.
        assertEquals(" 200", calcular(abrirCalculadora(), "50", "", "10"));
    }

    @Test
    public void calculaHcPorCien() {
        // HC per 100 g = 10 × 10 × 100 / 200 = 50.
        assertEquals(" 50", calcular(abrirCalculadora(), "", "200", "10"));
    }

    @Test
    public void modoGramosLeeYMuestraGramosDeHc() {
        // Grams mode with a 12 g ration. The results show that the ration size is ignored here: 50
        // × 200 / 100 = 100 g of HC.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE)
                .edit().putBoolean("gramos_racion", true).putString("gramos_por_racion", "12").commit();
        MainActivity main = abrirCalculadora();
        assertEquals("Gramos de HC", texto(main, R.id.textGramosRaciones));
        assertEquals(" 100", calcular(main, "50", "200", ""));
        // Pressing the button as Borrar clears the fields and enables them again before the next
        // case.
        pulsar(main, R.id.calcular);
        assertEquals(" 200", calcular(main, "50", "", "100"));
        pulsar(main, R.id.calcular);
        assertEquals(" 50", calcular(main, "", "200", "100"));
        pulsar(main, R.id.info_racioneshc);
        assertTrue(mensaje().contains("número de gramos de HC"));
    }

    @Test
    public void validamosAvisaDeLosCamposMal() {
        MainActivity main = abrirCalculadora();
        // Each row holds the three field values and the warning expected: all empty, only one
        // filled, all three filled, and a non-numeric weight.
        String[][] casos = {
                {"", "", "", "No pueden estar todos los campos vacíos!"},
                {"50", "", "", "Al menos 2 campos deben estar llenos!"},
                {"50", "200", "10", "No pueden estar todos los campos llenos!"},
                {"50", "doscientos", "", "Algo no está bien! \n revisa todos los campos."}};
        for (String[] caso : casos) {
            calcular(main, caso[0], caso[1], caso[2]);
            assertEquals("Aviso", shadowOf((AlertDialog) dialogo()).getTitle());
            assertEquals(caso[3], mensaje());
            boton(AlertDialog.BUTTON_POSITIVE);
        }
    }

    @Test
    public void borrarLimpiaYDesbloquea() {
        MainActivity main = abrirCalculadora();
        // A chosen food name must go back to "Seleccionar alimento" when the fields are cleared.
        escribir(main, R.id.seleccion, "Flan");
        calcular(main, "50", "200", "");
        pulsar(main, R.id.calcular);
        for (int id : new int[]{R.id.hcporcada100, R.id.pesoencomida, R.id.racioneshc}) {
            assertEquals("", texto(main, id));
            assertTrue(main.findViewById(id).isEnabled());
        }
        assertEquals(" Calcular  ", texto(main, R.id.calcular));
        assertEquals("Seleccionar alimento", texto(main, R.id.seleccion));
    }

    @Test
    public void enterCalcula() {
        MainActivity main = abrirCalculadora();
        escribir(main, R.id.hcporcada100, "50");
        escribir(main, R.id.pesoencomida, "200");
        // onKeyDown is called directly with Enter, and it calculates just as the button does.
        main.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(" 10", texto(main, R.id.racioneshc));
    }

    @Test
    public void botonesDeAyuda() {
        MainActivity main = abrirCalculadora();
        // The text expected in each help message, in the same order as the buttons below.
        String[] textos = {"hidratos de carbono por cada 100 gramos", "peso en gramos", "número de raciones de HC"};
        int[] botones = {R.id.info_hcx100, R.id.info_pesocomida, R.id.info_racioneshc};
        for (int i = 0; i < 3; i++) {
            pulsar(main, botones[i]);
            assertEquals("Ayuda", shadowOf((AlertDialog) dialogo()).getTitle());
            assertTrue(mensaje().contains(textos[i]));
        }
    }

    @Test
    public void menuAbreTiendaCompartirYSalir() {
        MainActivity main = abrirCalculadora();
        assertEquals("Salir", ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_salir).getTitle());
        // No store app: the market: link fails and the web page opens
        shadowOf(main.getApplication()).checkActivities(true);
        // checkActivities(true) makes a start fail when nothing resolves its intent. Only this web
        // address gets a registered browser, so it is the intent that gets through.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE-DEV&hl=es"));
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new android.content.pm.ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, navegador);
        shadowOf(main).clickMenuItem(R.id.action_mis_aplicaciones);
        assertEquals(web.getData(), siguiente(main).getData());
        // Switched off again so the share and exit items can start their activities.
        shadowOf(main.getApplication()).checkActivities(false);

        shadowOf(main).clickMenuItem(R.id.action_compartir);
        // The share item wraps the send intent in a chooser. The inner intent sits in
        // EXTRA_INTENT, and its text carries the package name.
        Intent compartir = siguiente(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).contains("com.zalralia.calculadorahc"));

        // Salir finishes the calculator and starts the splash screen. Fed that intent, the splash
        // screen finishes without starting anything.
        shadowOf(main).clickMenuItem(R.id.action_salir);
        assertTrue(main.isFinishing());
        Intent salir = siguiente(main);
        SplashScreenActivity splash = abrir(SplashScreenActivity.class, salir);
        assertTrue(splash.isFinishing());
        assertNull(siguiente(splash));
    }

    @Test
    public void atrasDosVecesSale() {
        MainActivity main = abrirCalculadora();
        // The first back press only shows the toast. The second finishes the calculator and starts
        // an activity with "SalirApp" set to true.
        main.onBackPressed();
        assertEquals("Pulsa de nuevo para salir", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(siguiente(main).getBooleanExtra("SalirApp", false));
    }
}
