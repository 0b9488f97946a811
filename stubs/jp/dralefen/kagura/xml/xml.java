/*
 * Stand-in for the XML unit jp.dralefen.kagura.xml, which no registry serves: keeps documents in
 * its bean under "xml_" + name, for commands such as jp.quiz.play.xmlLoad(jp.quiz.xml::xml_play).
 */
package jp.dralefen.kagura.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.common.LogPrint;
import jp.common.UnitBaseCtrl;

public class xml extends UnitBaseCtrl{

	/** Puts a new empty document under "xml_" + strName. */
	public void newXml(String strName){
		getUnitDetail().set("xml_" + strName,new domio());
	}

	/** Parses the file into a document under "xml_" + strName; a file that can't be read leaves none. */
	public void load(String strPath,String strName){
		domio MyXml = null;
		try{
			MyXml = new domio(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(strPath)));
		}catch(Exception e){
			LogPrint.setLogPrint("can't load " + strPath + ": " + e,"E");
		}
		getUnitDetail().set("xml_" + strName,MyXml);
	}
}
