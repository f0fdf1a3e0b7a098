/*
 * Builds a spanning tree over a word list with Prim's method, using the sorted WordDistance
 * records as edge weights, and writes its edges as XML. The constructor starts the tree at the
 * word found in the cheapest record and removes that word from the list still to add. proccess
 * then adds one word per step until that list is empty, and createXML must run after proccess to
 * see the edges.
 */
package cz.fenmetia.fit.ddw;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class MinSpanningTree {
	private ArrayList<WordDistance> weights;
	private List<String> allWords;
	private List<String> wordsToAdd;
	private List<String> visited;
	
	private List<Edge> result;
	
	private String lastNode;
	
	/**
	 * The list passed in is not copied: wordsToAdd and allWords are the same object, so each
	 * removal here and in addNextEdge shrinks the caller's list.
	 */
	public MinSpanningTree(List<String> words, ArrayList<WordDistance> weights) {
		wordsToAdd = words;
		allWords = words;
		this.weights = weights;
		result = new ArrayList<>();
		visited = new ArrayList<>();
		lastNode = getFirstWord();
		visited.add(lastNode);
		wordsToAdd.remove(lastNode);
	}
	
	public void proccess() {
		while (wordsToAdd.size() > 0) {
			addNextEdge();
		}
	}
	
	/**
	 * Each call moves exactly one word from wordsToAdd to visited, so proccess ends after one call
	 * per remaining word. Since unreachable words get no edge, result can hold fewer edges than
	 * words minus one.
	 */
	private void addNextEdge() {
		String nextNode = null;
		int temp = 9999;
		//the cheapest edge from any word added to a word not yet added
		for (WordDistance dist: weights) {
			// Strict < keeps the first of equally cheap records, which is the earliest in sort
			// order because the list is sorted by distance; both directions of each record are
			// tried.
			if (dist.getDistance() < temp && visited.contains(dist.getWord1()) && wordsToAdd.contains(dist.getWord2())) {
				lastNode = dist.getWord1();
				nextNode = dist.getWord2();
				temp = dist.getDistance();
			} else if (dist.getDistance() < temp && visited.contains(dist.getWord2()) && wordsToAdd.contains(dist.getWord1())) {
				lastNode = dist.getWord2();
				nextNode = dist.getWord1();
				temp = dist.getDistance();
			}
		}
		if (nextNode == null) {
			//no edge reaches the words left, the next one is added without an edge
			nextNode = wordsToAdd.get(0);
		} else {
			// The weight is looked up again by findWeightFor, which takes the last matching record
			// rather than the one just chosen.
			result.add(new Edge(lastNode, nextNode, findWeightFor(lastNode, nextNode)));
		}
		wordsToAdd.remove(nextNode);
		visited.add(nextNode);
		lastNode = nextNode;
	}
	
	private boolean isSafe(String word) {
		for (Edge e: result) {
			if (e.hasWords(word, lastNode)) {
				return false;
			}
		}
		return true;
	}
	
	private String getShortestEdgeFrom(String word) {
		String result = null;
		int temp = 9999;
		for (String test: wordsToAdd) {
			if (isSafe(test)) {
				for (WordDistance dist : weights) {
					if ((dist.tryWordsDistance(word, test) != -1) && (dist.tryWordsDistance(word, test) < temp)) {
						result = test;
						temp = dist.tryWordsDistance(word, test);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Takes the word of the cheapest record that mentions a word still to add, preferring that
	 * record's word1; it returns null when no record mentions any such word.
	 */
	private String getFirstWord() {
		String first = null;
		int temp = 9999;
		for (WordDistance dist: weights) {
			if (wordsToAdd.contains(dist.getWord1())) {
				if (dist.getDistance() < temp) {
					first = dist.getWord1();
					temp = dist.getDistance();
				}
			} else if (wordsToAdd.contains(dist.getWord2())) {
				if (dist.getDistance() < temp) {
					first = dist.getWord2();
					temp = dist.getDistance();
				}
			}
		}
		return first;
	}
	
	private int findWeightFor(String word1, String word2) {
		int weight = -1;
		for (WordDistance dist: weights) {
			if (dist.tryWordsDistance(word1, word2) != -1) {
				weight = dist.tryWordsDistance(word1, word2);
			}
		}
		return weight;
	}
	
	public void print() {
		int i = 1;
		for (Edge e: result) {
			System.out.println("\t" + i + ".  " + e.getWord1() + " -> " + e.getWord2() + " [" + e.getWeight() + "]");
			i++;
		}
	}
	
	public void createXML(SourceData data){
		
		
		// The tree is written to a fixed path in the documents folder, replacing any earlier tree.
		String xmlFilePath = "../documents/MinSpannigTree.xml";
		
		Element tree = new Element("tree");
		Document document = new Document(tree);
		tree.setAttribute("method", "Lexicographic comparison").setAttribute("algorithms", "Levenshtein distance" );
		
		for(Edge e: result){
			List<String> eURLs = new ArrayList<String>();
			// Lists the URL of each site that contains either end word of the edge, giving one
			// entry per site even when both words occur there.
			for(SiteData site: data.getSiteDatas()){
				for(SignificantWord sig: site.getWordsList()){
					if(sig.getWord().equals(e.getWord1()) || sig.getWord().equals(e.getWord2())){
						eURLs.add(site.getURL());
						break;
					}
				}
			}
			
			Element temp = new Element("edge");
			// The step is the edge's position in result plus one, which is the order in which
			// addNextEdge added it.
			temp.setAttribute("step", String.valueOf(result.indexOf(e) + 1))
				.setAttribute("from", e.getWord1())
				.setAttribute("to", e.getWord2())
				.setAttribute( "weight",  String.valueOf(e.getWeight()));
			
			for(String s: eURLs){
				temp.addContent(new Element("site").setAttribute("URL",s));
			}		
				
				tree.addContent(temp);
		}
		
        XMLOutputter xmlOutputer = new XMLOutputter();      
        xmlOutputer.setFormat(Format.getPrettyFormat());
		try {
			xmlOutputer.output(document, new FileWriter(xmlFilePath));
		} catch (IOException ex) {
			Logger.getLogger(MinSpanningTree.class.getName()).log(Level.SEVERE, null, ex);
		}		

	}
}
