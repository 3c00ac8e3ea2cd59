/*
 * Holds the game's shared state for the whole process: screen size and device model, the player's
 * role, the list of girls, dialogs keyed by id and missions keyed by id. InitGame creates a fresh
 * role and rebuilds dialogs, sentences and missions from the static tables. LoadGame and LoadGame2
 * call it first and then overlay saved values from a private file, while SaveGame writes the
 * current state in the layout LoadGame2 reads. During play, triggerDialog picks the next dialog
 * for a scene, and the check methods mark missions finished and queue their follow-ups on the
 * role.
 */
package com.game.mylove2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.gingkgo.crservice.CRManager;

import com.game.vo.BaseData;
import com.game.vo.DialogData;
import com.game.vo.DialogVO;
import com.game.vo.GirlVO;
import com.game.vo.ItemVO;
import com.game.vo.MissionData;
import com.game.vo.MissionVO;
import com.game.vo.RoleVO;
import com.game.vo.Sentence;
import com.game.vo.SentenceData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import shell.loader.stub.app.AppShell;

public class MyLoveApplication extends Application {
	public static final String settingfilename = "set.dat";
	public Properties props;
	/**
	 * Filled in onCreate from the display metrics, so they are zero until the application has
	 * started.
	 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static String MODEL;
	RoleVO rolevo;
	List<GirlVO> girls = new ArrayList<GirlVO>();
	Map<Integer, DialogVO> dialogMap = new HashMap<Integer, DialogVO>();
	public Map<Integer, MissionVO> missions = new HashMap<Integer, MissionVO>();
	public static long perspeed = 65;
	public static long perspeed2 = 50;
	public final static String BTIME = "2001-01-01";
	public final static boolean nopay = false;
	public static boolean havereg = true;
	/**
	 * Loads the properties settings file and calls BaseData.Init once per process, before any
	 * activity runs.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		
		CRManager.startWork(getApplicationContext(), MyLoveConfig.appid, MyLoveConfig.channelId); // 初始化CRManager
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
		MODEL = Build.MODEL;
		System.out.println("width = " + SCREEN_WIDTH);
		System.out.println("height = " + SCREEN_HEIGHT);

		props = loadSet(this, settingfilename);
		 BaseData.Init();
	}
	private void initGirls() {
		girls.clear();
		GirlVO gvo = new GirlVO(0, "高怡", 10, 0);
		girls.add(gvo);
		GirlVO gvo2 = new GirlVO(1, "许衡青", 10, 33);
		girls.add(gvo2);
		GirlVO gvo3 = new GirlVO(2, "瑾萱", 10, 66);
		girls.add(gvo3);

	}

	/**
	 * Lazily creates an empty role when no game has been initialised or loaded.
	 */
	public RoleVO getRole()
	{
		if (rolevo == null)
		{
			rolevo = new RoleVO();
		}
		return rolevo;
	}
	/**
	 * Replaces the role and rebuilds girls, dialogs and missions from the static tables,
	 * discarding any progress held in memory.
	 */
	public void InitGame() {
		rolevo = new RoleVO();
		initGirls();
		initDialog();
		initMission();
	}

	/**
	 * Reads the older save file, which has no version number, so the role is read with version 0.
	 * Girls are replaced wholesale, but dialogs and missions only have their status copied onto
	 * the entries InitGame just built, so saved ids missing from the tables are skipped. A missing
	 * file or read error returns false after InitGame has already reset the state.
	 */
	public boolean LoadGame() {
		InitGame();
		FileInputStream fileIn = null;
		DataInputStream dataIn = null;
		try {
			fileIn = openFileInput("savemy1.love");
			dataIn = new DataInputStream(fileIn);
			
			rolevo = new RoleVO(dataIn,0);
			int girlcount = dataIn.readInt();
			girls.clear();
			for (int i = 0; i < girlcount; i++) {
				GirlVO gv = new GirlVO(dataIn);
				girls.add(gv);
			}
			int dialogcount = dataIn.readInt();
			for (int i = 0; i < dialogcount; i++) {
				int dialogid = dataIn.readInt();
				int dialogstatus = dataIn.readInt();
				DialogVO dv = dialogMap.get(dialogid);
				if (dv != null)
				{
					dv.setStatus(dialogstatus);
				}				
			}
			int missioncount = dataIn.readInt();
			for (int i = 0; i < missioncount; i++) {
				MissionVO mv = new MissionVO(dataIn);
				int missionid = mv.getId();
				int missionstatus = mv.getStatus();
				MissionVO mvo = missions.get(missionid);
				if (mvo != null)
				{
					mvo.setStatus(missionstatus);
				}		
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (dataIn != null) {
					dataIn.close();
				}
				if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public boolean LoadGame2() {
		InitGame();
		FileInputStream fileIn = null;
		DataInputStream dataIn = null;
		try {
			fileIn = openFileInput("savemy3.love");
			dataIn = new DataInputStream(fileIn);
			// Only version 1 is read; any other leading number leaves the fresh state from
			// InitGame and still returns true.
			int version = dataIn.readInt();
			if (version == 1)
			{
				rolevo = new RoleVO(dataIn,version);
				int girlcount = dataIn.readInt();
				girls.clear();
				for (int i = 0; i < girlcount; i++) {
					GirlVO gv = new GirlVO(dataIn);
					girls.add(gv);
				}
				int dialogcount = dataIn.readInt();
				for (int i = 0; i < dialogcount; i++) {
					int dialogid = dataIn.readInt();
					int dialogstatus = dataIn.readInt();
					DialogVO dv = dialogMap.get(dialogid);
					if (dv != null)
					{
						dv.setStatus(dialogstatus);
					}				
				}
				int missioncount = dataIn.readInt();
				for (int i = 0; i < missioncount; i++) {
					MissionVO mv = new MissionVO(dataIn);
					int missionid = mv.getId();
					int missionstatus = mv.getStatus();
					MissionVO mvo = missions.get(missionid);
					if (mvo != null)
					{
						mvo.setStatus(missionstatus);
					}		
				}
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (dataIn != null) {
					dataIn.close();
				}
				if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	/**
	 * Writes, in order, the version int 1, the role, the girl count and each girl, the dialog
	 * count and each dialog, then the mission count and each mission. LoadGame2 expects this exact
	 * order and reads each dialog record back as an id and a status. Errors are only printed, so
	 * the caller never learns of a failed save.
	 */
	public void SaveGame() {
		FileOutputStream fileOut = null;
		DataOutputStream dataOut = null;
		try {
			fileOut = openFileOutput("savemy3.love", Context.MODE_PRIVATE);
			dataOut = new DataOutputStream(fileOut);

			int version = 1;
			dataOut.writeInt(version);
			
			rolevo.save(dataOut);

			dataOut.writeInt(girls.size());
			for (GirlVO gv : girls) {
				gv.save(dataOut);
			}
			
			List<DialogVO> list = new ArrayList<DialogVO>();
			list.addAll(dialogMap.values());
			dataOut.writeInt(dialogMap.size());
			for (DialogVO dv: list)
			{
				dv.save(dataOut);
			}
			
			List<MissionVO> missionlist = new ArrayList<MissionVO>();
			missionlist.addAll(missions.values());
			dataOut.writeInt(missions.size());
			for (MissionVO mv: missionlist)
			{
				mv.save(dataOut);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (dataOut != null) {
					dataOut.close();
				}
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * A missing or unreadable file yields an empty Properties instead of an exception.
	 */
	public static Properties loadSet(Context c, String file) {

		Properties props = new Properties();
		try {

			final InputStream in = c.openFileInput(file);
			props.load(in);
			in.close();

		} catch (final FileNotFoundException e2) {
		} catch (final IOException e) {
		}
		return props;
	}

	/**
	 * Failures are swallowed, so the caller cannot tell whether the settings were written.
	 */
	public static void storeSet(Context c, String file, Properties props) {
		try {

			final OutputStream out = c.openFileOutput(file,
					Context.MODE_PRIVATE);
			props.store(out, "");
			out.close();
		} catch (final FileNotFoundException e) {
		} catch (final IOException ie) {

		}

	}

	public void initDialog() {
		dialogMap.clear();
		for (String[] s : DialogData.dialog) {
			DialogVO dialogvo = new DialogVO(s);
			dialogMap.put(dialogvo.getId(), dialogvo);
		}
		// Must follow the loop above, since each sentence looks up its dialog in dialogMap.
		initSentence();
	}

	/**
	 * Each sentence is attached to its dialog by id; an id absent from dialogMap gives a null dv
	 * and throws.
	 */
	private void initSentence() {
		SentenceData.init();
		for (String[][] sl: SentenceData.sentence) {
			
			for (String[] s: sl)
			{
				Sentence sv = new Sentence(s);
				DialogVO dv = dialogMap.get(sv.getDialogId());
				dv.addSentence(sv);
			}
		}
	}
	void initMission() {
		missions.clear();
		for (String[] s : MissionData.mission) {
			MissionVO missionvo = new MissionVO(s);
			missions.put(missionvo.getId(), missionvo);
		}
	}

	/**
	 * Girl ids start at 1: getGirl(1) returns index 0, and an id of 0 or above the list size
	 * throws.
	 */
	public GirlVO getGirl(int girlid) {
		return girls.get(girlid - 1);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Returns the first dialog, in map iteration order, that passes every test. It must belong to
	 * the current chapter's girl (chapter + 1), lie in the given scene's range, have a status
	 * other than 1, have its predecessor shown and meet its mission condition. That dialog is
	 * marked status 1 before it is returned, and null means nothing fits.
	 */
	public DialogVO triggerDialog(int sceneid) {
		List<DialogVO> list = new ArrayList<DialogVO>();
		list.addAll(dialogMap.values());
		for (DialogVO dv : list) {
			int preId = dv.getPreId();
			int missionId = dv.getMissionid();
			int missionStatus = dv.getMissionstatus();
			int bsceneid = 0;
			int esceneid = 0;
			// Scenes are numbered across the scenes table. For sceneid 2 with scenes[0] = 3 and
			// scenes[1] = 4, the loop ends with bsceneid 3 and esceneid 7, so dialog scenes 4 to 7
			// match.
			for (int i=0;i<sceneid;i++)
			{
				bsceneid =esceneid;
				esceneid+=DialogData.scenes[i];
			}
			if (dv.getGirlId() == rolevo.getChapter() + 1
					&& dv.getScene() > bsceneid
					&& dv.getScene() <= esceneid
					&& dv.getStatus() != 1) {
				boolean pass = true;
				if (preId > 0) {
					DialogVO predialog = dialogMap.get(preId);
					if (predialog.getStatus() == 0) {
						pass = false;
					}
				}
				if (pass) {
					// Mission status 0 requires the mission to be in progress on the role, status
					// 1 requires it completed, and any other value blocks the dialog.
					if (missionId > 0) {
						if (missionStatus == 0) {
							if (!rolevo.haveMission(missionId)) {
								pass = false;
							}
						} else if (missionStatus != 1 || !rolevo.haveCompleteMission(missionId)) {
							pass = false;
						}
					}
				}
				if (pass) {
					dv.setStatus(1);
					return dv;
				}
			}
		}
		return null;
	}
	
	/**
	 * A dialog counts as the first of its season unless the dialog with the id just below it
	 * exists and shares the season id; dialog 1 is always first.
	 */
	public boolean isFirstShow(DialogVO dialog)
	{
		boolean first = true;
		if (dialog.getId() > 1)
		{
			DialogVO predialog = dialogMap.get(dialog.getId() - 1);
			if (predialog!= null && predialog.getSeasonid() == dialog.getSeasonid())
			{
				first = false;
			}
		}
		return first;
	}
	
	/**
	 * Scans every dialog and returns the largest id, or 0 when the map is empty.
	 */
	public int getMaxDialogId(int girlId)
	{
		List<DialogVO> list = new ArrayList<DialogVO>();
		list.addAll(dialogMap.values());
		int maxid = 0;
		for (DialogVO dv : list) {
			if (maxid < dv.getId())
			{
				maxid = dv.getId();
			}
		}
		return maxid;
	}
	
	/**
	 * Defaults to 1 when no value has been saved; playerBgMp plays music only for 1.
	 */
	public int getSoundSet()
	{
		SharedPreferences sharedata = this.getSharedPreferences("data",
				this.MODE_PRIVATE);
		int cursound = sharedata.getInt("cursound", 1);
		return cursound;
	}
	
	public int getMediaSet()
	{
		SharedPreferences sharedata = this.getSharedPreferences("data",
				this.MODE_PRIVATE);
		int curmedia = sharedata.getInt("curmedia", 1);
		return curmedia;
	}
	
	public void saveSet(int curSound, int curMedia)
	{
		SharedPreferences sharedata = this.getSharedPreferences("data",
				this.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putInt("cursound", curSound);
		editor.putInt("curmedia", curMedia);
		editor.commit();
	}
	
	/**
	 * With havereg false this returns 1 without reading preferences; otherwise it returns the
	 * stored value, defaulting to 0.
	 */
	public int getPayStatus()
	{
		if (!havereg)
		{
			return 1;
		}
		SharedPreferences sharedata = this.getSharedPreferences("data",
				this.MODE_PRIVATE);
		int status = sharedata.getInt("paystatus", 0);
		return status;
	}
	
	public void savePayStatus(int status)
	{
		SharedPreferences sharedata = this.getSharedPreferences("data",
				this.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putInt("paystatus", status);
		editor.commit();
	}
	/**
	 * Status 2 marks a finished mission, and one already at 2 or above returns false so it is not
	 * finished twice. On success it also updates the map entry with the same id, and when the next
	 * mission id is positive it adds that mission to the role's in-progress list.
	 */
	private boolean dealMissionFinish(MissionVO mvo)
	{
		if (mvo.getStatus() < 2)
		{
			mvo.setStatus(2);
			missions.get(mvo.getId()).setStatus(2);
			int nextmissionid =mvo.getNextmissionId();
			if (nextmissionid > 0)
			{
				MissionVO nexmission = missions.get(nextmissionid);
				rolevo.addMissionIng(nexmission);
			}
			return true;
		}
		return false;
	}
	public void checkSceneMission(int sceneid)
	{
		// Finishes at most one mission per call, since the loop stops at the first need type 4
		// mission whose value equals the scene and that dealMissionFinish accepts.
		for (MissionVO mvo: rolevo.missionlisting){
			if (mvo.getNeedtype() == 4)
			{
				if (mvo.getNeedvalue() == sceneid)
				{
					if (dealMissionFinish(mvo))
					{
						break;
					}						
				}
			}
		}
	}
	/**
	 * Need type 1 compares gold with the need value. Type 2 needs every listed attribute at or
	 * above its value, and type 3 needs every listed item owned in at least the given count and
	 * star level. The loop stops after the first mission it finishes.
	 */
	public void checkMission()
	{
		for (MissionVO mvo: rolevo.missionlisting){
			if (mvo.getNeedtype() == 1)
			{
				if (rolevo.getGold() >= mvo.getNeedvalue())
				{
					if (dealMissionFinish(mvo))
					{
						break;
					}					
				}
			}
			else if (mvo.getNeedtype() == 2)
			{
				boolean finish = true;
				for (MissionVO.ConditionVO vo: mvo.getConditionList())
				{
					if (rolevo.getAttvalue(vo.attid) < vo.attvalue)
					{
						finish = false;
						break;
					}					
				}
				if (finish)
				{
					if (dealMissionFinish(mvo))
					{
						break;
					}			
				}				
			}
			else if (mvo.getNeedtype() == 3)
			{
				boolean finish = true;
				for (MissionVO.ConditionVO vo: mvo.getConditionList())
				{
					ItemVO bitem = BaseData.getItemIdBySeq(vo.attid);
					// A missing base item or role item fails the condition instead of throwing.
					ItemVO item = bitem == null ? null : rolevo.getRoleItem(bitem.type);
					if (bitem == null || item == null || item.count < vo.attvalue || item.star < bitem.star)
					{
						finish = false;
						break;
					}					
				}
				if (finish)
				{
					if (dealMissionFinish(mvo))
					{
						break;
					}					
				}				
			}
		}
	}
	
	/**
	 * Need type 5 finishes the first in-progress mission whose need value equals the dialog id.
	 */
	public void checkDialogMission(int dialogid)
	{
		for (MissionVO mvo: rolevo.missionlisting){
			if (mvo.getNeedtype() == 5)
			{
				if (mvo.getNeedvalue() == dialogid)
				{
					if (dealMissionFinish(mvo))
					{
						break;
					}						
				}
			}
		}
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		AppShell.install(this);
	}
}
