/*
 * One piece of equipment: its type and star level, shop price and the percent bonus it gives to
 * one attribute. Empty and locked mark the placeholder cells of the chest.
 */
package com.game.vo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ItemVO {
	public int seq;//编号
	public int type;//类型 1-12
	public int star;//星级 1-9
	public String name;//名称
	public String desc;//说明
	public int price;//价格
	public int pricetype;//货币类型 1金币
	public int addtype;//加成属性 1外貌，2才能，3品德，4整洁
	public int addvalue;//加成百分比
	public int count;//数量
	private boolean empty;//空格子
	private boolean locked;//未开放格子

	public ItemVO()
	{
	}

	//从字符串数组初始化物品
	public ItemVO(String[] strs)
	{
		seq=Integer.valueOf(strs[0]);
		type=Integer.valueOf(strs[1]);
		star=Integer.valueOf(strs[2]);
		name=strs[3];
		desc=strs[4];
		price=Integer.valueOf(strs[5]);
		pricetype=Integer.valueOf(strs[6]);
		addtype=Integer.valueOf(strs[7]);
		addvalue=Integer.valueOf(strs[8]);
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}
	public boolean getEmpty() {
		return empty;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public boolean getLocked() {
		return locked;
	}

	public void save(DataOutputStream dos) throws IOException
	{
		dos.writeInt(seq);
		dos.writeInt(type);
		dos.writeInt(star);
		dos.writeUTF(name);
		dos.writeUTF(desc);
		dos.writeInt(price);
		dos.writeInt(pricetype);
		dos.writeInt(addtype);
		dos.writeInt(addvalue);
		dos.writeInt(count);
	}

	public void load(DataInputStream dis) throws IOException
	{
		seq=dis.readInt();
		type=dis.readInt();
		star=dis.readInt();
		name=dis.readUTF();
		desc=dis.readUTF();
		price=dis.readInt();
		pricetype=dis.readInt();
		addtype=dis.readInt();
		addvalue=dis.readInt();
		count=dis.readInt();
	}
}
