/*
 * Computes Levenshtein edit distances between word pairs and keeps them as WordDistance records
 * for MinSpanningTree. Either processing method fills calculatedDistances, skipping pairs already
 * stored and pairs at distance 0, and collects each distinct distance value in foundDistances.
 * Both lists are then sorted in ascending order, so callers read the shortest distances first.
 */
package cz.fenmetia.fit.ddw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LevanstheinDistance {
 
	
	private ArrayList<WordDistance> calculatedDistances = new ArrayList<WordDistance>();
	private ArrayList<Integer> foundDistances = new ArrayList<Integer>();
	
	private int numberOfWords;
	
	/**
	 * Scans all stored records and returns the value of the last one that tryWordsDistance accepts
	 * for the pair, or -1 when none does.
	 */
	public int findWeightFor(String word1, String word2) {
		int weight = -1;
		for (WordDistance dist: calculatedDistances) {
			if (dist.tryWordsDistance(word1, word2) != -1) {
				weight = dist.tryWordsDistance(word1, word2);
			}
		}
		return weight;
	}
	
	/**
	 * Compares every word of every site with every word of every site, including a site with
	 * itself and both orders of a pair; repeats are dropped by proccessGetingDistance.
	 */
	public void proccessLEVOverSourceData(SourceData data){
				
		for(int i=0; i < data.getSiteDatas().size(); i++){
			SiteData site1 = data.getSiteDatas().get(i);
			for(int j=0; j < data.getSiteDatas().size(); j++){	
				SiteData site2 = data.getSiteDatas().get(j);
				for(int k=0; k <  site1.getWordsList().size(); k++){
					SignificantWord w1= site1.getWordsList().get(k);
					for(int l=0; l <  site2.getWordsList().size(); l++){
						SignificantWord w2= site2.getWordsList().get(l);			
						proccessGetingDistance(w1.getWord(),w2.getWord());
					}
				}			
			}		
		}
		
		Collections.sort(this.getFoundDistances(), new Comparator<Integer>() {  
	          public int compare(Integer i1, Integer i2) {  
	             return i1.compareTo(i2);
	       }  });
		
		Collections.sort(this.getCalculatedDistances(), new Comparator<WordDistance>() {  
	          public int compare(WordDistance i1, WordDistance i2) {  
	             return Integer.valueOf(i1.getDistance()).compareTo(i2.getDistance());
	       }  });
	}
	
	public void proccessLEVOverCategories(List<String> data){
		// Each unordered pair of list positions is taken once, since j starts after i; a list of
		// zero or one entries yields no pairs.
		for(int i =0; i< data.size()-1; i++){
			
			for(int j =i+1; j< data.size(); j++){
				proccessGetingDistance(data.get(i), data.get(j));
		}}	
		
		
		
		Collections.sort(this.getFoundDistances(), new Comparator<Integer>() {  
	          public int compare(Integer i1, Integer i2) {  
	             return i1.compareTo(i2);
	       }  });
		
		Collections.sort(this.getCalculatedDistances(), new Comparator<WordDistance>() {  
	          public int compare(WordDistance i1, WordDistance i2) {  
	             return Integer.valueOf(i1.getDistance()).compareTo(i2.getDistance());
	       }  });
	}
	
	public void printALLDistances(){
		for(WordDistance temp: this.getCalculatedDistances()){
			System.out.println(temp.getWord1() + " <-> " + temp.getWord2() + " := " + temp.getDistance());
		}
	}
	
	/**
	 * Returns 1 without further work when a record for the pair already exists; otherwise it
	 * computes the distance and returns 0. Identical words give distance 0 and are not stored.
	 */
	public int proccessGetingDistance(String w1, String w2){
		
		for(WordDistance d: calculatedDistances){
			if(d.tryWordsDistance(w1, w2) != -1){
				return 1;	
			}		
		}
		
		int dist =  getLevenshteinDistance(w1,w1.length(), w2, w2.length());
		if(dist > 0){
			this.getCalculatedDistances().add(new WordDistance(w1, w2,  dist));
			if(!foundDistances.contains(dist)){
				this.getFoundDistances().add(dist);	
			}
			
		}	
		return 0;
		
	}
	
	
	/*
    s - source word
    len_s - length of source word
    t - target word
    len_t - length of target word
	*/
	public int getLevenshteinDistance (String s, int len_s, String t, int len_t)
	{
	    // Uses plain recursion without a table: each call compares the last characters of the two
	    // prefixes and branches into three smaller prefixes until one length reaches zero. For
	    // example, "ab" against "b": the last characters match at cost 0, leaving "a" against "",
	    // which is 1, so the result is 1.
	    int cost; //see LevenshteinDistance distance
	 
	    /* base case: empty strings */
	    if (len_s == 0) return len_t;
	    if (len_t == 0) return len_s;
	 
	    /* test if last characters of the strings match */
	    if (s.charAt(len_s-1) == t.charAt(len_t-1))
	        cost = 0;
	    else
	        cost = 1;
	 
	    /* return minimum of delete char from s, delete char from t, and delete char from both */
	    return Math.min(Math.min(getLevenshteinDistance(s, len_s - 1, t, len_t    ) + 1,
	            getLevenshteinDistance(s, len_s    , t, len_t - 1) + 1),
	            getLevenshteinDistance(s, len_s - 1, t, len_t - 1) + cost);
	}
	
	public ArrayList<Integer> getFoundDistances() {
		return foundDistances;
	}
	
	public void printFoundDistances(){
		System.out.println();
		for( Integer i: foundDistances){
			System.out.print(" " + i);
		}
		System.out.println();
	}

	public ArrayList<WordDistance> getCalculatedDistances() {
		return calculatedDistances;
	}

	
}
