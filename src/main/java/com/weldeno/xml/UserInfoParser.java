/*
 * Reads UserID and SourceID as integers and Version as a float from an XML stream into an
 * InitConfig. Elements are matched by name wherever they appear, and parsing returns as soon as
 * Version is read. An XmlPullParserException returns the fields read so far, while non-numeric
 * text throws NumberFormatException to the caller.
 */
package com.weldeno.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.weldeno.moduel.init.InitConfig;

public class UserInfoParser {
	public static InitConfig parse(InputStream in) throws IOException {
		InitConfig user=new InitConfig();
		try {
			XmlPullParserFactory pullParserFactory=XmlPullParserFactory.newInstance();
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser=pullParserFactory.newPullParser();
			xmlPullParser.setInput(in, "UTF-8");
			int eventType=xmlPullParser.getEventType();
			String nodeName;
			while (eventType!=XmlPullParser.END_DOCUMENT) {
				
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (user==null) {
						user=new InitConfig();
					}
					nodeName=xmlPullParser.getName();
					if (nodeName.equals("UserID")) {
						user.userId=Integer.valueOf(readText(xmlPullParser));
					}else if(nodeName.equals("SourceID")) {
						user.sourceId=Integer.valueOf(readText(xmlPullParser));
					}else if(nodeName.equals("Version")) {
						user.version=Float.valueOf(readText(xmlPullParser));
						// Elements after Version are never read.
						return user;
					}
					break;
					
				default:
					break;
				}
				eventType=xmlPullParser.next();
			}
		}
		catch (XmlPullParserException e) {
			// 解析失败时返回已读取的部分
		}
		return user;
		
	}
	
	private static String readText(XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		String result="";
		// nextText throws if the element holds child elements, so parsing ends with the partial
		// result.
		result=xmlPullParser.nextText();
		if (xmlPullParser.getEventType()!=XmlPullParser.END_TAG) {
			xmlPullParser.nextTag();
		}
		return result;
	}

}
