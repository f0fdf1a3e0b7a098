/*
 * checks the printed steps of a tree over four words and six weighted pairs, where each step takes
 * the cheapest edge leaving any word already in the tree
 */
package cz.fenmetia.fit.ddw;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MinSpanningTreeTest {
	
	@Test
	public void takesCheapestEdgeFromAnyAddedWord() {
		ArrayList<WordDistance> weights = new ArrayList<WordDistance>(Arrays.asList(new WordDistance("p", "q", 1),
				new WordDistance("p", "r", 2), new WordDistance("q", "s", 3), new WordDistance("p", "s", 4),
				new WordDistance("q", "r", 5), new WordDistance("r", "s", 6)));
		MinSpanningTree tree = new MinSpanningTree(new ArrayList<String>(Arrays.asList("s", "r", "q", "p")), weights);
		tree.proccess();
		
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			tree.print();
		} finally {
			System.setOut(out);
		}
		//p -> r is cheaper than any edge from q, the last word added
		assertEquals("\t1.  p -> q [1]\n\t2.  p -> r [2]\n\t3.  q -> s [3]\n", printed.toString().replace("\r", ""));
	}
}
