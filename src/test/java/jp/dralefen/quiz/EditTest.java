/*
 * Drives the quiz editor through its menu items and buttons as a user would, and checks the form
 * through form(), which joins the question, the answer number and the four choices with "|". One
 * editor, opened once before the tests, is shared by all of them, so tests that need empty data
 * first pick 新規データ作成. Clicks are only queued on the event thread, so each helper then waits on an
 * empty event-thread task; by then the click has been handled or has opened its modal dialog.
 * Dialogs are answered through Gui.pane or Gui.choose.
 */
package jp.dralefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** New data, editing, saving and loading in the editor that 問題を編集する opens. */
public class EditTest{

	/**
	 * Created once for the class; the saved and copied files live here.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Static, so its state carries from one test to the next.
	 */
	static QuizEditFrame editor;

	@BeforeClass
	public static void start(){
		// Starting without an argument shows only the menu, from which the editor is opened.
		editor = Gui.editor(Gui.start());
	}

	static void menu(String item){
		Gui.click(Gui.button(editor.getJMenuBar(),item));
		Gui.edt(() -> {});
	}

	static void press(String button){
		Gui.click(Gui.button(editor,button));
		Gui.edt(() -> {});
	}

	/** 次の問題 on the last question, answering the question whether to append. */
	static void append(int option){
		// On the last question this button asks 追加確認: YES appends a blank question and shows it,
		// NO leaves the form as it was.
		Gui.click(editor.btnNext);
		Gui.answer(Gui.pane("追加確認"),option);
		Gui.edt(() -> {});
	}

	/** 削除, answering Yes to the question whether to delete. */
	static void delete(){
		Gui.click(editor.btnDell);
		Gui.answer(Gui.pane("削除確認"),JOptionPane.YES_OPTION);
		Gui.edt(() -> {});
	}

	/**
	 * The answer is a button text such as "3番", which sets the answer number to 3; choices needs
	 * at least four entries.
	 */
	static void type(String question,String answer,String... choices){
		Gui.edt(() -> {
			editor.txtQuestion.setText(question);
			editor.txtAnserA.setText(choices[0]);
			editor.txtAnserB.setText(choices[1]);
			editor.txtAnserC.setText(choices[2]);
			editor.txtAnserD.setText(choices[3]);
		});
		press(answer);
	}

	static String form(){
		// A one-element array, because the lambda can't assign a local; the fields are read on the
		// event thread.
		String[] text = new String[1];
		Gui.edt(() -> text[0] = String.join("|",editor.txtQuestion.getText(),editor.txtAnser.getText(),
				editor.txtAnserA.getText(),editor.txtAnserB.getText(),editor.txtAnserC.getText(),editor.txtAnserD.getText()));
		return text[0];
	}

	static void load(File file){
		menu("編集データ読込");
		Gui.choose(file);
	}

	@Test
	public void newDataGivesABlankForm(){
		load(Gui.quiz());
		// Loading finishes only after the chooser is approved, so wait for the first question
		// before clearing.
		Gui.until(() -> form().startsWith("Capital of France?|"));
		menu("新規データ作成");
		// Empty question, answer 0 and four empty choices.
		assertEquals("|0||||",form());
		assertTrue(editor.txtQuestion.isEnabled());
		assertTrue(editor.btnNext.isEnabled());
		assertTrue(editor.itemSaveEdit.isEnabled());
	}

	@Test
	public void editSetsTheAnswerMovesAndDeletes(){
		menu("新規データ作成");
		type("Q1","3番","a","b","c","d");
		append(JOptionPane.YES_OPTION);
		assertEquals("|0||||",form());
		type("Q2","1番","e","f","g","h");
		press("＜＜前の問題");
		assertEquals("Q1|3|a|b|c|d",form());
		press("次の問題＞＞");
		assertEquals("Q2|1|e|f|g|h",form());

		// 削除 removes the shown question and shows the one before it.
		delete();
		assertEquals("Q1|3|a|b|c|d",form());
		// Q1 is now the first question, so there is nothing before it.
		assertFalse(editor.btnPrev.isEnabled());
		append(JOptionPane.NO_OPTION);
		assertEquals("Q1|3|a|b|c|d",form());

		// The last one left becomes blank.
		delete();
		assertEquals("|0||||",form());
	}

	@Test
	public void saveWritesEveryQuestionInOrderAndLoadsBack() throws Exception{
		menu("新規データ作成");
		type("Q1","2番","a1","a2","a3","a4");
		append(JOptionPane.YES_OPTION);
		type("Q2","4番","b1","b2","b3","b4");
		append(JOptionPane.YES_OPTION);
		type("Q3","1番","c1","c2","c3","c4");
		File file = new File(folder.getRoot(),"saved.xml");
		menu("編集データ保存");
		Gui.choose(file);
		// Saving runs after the chooser closes, so wait for the file to have content.
		Gui.until(() -> file.length() > 0);

		// Each data element holds a question, whose attribute anser is the answer number, and four
		// anser elements for the choices.
		Element quiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		assertEquals("quiz",quiz.getTagName());
		NodeList data = quiz.getElementsByTagName("data");
		assertEquals(3,data.getLength());
		String[] expected = {"Q1|2|a1|a2|a3|a4","Q2|4|b1|b2|b3|b4","Q3|1|c1|c2|c3|c4"};
		for(int i = 0;i < 3;i++){
			Element question = (Element)((Element)data.item(i)).getElementsByTagName("question").item(0);
			NodeList ansers = ((Element)data.item(i)).getElementsByTagName("anser");
			assertEquals(4,ansers.getLength());
			StringBuilder text = new StringBuilder(question.getTextContent() + "|" + question.getAttribute("anser"));
			for(int j = 0;j < 4;j++){
				text.append("|").append(ansers.item(j).getTextContent());
			}
			assertEquals(expected[i],text.toString());
		}

		// A name that does not end in .xml writes nothing.
		File txt = new File(folder.getRoot(),"saved.txt");
		menu("編集データ保存");
		Gui.choose(txt);
		// A file that is never written gives nothing to wait for, so allow a fixed time.
		Gui.sleep(500);
		assertFalse(txt.exists());

		menu("新規データ作成");
		load(file);
		Gui.until(() -> form().equals(expected[0]));
		press("次の問題＞＞");
		assertEquals(expected[1],form());
		press("次の問題＞＞");
		assertEquals(expected[2],form());
	}

	@Test
	public void loadSkipsMissingAndNonXmlFiles() throws Exception{
		menu("新規データ作成");
		type("kept","2番","a","b","c","d");
		// Neither load may replace the typed question.
		load(new File(folder.getRoot(),"missing.xml"));
		File txt = new File(folder.getRoot(),"quiz.txt");
		Files.copy(Gui.quiz().toPath(),txt.toPath());
		load(txt);
		Gui.sleep(500);
		assertEquals("kept|2|a|b|c|d",form());
	}
}
