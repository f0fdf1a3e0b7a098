package cz.fenmetia.fit.ddw;

/**
 * a measured distance of a word pair, matched in either order; callers take -1 from
 * tryWordsDistance as no match
 */
public class WordDistance {
	private String word1;
	private String word2;
	private int distance;
	
	public WordDistance(String word1, String word2, int distance) {
		this.word1 = word1;
		this.word2 = word2;
		this.distance = distance;
	}
	
	//the distance of this pair of words in either order, -1 for another pair
	public int tryWordsDistance(String a, String b) {
		if ((word1.equals(a) && word2.equals(b)) || (word1.equals(b) && word2.equals(a))) {
			return distance;
		}
		return -1;
	}
	
	public String getWord1() {
		return word1;
	}
	
	public String getWord2() {
		return word2;
	}
	
	public int getDistance() {
		return distance;
	}
}
