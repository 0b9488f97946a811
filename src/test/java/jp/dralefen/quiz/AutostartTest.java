package jp.dralefen.quiz;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start with a quiz file as its argument. */
public class AutostartTest{

	@Test
	public void quizFileArgumentIsPlayedAtOnce(){
		boot.main(new String[]{Gui.quiz().getPath()});
		Gui.frame(QuizMainManuFrame.class,"クイズユニット メニュー");
		assertTrue(((String)Gui.pane("Let's Quiz").getMessage()).endsWith("Capital of France?"));
	}
}
