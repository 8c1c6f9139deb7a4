/*
 * Serves as the type of Envelope's error field; it has no members and cannot be subclassed.
 */
package com.renrivio.rpc;

public final class RpcError
{
}
