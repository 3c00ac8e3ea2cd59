/*
 * Describes one training option: its duration in half-hour units, the attribute type it raises,
 * the gain, the stamina and money costs, and four weights p1 to p4. Rows come from the Data table,
 * four tiers per type in ascending date order, which BaseData.getStudyData scans in sequence.
 */
package com.game.vo;

public class StudyData {
	public int id;//编号
	public int date;//数据时间份数（半个小时）
	public int type;//类型：1外貌，2才能，3品德，4整洁
	public int addvalue;//属性增加值
	public int needmoney;//需要花费的钱
	public int needthew;//需要的体力
	public int p1;//随机出来的概率1
	public int p2;//随机出来的概率2
	public int p3;//随机出来的概率3
	public int p4;//随机出来的概率4
	/**
	 * This constructor leaves p1 to p4 at 0.
	 */
	public StudyData(int id,int date,int type,int addvalue,int needthew,int needmoney) 
	{
		this.id=id;
		this.date=date;
		this.type=type;
		this.addvalue=addvalue;
		this.needmoney=needmoney;
		this.needthew=needthew;
	}
	
	
	//从字符串数组初始化功课的数据
	public StudyData(String[] strs) 
	{
		// The column order puts needthew before needmoney, which is the reverse of the int
		// constructor's parameter order; row 1 gives needthew 30 and needmoney 600.
		this.id=Integer.valueOf(strs[0]);
		this.date=Integer.valueOf(strs[1]);
		this.type=Integer.valueOf(strs[2]);
		this.addvalue=Integer.valueOf(strs[3]);
		this.needthew=Integer.valueOf(strs[4]);
		this.needmoney=Integer.valueOf(strs[5]);
		this.p1=Integer.valueOf(strs[6]);
		this.p2=Integer.valueOf(strs[7]);
		this.p3=Integer.valueOf(strs[8]);
		this.p4=Integer.valueOf(strs[9]);
	}
	/**
	 * Rows are grouped by type 1 to 4, each type with dates 180, 360, 480 and 1720. The weight for
	 * the row's own type falls from 50 to 35 across its tiers, while the other weights stay at 30.
	 * The first-match lookup in getStudyData depends on this ascending order within each type.
	 */
	public static String[][] Data=
		{
		{"1","180","1","2","30","600","50","30","30","30"},
		{"2","360","1","2","30","1200","45","30","30","30"},
		{"3","480","1","3","30","1800","40","30","30","30"},
		{"4","1720","1","3","30","2500","35","30","30","30"},
		
		{"5","180","2","2","30","600","30","50","30","30"},
		{"6","360","2","2","30","1200","30","45","30","30"},
		{"7","480","2","3","30","1800","30","40","30","30"},
		{"8","1720","2","3","30","2500","30","35","30","30"},
		
		{"9","180","3","2","30","600","30","30","50","30"},
		{"10","360","3","2","30","1200","30","30","45","30"},
		{"11","480","3","3","30","1800","30","30","40","30"},
		{"12","1720","3","3","30","2500","30","30","35","30"},
		
		{"13","180","4","2","30","600","30","30","30","50"},
		{"14","360","4","2","30","1200","30","30","30","45"},
		{"15","480","4","3","30","1800","30","30","30","40"},
		{"16","1720","4","3","30","2500","30","30","30","35"}
		};
}
