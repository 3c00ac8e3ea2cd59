/*
 * Holds one dictionary entry parsed from a row of strings, with a plain getter and setter for each
 * field.
 */
package com.game.vo;

public class DicVO {
    int id;
    String title;
    String content;
    int needletter;
    int per;
    int needid;
    int addFavor;
    int type;
    /**
     * Expects at least eight columns in a fixed order: id, title, content, needletter, per,
     * needid, addFavor, type. A non-numeric numeric column throws NumberFormatException, and a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public DicVO(String[] strs)
    {
    	id=Integer.valueOf(strs[0]);
    	title=strs[1];
    	content=strs[2];
    	needletter=Integer.valueOf(strs[3]);
    	per=Integer.valueOf(strs[4]);
    	needid=Integer.valueOf(strs[5]);
    	addFavor=Integer.valueOf(strs[6]);
    	type=Integer.valueOf(strs[7]);
    }
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getNeedletter() {
		return needletter;
	}
	public void setNeedletter(int needletter) {
		this.needletter = needletter;
	}
	public int getPer() {
		return per;
	}
	public void setPer(int per) {
		this.per = per;
	}
	public int getNeedid() {
		return needid;
	}
	public void setNeedid(int needid) {
		this.needid = needid;
	}
	public int getAddFavor() {
		return addFavor;
	}
	public void setAddFavor(int addFavor) {
		this.addFavor = addFavor;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
    
    
}
