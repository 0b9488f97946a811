/*
 * Starts the program by passing a new boot and the arguments to Simplex's main.
 */
package jp.dralefen.quiz;

import jp.common.Simplex;

public class boot extends Simplex{

	public boot(){
		super();		
	}
	
	public static void main(String[] args) {
		main(new boot(),args);
	}
}
