/* Stand-in for the frames server: serves the frame list (.../get_photo_frame.php) and the frame
   images (.../Uploads/Frames/<file>) from stubs/framesserver/frames/. The app reaches it through
   the standard proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
   Run from the project root: java stubs/framesserver/FramesServer.java [port] (default 8099). */
package framesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Answers any host: the list as a JSON array, one entry per image file, and each file itself. */
public class FramesServer {

    static final File FRAMES = new File("stubs/framesserver/frames");

    /** Starts the server on the loopback port given (0 = a free one); its port is getAddress().getPort(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", FramesServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File[] files = FRAMES.listFiles(File::isFile);
        Arrays.sort(files);
        byte[] body = null;
        String type = "image/png";
        if (path.endsWith("/get_photo_frame.php")) {
            StringBuilder json = new StringBuilder("[");
            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                json.append(i == 0 ? "" : ",").append(String.format(
                        "{\"photo_f_id\":\"%d\",\"photo_f_name\":\"%s\",\"photo_f_img\":\"%s\",\"photo_f_status\":\"1\"}",
                        i + 1, name.replaceFirst("\\.[^.]*$", ""), name));
            }
            body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.substring(0, path.lastIndexOf('/') + 1).endsWith("/Uploads/Frames/")) {
            for (File file : files) {
                if (path.endsWith("/" + file.getName())) {
                    body = Files.readAllBytes(file.toPath());
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("frames server on port " + server.getAddress().getPort());
    }
}
