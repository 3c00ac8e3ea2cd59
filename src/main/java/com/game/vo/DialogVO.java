/*
 * One dialog: the girl, scene and season it plays in, the dialog and mission state it waits on,
 * and its sentences, played one after another from showindex.
 */
package com.game.vo;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DialogVO {
	int id;
	int girlId;//女孩编号
	int scene;//场景编号
	int seasonid;//季节
	int preId;//前置对话
	int missionid;//需要的任务
	int missionstatus;//0任务进行中，1任务完成
	int status=0;//1已显示
	List<Sentence> sentenceList=new ArrayList<Sentence>();//对话句子
	int showindex=0;//当前句子

	public DialogVO(String[] strs)
	{
		id=Integer.valueOf(strs[0]);
		girlId=Integer.valueOf(strs[1]);
		scene=Integer.valueOf(strs[2]);
		seasonid=Integer.valueOf(strs[3]);
		preId=Integer.valueOf(strs[4]);
		missionid=Integer.valueOf(strs[5]);
		missionstatus=Integer.valueOf(strs[6]);
	}

	public int getId() {
		return id;
	}
	public int getGirlId() {
		return girlId;
	}
	public int getScene() {
		return scene;
	}
	public int getSeasonid() {
		return seasonid;
	}
	public int getPreId() {
		return preId;
	}
	public int getMissionid() {
		return missionid;
	}
	public int getMissionstatus() {
		return missionstatus;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public void addSentence(Sentence s)
	{
		sentenceList.add(s);
	}
	public List<Sentence> getSentenceList() {
		return sentenceList;
	}

	//从头开始
	public void init()
	{
		showindex=0;
	}
	//当前句子，结束后为null
	public Sentence getCurScentence()
	{
		if(showindex<sentenceList.size())
			return sentenceList.get(showindex);
		return null;
	}
	//下一句（选项的效果已由调用者处理）
	public void next(int choice)
	{
		showindex++;
	}
	public boolean isfinish()
	{
		return showindex>=sentenceList.size();
	}
	public int getShowindex() {
		return showindex;
	}

	public void save(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeInt(status);
	}
}
