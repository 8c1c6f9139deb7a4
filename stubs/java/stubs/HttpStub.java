// Stand-in for the app's HTTP hosts (the *.example names, and 203.0.113.10 reached through the proxy setting): serves stubs/www/<host>/<path>, keeps posted forms.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

final class HttpStub {
	private HttpStub() {
	}

	static void start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", HttpStub::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-http");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	static void handle(HttpExchange ex) throws IOException {
		// A proxied request names its host in the request URI, a direct one in the Host header.
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		host = host.replaceFirst(":\\d+$", "");
		String url = "http://" + host + uri.getPath();
		if ("POST".equals(ex.getRequestMethod())) {
			Map<String, String> form = new LinkedHashMap<>();
			form.put("_url", url);
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				if (!pair.isEmpty()) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
			}
			Stubs.posts().add(form);
			send(ex, 200, "OK".getBytes(StandardCharsets.UTF_8), 0, 2);
			return;
		}
		Map<String, byte[]> overrides = Stubs.overrides();
		byte[] data;
		if (overrides.containsKey(url)) {
			data = overrides.get(url);
		} else {
			File file = new File(Stubs.DIR, "www/" + host + uri.getPath());
			data = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		}
		if (data == null) {
			send(ex, 404, new byte[0], 0, 0);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type(url));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range == null || !range.startsWith("bytes=")) {
			send(ex, 200, data, 0, data.length);
			return;
		}
		String[] fromTo = range.substring(6).split("-", -1);
		int from = Integer.parseInt(fromTo[0].trim());
		int to = fromTo[1].isBlank() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(fromTo[1].trim()));
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		// A range that starts past the end still gets 206 with an empty body, where HTTP answers
		// 416.
		send(ex, 206, data, from, Math.max(0, to - from + 1));
	}

	static void send(HttpExchange ex, int code, byte[] data, int from, int length) throws IOException {
		// Length -1 tells the JDK server "no body" (0 would mean chunked).
		ex.sendResponseHeaders(code, length == 0 ? -1 : length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data, from, length);
		}
	}

	static String type(String url) {
		String ext = url.substring(url.lastIndexOf('.') + 1);
		switch (ext) {
		case "xml":
			return "text/xml; charset=utf-8";
		case "json":
			return "application/json; charset=utf-8";
		case "lrc":
			return "text/plain; charset=utf-8";
		case "png":
			return "image/png";
		case "mp3":
			return "audio/mpeg";
		case "apk":
			return "application/vnd.android.package-archive";
		default:
			return "application/octet-stream";
		}
	}
}
