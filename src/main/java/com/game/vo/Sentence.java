/*
 * One line of a dialog: who speaks it and the text. A choice line holds two texts split by "|",
 * and its favour, mission, face and voice columns hold one value per choice in the same way.
 */
package com.game.vo;

public class Sentence {
	int dialogId;//所属对话
	int roleId;//0旁白，1-3女孩，9玩家
	String text;//内容
	String favor;//好感度变化
	String missionId;//开启的任务
	String face;//表情 0普通，1开心，2不满
	String voiceid;//语音

	public Sentence(String[] strs)
	{
		dialogId=Integer.valueOf(strs[0]);
		roleId=Integer.valueOf(strs[1]);
		text=strs[2];
		favor=strs[3];
		missionId=strs[4];
		face=strs[5];
		voiceid=strs[6];
	}

	//取选项对应的值，不足时取第一个
	private int part(String s,int choice)
	{
		String[] ps=s.split("\\|");
		return Integer.valueOf(ps[choice<ps.length?choice:0]);
	}

	public int getDialogId() {
		return dialogId;
	}
	public int getRoleId() {
		return roleId;
	}
	public String getText() {
		return text;
	}
	public int getFavor(int choice) {
		return part(favor,choice);
	}
	public int getMissionId(int choice) {
		return part(missionId,choice);
	}
	public int getFace(int choice) {
		return part(face,choice);
	}
	public int getVoiceid(int choice) {
		return part(voiceid,choice);
	}
}
