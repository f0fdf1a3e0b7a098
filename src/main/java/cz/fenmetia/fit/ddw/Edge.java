/*
 * an undirected weighted link between two words, matched by hasWords in either order so a lookup
 * need not know which word was stored first
 */
package cz.fenmetia.fit.ddw;

public class Edge {
	private String word1;
	private String word2;
	private int weight;
	
	public Edge(String word1, String word2, int weight) {
		this.word1 = word1;
		this.word2 = word2;
		this.weight = weight;
	}
	
	//true when the edge joins these words in either order
	public boolean hasWords(String a, String b) {
		return (word1.equals(a) && word2.equals(b)) || (word1.equals(b) && word2.equals(a));
	}
	
	public String getWord1() {
		return word1;
	}
	
	public String getWord2() {
		return word2;
	}
	
	public int getWeight() {
		return weight;
	}
}
