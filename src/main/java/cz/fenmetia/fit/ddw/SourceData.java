/*
 * reads the processed site files from ../documents and gives lists without duplicates of their
 * words and categories. All reading happens in the constructor, so the getters only walk the
 * stored sites and show the folder as it was at construction. Files are sorted by name first, so
 * sites, words and categories keep a stable first-seen order.
 */
package cz.fenmetia.fit.ddw;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SourceData {
	private final String documentsPath = "../documents/";
	private List<SiteData> siteDatas = new ArrayList<SiteData>();
	
	//reads the site files that GateClient has processed
	public SourceData() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// the folder must exist, since listFiles returns null otherwise and the sort then fails
		File[] files = new File(documentsPath).listFiles();
		Arrays.sort(files);
		
		for (File file: files) {
			if (!file.getName().endsWith(".xml")) {
				continue;
			}
			Element siteRoot = documentBuilder.parse(file).getDocumentElement();
			// a missing attribute reads as an empty string, so a site without gateProccessed is
			// skipped too
			if (!siteRoot.getTagName().equals("site") || !siteRoot.getAttribute("gateProccessed").equals("true")) {
				//not a site or not processed yet (e.g. MinSpannigTree.xml)
				continue;
			}
			
			Element significantWords = (Element) siteRoot.getElementsByTagName("significantWords").item(0);
			SiteData site = new SiteData(file.getName(), siteRoot.getAttribute("URL"), Boolean.parseBoolean(significantWords.getAttribute("onlyWithCategory")));
			NodeList words = significantWords.getElementsByTagName("word");
			for (int i = 0; i < words.getLength(); i++) {
				Element word = (Element) words.item(i);
				List<Object> categories = new ArrayList<Object>();
				// splitting an empty attribute gives one empty string, so categories="" yields no
				// categories while "location,city" yields two
				for (String c: word.getAttribute("categories").split(",")) {
					if (!c.isEmpty()) {
						categories.add(c);
					}
				}
				// a frequency that is not an integer throws and stops the whole constructor
				site.addWord(word.getAttribute("text"), Integer.parseInt(word.getAttribute("frequency")), categories);
			}
			siteDatas.add(site);
		}
	}
	
	public List<SiteData> getSiteDatas() {
		return siteDatas;
	}
	
	//every category of the words, once each
	public List<String> getCategories() {
		// a list rather than a set keeps first-seen order, so location comes before city in
		// SourceDataTest
		List<String> categories = new ArrayList<String>();
		for (SiteData site: siteDatas) {
			for (SignificantWord w: site.getWordsList()) {
				for (String c: w.getCategories()) {
					if (!categories.contains(c)) {
						categories.add(c);
					}
				}
			}
		}
		return categories;
	}
	
	//every word text, once each
	public List<String> getUniqueWords() {
		List<String> words = new ArrayList<String>();
		for (SiteData site: siteDatas) {
			for (SignificantWord w: site.getWordsList()) {
				// words are compared by exact text, so London and london are kept as two words
				if (!words.contains(w.getWord())) {
					words.add(w.getWord());
				}
			}
		}
		return words;
	}
}
