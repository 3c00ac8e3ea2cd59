/*
 * Shows one scene: a background image, a character portrait and a click-through dialog whose lines
 * may offer two choices. onCreate picks one of three modes. Status 1 shows a fixed intro line. If
 * triggerDialog returns null, a line saying nobody is here is shown. Otherwise dialogclick steps
 * through the triggered dialog. Each click applies the current sentence's favor change and mission
 * for the chosen branch, advances the dialog, and then either renders the next line or calls
 * finishDialog. finishDialog runs once, checks missions in status 0 and closes the activity 300 ms
 * later.
 */
package com.game.mylove2;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.views.GirlsDialogView;
import com.game.mylove2.views.MyTextView;
import com.game.vo.DialogData;
import com.game.vo.DialogVO;
import com.game.vo.GirlVO;
import com.game.vo.MissionVO;
import com.game.vo.RoleVO;
import com.game.vo.Sentence;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SceneActivity extends Activity{
	ImageView sceneBg;
	RelativeLayout dialogRLayout,choose_relativeLayout,choose1layout,choose2layout;
	public MediaPlayer bgmp;
	public int bgmpid;
	public MediaPlayer[] soundmp;
	public MyLoveApplication application;
	MyTextView dialogText ,choose1,choose2;
	TextView name,textView1,textView2;
	/**
	 * sceneid comes from the intent and is replaced by the dialog's own scene when one is
	 * triggered. status 1 selects the fixed intro instead of a triggered dialog.
	 */
	int sceneid,status;
	DialogVO dialog;
	RoleVO rolevo;
	GirlVO girl;
	File tempFile;
	GirlsDialogView girlsdialogView;
	
	/**
	 * The only what value confirmHandler reacts to. onCreate sends it once when a triggered dialog
	 * is ready.
	 */
	public static final int  SHOW_DIALOG= 0;
	
	/**
	 * Index 0 is the speaker label and index 1 the line shown when status is 1.
	 */
	public String[] scenedialog = {
		"高怡：","这么快就来到这里了噢~亲，你真强\n所有外出的场景都有可能遇到我们三个触发各类剧情~\n要追到我们女生必须要多来各个场景逛逛噢！\n好了我们回家吧，衡青好像有什么要和你说的。"	
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   

		this.setContentView(R.layout.sceneactivity);
		Bundle extras = this.getIntent().getExtras();
		// extras must be non-null here; missing keys default to 0.
		sceneid = extras.getInt("sceneid",0);
		status = extras.getInt("status",0);
		application = (MyLoveApplication)this.getApplication();
		rolevo = application.getRole();
		sceneBg = (ImageView)this.findViewById(R.id.sceneBg);
		dialogText = (MyTextView)this.findViewById(R.id.dialogText);
		choose_relativeLayout = (RelativeLayout)this.findViewById(R.id.choose_relativeLayout);
		choose1layout = (RelativeLayout)this.findViewById(R.id.choose1RelativeLayout);
		choose2layout = (RelativeLayout)this.findViewById(R.id.choose2RelativeLayout);
		name = (TextView)this.findViewById(R.id.name);
		choose1 = (MyTextView)this.findViewById(R.id.choose1);
		choose2 = (MyTextView)this.findViewById(R.id.choose2);
		textView1 = (TextView)this.findViewById(R.id.textView1);
		textView2 = (TextView)this.findViewById(R.id.textView2);
		dialogRLayout = (RelativeLayout)this.findViewById(R.id.dialog_relativeLayout);
		girlsdialogView = (GirlsDialogView)this.findViewById(R.id.girlsDialogView);
		// The dialog box and name start hidden, and each branch below decides what to reveal.
		dialogRLayout.setVisibility(View.INVISIBLE);
		name.setVisibility(View.INVISIBLE);
		nodialog = false;
		isfinish = false;
		AssetManager asset = this.getAssets();
		try {
			Drawable drawable = null;
			if(status ==1){
				dialogText.setMyText(scenedialog[1]);
				dialogRLayout.setVisibility(View.VISIBLE);
				girlsdialogView.setGirl(1, 2);
				girlsdialogView.setShowgirl(true);
				name.setVisibility(View.VISIBLE);
				name.setText(scenedialog[0]);
				choose1layout.setVisibility(View.INVISIBLE);
				choose2layout.setVisibility(View.INVISIBLE);
				drawable = Drawable.createFromStream(asset.open("scene/s01.jpg"), null);
			}else{
				dialog = application.triggerDialog(sceneid);
				if(dialog==null){
					nodialog = true;
					dialogText.setMyText("看来她们都不在这里，我去别的地方看看");
					dialogRLayout.setVisibility(View.VISIBLE);
					dialogRLayout.setClickable(true);
					dialogText.setVisibility(View.VISIBLE);
					name.setVisibility(View.INVISIBLE);
					choose_relativeLayout.setVisibility(View.INVISIBLE);
					choose1layout.setVisibility(View.INVISIBLE);
					choose2layout.setVisibility(View.INVISIBLE);
					// Finds the first image number of scene sceneid by summing per-scene counts
					// from DialogData.scenes. With counts {3,2,...} and sceneid 2, the loop ends
					// with bsceneid 3 and esceneid 5, so s04.jpg is opened. With sceneid 0 the
					// loop does not run and s01.jpg is used.
					int bsceneid = 0;
					int esceneid = 0;
					for(int i =0 ;i<sceneid ;i++){
						bsceneid = esceneid;
						esceneid += DialogData.scenes[i];
					}
					drawable = Drawable.createFromStream(asset.open("scene/s"+getIntString(bsceneid+1)+".jpg"), null);
				}else{
					sceneid = dialog.getScene();
					// Scene numbers outside 1..31 fall back to s01.jpg instead of building a file
					// name from them.
					if(dialog.getScene() > 31 ||dialog.getScene() <= 0){
						drawable = Drawable.createFromStream(asset.open("scene/s01.jpg"), null);
					}else{
						drawable = Drawable.createFromStream(asset.open("scene/s"+getIntString(dialog.getScene())+".jpg"), null);
					}
					// init runs before the first sentence is read. The speaker name is not set
					// here; confirmHandler sets it later from the current sentence.
					dialog.init();
					girl = application.getGirl(dialog.getGirlId());
					dialogText.setMyText(dialog.getSentenceList().get(0).getText());
					choose_relativeLayout.setVisibility(View.INVISIBLE);
					choose1layout.setVisibility(View.INVISIBLE);
					choose2layout.setVisibility(View.INVISIBLE);
					girlsdialogView.setGirl(dialog.getSentenceList().get(0).getRoleId(),dialog.getSeasonid());
					girlsdialogView.setShowgirl(true);
					// Posting SHOW_DIALOG defers revealing the dialog box and speaker name until
					// after onCreate returns.
					Message msg = new Message();  
					msg.what = SHOW_DIALOG;  
					confirmHandler.sendMessage(msg);
					switch(dialog.getSeasonid()){
					case 4:
						break;
					case 1:
						break;
					case 2:
						break;
					case 3:
						break;
					}
				}
			}
			// An IOException from asset.open skips this line, so the background stays unset.
			sceneBg.setBackgroundDrawable(drawable);
	    } catch (IOException e2) {
	        e2.printStackTrace();
	    }
		initSoundMp();
		System.out.println("scene onPause"); 
	}
	
	// two-digit, zero-padded scene number
	private String getIntString(int i){
		String t = "";
		t += i/10;
		t += i%10;
		return t;
	}
	
	public void initSoundMp(){
	}
	
	/**
	 * Plays voice clip soundid only when the array exists, the index is below its length and the
	 * sound setting is 1. A clip that is already playing is not restarted. dialogclick passes
	 * voiceid - 1 only for voiceid above 0.
	 */
	public void playerSoundMp(int soundid){
		if (soundmp != null &&soundid < soundmp.length) {
			try {
				if (application.getSoundSet() == 1) {
					if (!soundmp[soundid].isPlaying()) {
						soundmp[soundid].start();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Releases the first nine players and drops the array, so later playerSoundMp calls do
	 * nothing.
	 */
	public void releaseSoundMp(){
		if(soundmp != null){
			for(int i = 0;i<9;i++){
				soundmp[i].release();
				soundmp[i] = null;
			}
			soundmp = null;
		}
	}
	 
	private void loadBgMp(){
	}
	
	/**
	 * Starts bgmp only when the sound setting is 1, bgmp exists and it is not already playing. Any
	 * exception is printed and swallowed.
	 */
	public void playerBgMp(){
		try {
			if (application.getSoundSet() == 1) {
				if(bgmp!= null){
					if (!bgmp.isPlaying()) {
						bgmp.start();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stopBgMp(){
		try{
			if(bgmp!=null){
				if (bgmp.isPlaying()) {
					bgmp.stop();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * bgmp is set to null even when it already was, so later play and stop calls skip it.
	 */
	public void releaseBgMp(){
		try{
			if(bgmp!=null){
				bgmp.release();
			}
			bgmp = null;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Role 0 shows a fixed label. Roles 1 to 3 index GirlVO.GirlName at roleId - 1, so role 2
	 * reads GirlName[1]. Role 9 shows the player's role name. Any other id leaves the previous
	 * text on the label.
	 */
	private void setDialogName(Sentence sentence){
		int roleId = sentence.getRoleId();
		name.setVisibility(View.VISIBLE);
		switch(roleId){
		case 0:
			name.setText("旁白");
			break;
		case 1:
		case 2:
		case 3:
			name.setText(GirlVO.GirlName[roleId - 1]);
			break;
		case 9:
			name.setText(rolevo.getRoleName());
			break;
		}
	}
	
	public void backToHome(View view){
		stopBgMp();
		finish();
	}
	
	/**
	 * choose is -1 for a plain click and 0 or 1 for a picked option. With -1, the favor and
	 * mission of option 0 are used, and Math.max turns the advance into next(0). The call does
	 * nothing once isfinish is set.
	 */
	public void dialogclick(int choose){
		if(!isfinish)
		synchronized(dialogRLayout){
			// dialog is null in the no-dialog and status 1 modes. Any click there just hides the
			// box and finishes before dialog would be used.
			if(nodialog){
				dialogRLayout.setClickable(false);
				dialogRLayout.setVisibility(View.INVISIBLE);
				this.finishDialog();
				return ;
			}else
			if(status ==1){
				dialogRLayout.setClickable(false);
				dialogRLayout.setVisibility(View.INVISIBLE);
				this.finishDialog();
				return ;
			}
			int favor = 0;
			int missionId = 0;
			Sentence curs = dialog.getCurScentence();
			// A null current sentence gives no favor change and resets the face to 0.
			if(curs== null){
				favor = 0;
				girlsdialogView.setFace(0);
			}else{
				if(choose>=0){
					favor = curs.getFavor(choose);
					missionId = curs.getMissionId(choose);
				}else{
					favor = curs.getFavor(0);
					missionId = curs.getMissionId(0);
				}
				// A positive favor floats "+ n" and a negative one "- |n|", so -3 shows "- 3".
				// Both are added to the girl's favor; 0 shows nothing.
				if(favor>0){
					girlsdialogView.setWord("好感度 + " + favor);
					girlsdialogView.moveWord();
					girl.addFavor(favor);
				}else if(favor <0){
					girlsdialogView.setWord("好感度 - " + Math.abs(favor));
					girlsdialogView.moveWord();
					girl.addFavor(favor);
				}
				System.out.println(curs.getDialogId()+":"+dialog.getShowindex()+":"+missionId);
				// Mission ids above 0 are looked up in application.missions. A found mission gets
				// status 1 and joins the role's in-progress list, and an unknown id is ignored.
				if(missionId > 0){
					MissionVO mission = application.missions.get(missionId);
					if(mission!=null){
						mission.setStatus(1);
						rolevo.addMissionIng(mission);
					}
				}
			}
			// next runs before isfinish() is checked, so the sentence shown below is the one after
			// the choice.
			dialog.next(Math.max(0, choose));
			if(dialog.isfinish()){
				finishDialog();
			}else{
				Sentence nexts = dialog.getCurScentence();
				
				// A '|' splits the text into two choices. "A|B" hides the main box and shows A and
				// B on the choice panel. Text without '|' goes to the main box, and parts after
				// the second are not shown.
				String[] tts = nexts.getText().split("\\|");
				if(tts.length>1){
					dialogRLayout.setClickable(false);
					dialogRLayout.setVisibility(View.INVISIBLE);
					choose_relativeLayout.setVisibility(View.VISIBLE);
					choose1layout.setVisibility(View.VISIBLE);
					choose1layout.setClickable(true);
					choose1.setMyText(tts[0]);
					// Each choice's hint is picked from isEnd() right after setMyText, the same
					// test DialogChoose1 and DialogChoose2 repeat on each click.
					if(choose1.isEnd()){
						textView1.setText("点击选择");
					}else{
						textView1.setText("点击继续");
					}
					choose2layout.setVisibility(View.VISIBLE);
					choose2layout.setClickable(true);
					choose2.setMyText(tts[1]);
					if(choose2.isEnd()){
						textView2.setText("点击选择");
					}else{
						textView2.setText("点击继续");
					}
					setDialogName(nexts);
				}else{
					choose_relativeLayout.setVisibility(View.INVISIBLE);
					dialogRLayout.setVisibility(View.VISIBLE);
					dialogRLayout.setClickable(true);
					choose1layout.setVisibility(View.INVISIBLE);
					choose1layout.setClickable(false);
					choose2layout.setVisibility(View.INVISIBLE);
					choose2layout.setClickable(false);
					dialogText.setMyText(nexts.getText());
					setDialogName(nexts);
				}
				girlsdialogView.setGirl(nexts.getRoleId(),dialog.getSeasonid());
				girlsdialogView.setFace(nexts.getFace(0));
				int voiceid = nexts.getVoiceid(0);
				// Voice ids are 1-based: id n plays soundmp[n - 1], and 0 or less means no voice.
				if(voiceid>0){
					playerSoundMp(voiceid - 1);
				}
			}
		}
	}
	
	/**
	 * The dialog advances as a plain click (-1) only when dialogText.onClick() returns false.
	 */
	public void DialogClick(View view){
		if(!dialogText.onClick())
			dialogclick(-1);
	}
	/**
	 * Every click refreshes the hint under the first choice. Only when choose1.onClick() returns
	 * false does the click select option 0.
	 */
	public void DialogChoose1(View view){
		if(!choose1.onClick()){
			if(choose1.isEnd()){
				textView1.setText("点击选择");
			}else{
				textView1.setText("点击继续");
			}
			dialogclick(0);
		}else{
			if(choose1.isEnd()){
				textView1.setText("点击选择");
			}else{
				textView1.setText("点击继续");
			}
		}
	}
	/**
	 * Same as DialogChoose1, but for the second choice, selecting option 1.
	 */
	public void DialogChoose2(View view){
		if(!choose2.onClick() ){
			if(choose2.isEnd()){
				textView2.setText("点击选择");
			}else{
				textView2.setText("点击继续");
			}
			dialogclick(1);
		}else{
			if(choose2.isEnd()){
				textView2.setText("点击选择");
			}else{
				textView2.setText("点击继续");
			}
		}
	}
	/**
	 * Set when no dialog was triggered, so any click in dialogclick finishes the scene.
	 */
	boolean nodialog = false;
	/**
	 * Set by finishDialog and exit. It blocks further clicks, repeated finishing, the SHOW_DIALOG
	 * reveal and delayed background music.
	 */
	public boolean isfinish = false;
	public void finishDialog(){
		if(isfinish){
			return ;
		}
		isfinish = true;
		System.out.println("finishDialog");
		name.setVisibility(View.INVISIBLE);
		dialogRLayout.setVisibility(View.INVISIBLE);
		// Missions are checked only for status 0 visits, and the dialog check is skipped when no
		// dialog ran.
		if(status==0){
			if(dialog!=null){
				application.checkDialogMission(dialog.getId());
			}
			application.checkSceneMission(sceneid);
		}
		System.out.println("finishDialog 2");
		// The activity closes after 300 ms on a Timer thread rather than at once.
		TimerTask mar2 = new TimerTask() {
	        @Override
	        public void run() {
	        	exit();
	        }
	    };
	    Timer timer2 = new Timer(false);
        timer2.schedule(mar2, 300);
	}
	protected void exit(){
		isfinish = true;
		System.out.println("finishDialog 3");
		this.finish();
		System.out.println("finishDialog 4");
	}
	/**
	 * Logs each key event and returns false for all of them. Home and Search only add an extra log
	 * line on key down.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
	    Log.d("keycode",event.getAction()+"");
	    Log.d("keycode",event.getKeyCode()+"");
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// 按下事件
			Log.d("keycode",event.getKeyCode()+"");
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HOME:
					Log.d("keycode","home or search");
				return false;
			case KeyEvent.KEYCODE_SEARCH:
				Log.d("keycode","home or search");
			return false;
			default:
			}
			break;
		}
		return false;
	}
	protected void onPause(){
		stopBgMp();
		super.onPause();
		System.out.println("scene onPause");
	}
	/**
	 * Background music is started 200 ms after resume on a Timer thread, and only if the dialog
	 * has not finished. playerBgMp does nothing while bgmp is null.
	 */
	protected void onResume(){
		TimerTask tk = new TimerTask() {
	        @Override
	        public void run() {
	        	if(!isfinish){
		        	loadBgMp();
		        	playerBgMp();
	        	}
	        }
	    };
		Timer timer = new Timer(false);
        timer.schedule(tk, 200);
		super.onResume();
		System.out.println("scene onResume");
	}
	/**
	 * Frees the portrait view and both sets of players before the superclass teardown.
	 */
	protected void onDestroy()
	{
		girlsdialogView.release();
		releaseBgMp();
		releaseSoundMp();		
		super.onDestroy();
		System.out.println("scene onDestroy");
	}
	/**
	 * Created with the activity, so messages run on that thread's queue. SHOW_DIALOG reveals the
	 * box and speaker name unless the dialog has already finished.
	 */
	public Handler confirmHandler = new Handler() { 
	       public void handleMessage(Message msg) { 
	    	   switch(msg.what){
	    	   case SHOW_DIALOG:
	    		   if(!isfinish){
	    			   dialogRLayout.setVisibility(View.VISIBLE);
					   dialogRLayout.setClickable(true);
					   setDialogName(dialog.getCurScentence());
	    		   }
	    		   break;
	    	   default:break;
	    	   }
	       } 
	};
}
