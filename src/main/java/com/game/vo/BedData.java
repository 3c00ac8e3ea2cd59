/*
 * The three beds as rows of name, description, price, price text and stamina restored.
 */
package com.game.vo;

public class BedData {
	//床铺信息
	public static String[][] BedData=
		{
		{"旧沙发","将就睡一晚，恢复少量体力","0","免费","40"},
		{"单人床","睡得踏实，恢复较多体力","200","200金币","70"},
		{"豪华大床","一觉睡到自然醒，体力全满","500","500金币","100"}
		};
}
