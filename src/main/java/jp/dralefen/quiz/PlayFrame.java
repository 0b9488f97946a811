/*
 * Shows one quiz question as a selection dialog and reports the picked choice back through a Jp
 * command. The constructor only stores the tab-separated quiz record and the unit path. run() then
 * parses the record, builds the list of choices and a map from choice text to key, shows the
 * dialog, and sends either the chosen key or 0 to the unit's anser method.
 */
package jp.dralefen.quiz;

import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PlayFrame extends JFrame implements Runnable{

    
//---------------------------------
//変数域
	
	//応答演算(この操作の親ディレクトリを示すJPパス)
	private String strParentPath = "";
	
	//応答演算(このユニット(引き継ぎ)を示すJPパス)
	private String strMyJpPath = "";
	
	//データ
	private String strQuiz = "";
	
	
//---------------------------------
//コンストラクタ域


	//コンストラクタ
	public PlayFrame(String tmpParentPath,String tmpMyJpPath,String tmpQuiz){
		super();
		strParentPath = tmpParentPath;
		strMyJpPath = tmpMyJpPath;
		strQuiz = tmpQuiz;
		
	}

    
//---------------------------------
//メソッド域	
	
	/** Runnable用のメソッド実装 */
	public void run() {
	
		
		HashMap mapAnser = new HashMap();		//回答文字列とその英字を対にするハッシュマップ
		String[] strAnser;						//回答文字列を入れる配列
		// Field 0 is the question text; from index 3 on, the fields come in key/text pairs.
		String[] strArgs = strQuiz.split("\t");
		int intAnserLength;
		int intAnserNow = 0;
		
		if(strArgs.length > 3){
						
			//回答文字列配列の生成
			intAnserLength = (strArgs.length - 2) / 2;
			strAnser = new String[intAnserLength];

			intAnserNow = 0;
			
			for(int intAnser = 3;intAnser < strArgs.length;intAnser+=2){
						
				if((intAnser + 1) < strArgs.length){
					strAnser[intAnserNow] = strArgs[intAnser + 1];
					// Maps the shown text back to its key; if two choices share a text, the later
					// key wins.
					mapAnser.put(strAnser[intAnserNow],strArgs[intAnser]);
					intAnserNow += 1;
				}
						
			}		

			Object objAnser = JOptionPane.showInputDialog( 
					null, 
				    strArgs[0], 
				    "Let's Quiz", 
				    JOptionPane.QUESTION_MESSAGE, 
				    null, 
				    strAnser, 
				    strAnser[0]); 

			//選択結果の通知(未選択時は0)
			if(objAnser != null){
				
				String strJPCommand = new StringBuffer().append(strMyJpPath).append(".anser(").append(mapAnser.get(objAnser)).append(");").toString();			
				QuizBase.JpCommandRunning(strJPCommand);

			}else{
				
				// Cancelling or closing the dialog returns null, which is reported as answer 0.
				String strJPCommand = new StringBuffer().append(strMyJpPath).append(".anser(0);").toString();			
				QuizBase.JpCommandRunning(strJPCommand);
				
			}
		}


	}
	
	
    
}
