/*
 * One bed to rest on: its name, description, gold price with its display text, and the stamina
 * it restores.
 */
package com.game.vo;

public class BedVO {
	String name;//名称
	String desc;//说明
	int price;//价格
	String pricedesc;//价格说明
	int effect;//恢复体力

	public BedVO(String[] strs)
	{
		name=strs[0];
		desc=strs[1];
		price=Integer.valueOf(strs[2]);
		pricedesc=strs[3];
		effect=Integer.valueOf(strs[4]);
	}
	public String getName() {
		return name;
	}
	public String getDesc() {
		return desc;
	}
	public int getPrice() {
		return price;
	}
	public String getPricedesc() {
		return pricedesc;
	}
	public int getEffect() {
		return effect;
	}
}
