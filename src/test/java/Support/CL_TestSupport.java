package Support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * TEST SUPPORT: THE PROGRAM'S FOLDER IS A COPY OF XML/ AND Images/ IN A TEMPORARY FOLDER, AND THE
 * VENDOR'S SERVERS ARE THE STAND-IN stubs/VendorServer.java, REACHED THROUGH THE PROXY SETTINGS, ITS
 * AUTHORITY TRUSTED FOR HTTPS.
 */
public class CL_TestSupport {

	public static final File	ROOT	= new File(System.getProperty("user.dir")).getAbsoluteFile();
	public static final Path	HOME;
	public static final Path	SERVED;
	private static Process		m_server;

	static {
		try {
			HOME = Files.createTempDirectory("editor-home");
			SERVED = Files.createTempDirectory("editor-served");
			copy(ROOT.toPath().resolve("XML"), HOME.resolve("XML"));
			copy(ROOT.toPath().resolve("Images"), HOME.resolve("Images"));
			System.setProperty("user.dir", HOME.toString());
			final int iPort;
			try (ServerSocket socket = new ServerSocket(0)) {
				iPort = socket.getLocalPort();
			}
			m_server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VendorServer.java", iPort + "", SERVED.toString(), HOME.resolve("trust.p12").toString()).directory(ROOT)
				.redirectErrorStream(true).start();
			new BufferedReader(new InputStreamReader(m_server.getInputStream())).readLine();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> m_server.destroy()));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", iPort + "");
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", iPort + "");
			System.setProperty("javax.net.ssl.trustStore", HOME.resolve("trust.p12").toString());
			System.setProperty("javax.net.ssl.trustStorePassword", "vendorserver");
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * LOAD THIS CLASS BEFORE THE PROGRAM'S CLASSES
	 */
	public static void init() {
	}

	private static void copy(final Path _from, final Path _to) throws IOException {
		try (Stream<Path> paths = Files.walk(_from)) {
			for (final Path p : (Iterable<Path>) paths::iterator)
				Files.copy(p, _to.resolve(_from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * WRITE A FILE SERVED BY THE STAND-IN
	 * 
	 * @param _strPath
	 * @param _strText
	 *            null removes the file
	 */
	public static void serve(final String _strPath, final String _strText) throws IOException {
		final Path p = SERVED.resolve(_strPath);
		Files.createDirectories(p.getParent());
		if (_strText == null)
			Files.deleteIfExists(p);
		else
			Files.writeString(p, _strText);
	}

	/**
	 * RUN ON THE EVENT THREAD AND WAIT
	 */
	public static void edt(final Runnable _r) throws Exception {
		SwingUtilities.invokeAndWait(_r);
	}

	/**
	 * FIND A SHOWING COMPONENT OF A TYPE
	 * 
	 * @return the component, or null
	 */
	public static <T> T find(final Class<T> _type) {
		for (final Window w : Window.getWindows())
			if (w.isShowing() && find(w, _type) != null)
				return find(w, _type);
		return null;
	}

	public static <T> T find(final Component _c, final Class<T> _type) {
		return find(_c, _type, _t -> true);
	}

	/**
	 * FIND A COMPONENT OF A TYPE THAT MATCHES, IN A COMPONENT AND ITS CHILDREN
	 */
	public static <T> T find(final Component _c, final Class<T> _type, final Predicate<T> _match) {
		if (_type.isInstance(_c) && _match.test(_type.cast(_c)))
			return _type.cast(_c);
		if (_c instanceof Container)
			for (final Component child : ((Container) _c).getComponents()) {
				final T t = find(child, _type, _match);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * FIND A BUTTON OR A LABEL BY ITS TEXT
	 */
	public static AbstractButton button(final Component _c, final String _strText) {
		return find(_c, AbstractButton.class, _b -> _strText.equals(_b.getText()));
	}

	public static JLabel label(final Component _c, final String _strText) {
		return find(_c, JLabel.class, _l -> _strText.equals(_l.getText()));
	}

	/**
	 * WATCH, BESIDE THE EVENT THREAD, FOR EACH SHOWING COMPONENT OF A TYPE, AND ACT ON IT ON THE
	 * EVENT THREAD (THE MODAL DIALOGS THAT A TEST OPENS), ONCE IT HAS STAYED SHOWING FOR ONE LOOK: A
	 * JOptionPane ANSWERED BEFORE ITS DIALOG IS FULLY SHOWN LOSES THE ANSWER
	 * 
	 * @return the watching thread: interrupt it when the test is past its dialogs
	 */
	public static <T> Thread whenShown(final Class<T> _type, final Consumer<T> _act) {
		final Thread t = new Thread(() -> {
			T last = null;
			T seen = null;
			for (int i = 0; i < 400 && !Thread.currentThread().isInterrupted(); i++) {
				final T found = find(_type);
				if (found != null && found == seen && found != last) {
					last = found;
					SwingUtilities.invokeLater(() -> _act.accept(found));
				}
				seen = found;
				pause(50);
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	public static void pause(final long _lMillis) {
		try {
			Thread.sleep(_lMillis);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
