/*
 * One mission parsed from a row of strings: who gives it, what it needs (gold, attributes, items,
 * a scene or a dialog), the mission that follows and its reward. The row itself is kept so save
 * can write it back, followed by the status.
 */
package com.game.vo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MissionVO {
	public static int[] ChapterFirstMissionId={1,5,9};//每周目第一个任务
	public static int[] ChapterLastMissionId={4,8,12};//每周目最后一个任务

	//任务条件
	public static class ConditionVO {
		public int attid;//属性编号或物品编号
		public int attvalue;//需要的值或数量
	}

	String[] row;//原始数据
	int id;
	String name;//任务名称
	int headid;//头像（女孩编号）
	String desc;//任务描述
	String aim;//完成目标
	String guide;//攻略
	int playmlv;//前往的场景
	int needtype;//1金币，2属性，3物品，4场景，5对话
	int needvalue;//需要的值
	List<ConditionVO> conditionList=new ArrayList<ConditionVO>();//条件列表
	int nextmissionId;//下一个任务
	int hortationtype;//奖励类型 1金币
	int hortationvalue;//奖励数值
	String hortationText;//奖励说明
	int status=0;//0未开始，1进行中，2完成，3已交

	public MissionVO(String[] strs)
	{
		parse(strs);
	}

	public MissionVO(DataInputStream dis) throws IOException
	{
		String[] strs=new String[dis.readInt()];
		for(int i=0;i<strs.length;i++)
			strs[i]=dis.readUTF();
		parse(strs);
		status=dis.readInt();
	}

	private void parse(String[] strs)
	{
		row=strs;
		id=Integer.valueOf(strs[0]);
		name=strs[1];
		headid=Integer.valueOf(strs[2]);
		desc=strs[3];
		aim=strs[4];
		guide=strs[5];
		playmlv=Integer.valueOf(strs[6]);
		needtype=Integer.valueOf(strs[7]);
		needvalue=Integer.valueOf(strs[8]);
		// 条件格式 "编号:值;编号:值"
		for(String c:strs[9].split(";"))
		{
			if(c.length()==0)
				continue;
			String[] kv=c.split(":");
			ConditionVO vo=new ConditionVO();
			vo.attid=Integer.valueOf(kv[0]);
			vo.attvalue=Integer.valueOf(kv[1]);
			conditionList.add(vo);
		}
		nextmissionId=Integer.valueOf(strs[10]);
		hortationtype=Integer.valueOf(strs[11]);
		hortationvalue=Integer.valueOf(strs[12]);
		hortationText=strs[13];
	}

	public void save(DataOutputStream dos) throws IOException
	{
		dos.writeInt(row.length);
		for(String s:row)
			dos.writeUTF(s);
		dos.writeInt(status);
	}

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getHeadid() {
		return headid;
	}
	public String getDesc() {
		return desc;
	}
	public String getAim() {
		return aim;
	}
	public String getGuide() {
		return guide;
	}
	public int getPlaymlv() {
		return playmlv;
	}
	public int getNeedtype() {
		return needtype;
	}
	public int getNeedvalue() {
		return needvalue;
	}
	public List<ConditionVO> getConditionList() {
		return conditionList;
	}
	public int getNextmissionId() {
		return nextmissionId;
	}
	public int getHortationtype() {
		return hortationtype;
	}
	public int getHortationvalue() {
		return hortationvalue;
	}
	public String getHortationText() {
		return hortationText;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
