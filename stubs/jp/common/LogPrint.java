/*
 * Stand-in for the unit framework jp.common, which no registry serves: the framework's log.
 */
package jp.common;

public class LogPrint{

	/** Prints one line to standard error, e.g. "[W] JpPath is null". */
	public static void setLogPrint(String strMessage,String strLevel){
		System.err.println("[" + strLevel + "] " + strMessage);
	}
}
