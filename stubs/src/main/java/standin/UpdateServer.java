// Stand-in update server: GET /<resourceId> answers that resource's newest version as text.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	/** Arguments: the port, then resourceId=version pairs. */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Update server on port " + server.getAddress().getPort());
	}

	/** Serves on localhost; port 0 takes a free one. */
	public static HttpServer start(int port, String... versions) throws IOException {
		Map<String, String> latest = new HashMap<>();
		for (String pair : versions) {
			latest.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String version = latest.get(exchange.getRequestURI().getPath().substring(1));
			byte[] body = (version == null ? "Unknown resource" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
