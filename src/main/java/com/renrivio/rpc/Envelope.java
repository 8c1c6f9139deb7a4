/*
 * Carries one RPC message as public fields. It holds a method name plus parameters, a result or an
 * RpcError, each filled by its own constructor. createResultEnvelope starts a reply with only the
 * method name copied.
 */
package com.renrivio.rpc;

public class Envelope {
    public Envelope() {

    }

    public Envelope(String method) {
        this.method = method;
    }

    public Envelope(String method, Object result) {
        this.method = method;
        this.result = result;
    }

    public Envelope(String method, Object[] parameters) {
        this.method = method;
        this.parameters = parameters;

    }

    public Envelope(String method, RpcError error) {
        this.method = method;
        this.error = error;
    }

    public String method;

    public Object[] parameters;

    public Object result;

    public RpcError error;

    public static Envelope createResultEnvelope(Envelope inputEnvelope) {
        return new Envelope(inputEnvelope.method);
    }
}
