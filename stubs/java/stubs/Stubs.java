// Starts the stand-ins for the outside servers (HTTP on 127.0.0.1:80, XMPP RPC on 127.0.0.1:5222) and holds what tests share with them.
package stubs;

import java.io.File;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Robolectric loads these classes anew in each sandbox, so what several sandboxes share (the posted
 * forms, the download records, the served-file overrides, the XMPP stop hook) lives in JDK-typed
 * objects kept in the System properties, and a port already in use counts as "already running".
 */
public final class Stubs {
	public static final File DIR = new File(System.getProperty("stubs.dir", "stubs"));
	static final String XMPP_STOP = "stubs.xmpp.stop";

	private Stubs() {
	}

	/** Starts the HTTP and the XMPP stand-ins unless they already run. */
	public static void start() {
		try {
			HttpStub.start();
		} catch (BindException e) {
			// already running
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		startXmpp();
	}

	/** Starts the XMPP RPC stand-in unless it already runs. */
	public static synchronized void startXmpp() {
		if (System.getProperties().get(XMPP_STOP) != null) {
			return;
		}
		try {
			System.getProperties().put(XMPP_STOP, XmppRpcServer.start());
		} catch (BindException e) {
			// already running, started outside these classes' reach
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops the XMPP RPC stand-in: ends each client's stream, closes its sockets. */
	public static synchronized void stopXmpp() {
		Runnable stop = (Runnable) System.getProperties().remove(XMPP_STOP);
		if (stop != null) {
			stop.run();
		}
	}

	/** Forms posted to the HTTP stand-in, oldest first: each maps "_url" to the URL, then field to value. */
	public static List<Map<String, String>> posts() {
		return shared("stubs.http.posts", () -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
	}

	/** Serves body at url instead of the file under stubs/www; a null body answers 404. */
	public static void serve(String url, byte[] body) {
		overrides().put(url, body);
	}

	public static void serve(String url, String body) {
		serve(url, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** Serves the file under stubs/www at url again. */
	public static void unserve(String url) {
		overrides().remove(url);
	}

	/** DownloadRecords stored by addDownloadRecord, as XStream XML, the first having id 1. */
	public static List<String> downloadRecords() {
		return shared("stubs.xmpp.records", () -> Collections.synchronizedList(new ArrayList<String>()));
	}

	static Map<String, byte[]> overrides() {
		return shared("stubs.http.overrides", () -> Collections.synchronizedMap(new HashMap<String, byte[]>()));
	}

	@SuppressWarnings("unchecked")
	static <T> T shared(String key, Supplier<T> make) {
		return (T) System.getProperties().computeIfAbsent(key, k -> make.get());
	}
}
