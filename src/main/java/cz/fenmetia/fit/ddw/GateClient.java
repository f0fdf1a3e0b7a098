/*
 * Runs a GATE annotation pipeline over one document from the documents folder and tallies the text
 * under Lookup and SignificantWord annotations into SignificantWord objects. It then filters these
 * words and writes them back into the same file as XML. run drives the whole flow: it initialises
 * GATE once per JVM through a static flag, builds and executes the pipeline, counts the words and
 * sorts them by frequency. It then reduces them by the given bounds and calls updateXML. The word
 * list is an instance field, so it accumulates across run calls made on the same object.
 */
package cz.fenmetia.fit.ddw;

import gate.Annotation;
import gate.AnnotationSet;
import gate.Corpus;
import gate.CreoleRegister;
import gate.Document;
import gate.Factory;
import gate.FeatureMap;
import gate.Gate;
import gate.Node;
import gate.ProcessingResource;
import gate.creole.SerialAnalyserController;
import gate.util.GateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.SAXException;

public class GateClient
{
	private final String           documentsPath = "../documents/";
	/**
	 * Words found so far, with their counts and categories; reduceSignificanteWords replaces it
	 * with a filtered list, which updateXML then reads.
	 */
	private ArrayList<SignificantWord> ArrayOfSignificantWords = new ArrayList<SignificantWord>();

	private static SerialAnalyserController annotationPipeline = null;
	/**
	 * Static, so GATE is initialised only once per JVM; it is set only after Gate.init and plugin
	 * registration succeed, so a failed attempt is retried on the next run.
	 */
	private static boolean isGateInitilised = false; 
	

	public  void run(String fileName,boolean onlyCategorized, int minFreq, int maxFreq, int minLen, int maxLen)
	{
		if(isGateInitilised == false){
			initialiseGate(); 
			//do it only first time
		}
		
		try
		{
			// Document resetting processing resource.
			ProcessingResource documentResetPR = (ProcessingResource) Factory
					.createResource("gate.creole.annotdelete.AnnotationDeletePR");

			// Tokenizer processing resource.
			ProcessingResource tokenizerPR = (ProcessingResource) Factory
					.createResource("gate.creole.tokeniser.DefaultTokeniser");

			// These resources are created by class name, and the ANNIE classes resolve only after
			// initialiseGate has registered the ANNIE plugin directory.
			ProcessingResource sentenceSplitterPR = (ProcessingResource) Factory
					.createResource("gate.creole.splitter.SentenceSplitter");

			// Gazetteer Processing Resource.
			ProcessingResource gazetteerPR = (ProcessingResource) Factory
					.createResource("gate.creole.gazetteer.DefaultGazetteer");

			// Jape Transducer Processing Resource.
			File japeOrigFile = new File("japeCode.jape");
			// The grammar is read from japeCode.jape in the process's working directory, not from
			// the documents folder.
			URI japeURI = japeOrigFile.toURI();
			FeatureMap transducerFeatureMap = Factory.newFeatureMap();

			try {
				transducerFeatureMap.put("grammarURL", japeURI.toURL());
				transducerFeatureMap.put("encoding", "UTF-8");
			} catch (MalformedURLException e) {
				// On a bad URL only a message is printed, and the transducer is still created with
				// whatever the feature map holds.
				System.out.println("Malformed URL of JAPE grammar");
				System.out.println(e.toString());
			}

			ProcessingResource japeTransducerPR = (ProcessingResource) Factory
					.createResource("gate.creole.Transducer",
							transducerFeatureMap);

			// create a serial analyser controller to run the pipeline with
			annotationPipeline = (SerialAnalyserController) Factory
					.createResource("gate.creole.SerialAnalyserController");

			// The annotation reset runs first so that annotations left by an earlier execution are
			// cleared, and the JAPE transducer is added last so it sees the output of all earlier
			// resources.
			annotationPipeline.add(documentResetPR);
			annotationPipeline.add(gazetteerPR);
			annotationPipeline.add(tokenizerPR);
			annotationPipeline.add(sentenceSplitterPR);
			annotationPipeline.add(japeTransducerPR);
		    
		    // If the file cannot be read, readFile returns an empty string and the pipeline runs
		    // over an empty document.
		    Document document = Factory.newDocument(this.readFile(documentsPath + fileName));
		    Corpus corpus = Factory.newCorpus("");
		    corpus.add(document);
		   
		    // Set the corpus to the pipeline
		    annotationPipeline.setCorpus(corpus);

		    // Run the pipeline
		    annotationPipeline.execute();
		    
		    // collects the "Lookup" and "SignificantWord" annotations of each document
		    for(int i=0; i<corpus.size(); i++) {
		      Document doc = corpus.get(i);
		      AnnotationSet as_default = doc.getAnnotations();
		      FeatureMap featureMap=null;
		      
		      Set<String> annotationSelect = new TreeSet<String>();
		      annotationSelect.add("Lookup");
		      annotationSelect.add("SignificantWord");
		      AnnotationSet annSetTokens = as_default.get(annotationSelect);

		     ArrayList<Annotation> tokenAnnotations = new ArrayList<Annotation>(annSetTokens);
		        
		     for (int j = 0; j < tokenAnnotations.size(); j++)
		     {  
		    	 Annotation token = tokenAnnotations.get(j);
    			 Node startNode = token.getStartNode();
    			 Node endNode = token.getEndNode();
    			 
    			 featureMap = token.getFeatures();
    			 // The word is the exact document text between the annotation's start and end
    			 // offsets, so the matching below is sensitive to case and whitespace.
    			 String underlyingString = doc.getContent().getContent(startNode.getOffset(),endNode.getOffset()).toString() ;
    			 
    			 if(!ArrayOfSignificantWords.isEmpty()){
    				 int index = -1;
    				 // This is a linear search by exact string, and index stays -1 when the word
    				 // has not been seen before.
    				 for(int f = 0; f < ArrayOfSignificantWords.size(); f++){ //binary search should be, but ...
    					 if(ArrayOfSignificantWords.get(f).getWord().equals(underlyingString)){
    						 index = f;
    						 break;
    					 }
    				 }
    				 
    				 // Categories come only from the first annotation seen for a word, through its
    				 // majorType and minorType features. A later occurrence just raises the count,
    				 // even if it carries other types.
    				 if(index == -1){
    					 
    					 ArrayOfSignificantWords.add(new SignificantWord(underlyingString));
    					 ArrayOfSignificantWords.get(ArrayOfSignificantWords.size()-1).addCategory(featureMap.get("majorType") );
    					 ArrayOfSignificantWords.get(ArrayOfSignificantWords.size()-1).addCategory(featureMap.get("minorType") );
    				 }else{
    					 //the word allready exits
    					 ArrayOfSignificantWords.get(index).addOneMore();
    				 }
    			 }else{
    				 // The very first word is handled the same way as the not-found case above.
    				 ArrayOfSignificantWords.add(new SignificantWord(underlyingString));
    				 ArrayOfSignificantWords.get(ArrayOfSignificantWords.size()-1).addCategory( featureMap.get("majorType"));
    				 ArrayOfSignificantWords.get(ArrayOfSignificantWords.size()-1).addCategory(featureMap.get("minorType") );
    			 }
		     }
		     
		     
		     // Sorts by count in descending order, e.g. counts 1, 5, 3 become 5, 3, 1; the sort is
		     // stable, so equal counts keep the order in which they were first seen.
		     Collections.sort(ArrayOfSignificantWords, new Comparator<SignificantWord>() {  
									     public int compare(SignificantWord w1, SignificantWord w2) {  
									        return w2.getCount()-w1.getCount();
			     }  });
		     
		     System.out.print("Number of significante words: "+ ArrayOfSignificantWords.size());
		     
		      // Filtering runs after sorting, and the filtered list keeps the descending order.
		      reduceSignificanteWords(onlyCategorized, minFreq, maxFreq, minLen, maxLen);
		      
		      System.out.print("|Number of reduced significante words: "+ ArrayOfSignificantWords.size());
		     //write data to xml
		      updateXML(fileName, onlyCategorized, minFreq,  maxFreq,  minLen, maxLen);
		     
		   }
			 
		}
		catch (GateException ex)
		{
			Logger.getLogger(GateClient.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	
	/**
	 * Reads the whole file as UTF-8; on any IO error it prints the stack trace and returns an
	 * empty string instead of throwing.
	 */
	String readFile(String filename){
	    File f = new File(filename);
	    try {
	        byte[] bytes = Files.readAllBytes(f.toPath());
	        return new String(bytes, "UTF-8");
	    } 
	    catch (FileNotFoundException e) { e.printStackTrace(); }
	    catch (IOException e) { e.printStackTrace(); }
	    return "";
	}
	
	/**
	   * Initialise the GATE library and register the ANNIE plugin
	   */
	  private void initialiseGate() {
	    // set "gate.home" to the folder where the GATE distribution resides  
	    // initialise the GATE library
	    try {
	    	// The gate.home system property is used when set; otherwise a fixed Windows folder
	    	// serves as the GATE home.
	    	File gateHomeFile = new File(System.getProperty("gate.home", "C:\\gate-7.1-build4485-ALL"));
	    	Gate.setGateHome(gateHomeFile);
	    	
	      File pluginsHome = new File(gateHomeFile, "plugins");
	      // Must be set before calling Gate.init()
	      Gate.setPluginsHome(pluginsHome);
	     
	      Gate.setUserConfigFile(new File(gateHomeFile, "user.xml")); 
	      Gate.init();   
	      

		  CreoleRegister register = Gate.getCreoleRegister();
		  // Registering the ANNIE directory is what makes the resource classes used in run
		  // loadable by name.
		  URL annieHome = new File(pluginsHome, "ANNIE").toURL();
		  register.registerDirectories(annieHome);
		  isGateInitilised = true;
			
	    }
	    catch (MalformedURLException ex) {
	      Logger.getLogger(GateClient.class.getName()).log(Level.SEVERE, null, ex);
	    }  catch (GateException ex) {
	      Logger.getLogger(GateClient.class.getName()).log(Level.SEVERE, null, ex);
	    }
	  }
	  
	/**
	 * Keeps only words that have a category (when onlyWithCategories is set) and whose count and
	 * length both lie within the inclusive bounds. For example, with minFrequency 2 and
	 * maxFrequency 10, a word seen once is dropped and one seen 10 times is kept. The old list is
	 * cleared and the field is pointed at the new one.
	 */
	private void reduceSignificanteWords(boolean onlyWithCategories, int minFrequency, int maxFrequency,
			int minLength, int maxLength) {

		ArrayList<SignificantWord> temp = new ArrayList<SignificantWord>();
		for (SignificantWord s : ArrayOfSignificantWords) {
			if ((onlyWithCategories && s.getCategories().isEmpty())
			||  (minFrequency > s.getCount() || s.getCount() > maxFrequency)
			||  (minLength > s.getWord().length() || s.getWord().length() > maxLength)) {
				continue;
			}
			temp.add(s);
		}
		ArrayOfSignificantWords.clear();
		ArrayOfSignificantWords = temp;
	}
	
	/**
	 * Rewrites the source file in place. Under the first site element it replaces significantWords
	 * with a fresh element that holds the filter settings and one word child per kept word, then
	 * marks the site as processed.
	 */
	private void updateXML(String fileName ,boolean onlyCategorized, int minFrequecy, int maxFrequency, int minLength, int maxLength){
		String xmlFilePath = this.documentsPath + fileName;
        try {

			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities of the parsed file
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			org.w3c.dom.Document document = documentBuilder.parse(xmlFilePath);
			
			// The file is expected to hold a site element, and only the first one is updated.
			org.w3c.dom.Node siteRoot = document.getElementsByTagName("site").item(0);
			
			if(document.getElementsByTagName("significantWords").getLength() > 0){
				//the tag significanWords exist, need to be deleted
				org.w3c.dom.Node sigElement =  document.getElementsByTagName("significantWords").item(0);
				// removeChild requires the old significantWords element to be a direct child of
				// that site element.
				siteRoot.removeChild(sigElement);
			}
			
			Element  significantWordsElement = document.createElement("significantWords");
			significantWordsElement.setAttribute("onlyWithCategory", String.valueOf(onlyCategorized));
			significantWordsElement.setAttribute("minFrequency", String.valueOf(minFrequecy));
			significantWordsElement.setAttribute( "maxFrequency",  String.valueOf(maxFrequency));
			significantWordsElement.setAttribute( "minLength", String.valueOf(minLength));
			significantWordsElement.setAttribute( "maxLength",  String.valueOf(maxLength));
			siteRoot.appendChild(significantWordsElement);

			for(SignificantWord s: ArrayOfSignificantWords){
				Element temp = document.createElement("word");
				// Categories are written as one comma-joined attribute, e.g. "A,B".
				temp.setAttribute("categories", s.printCategories());
				temp.setAttribute("text", s.getWord());
				temp.setAttribute("frequency", String.valueOf(s.getCount()));
				significantWordsElement.appendChild(temp); 
			}
			
			NamedNodeMap siteRootAttributres = siteRoot.getAttributes();
			// The site element must already carry a gateProccessed attribute, since the returned
			// node is used without a null check.
			org.w3c.dom.Node nodeAttr = siteRootAttributres.getNamedItem("gateProccessed");
			nodeAttr.setTextContent("true");
			
			
	
			//write the content into xml file
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        DOMSource domSource = new DOMSource(document);
	        StreamResult streamResult = new StreamResult(new File(xmlFilePath));
	 
	        // Overwrites the input file with the updated tree.
	        transformer.transform(domSource, streamResult);
        } catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		  } catch (TransformerException tfe) {
			tfe.printStackTrace();
		  } catch (IOException ioe) {
			ioe.printStackTrace();
		  } catch (SAXException sae) {
			sae.printStackTrace();
		  }


	}
}
