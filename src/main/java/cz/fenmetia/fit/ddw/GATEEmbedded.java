/*
 * Command-line entry point that picks one of two jobs by the number of arguments. With two
 * arguments whose first is "true", it computes Levenshtein distances, builds a minimum spanning
 * tree over them and writes it as XML. The second argument chooses what the distances are taken
 * over: the categories or the unique words of all sites. With six arguments it runs GateClient to
 * extract significant words from one document, and any other input prints the usage text.
 */
package cz.fenmetia.fit.ddw;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GATEEmbedded {

	public static void main(String[] args) throws ParserConfigurationException, SAXException, IOException {

		// Boolean.parseBoolean is true only for "true" in any letter case, so two arguments
		// starting with "false" fall through to the six-argument check and end at the usage text.
		if ((args.length == 2 ) && (Boolean.parseBoolean(args[0]) == true)) {
			//clustering
						
			SourceData data = new SourceData();
			if (Boolean.parseBoolean( args[1])== true){
				
				LevanstheinDistance LEV = new LevanstheinDistance();
						
				LEV.proccessLEVOverCategories(data.getCategories());

				MinSpanningTree tree = new MinSpanningTree(data.getCategories(), LEV.getCalculatedDistances());
				tree.proccess();
				
				tree.createXML(data);
				System.out.println("MinSpannigTree.xml was created");
				
			}else{
				LevanstheinDistance LEV = new LevanstheinDistance();
				LEV.proccessLEVOverSourceData(data);  
				
				MinSpanningTree tree = new MinSpanningTree(data.getUniqueWords(), LEV.getCalculatedDistances());
				tree.proccess();
				tree.createXML(data);
				System.out.println("MinSpannigTree.xml was created");
			}
			
			
		} else { if (args.length == 6) {
			GateClient client = new GateClient();
			client.run(args[0], Boolean.parseBoolean(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
			} else {
				System.err.println("Error no input arguments.");
				System.out.println(" " + "Type in this format to mining: " + "FileName: [fileName.extension]," + " "
						+ "OnlyCategorized: [true or false]," + " " + "MinFrequency: [integer]," + " "
						+ "MaxFrequency: [integer]," + "  " + "MinLength: [integer]," + " " + "MaxLength: [integer].");
				System.out.println(" " + "Type in this format to clustering: " + "Clustering: [true]," + " "
						+ "OnlyCategorized: [boolean]." + "\n" + " " + "(write only values without name and brackets)");
			}
		}

	}

}
