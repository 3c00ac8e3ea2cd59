/*
 * The places and dialogs: scenes holds how many scenes each place has (电影院, 公园, 咖啡厅,
 * 商场, 图书馆, 海边, numbered 1 to 18 in that order), and each dialog row is id, girl, scene,
 * season, previous dialog, mission and mission status it waits on.
 */
package com.game.vo;

public class DialogData {
	public static int[] scenes={3,3,3,3,3,3};//每个地点的场景数
	//对话数据
	public static String[][] dialog=
		{
		{"1","1","1","2","0","0","0"},
		{"2","1","4","2","1","0","0"},
		{"3","1","7","2","2","2","1"},
		{"4","1","10","2","3","4","0"},
		{"5","1","13","2","4","0","0"},

		{"6","2","5","2","0","0","0"},
		{"7","2","8","2","6","0","0"},
		{"8","2","11","2","7","6","1"},
		{"9","2","14","2","8","8","0"},
		{"10","2","17","2","9","0","0"},

		{"11","3","2","2","0","0","0"},
		{"12","3","6","2","11","0","0"},
		{"13","3","9","2","12","10","1"},
		{"14","3","12","2","13","12","0"},
		{"15","3","15","2","14","0","0"}
		};
}
