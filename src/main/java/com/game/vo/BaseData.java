/*
 * Holds the game's static lookup tables, built once by Init from the constant arrays in StudyData,
 * BedData, ItemData and DicData, plus four hard-coded work tiers. Lookups then scan these tables:
 * work and study tiers are picked by a duration, dictionary entries by id, and items by seq. Init
 * must run before any getter, because the arrays start as null. Calling Init a second time appends
 * duplicate entries to diclist, while baseitemlist keys are simply overwritten.
 */
package com.game.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//游戏基础数据
public class BaseData {

	public static WorkData[] workData;            //打工数据
	public static StudyData[] studyData;          //修炼数据
	public static BedVO[] bedData;                //床铺信息
	public static String PriceName1="金币";          //货币1
	public static String PriceName2="现金";           //货币2
	public final static int ItemCount=12;             //装备每一个品质的数量
	public static String[] EffectName={"外貌","才能","品德","整洁"};
	public static Map<String,ItemVO>  baseitemlist = new HashMap<String,ItemVO>();//所有的物品数据
	public static List<DicVO> diclist=new ArrayList<DicVO>();
	public static void Init()                         //初始化数据
	{
		workData=new WorkData[4];
		workData[0]=new WorkData(1,120,1,500,20,30,30,30,20);
		workData[1]=new WorkData(2,240,2,800,20,25,25,25,17);
		workData[2]=new WorkData(3,360,3,1000,20,20,20,20,14);
		workData[3]=new WorkData(4,1080,4,1250,20,15,15,15,10);
		
		studyData=new StudyData[StudyData.Data.length];
		for(int i=0;i<StudyData.Data.length;i++)
			studyData[i]=new StudyData(StudyData.Data[i]);
		
		bedData=new BedVO[3];
		bedData[0]=new BedVO(BedData.BedData[0]);
		bedData[1]=new BedVO(BedData.BedData[1]);
		bedData[2]=new BedVO(BedData.BedData[2]);
		initItem();
		initDic();
		
	}
	
	private static void initDic()
	{
		for(int i=0;i<DicData.data.length;i++)
		{
			DicVO vo=new DicVO(DicData.data[i]);
			diclist.add(vo);
		}
	}
	
	/**
	 * Scans diclist in order and returns the first entry with a matching id, or null when none
	 * matches.
	 */
	public static DicVO getDicById(int id)
	{
		for(DicVO vo : diclist)
		{
			if(vo.getId()==id)
				return vo;
		}
		return null;
	}
	
	/**
	 * Returns the first tier whose date is at least the given duration, and otherwise the last
	 * tier; for example, date 300 skips the 120 and 240 tiers and returns the 360 tier, and 2000
	 * falls back to the 1080 tier.
	 */
	public static WorkData getWorkData(int date)
	{
		for(WorkData wdata:workData)
		{
			if(date<=wdata.date)
			{
				return wdata;
			}
		}
		return workData[3];
	}
	
	/**
	 * Returns the first row, in table order, with the requested type whose date covers the
	 * duration; if none matches it returns studyData[3], the type-1 row with date 1720, whatever
	 * type was asked for.
	 */
	public static StudyData getStudyData(int type,int date)
	{
		for(StudyData sdata:studyData)
		{
			if(date<=sdata.date&&type==sdata.type)
			{
				return sdata;
			}
		}
		return studyData[3];
	}
	
	
	private static void initItem()
	{
		for(int i=0;i<ItemData.itemdata.length;i++)
		{
			ItemVO vo=new ItemVO(ItemData.itemdata[i]);
			// The key is type and star joined by an underscore, so a later row with the same pair
			// replaces an earlier one.
			baseitemlist.put(vo.type+"_"+vo.star, vo);
		}
	} 

	
	/**
	 * Copies the map values and scans them linearly by seq, returning null when no item matches.
	 */
	public static ItemVO getItemIdBySeq(int itemSeq)
	{
		List<ItemVO> itemlist=new ArrayList<ItemVO>();
		itemlist.addAll(baseitemlist.values());
		for(ItemVO vo : itemlist)
		{
			if(vo.seq==itemSeq)
			{
				return vo;
			}
		}
		return null;
	}

}
