/*
 * IQ packet that carries an Envelope as XStream XML inside a query element in the jabber:iq:rpc
 * namespace. Outgoing packets serialize the Envelope when they are built, while incoming ones hold
 * raw inner XML from RpcIQProvider and deserialize only when getEnvelope is called. Every instance
 * shares one XStream whose permissions are set once, when the class loads.
 */
package com.renrivio.transport;

import com.renrivio.rpc.Envelope;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public final class RpcIQ extends IQ {
	private final String xml;
	public static XStream xstream = new XStream();
	static {
		// Clearing every permission first turns the rest into a whitelist: null, primitives,
		// arrays, any Collection, Map or Date subtype, String, the two big-number types, and all
		// types in packages under the given prefix. fromXML rejects any other type with an
		// exception.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Date.class);
		xstream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class });
		xstream.allowTypesByWildcard(new String[] { "com.renrivio.**" });
	}
	public RpcIQ( Envelope env ) {
		super();
		String str = null;
		if (env != null ) {
			
			str = xstream.toXML(env);
		}
		// An XML declaration cannot sit inside the query element, so it is cut off: "<?xml
		// version=\"1.0\"?><a/>" becomes "<a/>".
		if ( str != null && str.startsWith("<?") )
		{
			str = str.substring(str.indexOf("?>")+2);
		}
		xml = str;
	}
	/**
	 * Used by RpcIQProvider, which hands in the already-rebuilt inner XML of a received query.
	 */
	public RpcIQ( String str ) {
		super();
		xml = str;
	}
	public final Envelope getEnvelope( ) {
		if ( xml != null )
		{
			// Deserialization runs on every call and is not cached, so each call returns a fresh
			// Envelope.
			return (Envelope) xstream.fromXML(xml);
		}
		return null;
	}
	public final String getChildElementXML() {
		return "<query xmlns='jabber:iq:rpc'>"+xml+"</query>";
	}
}
