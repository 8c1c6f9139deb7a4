/*
 * Opens an anonymous, TLS-enabled XMPP session and offers blocking request/reply RPC over it. call
 * wraps the service name and arguments in an Envelope, sends it as an RpcIQ, and waits for the
 * packet with the same ID. The reply is parsed back into an RpcIQ by the provider registered in
 * the constructor, which must exist before any reply arrives.
 */
package com.renrivio.transport;

import com.renrivio.rpc.Envelope;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * @description 建立RPC连接器
 * 建立服务器上下文
 */
public final class RpcConnection {
	/**
	 * Milliseconds passed to nextResult, so each call waits at most 20 seconds.
	 */
	private static long timeout = 20000;
	private Connection connection;
	private ConnectionConfiguration config;
	public RpcConnection( ) throws XMPPException {	
		// Incoming query elements in jabber:iq:rpc are parsed by RpcIQProvider into RpcIQ, which
		// call relies on to read replies.
		ProviderManager.getInstance().addIQProvider("query", "jabber:iq:rpc", new RpcIQProvider( ));
		config = new ConnectionConfiguration("xmpp.example", 5222);
		config.setSASLAuthenticationEnabled( true );
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		// Certificates are checked against the truststore file configured here, in BKS format.
		config.setTruststorePath("/system/etc/security/cacerts.bks");
		config.setTruststoreType("bks");
        connection = new XMPPConnection(config);
        connection.connect();
        try {
        	connection.loginAnonymously();
        } catch (XMPPException e) {
        	// Disconnecting before rethrowing keeps a failed login from leaving an open socket
        	// behind.
        	connection.disconnect();
        	throw e;
        }
	}
	public final Object call( String serviceName, Object[] args ) {
		final Envelope env = new Envelope( serviceName, args );
		final RpcIQ iq = new RpcIQ( env );
		PacketIDFilter filter = 
			new PacketIDFilter( iq.getPacketID( ) );
		// The collector is registered before sending so a fast reply cannot slip past; filtering
		// on the packet ID pairs each reply with its own request even when calls overlap.
		PacketCollector collector =
			connection.createPacketCollector( filter );
    	connection.sendPacket( iq );
    	Packet reply = collector.nextResult( timeout );
    	// Cancelling unregisters the collector; otherwise it would stay on the connection and keep
    	// gathering packets.
    	collector.cancel();
    	if ( reply instanceof RpcIQ ) {
    		Envelope callEnv = ((RpcIQ)reply).getEnvelope( );
    		if ( callEnv != null ) {
    			return callEnv.result;
    		}
    	}
    	// null covers a timeout, a reply that is not an RpcIQ (for example one parsed by another
    	// provider), and an RpcIQ that carries no XML.
    	return null;
	}
	public final boolean isConnected() {
		return connection.isConnected();
	}
}
