/*
 * Hands out one shared random generator for the whole game.
 */
package com.game.utils;

import java.util.Random;

public class RandUtil {

	private static Random rand=new Random();//共用的随机数

	public static Random getRand(){
		return rand;
	}
}
