package com.privaria.easyGame.parser;

import com.privaria.easyGame.model.GameEntry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads &lt;list&gt;&lt;entry name="..."/&gt;&lt;/list&gt; into one GameEntry per entry element.
 */
public class XmlListParser {

	public List<GameEntry> parse(InputStream input) throws IOException,
			ParserConfigurationException, SAXException {
		List<GameEntry> entries = new ArrayList<GameEntry>();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(input).getElementsByTagName("entry");
		for (int i = 0; i < nodes.getLength(); i++) {
			// A missing name attribute yields an empty string, not null.
			entries.add(new GameEntry(((Element) nodes.item(i)).getAttribute("name")));
		}
		return entries;
	}
}
