/*
 * Plays the three-question quiz through the menu's クイズを実行する and checks what it shows: one "Let's
 * Quiz" pane per question with a combo box of four choices, a message after each answer, and a
 * message with the totals at the end. The menu is started once for the class. Clicks are only
 * queued, so the test thread can wait for the modal dialogs they open.
 */
package jp.dralefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Playing a quiz file from the menu's クイズを実行する. */
public class PlayTest{

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static QuizMainManuFrame menu;

	@BeforeClass
	public static void start(){
		menu = Gui.start();
	}

	/** Answers the "Let's Quiz" dialog with choice 1 to 4, or 0 for Cancel, and gives its question. */
	static String choose(int choice){
		JOptionPane pane = Gui.pane("Let's Quiz");
		if(choice > 0){
			Gui.edt(() -> {
				// Choice 2 selects index 1. The combo box's own arrow is a JButton too, so it is
				// skipped when the pane's button is picked.
				Gui.find(pane,JComboBox.class,x -> true).setSelectedIndex(choice - 1);
				Gui.find(pane,JButton.class,x -> !(x.getParent() instanceof JComboBox)).doClick();
			});
		}else{
			Gui.answer(pane,JOptionPane.CANCEL_OPTION);
		}
		return (String)pane.getMessage();
	}

	/** Closes the next message dialog and gives what it showed. */
	static Object message(){
		// A null title matches any showing dialog.
		JOptionPane pane = Gui.pane(null);
		Gui.answer(pane,JOptionPane.OK_OPTION);
		return pane.getMessage();
	}

	@Test
	public void playCountsRightWrongAndPassed(){
		Gui.click(Gui.button(menu,"クイズを実行する。"));
		Gui.choose(Gui.quiz());
		JComboBox<?> choices = Gui.find(Gui.pane("Let's Quiz"),JComboBox.class,x -> true);
		assertEquals(4,choices.getItemCount());
		assertEquals("Paris",choices.getItemAt(1));
		// The right choices are 2, 3 and 1: choice 2 is right, choice 1 on the second is wrong,
		// and Cancel on the third passes it.
		assertTrue(choose(2).endsWith("Capital of France?"));
		String right = ((JLabel)message()).getText();
		assertTrue(choose(1).endsWith("Two plus two?"));
		String wrong = ((JLabel)message()).getText();
		assertNotEquals(right,wrong);
		assertTrue(choose(0).endsWith("Colour of the sky?"));

		// The totals: questions, right, wrong, passed and the rate in percent.
		List<String> numbers = new ArrayList<String>();
		// One right out of three questions gives the rate 33.
		Matcher matcher = Pattern.compile("\\d+").matcher((String)message());
		while(matcher.find()){
			numbers.add(matcher.group());
		}
		assertEquals(List.of("3","1","1","1","33"),numbers);
	}

	@Test
	public void fileNotEndingInXmlIsNotPlayed() throws Exception{
		File txt = new File(folder.getRoot(),"quiz.txt");
		Files.copy(Gui.quiz().toPath(),txt.toPath());
		Gui.click(Gui.button(menu,"クイズを実行する。"));
		Gui.choose(txt);
		// A .txt copy must open no question.
		Gui.noPane();
	}
}
