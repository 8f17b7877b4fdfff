/*
 * Stand-in for the news host that MainActivity.mensajesultimahora reads (a file-sharing server that
 * no machine here reaches): a plain HTTP file server on 127.0.0.1 that serves the files of the
 * folder it is given, text as text/plain and PNG as image/png, and answers 404 for anything else.
 * It serves nothing of its own. Start it with
 *     java stubs/noticias/ServidorNoticias.java <folder> <port>
 * and point the app's "url_ultima_hora" setting at http://127.0.0.1:<port>/<news file>.
 */
package noticias;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServidorNoticias {

    /** Serves the files of carpeta on 127.0.0.1:puerto (0 takes a free port) until stopped. */
    public static HttpServer iniciar(Path carpeta, int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", intercambio -> {
            Path fichero = carpeta.resolve(intercambio.getRequestURI().getPath().substring(1)).normalize();
            if (!fichero.startsWith(carpeta) || !Files.isRegularFile(fichero)) {
                intercambio.sendResponseHeaders(404, -1);
                intercambio.close();
                return;
            }
            byte[] contenido = Files.readAllBytes(fichero);
            String tipo = fichero.toString().toLowerCase().endsWith(".png") ? "image/png" : "text/plain; charset=utf-8";
            intercambio.getResponseHeaders().set("Content-Type", tipo);
            intercambio.sendResponseHeaders(200, contenido.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(contenido);
            }
        });
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        Path carpeta = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer servidor = iniciar(carpeta, Integer.parseInt(args[1]));
        System.out.println("Sirviendo " + carpeta + " en http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
    }
}
