package jp.dralefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import jp.common.Simplex;

/** The menu, the version and the editor window, with the start as the README gives it. */
public class MenuTest{

	static QuizMainManuFrame menu;

	@BeforeClass
	public static void start(){
		// An argument that is no existing file starts the menu only.
		menu = Gui.start("no-such-quiz.xml");
	}

	@Test
	public void startShowsTheMenu(){
		Gui.button(menu,"システム");
		Gui.button(menu,"問題を編集する。　");
		Gui.button(menu,"クイズを実行する。");
		Gui.button(menu,"メニュー終了。　　");
		Gui.noPane();
	}

	@Test
	public void versionShowsTheProgramAndTheFramework(){
		Gui.click(Gui.button(menu,"バージョン"));
		JOptionPane pane = Gui.pane("バージョン");
		Object[] msg = (Object[])pane.getMessage();
		Gui.answer(pane,JOptionPane.OK_OPTION);
		assertEquals("quiz",msg[0]);
		assertEquals("version :1.1.0",msg[3]);
		assertEquals("Build on Jp tecnology ver " + Simplex.VERSION,msg[4]);
	}

	@Test
	public void editorOpensAndEnds(){
		QuizEditFrame editor = Gui.editor(menu);
		// Until there is data the form is off.
		assertFalse(editor.txtQuestion.isEnabled());
		Gui.click(Gui.button(editor.getJMenuBar(),"編集終了"));
		Gui.waitFor(() -> editor.isShowing() ? null : editor);
		assertTrue(menu.isShowing());
	}
}
