/*
 * Holds one delivery-job tier: its duration in half-hour units, the job type, the money earned,
 * the stamina cost and four weights; BaseData builds four of these with ascending dates.
 */
package com.game.vo;

public class WorkData {
	public int id;           //编号
	public int date;         //数量（单位半个小时）
	public int type;         //运送的类型  1，同城运送  2，跨省  3，跨国  4，洲际  5,地球
	public int money;        //能获得的钱
	public int needthew;     //需要的体力
	public int p1;           //各个职业的概率
	public int p2;
	public int p3;
	public int p4;
	public WorkData(int id,int date,int type,int money,int needthew,int p1,int p2,int p3,int p4)
	{
		this.id=id;
		this.date=date;
		this.type=type;
		this.money=money;
		this.needthew=needthew;
		this.p1=p1;
		this.p2=p2;
		this.p3=p3;
		this.p4=p4;
	}
}
