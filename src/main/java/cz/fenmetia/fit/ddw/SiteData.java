/*
 * Holds one site's file name, URL and stored significant words, which LevanstheinDistance and
 * MinSpanningTree.createXML read through getWordsList.
 */
package cz.fenmetia.fit.ddw;

import java.util.ArrayList;
import java.util.List;

public class SiteData {
	private String fileName;
	private String URL;
	private List<SignificantWord> wordsList;
	private boolean onlyCategorized = true;
	
	public SiteData(String fileName, String url, boolean onlyCategorized){
		this.fileName = fileName;
		this.URL = url;
		wordsList = new ArrayList<SignificantWord>();
		this.onlyCategorized = onlyCategorized;
	}
	
	public void print(){
		
		System.out.println("\n");
		System.out.print(this.getURL());
		for(SignificantWord w: wordsList){
			System.out.print(w.printAllInfo());
		}

	}
	
	/**
	 * Unlike the counting in GateClient, the count here is set directly, and every given category
	 * passes through addCategory, which drops nulls and repeats.
	 */
	public void addWord(String word,int count, List<Object> categories ){
		SignificantWord w = new SignificantWord(word);
		w.setTotalCount(count);
		for(Object o: categories){
			w.addCategory(o);
		}	
		wordsList.add(w);
	}

	public String getURL() {
		return URL;
	}
	
	public List<SignificantWord> getWordsList() {
		return wordsList;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean isOnlyCategorized() {
		return onlyCategorized;
	}
	
	

}
