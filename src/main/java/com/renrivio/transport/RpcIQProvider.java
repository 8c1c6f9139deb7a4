/*
 * Turns a received jabber:iq:rpc query into an RpcIQ by replaying pull-parser events back into XML
 * text. Start tags, end tags and escaped text are appended in the order they arrive; other event
 * types are ignored. Parsing stops at the closing tag of the outer query, and everything between
 * its tags becomes the RpcIQ's XML.
 */
package com.renrivio.transport;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RpcIQProvider implements IQProvider {	
	public RpcIQProvider( ){
		super();
	}
	public final IQ parseIQ(XmlPullParser p) throws IOException,
			XmlPullParserException {
		StringBuffer sb = new StringBuffer( );
		// Smack calls parseIQ with the parser already on the outer query start tag, so next()
		// never sees it; depth counts only nested query elements, and depth zero at a query end
		// tag means the outer element has closed.
		int depth = 0;
		while (true)    {   
		     switch (p.next())
		     {
		         case XmlPullParser.START_TAG:
		        	 if ( "query".equals(p.getName()) ) {
		        		 depth++;
		        	 }
		        	 if (p.isEmptyElementTag()) {      //判断是否是空元素
		        			 final String el = p.getName();		        				 
		        			 if (el != null && el.length() > 0) {
		        				 sb.append( "<" + el );
		        				 for (int i = 0; i < p.getAttributeCount(); i++)
		        					 sb.append( " " + p.getAttributeName(i) +
		        							 "=\"" + p.getAttributeValue(i) + "\"" );
		        				 sb.append( "/>" );
		        			 }
		        		 // For <a/> the pull parser reports both a start and an end event; the
		        		 // self-closing form is already written, so the end event is consumed here
		        		 // to avoid a duplicate closing tag.
		        		 p.next();     //跳过空元素的结束标签
		        	 }
		        	 else {
		        		 final String el = p.getName();		        				 
		        		 if (el != null && el.length() > 0) {
		        			 sb.append( "<" + el );
		        			 for (int i = 0; i < p.getAttributeCount(); i++)
		        				 sb.append( " " + p.getAttributeName(i) +
		        						 "=\"" + p.getAttributeValue(i) + "\"" );
		        			 sb.append( ">" );
		        		 }
		        	 }
		        	 break;
		         case XmlPullParser.END_TAG:
		        	 if ( "query".equals(p.getName()) ) {
		        		 if ( depth > 0 ) {
		        			 depth--;
		        		 }
		        		 else {
			        		 // The outer query tags are left out, and trimming drops whitespace
			        		 // around the content before it becomes the RpcIQ's XML.
			        		 return new RpcIQ( sb.toString().trim( ) );
		        		 }
		        	 }
		     	 	 sb.append( "</" + p.getName() + ">" );
		             break;
		         case XmlPullParser.TEXT:
		        	 // getText returns unescaped text, so it is escaped again to keep the rebuilt
		        	 // XML valid: "a<b" becomes "a&lt;b".
		        	 sb.append( StringUtils.escapeForXML(p.getText()) );
                    break;
		     }
		 }
	}
}
