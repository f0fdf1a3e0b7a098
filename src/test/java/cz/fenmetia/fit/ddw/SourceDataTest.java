/*
 * fills the folder with one processed site, one unprocessed site, a tree file and a text file, and
 * checks that SourceData keeps only the processed site with its words in file order
 */
package cz.fenmetia.fit.ddw;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SourceDataTest {
	
	@Test
	public void readsOnlyMinedSites() throws Exception {
		// clears the folder shared with GATEEmbeddedTest so leftover sites are not read
		GATEEmbeddedTest.clearDocuments();
		GATEEmbeddedTest.write("mined.xml", GATEEmbeddedTest.minedSite("http://a/",
				GATEEmbeddedTest.word("Ab", 3, "location,city") + GATEEmbeddedTest.word("Cd", 1, "") + GATEEmbeddedTest.word("Ef", 2, "city")));
		GATEEmbeddedTest.write("new.xml", "<site URL=\"http://b/\" gateProccessed=\"false\">Gh</site>");
		GATEEmbeddedTest.write("MinSpannigTree.xml", "<tree><edge step=\"1\" from=\"Ab\" to=\"Gh\" weight=\"2\" /></tree>");
		GATEEmbeddedTest.write("notes.txt", "not a site");
		
		SourceData data = new SourceData();
		assertEquals(1, data.getSiteDatas().size());
		SiteData site = data.getSiteDatas().get(0);
		assertEquals("mined.xml", site.getFileName());
		assertEquals("http://a/", site.getURL());
		// getCount gives Ab's frequency attribute
		assertEquals(3, site.getWordsList().get(0).getCount());
		assertEquals(Arrays.asList("Ab", "Cd", "Ef"), data.getUniqueWords());
		// Ef's city is already listed from Ab, so it appears once
		assertEquals(Arrays.asList("location", "city"), data.getCategories());
	}
}
