/*
 * Loads a quiz file for play on a worker thread. It asks the parent unit's xml sub-unit to load
 * the file under the name 'play', then hands that object to this unit's xmlLoad, so the two
 * commands must run in this order.
 */
package jp.dralefen.quiz;

public class PlayThread implements Runnable{
	
	private String strFilePath = "";					//ファイルのパス
	private String strParentPath = "";					//このユニットの親ユニットパス
	private String strMyJpPath = "";					//このユニットを示す仮想パス
	
	public PlayThread(String tmpFilePath,String tmpParentPath,String tmpMyJpPath){
		
		strFilePath = tmpFilePath;
		strParentPath = tmpParentPath;
		strMyJpPath = tmpMyJpPath;
	}
	
	/** Runnable用のメソッド実装 */
	public void run() {

		
		play.JpCommandRunning(new StringBuffer().append(strParentPath).append(".xml.load('").append(strFilePath).append("','play');").toString());	
		play.JpCommandRunning(new StringBuffer().append(strMyJpPath).append(".xmlLoad((java.lang.Object)jp.quiz.xml::xml_play);").toString());
		
	}

}
