/*
 * Client-side facade for a remote app-store service. Each public method packs its arguments into
 * an Object array, sends them by method name through the shared RpcConnection, and casts the
 * returned object to the expected type. getEasyPlayService hands out a single instance and
 * replaces it, together with the static connection, when none exists yet or the current connection
 * reports it is no longer connected. Callers must get the instance through that method before any
 * call, because only the private constructor opens the connection.
 */
package com.renrivio.easyplay;

import com.renrivio.transport.RpcConnection;

import java.util.List;

public class EasyPlayService {
	/**
	 * volatile so that the unsynchronized first check in getEasyPlayService sees a fully
	 * constructed instance published by another thread.
	 */
	private static volatile EasyPlayService easyPlayService = null;
	/**
	 * Static and reassigned by each construction, so every instance, old or new, sends through the
	 * most recently opened connection.
	 */
	private static RpcConnection transport = null;
	private EasyPlayService(){
		try {
			transport = new RpcConnection( );
		} catch ( Exception e ) {
			// If connecting or logging in fails, the assignment in getEasyPlayService never
			// happens, so easyPlayService keeps its previous value and the checked failure reaches
			// the caller wrapped in an Exception.
			throw EasyPlayService.<RuntimeException>sneakyThrow( new Exception( e ) );
		}
	}

	// 抛出受检异常而无需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// checked Throwable is thrown unchanged; the declared return type exists only so callers
		// can write throw sneakyThrow(...), and this method never returns.
		throw (T) thrown;
	}

	@SuppressWarnings("unchecked")
	public static EasyPlayService getEasyPlayService() {
		// Double-checked locking: the outer test skips the lock on the common path, and the inner
		// test under the class lock stops two threads that both saw a missing or dead instance
		// from each opening a connection. The short-circuit keeps transport from being read while
		// it is still null, and transport is set before any instance is assigned.
		if(easyPlayService == null || !transport.isConnected())
		{
		    synchronized (EasyPlayService.class) {
		    	if(easyPlayService == null || !transport.isConnected())
		    	{
		    		easyPlayService = new EasyPlayService( );
		        }
		    }
		}
		return easyPlayService;

	}

    public  int addDownloadRecord(com.renrivio.easyplay.model.DownloadRecord record){
    	// The reply is read through its text, so either an Integer or a numeric String works; call
    	// returns null on timeout, and that ends in a NullPointerException here.
    	return Integer.parseInt(transport.call("addDownloadRecord", new Object[] {record}).toString( ));
    }

    @SuppressWarnings("unchecked")
	public  List getAdvers(java.lang.String position){
    	// The list is returned raw; its element types are whatever the reply deserialized to
    	// within RpcIQ's XStream permissions, and it is null if no reply arrived within the
    	// timeout.
    	return (List) transport.call("getAdvers", new Object[] {position});
    }

    @SuppressWarnings("unchecked")
	public  List getAdvertisementsApps(int pageIndex,int size){
    	return (List) transport.call("getAdvertisementsApps", new Object[] {pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getAdviseApps(java.lang.String appType,int pageIndex,int size){
    	return (List) transport.call("getAdviseApps", new Object[] {appType, pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getAppAdvertisements(int pageIndex,int size){
    	return (List) transport.call("getAppAdvertisements", new Object[] {pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getAppTypeList(){
    	return (List) transport.call("getAppTypeList", null);
    }

	public  com.renrivio.easyplay.model.Application getApplication(int appId){
    	return (com.renrivio.easyplay.model.Application) transport.call("getApplication", new Object[] {appId});
    }

    @SuppressWarnings("unchecked")
	public  List getDayTopNList(java.lang.String appType,int pageIndex,int size){
    	return (List) transport.call("getDayTopNList", new Object[] {appType, pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getLatestTopNList(java.lang.String appType,int pageIndex,int size){
    	return (List) transport.call("getLatestTopNList", new Object[] {appType, pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getPicsByAppId(int appId){
    	return (List) transport.call("getPicsByAppId", new Object[] {appId});
    }

	public  com.renrivio.easyplay.model.Recommend getRecommend(java.lang.Integer recommendTypeId){
    	return (com.renrivio.easyplay.model.Recommend) transport.call("getRecommend", new Object[] {recommendTypeId});
    }

    @SuppressWarnings("unchecked")
	public  List getRecommendTypeList(){
    	return (List) transport.call("getRecommendTypeList", null);
    }

    @SuppressWarnings("unchecked")
	public  List getTotalTopNList(java.lang.String appType,int pageIndex,int size){
    	return (List) transport.call("getTotalTopNList", new Object[] {appType, pageIndex, size});
    }

    @SuppressWarnings("unchecked")
	public  List getWeekTopNList(java.lang.String appType,int pageIndex,int size){
    	return (List) transport.call("getWeekTopNList", new Object[] {appType, pageIndex, size});
    }

	public  boolean isAppInclude(java.lang.String packageName){
    	// Unboxing makes a null reply throw NullPointerException, and any non-Boolean reply throws
    	// ClassCastException.
    	return (Boolean) transport.call("isAppInclude", new Object[] {packageName});
    }
}
