/*
 * checks the edit distance and the store of measured pairs, where a pair counts once in either
 * order and identical words are not stored
 */
package cz.fenmetia.fit.ddw;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LevanstheinDistanceTest {
	
	@Test
	public void distanceOfTwoWords() {
		LevanstheinDistance LEV = new LevanstheinDistance();
		assertEquals(3, LEV.getLevenshteinDistance("kitten", 6, "sitting", 7));
		// the distance to an empty word is the other word's length
		assertEquals(2, LEV.getLevenshteinDistance("ab", 2, "", 0));
	}
	
	@Test
	public void pairMeasuredOnceAndIdenticalWordsLeftOut() {
		LevanstheinDistance LEV = new LevanstheinDistance();
		// the first call gives 0, and the reversed pair then gives the stored distance 1
		assertEquals(0, LEV.proccessGetingDistance("ab", "ac"));
		assertEquals(1, LEV.proccessGetingDistance("ac", "ab"));
		LEV.proccessGetingDistance("ab", "ab");
		assertEquals(1, LEV.getCalculatedDistances().size());
		assertEquals(1, LEV.findWeightFor("ac", "ab"));
		assertEquals(-1, LEV.findWeightFor("ab", "ab"));
		assertEquals(Arrays.asList(1), LEV.getFoundDistances());
	}
}
