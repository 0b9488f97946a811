/*
 * Runs QuitDriver in a JVM of its own for each way of quitting and expects exit code 0; the driver
 * exits with 1 if the program is still running after fifteen seconds.
 */
package jp.dralefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Quitting ends the program: QuitDriver runs it in a JVM of its own. */
public class QuitTest{

	static int quit(String how) throws Exception{
		// The class path is relative, so the working directory must hold target/classes and
		// target/test-classes.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java","-cp",
				"target/classes" + File.pathSeparator + "target/test-classes","jp.dralefen.quiz.QuitDriver",how)
				.inheritIO().start();
		// Sixty seconds leaves room for the start and the driver's fifteen-second wait.
		assertTrue(process.waitFor(60,TimeUnit.SECONDS));
		return process.exitValue();
	}

	@Test
	public void menuQuitEndsTheProgram() throws Exception{
		assertEquals(0,quit("menu"));
	}

	@Test
	public void closingTheEditorEndsTheProgram() throws Exception{
		assertEquals(0,quit("window"));
	}
}
