/*
 * Plays one timed action scene for the shared role and then returns to its caller. onCreate uses
 * the "actiontype" extra to pick a background, a frame animation and a duration. It decides
 * whether the action is critical, which doubles the multiplier, and applies the action at once
 * through rolevo.updateData or rolevo.relax, keeping the returned texts in effectstr. Timers then
 * post a fixed sequence to confirmHandler. MSG_REFRESH1 reveals the first text, MSG_REFRESH2 shows
 * the second and refreshes the panels, and MSG_FINISH calls exit, which passes mul and type back
 * as the activity result.
 */
package com.game.mylove2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.mylove2.views.DateLinearLayout;
import com.game.mylove2.views.RoleDetailRelativeLayout;
import com.game.mylove2.views.ThewRelativeLayout;
import com.game.vo.BaseData;
import com.game.vo.RoleVO;
import com.game.vo.StudyData;
import com.game.vo.WorkData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class ActionActivity extends Activity {
	/**
	 * Message codes for confirmHandler, posted in this order during one scene.
	 */
	public static final int MSG_REFRESH1 = 0;
	public static final int MSG_REFRESH2 = 1;
	public static final int MSG_FINISH = 2;
	/**
	 * Action chosen by the caller. Types 1, 4, 5, 6, 7 and 8 have their own scene; any other value
	 * uses the type 1 scene but gets no update in the second switch.
	 */
	int type=0;
	public int bgmpid;
	public MediaPlayer bgmp;
	/**
	 * Scene length in milliseconds; MSG_REFRESH2 is scheduled delaytime-1000 after MSG_REFRESH1.
	 */
	public int delaytime;
	/**
	 * Texts returned by the role update. Index 0 is shown first, and index 1, if present, replaces
	 * it at MSG_REFRESH2; the field stays null for types without an update.
	 */
	String[] effectstr;
	ViewGroup actionview;
	ActionActivity self;
	ImageView bg;
	ImageView baojiImage;
	ImageView effectImageView;
	ImageView actionImage;
	TextView effectTextView;
	Animation shakeani;
	public MyLoveApplication application;
	RoleVO rolevo;
	private RoleDetailRelativeLayout roleDetailRelativeLayout;
	private DateLinearLayout dateLinearLayout;
	private ThewRelativeLayout thewRelativeLayout;
	/**
	 * Multiplier passed to updateData and returned to the caller: 2 for a critical action,
	 * otherwise 1.
	 */
	int mul=1;
	boolean isbaoji=false;
	/**
	 * Set by exit so that a late onResume timer does not start sound for a finishing screen.
	 */
	public boolean isfinish=false;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	               WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		self=this;
		this.setContentView(R.layout.actionactivity);
		actionview=(ViewGroup) this.findViewById(R.id.actionview);
		shakeani = AnimationUtils.loadAnimation(this, R.anim.shake);
		application=(MyLoveApplication) this.getApplication();
		rolevo=application.getRole();
		roleDetailRelativeLayout = (RoleDetailRelativeLayout)this.findViewById(R.id.roleDetailRelativeLayout1);
		roleDetailRelativeLayout.setRoleVO(rolevo);
		dateLinearLayout = (DateLinearLayout)this.findViewById(R.id.dateLinearLayout1);
		dateLinearLayout.setRoleVO(rolevo);
		thewRelativeLayout = (ThewRelativeLayout)this.findViewById(R.id.thewRelativeLayout1);
		thewRelativeLayout.setRoleVO(rolevo);
		actionImage=(ImageView)this.findViewById(R.id.actionImageView);
		bg=(ImageView)this.findViewById(R.id.sceneBgImage);
		baojiImage=(ImageView)this.findViewById(R.id.baojiImageView);
		baojiImage.setBackgroundResource(R.anim.baoji);
		effectImageView=(ImageView)this.findViewById(R.id.effectImageView);
		effectTextView=(TextView)this.findViewById(R.id.effectTextView);
		AssetManager assetManager = this.getAssets();
		Bundle extras=this.getIntent().getExtras();
		// The starting intent must carry extras, since the bundle is used without a null check; a
		// missing actiontype reads as 0 and takes the default case.
		type=extras.getInt("actiontype", 0);
		
		// Each case sets the scene length, decodes a background from assets into d and binds a
		// frame animation resource to actionImage; types 4 and 8 share the home background.
		try {
			switch(type){
			case 1:
				delaytime=6000;
				ims = assetManager.open("scene/scene_gongzuo.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.gongzuo);
				break;
			case 4:
				delaytime=7000;
				ims = assetManager.open("scene/scene_home.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.shuijiao);
				break;
			case 5:
				delaytime=4000;
				ims = assetManager.open("scene/scene_duanlian.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.duanlian);
				break;
			case 6:
				delaytime=4000;
				ims = assetManager.open("scene/scene_xuexi.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.xuexi);
				break;
			case 7:
				delaytime=4000;
				ims = assetManager.open("scene/scene_yundong.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.youyong);
				break;
			case 8:
				delaytime=4000;
				ims = assetManager.open("scene/scene_home.jpg");
				d = Drawable.createFromStream(ims, null);
				actionImage.setBackgroundResource(R.anim.jiawu);
				break;
				default:
					delaytime=6000;
					ims = assetManager.open("scene/scene_gongzuo.jpg");
					d = Drawable.createFromStream(ims, null);
					actionImage.setBackgroundResource(R.anim.gongzuo);
					break;
			}
			
			bg.setBackgroundDrawable(d);
			ims.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		ActionAnimation mar = new ActionAnimation();  
		Timer tm = new Timer(false); 
		// Starts the looping frame animation 100 ms after onCreate, on a separate timer thread.
		tm.schedule(mar, 100);
		
		// Critical roll: the action is forced critical until the role's leader flag equals 1, and
		// after that getRandBaoji decides; resting (type 4) is never critical.
		if(rolevo.getLeaderFinish()!=1)
			isbaoji=true;
		else
			isbaoji=rolevo.getRandBaoji();
		if(type==4){
			isbaoji=false;
		}
		mul=1;
		// A critical action also loops the baoji overlay and doubles mul before the update below
		// uses it.
		if(isbaoji){
			Action2Animation mar2=new Action2Animation();
			Timer tm2 = new Timer(false); 
			tm2.schedule(mar2, 100);	
			mul=2;
			baojiImage.setVisibility(View.VISIBLE);
		}else{
			baojiImage.setVisibility(View.INVISIBLE);
		}
		effectTextView.setVisibility(View.INVISIBLE);
		effectImageView.setVisibility(View.INVISIBLE);
		// The role is updated now, before any animation plays. Types 5 to 8 fetch StudyData with
		// index 1 to 4 for the current date, type 1 uses WorkData, and type 4 rests using the
		// caller's relaxbedindex, which defaults to 0.
		switch(type){
		case 1:
			WorkData wdata=BaseData.getWorkData(rolevo.getDate());
			effectstr=rolevo.updateData(wdata,mul);
			effectTextView.setText(effectstr[0]);
			break;
		case 5:
			StudyData sdata=BaseData.getStudyData(1,rolevo.getDate());
			effectstr=rolevo.updateData(sdata,mul);
			effectTextView.setText(effectstr[0]);
			break;
		case 6:
			StudyData sdata2=BaseData.getStudyData(2,rolevo.getDate());
			effectstr=rolevo.updateData(sdata2,mul);
			effectTextView.setText(effectstr[0]);
			break;
		case 7:
			StudyData sdata3=BaseData.getStudyData(3,rolevo.getDate());
			effectstr=rolevo.updateData(sdata3,mul);
			effectTextView.setText(effectstr[0]);
			break;
		case 8:
			StudyData sdata4=BaseData.getStudyData(4,rolevo.getDate());
			effectstr=rolevo.updateData(sdata4,mul);
			effectTextView.setText(effectstr[0]);
			break;
		case 4:
			int relaxbedindex=extras.getInt("relaxbedindex", 0);
			effectstr=rolevo.relax(relaxbedindex);
			effectTextView.setText(effectstr[0]);
			break;
			
		}
		// Timeline for type 1 (delaytime 6000): MSG_REFRESH1 at 1100 ms, MSG_REFRESH2 at
		// 1100+5000=6100 ms, and MSG_FINISH about 7100 ms. For types 5 to 8 (delaytime 4000), the
		// last two fall at 4100 and 5100 ms.
		TimerTask task3 = new TimerTask() {  
            public void run() {  
            	Message msg = new Message();
				msg.what = MSG_REFRESH1;
				confirmHandler.sendMessage(msg);
            }
		};
		new Timer(false).schedule(task3, 1100);  
		
		isfinish=false;
         System.out.println("action onCreate");
   }
   /**
    * Loops the frame animation bound to actionImage in onCreate; it runs on the timer thread.
    */
   class ActionAnimation extends TimerTask{  
      public void run() {  
    	  frameAnimation = (AnimationDrawable) actionImage.getBackground();  
    	  frameAnimation.setOneShot(false);  
    	  frameAnimation.start();  
          }
   };
   /**
    * Does the same for the crit overlay. It is scheduled only when isbaoji is true, so
    * frameAnimation2 may stay null.
    */
   class Action2Animation extends TimerTask{  
	      public void run() {  
	    	  frameAnimation2 = (AnimationDrawable) baojiImage.getBackground();  
	    	  frameAnimation2.setOneShot(false);  
	    	  frameAnimation2.start();  
	      }
	};
	AnimationDrawable frameAnimation;
	AnimationDrawable frameAnimation2;
	
	private void loadBgMp() {
	}
	/**
	 * Starts bgmp only when the sound setting is 1. The else belongs to the null check, so a null
	 * player simply returns.
	 */
	public void playerBgMp() {
		try {
			if(application.getSoundSet()==1)
				if (bgmp == null)
					return;
				else if (!bgmp.isPlaying())
					bgmp.start();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
		}
	}

	/**
	 * Stops and releases the player but keeps the reference; releaseBgMp is the method that clears
	 * it.
	 */
	public void stopBgMp() {
		try {
			if (bgmp != null) {
				if (bgmp.isPlaying()){
					
					bgmp.stop();
				}
				bgmp.release();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
		}
	}
	/**
	 * Releases the player and nulls it, so later play or stop calls find no player.
	 */
	public void releaseBgMp() {
		try {
			if (bgmp != null) {
				bgmp.release();
				bgmp = null;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
		}
	}
	  /**
	   * super is never called and every path returns false, so no key event, Back included,
	   * reaches the views or the activity's key handlers while the scene plays.
	   */
	  public boolean dispatchKeyEvent(KeyEvent event) {
	       Log.d("keycode",event.getAction()+"");
	       Log.d("keycode",event.getKeyCode()+"");
	       switch(event.getAction()) {
	       case KeyEvent.ACTION_DOWN:
	           Log.d("keycode",event.getKeyCode()+"");           
	           switch (event.getKeyCode()){   
	           // 这里处理按键事件   
	           case KeyEvent.KEYCODE_SEARCH:  
	           	Log.d("keycode","home or search");
	               return false;   

	           case KeyEvent.KEYCODE_HOME:  
	               Log.d("keycode","home or search");
	               return false;   
	           
           }
           // On ACTION_DOWN, keys other than search and home fall through to here and just break.
           case KeyEvent.ACTION_UP:
        	   
           break;
       }
       return false;
	}
	/**
	 * Working fields for the background load in onCreate.
	 */
	InputStream ims=null;
	Drawable d=null;
	/**
	 * Created with the activity on the main thread, so timer tasks post here to reach views on the
	 * UI thread.
	 */
	public Handler confirmHandler = new Handler() {
   		public void handleMessage(Message msg) {
   			switch (msg.what) {
   			case MSG_REFRESH1:
   				effectTextView.setVisibility(View.VISIBLE);
   				// When resting, the effect image appears with the first text only if relax
   				// returned a non-empty one.
   				if(type==4&&!effectTextView.getText().equals("")){
   	   				effectImageView.setVisibility(View.VISIBLE);
   				}
   				thewRelativeLayout.refreshData();
   				Timer tm = new Timer(false); 
   				 TimerTask tt = new TimerTask(){
   					 public void run() {  
   						 Message msg = new Message();
   						 msg.what = MSG_REFRESH2;
   						 confirmHandler.sendMessage(msg);
   					 }
   				 };
   				// Schedules the next step after delaytime-1000 ms, for example 5000 ms for work.
   				tm.schedule(tt, delaytime-1000);  
   				break;
   			case MSG_REFRESH2:
   				// Covers types whose effectstr is null or holds a single entry; in those cases the
   				// first text stays.
   				if(effectstr!=null&&effectstr.length>1)
   					effectTextView.setText(effectstr[1]);
   				if(type==4){
   					effectImageView.setVisibility(View.INVISIBLE);
   				}else{
   					effectImageView.setVisibility(View.VISIBLE);
   				}
   				roleDetailRelativeLayout.refreshData();
   				thewRelativeLayout.postInvalidate();
   				roleDetailRelativeLayout.postInvalidate();
   				// A critical action shakes the whole scene layout.
   				if(isbaoji){
   					actionview.startAnimation(shakeani);
   				}
   				Timer tm2 = new Timer(false); 
   				// One second after MSG_REFRESH2, queues MSG_FINISH and then stops both frame
   				// animations if they are running.
   				TimerTask task2 = new TimerTask() {  
   		            public void run() {  
   		            	Message msg = new Message();  
   		            	msg.what = MSG_FINISH;  
   		            	confirmHandler.sendMessage(msg); 
   		            	if (frameAnimation != null)
   						{
   							if (frameAnimation.isRunning())
   							{
   								frameAnimation.stop();
   								
   							}
   						}
   		            	if (frameAnimation2 != null)
   						{
   							if (frameAnimation2.isRunning())
   							{
   								frameAnimation2.stop();
   								
   							}
   						}
   		            	} 
   				};  
   				tm2.schedule(task2, 1000); 
   				break;
	   		case MSG_FINISH:
				exit();
				break;
   			}
   		}
   	};
   	/**
   	 * Marks the screen finished, drops the player, and returns RESULT_OK with the extras "mul" and
   	 * "type".
   	 */
   	void exit()
   	{
   		isfinish=true;
   		releaseBgMp();
   		Intent intent=new Intent();
   		intent.putExtra("mul", mul);
   		intent.putExtra("type", type);
   		this.setResult(RESULT_OK, intent);
   		this.finish();
   	}
   	@Override
       protected void onPause() {
   		stopBgMp();
           super.onPause();
           System.out.println("action onPause");
       }
   	@Override
	protected void onResume() {
   		// Sound restarts 200 ms after resume and is skipped once exit has run.
   		final TimerTask tk = new TimerTask() {
			public void run() {
				if(!isfinish){
					loadBgMp();
					playerBgMp();
				}
			}
		};
		Timer tm = new Timer(false);
		tm.schedule(tk, 200);
		super.onResume();
		System.out.println("action onResume");
	}
   	@Override
       protected void onDestroy() {
   		super.onDestroy();
        System.out.println("action onDestroy");
    }
}
