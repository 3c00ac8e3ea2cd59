/*
 * Holds one game character's state (base attributes, percentage bonuses from equipment, gold,
 * stamina, luck, weather, a day counter, missions, letter fragments and assorted flags) and reads
 * and writes it as a binary stream. Actions change it through relax and the two updateData
 * overloads, which spend or earn gold and stamina, roll fragments and return two display strings.
 * Equipment changes go through addItem, which calls recalc so the four bonus fields match itemmap
 * before getAttvalue combines them with base values. save writes the field order that the
 * version-1 stream constructor reads back, so the two must be edited together.
 */
package com.game.vo;

import com.game.utils.DateUtil;
import com.game.utils.RandUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RoleVO {

	/**
	 * Last playable day for each chapter value 0 to 2, compared by isEndDate; a chapter outside
	 * that range makes isEndDate throw ArrayIndexOutOfBoundsException.
	 */
	public static final int[] MaxDate={730,365,182};
	String roleName="我";						// 角色名
	int type=0;									// 类型
	int color=20;								// 外貌
	int talent=20;								// 才能
	int character=20;							// 品德
	int neat=20;								// 整洁
	int gold=1000;								// 金币
	/**
	 * Percentage bonuses summed from equipped items by recalc; getAttvalue scales each base
	 * attribute by (100 + bonus) / 100.
	 */
	int coloradd;								// 外貌加成
	int talentadd;								// 才能加成
	int characteradd;							// 品德加成
	int neatadd;								// 整洁加成
	int date=0;									// 游戏日期
	int curweather=0;							// 当前天气
	int curlucky=0;								// 当前幸运值	
	int curThew=100;							// 当前体力
	public int maxitemcount=3;					// 最大装备数量
	/**
	 * Keyed by item type, so at most one item per type is held and adding another of the same type
	 * replaces it.
	 */
	Map<Integer,ItemVO> itemmap=new HashMap<Integer,ItemVO>();	//装备列表
	
	/**
	 * Four fragment counters indexed 0 to 3; addLetterchip ignores any other index and
	 * getLetterchipCount returns 0 for it.
	 */
	int[] letterchipCount=new int[4];			//情书碎片
	List<RoleDicVO> rolediclist=new ArrayList<RoleDicVO>(); //角色图鉴
	String lastLoginTime=DateUtil.getyesterday(-1);   //最后一次登录游戏时间
	
	/**
	 * Within this class only restfree and luckylibao change behaviour, both in relax; the other
	 * flags are only stored, saved, loaded and exposed through accessors.
	 */
	int shouchaonglibao=0;
	int restfree=0;
	int luckylibao=0;
	int danlianjiangli=0,dagongjiangli=0,xiuxijiangli=0,daojujiangli=0,renwujiangli=0,qinshujiangli=0,baodianjiangli=0;
	int dialogindex=0;  //引导对话
	int leaderfinish=0; //新手引导完成标记
	int chapter=0;   //周目
	int showHelp=1;   //显示帮助
	int shownewmission=0;   //显示任务提示
	int newmissionid=0;
	public List<MissionVO> missionlisting=new ArrayList<MissionVO>();			//进行中
	public List<MissionVO> missionlistfinish=new ArrayList<MissionVO>();			//完成的任务
	
	int letterCount;////情书
	
	public RoleVO(){
		lastLoginTime=DateUtil.getyesterday(-1);
	}

	/**
	 * Version 1 reads everything save writes; version 0 reads only the leading part up to the
	 * ongoing-mission list, leaving fragments, letters, the dictionary, reward flags and
	 * lastLoginTime at their initial values. Any other version leaves every field at its initial
	 * value. An IOException is printed and swallowed, so a truncated stream leaves the fields read
	 * so far set and the rest at their initial values.
	 */
	public RoleVO(DataInputStream dis,int version){
		if(version==0){
			try {
				roleName=dis.readUTF();
				type=dis.readInt();
				color=dis.readInt();
				talent=dis.readInt();	
				character=dis.readInt();	
				neat=dis.readInt();		
				gold=dis.readInt();		
				coloradd=dis.readInt();
				talentadd=dis.readInt();
				characteradd=dis.readInt();
				neatadd=dis.readInt();
				date=dis.readInt();			
				curweather=dis.readInt();	
				curlucky=dis.readInt();	
				curThew=dis.readInt();	
				maxitemcount=dis.readInt();
				leaderfinish=dis.readInt();
				dialogindex=dis.readInt();
				shownewmission=dis.readInt();
				newmissionid=dis.readInt();
				chapter=dis.readInt();
				showHelp=dis.readInt();
				// Each collection is prefixed by its element count; items are re-keyed by their
				// own type as they load, so their stored order does not matter.
				int size=dis.readInt();
				for(int i=0;i<size;i++){
					ItemVO item=new ItemVO();
					item.load(dis);
					itemmap.put(item.type, item);	
				}
				size=dis.readInt();
				for(int i=0;i<size;i++){
					MissionVO mission=new MissionVO(dis);
					missionlistfinish.add(mission);
				}
				size=dis.readInt();
				for(int i=0;i<size;i++){
					MissionVO mission=new MissionVO(dis);
					missionlisting.add(mission);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		else if(version==1){
			try{
				roleName=dis.readUTF();
				type=dis.readInt();
				color=dis.readInt();
				talent=dis.readInt();	
				character=dis.readInt();	
				neat=dis.readInt();		
				gold=dis.readInt();		
				coloradd=dis.readInt();
				talentadd=dis.readInt();
				characteradd=dis.readInt();
				neatadd=dis.readInt();
				date=dis.readInt();			
				curweather=dis.readInt();	
				curlucky=dis.readInt();	
				curThew=dis.readInt();	
				maxitemcount=dis.readInt();
				leaderfinish=dis.readInt();
				dialogindex=dis.readInt();
				shownewmission=dis.readInt();
				newmissionid=dis.readInt();
				chapter=dis.readInt();
				showHelp=dis.readInt();
				int size=dis.readInt();
				for(int i=0;i<size;i++){
					ItemVO item=new ItemVO();
					item.load(dis);
					itemmap.put(item.type, item);	
				}
				size=dis.readInt();
				for(int i=0;i<size;i++){
					MissionVO mission=new MissionVO(dis);
					missionlistfinish.add(mission);
				}
				size=dis.readInt();
				for(int i=0;i<size;i++){
					MissionVO mission=new MissionVO(dis);
					missionlisting.add(mission);
				}
				// Fields from here on exist only in version 1 and follow the ongoing-mission list
				// in the order save writes them.
				letterchipCount[0]=dis.readInt();
				letterchipCount[1]=dis.readInt();
				letterchipCount[2]=dis.readInt();
				letterchipCount[3]=dis.readInt();
				letterCount=dis.readInt();
				size=dis.readInt();
				for(int i=0;i<size;i++){
					RoleDicVO roledic=new RoleDicVO(dis);
					rolediclist.add(roledic);
				}
				lastLoginTime=dis.readUTF();
				shouchaonglibao=dis.readInt();
				restfree=dis.readInt();
				luckylibao=dis.readInt();
				danlianjiangli=dis.readInt();
				dagongjiangli=dis.readInt();
				xiuxijiangli=dis.readInt();
				daojujiangli=dis.readInt();
				renwujiangli=dis.readInt();
				qinshujiangli=dis.readInt();
				baodianjiangli=dis.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 角色名
	public void setRoleName(String name){
		roleName=name;
	}
	public String getRoleName(){
		return roleName;
	}

	// 类型
	public void setType(int type){
		this.type=type;
	}
	public int getType(){
		return type;
	}
	

	// 外貌
	public void setColor(int color){
		this.color=color;
	}
	public int getColor(){
		return color;
	}
	
	// 才能
	public void setTalent(int talent){
		this.talent=talent;
	}
	public int getTalent(){
		return talent;
	}
	
	//品德
	public void setCharacter(int character){
		this.character=character;
	}
	public int getCharacter(){
		return character;
	}
	
	// 整洁
	public void setNeat(int neat){
		this.neat=neat;
	}
	public int getNeat(){
		return neat;
	}


	//游戏日期
	public void setDate(int date){
		this.date=date;
	}
	public int getDate(){
		return date;
	}
	/**
	 * No upper bound here; callers rely on isEndDate to detect the last day.
	 */
	public void addDate(int i){
		date+=i;
	}
	
	//金币
	public void setGold(int gold){
		this.gold=gold;
	}
	public int getGold(){
		return gold;
	}	
	/**
	 * Clamps at zero instead of going negative, so a cost larger than the balance just empties it:
	 * with 100 gold, addGold(-300) leaves 0.
	 */
	public void addGold(int i){
		gold+=i;
		if(gold<0)
			gold=0;
	}	
	
	//增加属性
	private void addNeat(int addvalue) {
		neat+=addvalue;
		
	}
	private void addTalent(int addvalue) {
		talent+=addvalue;	
		
	}
	private void addCharacter(int addvalue) {	
		character+=addvalue;
		
	}
	private void addColor(int addvalue) {	
		color+=addvalue;
		
	}	
	
	//取到当前日期
	public String getCurDate(){
		// Passes a fixed start date string and the day counter to DateUtil.addDay.
		String dateStr="2001-01-01";
		return DateUtil.addDay(dateStr, date);
	}
	
	//当前天气
	public void setCurweather(int curweather){
		this.curweather=curweather;
	}
	public int getCurweather(){
		return curweather;
	}
	public String getCurweatherStr(){
		String result="晴";	
		// Codes 1, 2 and 3 get their own label; 0, 4, 5 and any unknown code all yield the same
		// label as 0.
		switch(curweather){
			case 0:
				result="晴";
				break;
			case 1:
				result="阴";
				break;
			case 2:
				result="雨";
				break;
			case 3:
				result="雪";
				break;			
			case 4:
				result="晴";
				break;
			case 5:
				result="晴";
				break;
			default:
		}
		return result;
	}
	
	///当前体力
	public void setCurThew(int curThew){
		this.curThew=curThew;
	}
	public int getCurThew(){
		return curThew;
	}

	/**
	 * Floors stamina at 0; nothing here caps it at the top, unlike relax, which caps at 100.
	 */
	public void reduceThew(int i){
		curThew-=i;
		if(curThew<0)
			curThew=0;
	}	
	///当前幸运值
	public void setCurlucky(int curlucky){
		this.curlucky=curlucky;
	}
	public int getCurlucky(){
		return curlucky;
	}	
	
	///外貌加成
	public int getColoradd() {
		return coloradd;
	}
	public void setColoradd(int coloradd) {
		this.coloradd = coloradd;
	}

///才能加成
	public int getTalentadd() {
		return talentadd;
	}
	public void setTalentadd(int talentadd) {
		this.talentadd = talentadd;
	}
	
///品德加成
	public int getCharacteradd() {
		return characteradd;
	}
	public void setCharacteradd(int characteradd) {
		this.characteradd = characteradd;
	}
	
//整洁加成
	public int getNeatadd() {
		return neatadd;
	}
	public void setNeatadd(int neatadd) {
		this.neatadd = neatadd;
	}


	///最大装备数量
	public int getMaxitemcount() {
		return maxitemcount;
	}
	public void setMaxitemcount(int maxitemcount) {
		this.maxitemcount = maxitemcount;
	}
	
	///当前幸运值说明
	public String getCurluckyStr(){
		// Bands are checked from the top: 100 and above, 50 to 99, 20 to 49, 0 to 19, then
		// negative; for example 35 gives "35(好)".
		return curlucky>=100?curlucky+"(超级好)":(curlucky>=50?curlucky+"(很好)":(curlucky>=20?curlucky+"(好)":(curlucky>=0?curlucky+"(一般)":curlucky+"(差)")));
	}
	
	///取到属性值
	public int getAttvalue(int type){
		// Types 1 to 4 select color, talent, character or neat, scaled by the matching bonus with
		// integer division; any other type falls back to color. Example: talent 15 with talentadd
		// 10 gives 15*110/100 = 1650/100 = 16, the fraction dropped.
		int i=0;
		switch(type){
			case 1:	
				i=getColor()*(getColoradd()+100)/100;
				break;
			case 2:
				i=getTalent()*(getTalentadd()+100)/100;
				break;
			case 3:	
				i=getCharacter()*(getCharacteradd()+100)/100;
				break;
			case 4:	
				i=getNeat()*(getNeatadd()+100)/100;
				break;
			default:
				i=getColor()*(getColoradd()+100)/100;
				break;		
		}		
		return i;		
	}	
	
	///取到属性名
	public String getAttname(int type){
		// Uses the same 1 to 4 numbering and fallback as getAttvalue, so a label and a value for
		// one type refer to the same attribute.
		String s="";
		switch(type){
			case 1:	
				s="外貌";
				break;
			case 2:
				s="才能";
				break;
			case 3:	
				s="品德";
				break;
			case 4:	
				s="整洁";
				break;
			default:
				s="外貌";
				break;		
		}		
		return s;		
	}	

	// 睡觉
	public String[] relax(int relaxbedindex){
		String[] effectstr=new String[2];
		addDate(1);
		// Kept so the recovery shown is the real gain after the cap.
		int oldThew=curThew;		
        Random rand=new Random(); 
		rand.setSeed(System.currentTimeMillis());		
		// With luckylibao at 1, luck lands in 80 to 99; otherwise in 0 to 99.
		if(luckylibao==1)
			setCurlucky(rand.nextInt(20)+80);
		else
			setCurlucky(rand.nextInt(100));
		effectstr[0]="";
		if(restfree==0){					
			addGold(-BaseData.bedData[relaxbedindex].getPrice());	
			effectstr[0]="金币 - "+BaseData.bedData[relaxbedindex].getPrice();	
			// A free bed leaves the cost text empty rather than showing minus zero.
			if(BaseData.bedData[relaxbedindex].getPrice()==0)
				effectstr[0]="";
		}
		curThew+=BaseData.bedData[relaxbedindex].getEffect();
		// Caps stamina at 100; example: 90 stamina and a bed effect of 50 gives 100, so the text
		// reports 10 recovered, not 50.
		if(curThew>100){
			curThew=100;
		}
		int addThew=(curThew-oldThew);
		// A negative bed effect, or stamina already above 100, gives a negative difference; it is
		// floored to 0 and no recovery text is added.
		if(addThew<0)
			addThew=0;
		if(addThew>0){
			effectstr[0]+="  恢复"+addThew+"体力";
		}

		effectstr[1]="自动保存完成";
		return effectstr;
	}

	///开始工作
	public String[] updateData(WorkData wdata,int mul){
		String[] effectstr=new String[2];
		addGold(wdata.money*mul);
		curThew-=wdata.needthew;
		if(curThew<0)
			curThew=0;
		effectstr[0]="体力 - "+wdata.needthew;
		effectstr[1]="金币 + "+wdata.money*mul;
		
		// At most one fragment per call: each branch draws a fresh number and runs only when the
		// earlier ones failed, so later fragments are rarer than their p values. Example: p1 10
		// and p2 20 give fragment 2 a 0.9 * 0.2 = 18 percent chance.
		Random rand=RandUtil.getRand();
		if(rand.nextInt(100)<wdata.p1){
			addLetterchip(0,1);
			effectstr[1]+=" 获得情书碎片1";
		}else
		if(rand.nextInt(100)<wdata.p2){
			addLetterchip(1,1);
			effectstr[1]+=" 获得情书碎片2";
		}else
		if(rand.nextInt(100)<wdata.p3){
			addLetterchip(2,1);
			effectstr[1]+=" 获得情书碎片3";
		}else
		if(rand.nextInt(100)<wdata.p4){
			addLetterchip(3,1);
			effectstr[1]+=" 获得情书碎片4";
		}
		return effectstr;
	}
	
	///开始课程
	public String[] updateData(StudyData sdata,int mul){
		String[] effectstr=new String[2];
		effectstr[1]="";
		
		addGold(-sdata.needmoney);
		curThew-=sdata.needthew;
		if(curThew<0)
			curThew=0;
		int addvalue=sdata.addvalue*mul;
		// Here type 1 raises color, 2 character, 3 talent and 4 neat.
		switch(sdata.type){
			case 1:
				effectstr[1]="外貌 + "+addvalue;	
				addColor(addvalue);
				break;
			case 2:
				effectstr[1]="品德 + "+addvalue;	
				addCharacter(addvalue);
				break;
			case 3:	
				effectstr[1]="才能 + "+addvalue;	
				addTalent(addvalue);
				break;
			case 4:
				effectstr[1]="整洁 + "+addvalue;	
				addNeat(addvalue);
				break;
			default:
				break;
		}		

		effectstr[0]="体力 - "+sdata.needthew+"  金币 - "+sdata.needmoney;
		
		// Same chained fragment roll as the WorkData overload, but its text goes to slot 0.
		Random rand=RandUtil.getRand();
		if(rand.nextInt(100)<sdata.p1){
			addLetterchip(0, 1);
			effectstr[0]+=" 获得情书碎片1";
		}else
		if(rand.nextInt(100)<sdata.p2){
			addLetterchip(1, 1);
			effectstr[0]+=" 获得情书碎片2";
		}else
		if(rand.nextInt(100)<sdata.p3){
			addLetterchip(2, 1);
			effectstr[0]+=" 获得情书碎片3";
		}else
		if(rand.nextInt(100)<sdata.p4){
			addLetterchip(3, 1);
			effectstr[0]+=" 获得情书碎片4";
		}		
		return effectstr;
	}		
	
	///存档
	public void save(DataOutputStream dos){
		try {
			dos.writeUTF(roleName);
			dos.writeInt(type);
			dos.writeInt(color);
			dos.writeInt(talent);	
			dos.writeInt(character);	
			dos.writeInt(neat);	
			dos.writeInt(gold);		
			dos.writeInt(coloradd);
			dos.writeInt(talentadd);
			dos.writeInt(characteradd);
			dos.writeInt(neatadd);
			dos.writeInt(date);			
			dos.writeInt(curweather);	
			dos.writeInt(curlucky);	
			dos.writeInt(curThew);	
			dos.writeInt(maxitemcount);
			dos.writeInt(leaderfinish);
			dos.writeInt(dialogindex);
			dos.writeInt(shownewmission);
			dos.writeInt(newmissionid);
			dos.writeInt(chapter);
			dos.writeInt(showHelp);
			
			// Map iteration order is fine here because loading re-keys items by type.
			dos.writeInt(itemmap.size());
			List<ItemVO> list=new ArrayList<ItemVO>();
			list.addAll(itemmap.values());
			for(ItemVO item:list){
				item.save(dos);
			}
			dos.writeInt(missionlistfinish.size());
			for(MissionVO vo:missionlistfinish){
				vo.save(dos);
			}
			dos.writeInt(missionlisting.size());
			for(MissionVO vo:missionlisting){
				vo.save(dos);
			}
			dos.writeInt(letterchipCount[0]);
			dos.writeInt(letterchipCount[1]);
			dos.writeInt(letterchipCount[2]);
			dos.writeInt(letterchipCount[3]);
			dos.writeInt(letterCount);
			
			dos.writeInt(rolediclist.size());
			for(RoleDicVO vo:rolediclist){
				vo.save(dos);
			}	
			// lastLoginTime must not be null here, because writeUTF throws on null. It starts from
			// DateUtil, and the version-1 loader reads it from the stream.
			dos.writeUTF(lastLoginTime);
			dos.writeInt(shouchaonglibao);
			dos.writeInt(restfree);
			dos.writeInt(luckylibao);
			dos.writeInt(danlianjiangli);
			dos.writeInt(dagongjiangli);
			dos.writeInt(xiuxijiangli);
			dos.writeInt(daojujiangli);
			dos.writeInt(renwujiangli);
			dos.writeInt(qinshujiangli);
			dos.writeInt(baodianjiangli);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when a draw of 0 to 99 is at most 20 percent of luck. Luck 50 gives a threshold of 10,
	 * so 11 of 100 draws pass; luck 0 still passes on a draw of 0, and negative luck never passes.
	 */
	public boolean getRandBaoji(){
	  boolean bFlag=false;
      Random rand=new Random(); 
	  rand.setSeed(System.currentTimeMillis());
	  int pp=rand.nextInt(100);
  	  if(pp<=(curlucky*0.2f))
			bFlag=true;
	  return bFlag;
	}
	
	///根据装备类型取到装备
	public ItemVO getRoleItem(int type){
		return itemmap.get(type);
	}
	
	///根据装备唯一序列号取到装备
	public ItemVO getRoleItemBySeq(int seq){
		// Linear scan over a copy of the values; returns null when no item has that seq.
		ItemVO item=null;
		List<ItemVO> list=getItemList();
		for(ItemVO vo:list){
			if(vo.seq==seq)	{
				item=vo;
				break;
			}
		}
		return item;
	}
	
	///取到装备列表
	public List<ItemVO> getItemList(){
		// Returns a fresh list, so adding or removing entries does not touch itemmap, though the
		// ItemVO objects are shared.
		List<ItemVO> list=new ArrayList<ItemVO>();
		list.addAll(itemmap.values());
		return list;
	}

	///添加装备
	public void addItem(ItemVO item){
		// Both branches store the item under its type with count reset to 1, replacing any item of
		// that type; recalc then rebuilds the bonuses.
		ItemVO r=getRoleItem(item.type);
		if(r==null){
			item.count=1;
			itemmap.put(item.type, item);
		}
		else
		{
			item.count=1;
			itemmap.put(r.type, item);	
		}
		recalc();	
	}
	
	///重新计算属性加成
	public void recalc(){
		// Bonuses are reset before summing so replaced items stop counting; an addtype outside 1
		// to 4 adds nothing. Example: a single addtype-2 item worth 15 gives talentadd 15.
		coloradd=0;
		talentadd=0;
		characteradd=0;
		neatadd=0;
		List<ItemVO> list=getItemList();
		for(ItemVO vo:list){
			switch(vo.addtype){
				case 1:
					coloradd+=vo.addvalue;
					break;
				case 2:
					talentadd+=vo.addvalue;
					break;	
				case 3:
					characteradd+=vo.addvalue;
					break;	
				case 4:
					neatadd+=vo.addvalue;
					break;					
			}
		}
	}

	public void setLeaderFinish(int v){
		leaderfinish=v;
	}	

	public int getLeaderFinish(){
		return leaderfinish;
	}

	//引导
	public int getDialogindex() {
		return dialogindex;
	}
	public void setDialogindex(int dialogindex) {
		this.dialogindex = dialogindex;
	}
	
	//周目
	public int getChapter() {
		return chapter;
	}
	public void setChapter(int chapter) {
		this.chapter = chapter;
	}	
	
	//显示帮助
	public int getShowHelp() {
		return showHelp;
	}
	public void setShowHelp(int showHelp) {
		this.showHelp = showHelp;
	}
	
	//显示新任务提示
	public int getShownewmission() {
		return shownewmission;
	}
	public void setShownewmission(int shownewmission) {
		this.shownewmission = shownewmission;
	}	
	
	public int getNewmissionid() {
		return newmissionid;
	}
	public void setNewmissionid(int newmissionid) {
		this.newmissionid = newmissionid;
	}
	
	//取得完成的任务列表
	public List<MissionVO> getMissionlistFinish() {
		return missionlistfinish;
	}
	
	//取得正在进行的任务列表
	public List<MissionVO> getMissionlistIng() {
		return missionlisting;
	}
	
	//检测是否已存在此任务了
	public boolean haveMission(int missionId){
		// Searches only the ongoing list; finished missions are not checked.
		boolean result=false;
		for(MissionVO vo:missionlisting){
			if(vo.getId()==missionId){
				result=true;
				break;
			}
		}
		return result;
	}

	public void addMissionIng(MissionVO mission){
		// Ignores null and ids already ongoing; a new mission goes to the front and sets
		// shownewmission to 1 and newmissionid to its id.
		if(mission!=null&&!haveMission(mission.getId())){
			missionlisting.add(0, mission);
			shownewmission=1;
			newmissionid=mission.getId();
		}
	}
	
	//是否有已完成的任务
	public boolean haveCompleteMission(int missionId){
		// True for an ongoing mission with status 2, or for any finished mission with the id.
		for(MissionVO vo:missionlisting){
			if(vo.getId()==missionId){
				if(vo.getStatus()==2)
					return true;
			}
		}
		for(MissionVO vo:missionlistfinish){
			if(vo.getId()==missionId){
				return true;
			}
		}		
		return false;
	}

	//完成任务
	public String completeMission(MissionVO curMission){
		// Finds the ongoing entry by id, marks it 3, moves it to the front of the finished list
		// and pays gold for reward type 1; other reward types return an empty string. curMission
		// is marked 3 even when no ongoing mission matched.
		String result="";
		MissionVO mission=getMissionIngById(curMission.getId());
		if(mission!=null){
			mission.setStatus(3);
			missionlistfinish.add(0, mission);	
			missionlisting.remove(mission);
			switch(mission.getHortationtype()){
				case 1:
					addGold(mission.getHortationvalue());
					result="获得金币"+mission.getHortationvalue();
					break;				
			}
		}	
		curMission.setStatus(3);
		return result;
	}
	
	private MissionVO getMissionIngById(int id){
		MissionVO result=null;
		for(MissionVO vo:missionlisting){
			if(vo.getId()==id){
				result=vo;
				break;
			}
		}
		return result;
	}

	//是否到达最后一天了
	public boolean isEndDate(){
		// Example: in chapter 1 this turns true once date reaches 365.
		return date >= MaxDate[chapter];
	}

	///清空所有任务
	public void clearMission(){
		missionlisting.clear();
		missionlistfinish.clear();
	}
	
	//得到情书碎片
	public void addLetterchip(int index,int count){
		// Out-of-range indices are silently ignored; count is not checked, so a negative count
		// lowers the total.
		if(index>=0&&index<=3){
			letterchipCount[index]+=count;
		}
	}
	
	////情书
	public void addLetter(int count) {
		letterCount+=count;
	}
	
	//得到情书碎片数量
	public int getLetterchipCount(int index){
		if(index>=0&&index<=3){
			return letterchipCount[index];
		}else{
			return 0;
		}
	}
	
	/////得到情书数量
	public int getLetterCount() {
		return letterCount;
	}
	public void setLetterCount(int letterCount) {
		this.letterCount = letterCount;
	}
	
	//取到角色的图鉴，不存在时新建一个并返回null
	public RoleDicVO getRoleDicById(int id){
		// When no entry exists, one is appended for the id but null is still returned, so only a
		// later call for the same id returns that entry.
		for(RoleDicVO vo:rolediclist){
			if(vo.id==id)
				return vo;
		}
		RoleDicVO vo=new RoleDicVO(id);
		rolediclist.add(vo);
		return null;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public int getShouchaonglibao() {
		return shouchaonglibao;
	}

	public void setShouchaonglibao(int shouchaonglibao) {
		this.shouchaonglibao = shouchaonglibao;
	}

	public int getRestfree() {
		return restfree;
	}

	public void setRestfree(int restfree) {
		this.restfree = restfree;
	}

	public int getLuckylibao() {
		return luckylibao;
	}

	public void setLuckylibao(int luckylibao) {
		this.luckylibao = luckylibao;
	}

	public int getDanlianjiangli() {
		return danlianjiangli;
	}

	public void setDanlianjiangli(int danlianjiangli) {
		this.danlianjiangli = danlianjiangli;
	}

	public int getDagongjiangli() {
		return dagongjiangli;
	}

	public void setDagongjiangli(int dagongjiangli) {
		this.dagongjiangli = dagongjiangli;
	}

	public int getXiuxijiangli() {
		return xiuxijiangli;
	}

	public void setXiuxijiangli(int xiuxijiangli) {
		this.xiuxijiangli = xiuxijiangli;
	}

	public int getDaojujiangli() {
		return daojujiangli;
	}

	public void setDaojujiangli(int daojujiangli) {
		this.daojujiangli = daojujiangli;
	}

	public int getRenwujiangli() {
		return renwujiangli;
	}

	public void setRenwujiangli(int renwujiangli) {
		this.renwujiangli = renwujiangli;
	}

	public int getQinshujiangli() {
		return qinshujiangli;
	}

	public void setQinshujiangli(int qinshujiangli) {
		this.qinshujiangli = qinshujiangli;
	}

	public int getBaodianjiangli() {
		return baodianjiangli;
	}

	public void setBaodianjiangli(int baodianjiangli) {
		this.baodianjiangli = baodianjiangli;
	}

}
