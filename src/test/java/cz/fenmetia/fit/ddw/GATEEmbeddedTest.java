/*
 * runs GATEEmbedded.main end to end through the shared ../documents folder. Each test clears the
 * folder, writes site xml with the helpers, calls main with its arguments, and checks the files or
 * console output that main leaves. SourceDataTest reuses the static helpers, so both classes work
 * on the same folder.
 */
package cz.fenmetia.fit.ddw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

//the jobs through main, in the tests' working folder target/work, so ../documents is target/documents
public class GATEEmbeddedTest {
	/**
	 * the relative path resolves against the working folder, so it is the same folder main reads
	 * and writes
	 */
	static final File documents = new File("../documents");
	
	static void write(String fileName, String content) throws Exception {
		documents.mkdirs();
		Files.write(new File(documents, fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}
	
	static String read(String fileName) throws Exception {
		return new String(Files.readAllBytes(new File(documents, fileName).toPath()), StandardCharsets.UTF_8);
	}
	
	static void clearDocuments() {
		documents.mkdirs();
		// delete results are ignored, so a subfolder with content would stay
		for (File f: documents.listFiles()) {
			f.delete();
		}
	}
	
	/**
	 * values are inserted without escaping, so arguments must not hold quotes or angle brackets
	 */
	static String minedSite(String url, String words) {
		return "<site URL=\"" + url + "\" gateProccessed=\"true\">text<significantWords onlyWithCategory=\"false\">" + words + "</significantWords></site>";
	}
	
	static String word(String text, int frequency, String categories) {
		return "<word categories=\"" + categories + "\" text=\"" + text + "\" frequency=\"" + frequency + "\"/>";
	}
	
	@Before
	public void setUp() {
		// an empty folder at the start keeps sites from an earlier test out of clustering
		clearDocuments();
	}
	
	@Test
	public void usageForOtherArguments() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// the console is swapped for a buffer and restored in finally even if main throws
		System.setOut(new PrintStream(printed, true));
		try {
			GATEEmbedded.main(new String[] {"false", "true"});
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Type in this format to mining"));
		assertTrue(printed.toString().contains("Type in this format to clustering"));
	}
	
	@Test
	public void miningWritesFilteredSignificantWords() throws Exception {
		String site = "<site URL=\"http://example.com/\" gateProccessed=\"false\">London and Kvark. Paris, London, Zorblaxia. Drub Drub Drub Drub. Kvark and Zorblaxia in London.</site>";
		write("site.xml", site);
		// the written attributes show the argument order: file, onlyWithCategory, then
		// minFrequency 2, maxFrequency 3, minLength 1, maxLength 6
		GATEEmbedded.main(new String[] {"site.xml", "false", "2", "3", "1", "6"});
		String mined = read("site.xml");
		assertTrue(mined.contains("gateProccessed=\"true\""));
		//Paris once, Drub four times and Zorblaxia longer than 6 are left out
		assertTrue(mined.endsWith("<significantWords maxFrequency=\"3\" maxLength=\"6\" minFrequency=\"2\" minLength=\"1\" onlyWithCategory=\"false\">"
				+ "<word categories=\"location,city\" frequency=\"3\" text=\"London\"/><word categories=\"\" frequency=\"2\" text=\"Kvark\"/></significantWords></site>"));
		
		// the first run rewrote the file as processed, so the raw site is written again before the
		// second run
		write("site.xml", site);
		GATEEmbedded.main(new String[] {"site.xml", "true", "2", "3", "1", "6"});
		// with onlyWithCategory true Kvark drops out because its categories are empty
		assertTrue(read("site.xml").contains("onlyWithCategory=\"true\"><word categories=\"location,city\" frequency=\"3\" text=\"London\"/></significantWords>"));
	}
	
	@Test
	public void clusteringOverCategories() throws Exception {
		// cat to car and cat to bat each differ by one letter, giving the expected weights of 1
		write("a.xml", minedSite("a", word("Ab", 1, "cat,car")));
		write("b.xml", minedSite("b", word("Xy", 2, "bat") + word("Yz", 1, "")));
		GATEEmbedded.main(new String[] {"true", "true"});
		String tree = read("MinSpannigTree.xml");
		assertTrue(tree.contains("<edge step=\"1\" from=\"cat\" to=\"car\" weight=\"1\" />"));
		assertTrue(tree.contains("<edge step=\"2\" from=\"cat\" to=\"bat\" weight=\"1\" />"));
		// three categories need exactly two edges, and the words Xy and Yz take no part
		assertEquals(2, tree.split("<edge ").length - 1);
	}
	
	@Test
	public void clusteringOverSignificantWords() throws Exception {
		write("a.xml", minedSite("a", word("cat", 1, "") + word("cot", 2, "")));
		write("b.xml", minedSite("b", word("dog", 1, "")));
		GATEEmbedded.main(new String[] {"true", "false"});
		// whitespace between tags is removed so the checks do not depend on the layout
		String tree = read("MinSpannigTree.xml").replaceAll(">\\s+<", "><");
		assertTrue(tree.contains("<edge step=\"1\" from=\"cat\" to=\"cot\" weight=\"1\"><site URL=\"a\" /></edge>"));
		// cot to dog changes c and t, giving weight 2, and the edge lists site a for cot and site
		// b for dog
		assertTrue(tree.contains("<edge step=\"2\" from=\"cot\" to=\"dog\" weight=\"2\"><site URL=\"a\" /><site URL=\"b\" /></edge>"));
		assertEquals(2, tree.split("<edge ").length - 1);
		
		//a single word has no edge
		clearDocuments();
		write("a.xml", minedSite("a", word("cat", 1, "")));
		GATEEmbedded.main(new String[] {"true", "false"});
		// the tree file is still written when there is nothing to join
		assertFalse(read("MinSpannigTree.xml").contains("<edge "));
	}
}
