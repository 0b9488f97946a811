/*
 * Stand-in for the XML unit jp.dralefen.kagura.xml, which no registry serves: a cursor over one
 * document, on the JDK's own DOM.
 *
 * It has a current node, which text, attributes, size, position, path and "./" act on, and a
 * working node, under which newNode appends and from which "../" climbs. At first both are the
 * document itself.
 */
package jp.dralefen.kagura.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import jp.common.LogPrint;

public class domio{

	private final Document docXml;
	private Node nodeNow;
	private Node nodeWork;

	/** A new empty document. */
	public domio(){
		this(newDocument());
	}

	domio(Document docXml){
		this.docXml = docXml;
		nodeNow = docXml;
		nodeWork = docXml;
	}

	private static Document newDocument(){
		try{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}catch(ParserConfigurationException e){
			throw new IllegalStateException(e);
		}
	}

	/**
	 * "//a/b": the first such element from the root; "./x": the first child x of the current node;
	 * "../": the parent of the working node. Where the target exists the current and the working
	 * node both become it; where it doesn't, nothing moves.
	 */
	public void cn(String strPath){
		Node node;
		String strRest;
		if(strPath.startsWith("//")){
			node = docXml;
			strRest = strPath.substring(2);
		}else if(strPath.startsWith("../")){
			node = nodeWork.getParentNode();
			strRest = strPath.substring(3);
		}else{
			node = nodeNow;
			strRest = strPath.startsWith("./") ? strPath.substring(2) : strPath;
		}
		for(String strName : strRest.split("/")){
			if(node != null && !strName.isEmpty()){
				node = getChild(node,strName);
			}
		}
		if(node != null){
			nodeNow = node;
			nodeWork = node;
		}
	}

	private static Node getChild(Node node,String strName){
		for(Node child = node.getFirstChild();child != null;child = child.getNextSibling()){
			if(child instanceof Element && strName.equals(child.getNodeName()))return child;
		}
		return null;
	}

	/** The current node moves to its next sibling of the same name, if any; the working node follows. */
	public void setNext(){
		nodeNow = getSibling(true);
		nodeWork = nodeNow;
	}

	/** The current node moves to its previous sibling of the same name, if any; the working node follows. */
	public void setPrev(){
		nodeNow = getSibling(false);
		nodeWork = nodeNow;
	}

	private Node getSibling(boolean blnNext){
		for(Node node = step(nodeNow,blnNext);node != null;node = step(node,blnNext)){
			if(isLikeNow(node))return node;
		}
		return nodeNow;
	}

	/** @return whether the node is an element of the current node's name */
	private boolean isLikeNow(Node node){
		return node instanceof Element && node.getNodeName().equals(nodeNow.getNodeName());
	}

	private static Node step(Node node,boolean blnNext){
		return blnNext ? node.getNextSibling() : node.getPreviousSibling();
	}

	/** Appends a new element as the last child of the working node and makes it the current node. */
	public void newNode(String strName){
		nodeNow = nodeWork.appendChild(docXml.createElement(strName));
	}

	/** @return how many elements of the current node's name its parent holds (0 at the document) */
	public int size(){
		int intSize = 0;
		if(nodeNow != docXml){
			for(Node node = nodeNow.getParentNode().getFirstChild();node != null;node = node.getNextSibling()){
				if(isLikeNow(node))intSize++;
			}
		}
		return intSize;
	}

	/** @return the current node's index among the elements of its name under its parent */
	public int getPosition(){
		int intPosition = 0;
		for(Node node = nodeNow.getPreviousSibling();node != null;node = node.getPreviousSibling()){
			if(isLikeNow(node))intPosition++;
		}
		return intPosition;
	}

	/** @return e.g. "//quiz/data/question" for the current node */
	public String path(){
		String strPath = "";
		for(Node node = nodeNow;node != docXml;node = node.getParentNode()){
			strPath = strPath.isEmpty() ? node.getNodeName() : node.getNodeName() + "/" + strPath;
		}
		return "//" + strPath;
	}

	public String getText(){
		return nodeNow.getTextContent();
	}

	public void setText(String strText){
		nodeNow.setTextContent(strText);
	}

	/** @return the attribute of the current node, or null when it has none of that name */
	public String getAttribute(String strName){
		if(nodeNow instanceof Element && ((Element)nodeNow).hasAttribute(strName)){
			return ((Element)nodeNow).getAttribute(strName);
		}
		return null;
	}

	public void createAttribute(String strName,String strValue){
		((Element)nodeNow).setAttribute(strName,strValue);
	}

	/** Removes every child of the current node with that name. */
	public void removeChildNode(String strName){
		for(Node child = getChild(nodeNow,strName);child != null;child = getChild(nodeNow,strName)){
			nodeNow.removeChild(child);
		}
	}

	/** Writes the document to the file in UTF-8. */
	public void save(String strPath){
		try{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(new DOMSource(docXml),new StreamResult(new File(strPath)));
		}catch(Exception e){
			LogPrint.setLogPrint("can't save " + strPath + ": " + e,"E");
		}
	}
}
