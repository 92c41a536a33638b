/*
 * STAND-IN FOR THE VENDOR'S WEB SERVERS (not the real ones, which can't be had here): the upgrade
 * file, the installer downloads, the list of blocked licences and the installation counter.
 *
 * Started with: java stubs/VendorServer.java PORT FOLDER
 * It listens on 127.0.0.1:PORT and answers whatever host a request names, so the program reaches
 * it through Java's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 * GET /path serves FOLDER/path when it exists, else 404. Every request under /IP/ (the
 * installation counter, a licence server) is refused with 403.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VendorServer {

	public static void main(final String[] _args) throws IOException {
		final Path folder = Paths.get(_args[1]).toAbsolutePath().normalize();
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(_args[0])), 0);
		server.createContext("/", _exchange -> answer(_exchange, folder));
		server.start();
		System.out.println("VendorServer on 127.0.0.1:" + _args[0] + " serving " + folder);
	}

	private static void answer(final HttpExchange _exchange, final Path _folder) throws IOException {
		final String strPath = _exchange.getRequestURI().getPath();
		final Path file = _folder.resolve(strPath.substring(1)).normalize();
		byte[] body = new byte[0];
		int iCode = 404;
		if (strPath.startsWith("/IP/"))
			iCode = 403;
		else if (_exchange.getRequestMethod().equals("GET") && file.startsWith(_folder) && Files.isRegularFile(file)) {
			body = Files.readAllBytes(file);
			iCode = 200;
		}
		System.out.println(_exchange.getRequestMethod() + " " + _exchange.getRequestURI() + " " + iCode);
		_exchange.sendResponseHeaders(iCode, body.length == 0 ? -1 : body.length);
		try (OutputStream out = _exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
