/*
 * Tracks one character's affection state and serializes it with DataOutputStream and
 * DataInputStream. save writes id, name, favor, curdialog, status, status2 and datacount in
 * exactly the order the stream constructor reads them, so the two must change together. The
 * requirement for the next date is derived from datacount. In either direction an IOException is
 * printed and swallowed.
 */
package com.game.vo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GirlVO {

	public final static int Favor2=800;//到达恋人
	public static final String[] GirlName={"高怡","许衡青","瑾萱"};//中文名称
	public static final String[] ChapterHint={"一周目","二 周目","三周目"};
	public static final String[] ChapterHint2={"The first","The second","The third"};
	public final static int[] Favor1={150,180,200};
	int datacount=0;//数据次数
	int id;
	String name;
	int favor;
	int curdialog;//当前对话Id
	int status;//0没有，1朋友，2恋人
	int status2;//0开通，1收缩
	/**
	 * Leaves status, status2 and datacount at 0.
	 */
	public GirlVO(int id,String name,int favor,int curdialog)
	{
		this.id=id;
		this.name=name;
		this.favor=favor;
		this.curdialog=curdialog;
	}
	/**
	 * If a read fails, the fields not yet read keep their defaults of 0 or null, so a truncated
	 * stream gives a partly filled object and the caller sees no error.
	 */
	public GirlVO(DataInputStream dis){
		try
		{
			id=dis.readInt();
			name=dis.readUTF();
			favor=dis.readInt();
			curdialog=dis.readInt();
			status=dis.readInt();
			status2=dis.readInt();
			datacount=dis.readInt();	
		}catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	public String getName() {
		return name;
	}
	public int getFavor() {
		return favor;
	}
	public void setCurdialog(int cur)
	{
		this.curdialog=cur;
	}
	public int getCurdialog() {
		return curdialog;
	}
	
	public void save(DataOutputStream dos)
	{
		try
		{
			dos.writeInt(id);
			dos.writeUTF(name);		
			dos.writeInt(favor);
			dos.writeInt(curdialog);
			dos.writeInt(status);
			dos.writeInt(status2);
			dos.writeInt(datacount);
		}catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setFavor(int favor) {
		this.favor = favor;
	}
	public int getStatus2() {
		return status2;
	}
	public void setStatus2(int status2) {
		this.status2 = status2;
	}
	
	public int getDatacount()
	{
		return datacount;
	}
	public void setDatacount(int datacount)
	{
		this.datacount=datacount;
	}
	/**
	 * Cycles through 1 to 4 as datacount grows: 0 gives 1, 3 gives 4, and 4 wraps back to 1.
	 */
	public int getDataNeedType(){
		return datacount%4+1;
	}
	/**
	 * Rises by 30 per count from 530; datacount 5 gives 680, and from 116 onward (530+3480=4010)
	 * the result is capped at 4000.
	 */
	public int getDataNeedValue(){
		return Math.min(4000, datacount*30+530);//最多4000
	}
	/**
	 * Clamps at zero, so favor 10 plus -25 gives 0; no upper bound is applied.
	 */
	public void addFavor(int fa)
	{
		favor+=fa;
		if(favor<0)
			favor=0;
		
	}
}
