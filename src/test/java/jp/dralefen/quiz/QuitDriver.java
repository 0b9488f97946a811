package jp.dralefen.quiz;

import java.awt.event.WindowEvent;

/**
 * Run by QuitTest in a JVM of its own: starts the program, quits it as args[0] says ("menu": the
 * button メニュー終了, "window": closing the editor window), and exits with 1 if it is still running.
 */
public class QuitDriver{

	public static void main(String[] args){
		QuizMainManuFrame menu = Gui.start();
		if("menu".equals(args[0])){
			Gui.click(Gui.button(menu,"メニュー終了。　　"));
		}else{
			QuizEditFrame editor = Gui.editor(menu);
			Gui.edt(() -> editor.dispatchEvent(new WindowEvent(editor,WindowEvent.WINDOW_CLOSING)));
		}
		Gui.sleep(15000);
		System.exit(1);
	}
}
