/*
 * Robolectric tests of the calculator's news banner, and of "Seleccionar alimento", which the
 * tests expect to ask for internet unless a news link has loaded. Before each test a
 * ServidorNoticias server serves a fresh temporary folder on a free loopback port, and the
 * "url_ultima_hora" preference is pointed at ultima_hora.txt there. The server is stopped after
 * the test. Tests write the news file as div blocks of class textoCalcu, vinculoCalcu and
 * imagenCalcu. They then open the calculator and poll with esperarHasta, because the download runs
 * off the main thread.
 */
package com.zalralia.calculadorahc;

import static com.zalralia.calculadorahc.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import noticias.ServidorNoticias;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {
    private Path carpeta;
    private HttpServer servidor;
    private String direccion;

    @Before
    public void servidorDeNoticias() throws Exception {
        carpeta = Files.createTempDirectory("noticias");
        // Port 0 lets the system pick a free port, which is then read back to build the address.
        servidor = ServidorNoticias.iniciar(carpeta, 0);
        direccion = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("preferencias_calcladorahc", Context.MODE_PRIVATE)
                .edit().putString("url_ultima_hora", direccion + "ultima_hora.txt").commit();
    }

    @After
    public void parar() {
        // stop(0) shuts the server down without waiting for open exchanges.
        servidor.stop(0);
    }

    private MainActivity conNoticia(String texto, String imagen) throws Exception {
        Files.write(carpeta.resolve("ultima_hora.txt"), ("<div class=textoCalcu>" + texto + "</div><div class=vinculoCalcu>"
                + direccion + "novedades</div><div class=imagenCalcu>" + imagen + "</div>").getBytes("UTF-8"));
        MainActivity main = abrirCalculadora();
        // Waits until the link has been parsed, for at most 200 × 50 ms. esperar then runs what
        // was posted afterwards, so the banner views are up to date.
        esperarHasta(() -> !main.enlace_ultimahora.isEmpty());
        esperar();
        return main;
    }

    @Test
    public void bannerDeTextoAbreElEnlace() throws Exception {
        // Non-empty text with an empty image shows the text banner and hides the image.
        MainActivity main = conNoticia("Nueva versión", "");
        View banner = main.findViewById(R.id.texto_ultima_hora);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Nueva versión", texto(main, R.id.texto_ultima_hora));
        assertEquals(View.GONE, main.findViewById(R.id.imagen_ultima_hora).getVisibility());
        banner.performClick();
        Intent abierto = siguiente(main);
        assertEquals(Intent.ACTION_VIEW, abierto.getAction());
        assertEquals(direccion + "novedades", abierto.getDataString());
    }

    @Test
    public void sinTextoElBannerMuestraLaImagen() throws Exception {
        // Writes a 40 × 20 PNG into the served folder. With empty text, the banner shows this
        // image, which comes through a second download and so needs its own wait.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(carpeta.toFile(), "banner.png"));
        MainActivity main = conNoticia("", direccion + "banner.png");
        ImageView imagen = main.findViewById(R.id.imagen_ultima_hora);
        esperarHasta(() -> imagen.getDrawable() != null);
        assertEquals(View.VISIBLE, imagen.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.texto_ultima_hora).getVisibility());
        // A width of 40 shows that the bitmap is the one served, not a placeholder drawable.
        assertEquals(40, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void unaNoticiaSinEnlaceNiImagenMuestraSuTexto() throws Exception {
        // With only a text block, the link stays empty. So the wait is on the banner becoming
        // visible, and selecting a food still asks for internet.
        Files.write(carpeta.resolve("ultima_hora.txt"), "<div class=textoCalcu>Solo texto</div>".getBytes("UTF-8"));
        MainActivity main = abrirCalculadora();
        esperarHasta(() -> main.findViewById(R.id.texto_ultima_hora).getVisibility() == View.VISIBLE);
        assertEquals("Solo texto", texto(main, R.id.texto_ultima_hora));
        pulsar(main, R.id.seleccion);
        assertEquals("Esta opción necesita conexión a internet", mensaje());
    }

    @Test
    public void seleccionarSinNoticiasOSinConexionPideInternet() throws Exception {
        Files.write(carpeta.resolve("ultima_hora.txt"), "<div class=textoCalcu>x</div><div class=vinculoCalcu>y</div><div class=imagenCalcu></div>".getBytes());
        // A null active network counts as no connection, so nothing should load.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = abrirCalculadora();
        pulsar(main, R.id.seleccion);
        assertEquals("Esta opción necesita conexión a internet", mensaje());
        // Gives any background load a full second and a looper run, then checks that no link
        // arrived.
        Thread.sleep(1000);
        esperar();
        assertTrue(main.enlace_ultimahora.isEmpty());
        pulsar(main, R.id.seleccion);
        assertEquals("Esta opción necesita conexión a internet", mensaje());
        // Nothing was started: both presses only showed the warning.
        assertNull(siguiente(main));
    }

    @Test
    public void seleccionaUnAlimentoDeLaListaYCalcula() throws Exception {
        MainActivity main = conNoticia("Hola", "");
        pulsar(main, R.id.seleccion);
        MainActivity_selecciona_alimentos lista = abrir(MainActivity_selecciona_alimentos.class, siguiente(main));
        ListView alimentos = lista.findViewById(R.id.alimentos);
        List<String> nombres = nombres(alimentos);
        List<String> ordenados = new ArrayList<>(nombres);
        // The list must already be sorted case-insensitively.
        ordenados.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(ordenados, nombres);
        assertTrue(nombres.contains("Leche condensada"));

        ((SearchView) lista.findViewById(R.id.search_view)).setQuery("leche", false);
        esperarHasta(() -> alimentos.getCount() < nombres.size());
        List<String> filtrados = nombres(alimentos);
        // Five names contain "leche" in any letter case.
        assertEquals(5, filtrados.size());
        for (String nombre : filtrados) assertTrue(nombre.toLowerCase().contains("leche"));

        // Picking a food closes the list and starts the calculator with that food's name and HC
        // per 100 g.
        alimentos.performItemClick(null, filtrados.indexOf("Leche condensada"), 0);
        assertTrue(lista.isFinishing());
        MainActivity vuelta = abrir(MainActivity.class, siguiente(lista));
        assertEquals("50", texto(vuelta, R.id.hcporcada100));
        assertEquals("Leche condensada", texto(vuelta, R.id.seleccion));
        escribir(vuelta, R.id.pesoencomida, "40");
        pulsar(vuelta, R.id.calcular);
        // 50 × 40 / 100 = 20 g of HC, which at the default 10 g ration is 2 rations.
        assertEquals(" 2", texto(vuelta, R.id.racioneshc));
    }
}
