package jp.dralefen.quiz;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start with a quiz file as its argument. */
public class AutostartTest{

	@Test
	public void quizFileArgumentIsPlayedAtOnce(){
		Gui.start(Gui.quiz().getPath());
		assertTrue(((String)Gui.pane("Let's Quiz").getMessage()).endsWith("Capital of France?"));
	}
}
