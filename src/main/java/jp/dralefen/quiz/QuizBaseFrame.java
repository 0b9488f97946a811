/*
 * Base frame for the quiz windows that turns button action commands and window closing into Jp
 * commands for the quiz unit, whose path it reads from QuizBase.getMyJpPath.
 */
package jp.dralefen.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class QuizBaseFrame extends JFrame implements ActionListener,WindowListener{



	
	//アクションイベント
	public void actionPerformed(ActionEvent evt) {
		
		String strCommand = evt.getActionCommand();
		
		// Commands containing 'jp.' anywhere are run with ';' appended, and any other command is
		// ignored.
		if(strCommand.indexOf("jp.") >= 0){
			
			QuizBase.JpCommandRunning(new StringBuffer().append(strCommand).append(";").toString());
			
			return;
			
		}

		
	}

	//ウインドウイベント
	public void windowOpened(WindowEvent e) {
		
	}

	//ウインドウイベント
	public void windowIconified(WindowEvent e) {
		
	}

	//ウインドウイベント
	public void windowDeiconified(WindowEvent e) {
		
	}

	//ウインドウイベント
	public void windowClosed(WindowEvent e) {
		
	}

	//ウインドウイベント
	public void windowActivated(WindowEvent e) {
		
	}

	//ウインドウイベント
	public void windowDeactivated(WindowEvent e) {
		
	}

	//ウインドウクローズイベント
	public void windowClosing(WindowEvent e) {
		
		// Closing the window runs the unit's close(), for example 'jp.quiz.close();' when MyJpPath
		// is 'quiz'.
		QuizBase.JpCommandRunning(new StringBuffer().append("jp.").append(QuizBase.getMyJpPath()).append(".close();").toString());
		
	}	
	
	/** メソッド受けて処理
	 * @return Jpのメソッド実行コマンド
	 */
	public String getJpCpmmand(String strcommand){
		
		// Example: with MyJpPath 'quiz' and strcommand 'doEdit', this returns 'jp.quiz.doEdit();'.
		return new StringBuffer().append("jp.").append(QuizBase.getMyJpPath()).append(".").append(strcommand).append("();").toString();
	}
}
