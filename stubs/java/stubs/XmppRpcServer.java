// Stand-in for the store's XMPP RPC server xmpp.example:5222: the anonymous login Smack 3.2.1 does, then each jabber:iq:rpc call answered by EasyPlayCatalogue.
package stubs;

import com.renrivio.rpc.Envelope;
import com.renrivio.rpc.RpcError;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class XmppRpcServer {
	static final String STREAM = "<?xml version='1.0'?><stream:stream xmlns='jabber:client'"
			+ " xmlns:stream='http://etherx.jabber.org/streams' from='xmpp.example' version='1.0' id='";
	static final AtomicInteger sessions = new AtomicInteger();

	final ServerSocket server = new ServerSocket();
	final List<Socket> clients = new CopyOnWriteArrayList<>();
	final XStream xstream = new XStream();
	Thread acceptor;

	private XmppRpcServer() throws IOException {
		// The same type permissions as the client's RpcIQ.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Date.class);
		xstream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class });
		xstream.allowTypesByWildcard(new String[] { "com.renrivio.**" });
		// One object reached twice (a Recommend's recApplication1 and Application1) is written twice.
		xstream.setMode(XStream.NO_REFERENCES);
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", 5222));
	}

	/** Binds the port and serves in the background; returns the stop hook. */
	static Runnable start() throws IOException {
		XmppRpcServer s = new XmppRpcServer();
		s.acceptor = daemon(s::accept, "stub-xmpp");
		return s::stop;
	}

	void accept() {
		try {
			while (true) {
				Socket socket = server.accept();
				clients.add(socket);
				daemon(() -> serve(socket), "stub-xmpp-client");
			}
		} catch (IOException e) {
			// closed by stop
		}
	}

	void stop() {
		try {
			server.close();
			// The port keeps listening until the thread blocked in accept has left it.
			acceptor.join(2000);
		} catch (IOException | InterruptedException e) {
		}
		for (Socket socket : clients) {
			// Smack disconnects on the end of the stream.
			try (socket) {
				socket.getOutputStream().write("</stream:stream>".getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
			}
		}
	}

	void serve(Socket socket) {
		int session = sessions.incrementAndGet();
		try (socket) {
			XmlPullParser p = new MXParser();
			p.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			boolean authenticated = false;
			for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.END_TAG && p.getName().equals("stream:stream")) {
					break;
				}
				if (e != XmlPullParser.START_TAG) {
					continue;
				}
				switch (p.getName()) {
				case "stream:stream":
					// A new stream follows the SASL success: then offer bind and session.
					send(out, STREAM + session + "'><stream:features>" + (authenticated
							? "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>"
							: "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>ANONYMOUS</mechanism></mechanisms>")
							+ "</stream:features>");
					break;
				// Any auth element succeeds, whatever its mechanism or payload, and is never
				// checked against the offered ANONYMOUS; an XMPP server answers a SASL failure for
				// a mechanism it did not offer.
				case "auth":
					skip(p);
					authenticated = true;
					send(out, "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
					break;
				case "iq":
					iq(p, out, session);
					break;
				default:
					// presence and anything else: ignored
					skip(p);
				}
			}
		} catch (Exception e) {
			// the client or stop closed the socket
		} finally {
			clients.remove(socket);
		}
	}

	void iq(XmlPullParser p, Writer out, int session) throws Exception {
		String id = p.getAttributeValue(null, "id");
		String type = p.getAttributeValue(null, "type");
		String child = null;
		String namespace = null;
		String envelope = null;
		int depth = p.getDepth();
		for (int e = p.next(); !(e == XmlPullParser.END_TAG && p.getDepth() == depth); e = p.next()) {
			if (e == XmlPullParser.START_TAG && p.getDepth() == depth + 1) {
				child = p.getName();
				namespace = p.getAttributeValue(null, "xmlns");
			} else if (e == XmlPullParser.START_TAG && "jabber:iq:rpc".equals(namespace)) {
				envelope = copy(p);
			}
		}
		if (!"get".equals(type) && !"set".equals(type)) {
			return;
		}
		String reply = "<iq type='result' id='" + id + "'>";
		if ("bind".equals(child)) {
			reply += "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>anonymous" + session + "@xmpp.example/rpc</jid></bind>";
		} else if ("jabber:iq:rpc".equals(namespace)) {
			reply += "<query xmlns='jabber:iq:rpc'>" + call(envelope) + "</query>";
		}
		// An iq get or set with neither a bind child nor a jabber:iq:rpc query still gets an empty
		// result here, where RFC 6120 asks for an error such as service-unavailable.
		send(out, reply + "</iq>");
	}

	String call(String xml) {
		Envelope request = null;
		Envelope result;
		try {
			request = (Envelope) xstream.fromXML(xml);
			Object[] args = request.parameters == null ? new Object[0] : request.parameters;
			result = new Envelope(request.method, invoke(new EasyPlayCatalogue(), request.method, args));
		} catch (Exception e) {
			result = new Envelope(request == null ? null : request.method, new RpcError());
		}
		StringWriter sw = new StringWriter();
		xstream.marshal(result, new CompactWriter(sw));
		return sw.toString();
	}

	static Object invoke(Object target, String name, Object[] args) throws Exception {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** The element at the parser's start tag, written out again as XML text. */
	static String copy(XmlPullParser p) throws Exception {
		StringBuilder sb = new StringBuilder();
		int depth = p.getDepth();
		for (int e = p.getEventType(); ; e = p.next()) {
			if (e == XmlPullParser.START_TAG) {
				sb.append('<').append(p.getName());
				for (int i = 0; i < p.getAttributeCount(); i++) {
					sb.append(' ').append(p.getAttributeName(i)).append("=\"").append(escape(p.getAttributeValue(i))).append('"');
				}
				sb.append('>');
			} else if (e == XmlPullParser.TEXT) {
				sb.append(escape(p.getText()));
			} else if (e == XmlPullParser.END_TAG) {
				sb.append("</").append(p.getName()).append('>');
				if (p.getDepth() == depth) {
					return sb.toString();
				}
			}
		}
	}

	static void skip(XmlPullParser p) throws Exception {
		int depth = p.getDepth();
		while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == depth)) {
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void send(Writer out, String xml) throws IOException {
		synchronized (out) {
			out.write(xml);
			out.flush();
		}
	}

	static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}
}
