/*
 * STAND-IN FOR THE VENDOR'S WEB SERVERS (not the real ones, which can't be had here): the upgrade
 * file, the installer downloads, the list of blocked licences and the installation counter.
 *
 * Started with: java stubs/VendorServer.java PORT FOLDER [TRUSTSTORE]
 * It listens on 127.0.0.1:PORT and answers whatever host a request names, so the program reaches
 * it through Java's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 * GET /path serves FOLDER/path when it exists, else 404. Every request under /IP/ (the
 * installation counter, a licence server) is refused with 403.
 * HTTPS (the installer downloads): a CONNECT on the same port (-Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=PORT) is answered with TLS, under a certificate made with keytool for the host
 * it names and signed by the stand-in's own authority. The program trusts that authority through
 * -Djavax.net.ssl.trustStore=TRUSTSTORE -Djavax.net.ssl.trustStorePassword=vendorserver, a file that
 * the stand-in writes (a temporary one, printed at start, when the argument is missing).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer {

	private static final String	PASSWORD	= "vendorserver";
	private static Path			m_keys;
	private static KeyStore		m_authority;

	public static void main(final String[] _args) throws Exception {
		final Path folder = Paths.get(_args[1]).toAbsolutePath().normalize();
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", _exchange -> answer(_exchange, folder));
		server.start();

		// The authority, and the trust store that holds its certificate alone
		m_keys = Files.createTempDirectory("vendorserver");
		keytool("-genkeypair", "-keyalg", "RSA", "-alias", "ca", "-dname", "CN=VendorServer", "-ext", "bc:c", "-keystore", "ca.p12");
		m_authority = KeyStore.getInstance(m_keys.resolve("ca.p12").toFile(), PASSWORD.toCharArray());
		final KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("ca", m_authority.getCertificate("ca"));
		final Path trustStore = (_args.length > 2 ? Paths.get(_args[2]) : m_keys.resolve("trust.p12")).toAbsolutePath();
		try (OutputStream out = Files.newOutputStream(trustStore)) {
			trust.store(out, PASSWORD.toCharArray());
		}

		final ServerSocket front = new ServerSocket(Integer.parseInt(_args[0]), 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("VendorServer on 127.0.0.1:" + _args[0] + " serving " + folder + ", trust store " + trustStore);
		while (true) {
			final Socket client = front.accept();
			new Thread(() -> connect(client, server.getAddress().getPort())).start();
		}
	}

	/** Passes a connection on to the server: as it comes, or through TLS after a CONNECT */
	private static void connect(final Socket _client, final int _iPort) {
		try {
			final InputStream in = _client.getInputStream();
			final ByteArrayOutputStream header = new ByteArrayOutputStream();
			while (!header.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
				final int iByte = in.read();
				if (iByte < 0)
					throw new EOFException();
				header.write(iByte);
			}
			final String strHeader = header.toString(StandardCharsets.ISO_8859_1);
			Socket client = _client;
			byte[] forward = header.toByteArray();
			if (strHeader.startsWith("CONNECT ")) {
				final SSLContext context = context(strHeader.split("[ :]")[1]);
				_client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				client = context.getSocketFactory().createSocket(_client, null, true);
				forward = new byte[0];
			}
			final Socket backend = new Socket("127.0.0.1", _iPort);
			backend.getOutputStream().write(forward);
			pipe(client, backend);
			pipe(backend, client);
		} catch (final Exception e) {
			close(_client);
		}
	}

	/** A TLS context under a certificate for a host, signed by the authority */
	private static synchronized SSLContext context(final String _strHost) throws Exception {
		final Path store = m_keys.resolve(_strHost + ".p12");
		if (!Files.exists(store)) {
			keytool("-genkeypair", "-keyalg", "RSA", "-alias", "host", "-dname", "CN=" + _strHost, "-keystore", store.toString());
			keytool("-certreq", "-alias", "host", "-keystore", store.toString(), "-file", _strHost + ".csr");
			keytool("-gencert", "-alias", "ca", "-keystore", "ca.p12", "-infile", _strHost + ".csr", "-outfile", _strHost + ".crt", "-ext", "SAN=dns:" + _strHost);
		}
		final KeyStore keys = KeyStore.getInstance(store.toFile(), PASSWORD.toCharArray());
		final Certificate certificate;
		try (InputStream in = Files.newInputStream(m_keys.resolve(_strHost + ".crt"))) {
			certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
		keys.setKeyEntry("host", keys.getKey("host", PASSWORD.toCharArray()), PASSWORD.toCharArray(), new Certificate[] { certificate, m_authority.getCertificate("ca") });
		final KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, PASSWORD.toCharArray());
		final SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	/** Runs the JDK's keytool in the keys' folder */
	private static void keytool(final String... _args) throws Exception {
		final List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/keytool", "-storepass", PASSWORD));
		command.addAll(List.of(_args));
		final Process process = new ProcessBuilder(command).directory(m_keys.toFile()).redirectErrorStream(true).start();
		final String strOutput = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0)
			throw new IOException("keytool " + _args[0] + ": " + strOutput);
	}

	/** Copies one side to the other until either closes, then closes both */
	private static void pipe(final Socket _from, final Socket _to) {
		new Thread(() -> {
			try {
				_from.getInputStream().transferTo(_to.getOutputStream());
			} catch (final IOException e) {
			}
			close(_from, _to);
		}).start();
	}

	private static void close(final Socket... _sockets) {
		try {
			for (final Socket s : _sockets)
				s.close();
		} catch (final IOException e) {
		}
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
