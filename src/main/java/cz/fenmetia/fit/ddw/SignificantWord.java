/*
 * One extracted word with its occurrence count and its distinct category names.
 */
package cz.fenmetia.fit.ddw;

import java.util.ArrayList;

public class SignificantWord {
	private String word;
	private ArrayList<String> categories;
	private int count;
	
	
	public SignificantWord(String word){
		this.word = word;
		// A new word counts its first occurrence, so count starts at 1.
		this.count = 1;
		this.categories = new ArrayList<String>();
	}
	
	/**
	 * Joins the categories with commas and no spaces, e.g. A and B give "A,B".
	 */
	public String printCategories(){
		String r = "";
		for(String s: categories){
			if(r.equals("")){
				r+=s;
			}else
				r+=","+s;
		}	
		return r;
	}
	
	public String printAllInfo(){
		return "\nWord: " + this.word + " frequency= " + this.count + " categories: "+ this.printCategories();
	}
	
	/**
	 * Stores the category's string form once; null values and repeats are ignored.
	 */
	public void addCategory( Object c){
		if(c != null && !categories.contains(c.toString())){
				categories.add(c.toString());
		}
	}
	
	public String getWord(){
		return this.word;
	}
	
	public int getCount(){
		return this.count;
	}
		
	public void addOneMore(){
		this.count++;
	}
	
	public void setTotalCount(int count){
		this.count = count;
	}

	public ArrayList<String> getCategories() {
		return categories;
	}

}
