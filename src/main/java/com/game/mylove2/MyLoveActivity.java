/*
 * Runs the main game screen as one activity that shows and hides many overlay panels (menus, item
 * chest, relax list, data list, mission list and detail, compose, help, exit) in response to
 * clicks. Some clicks arrive through listeners set in onCreate and the rest through public methods
 * taking a View, which are bound by name from the layout. All game state lives in the RoleVO taken
 * from MyLoveApplication, and the date, thew and role-detail views receive that same instance, so
 * changes made here or in other screens show up when their refreshData is called. Screens started
 * with startActivityForResult change that state, and onActivityResult refreshes the views and
 * always ends with initMissionShow. A tutorial held by leaderRelativeLayout moves forward because
 * each handler checks leadstep and sets the next step. Purchases go through the inherited order
 * method; dealPay applies the reward and saves, and both payment callbacks pass their outcome to
 * the Handler mh, which shows the result dialog.
 */
package com.game.mylove2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.mylove2.views.ButtonListView;
import com.game.mylove2.views.ChapterLayout;
import com.game.mylove2.views.CustomDialog;
import com.game.mylove2.views.DateLinearLayout;
import com.game.mylove2.views.EndListener;
import com.game.mylove2.views.LeaderRelativeLayout;
import com.game.mylove2.views.MyTextView;
import com.game.mylove2.views.RoleDetailRelativeLayout;
import com.game.mylove2.views.ThewRelativeLayout;
import com.game.vo.BaseData;
import com.game.vo.BedVO;
import com.game.vo.DialogData;
import com.game.vo.GirlVO;
import com.game.vo.ItemVO;
import com.game.vo.MissionVO;
import com.game.vo.RoleVO;
import com.game.vo.WorkData;

import java.util.Random;
import java.util.TimerTask;

public class MyLoveActivity extends BaseActivity {
	/**
	 * Controls the pairing of onPause and onResume: while true, onPause pauses the background
	 * player and onResume reloads audio. OpenShop sets it false for one pause/resume cycle, and
	 * onResume resets it to true.
	 */
	boolean isstopbg = true;
	public RelativeLayout leftlayout;
	public RelativeLayout rightlayout;
	public LinearLayout infolayout;
	public LinearLayout submenulayout;
	public RelativeLayout mainmenulayout;
	public RelativeLayout relaxlayout;
	public RelativeLayout dialoglayout;
	public LinearLayout myChestLayout;
	public LinearLayout itemLLayout;
	public LinearLayout lockedLLayout;
	public RelativeLayout actionLayout;
	public RelativeLayout dataLLayout;
	public RelativeLayout exitlayout;
	public RelativeLayout composeRelativeLayout;
	public RelativeLayout missionlistRlayout;
	public RelativeLayout missiondetailRlayout;
	public RelativeLayout helplayout;
	public Button bbackButton;
	/**
	 * The single game-state object shared with the date, thew and role-detail views and read by
	 * every adapter. It is replaced only in onCreate, so all panels always read the same instance.
	 */
	public RoleVO rolevo;
	public LeaderRelativeLayout leaderRelativeLayout;
	public ChapterLayout chapterLayout;
	public ThewRelativeLayout thewRelativeLayout;
	public RoleDetailRelativeLayout roleDetailRelativeLayout;
	public DateLinearLayout dateLinearLayout;
	ImageView missionhead;
	ImageView missionnewview;
	ImageView missionnew2view;
	ImageButton shopImageButton;
	Button skipButton;
	Button missionGuideButton;
	Button missionCompleteButton;
	TextView helpdetailTextView;

	TextView composeItem1text;
	TextView composeItem2text;
	TextView composeItem3text;
	TextView composeItem4text;
	MyTextView dialogText;
	/**
	 * Every dialog builder assigns its new dialog to this one field. The dismiss listeners read
	 * the field when clicked, so they act on whichever dialog was created most recently.
	 */
	CustomDialog myDialog = null;
	ListView datalistview;
	ListView listviewing;
	ListView listviewfinish;
	MyChestAdapter myChestAdapter;
	DataAdapter dataAdapter;
	RelaxAdapter relaxAdapter;
	/**
	 * Both mission lists use MissionAdapter; the type given to its constructor picks the list.
	 * Type 0 reads the role's in-progress missions and type 1 reads the finished ones.
	 */
	MissionAdapter missionIngAdapter;
	MissionAdapter missionFinishAdapter;
	public MyLoveApplication application;

	/**
	 * These are public so code outside this class can reach them. DataAdapter overwrites
	 * databutton with the button of its first row each time that row is bound.
	 */
	public View mnbutton1,databutton,
	button1, button2, button3, button5;
	public View Left_Button;
	/**
	 * Set by action1 and action5 to the button with the smallest id in the ButtonListView after it
	 * has been filled for type 1 or type 2.
	 */
	public View scene1,scene2;
	/**
	 * The mission last picked in either mission list. refreshMissionDetail, MissionGuideClick and
	 * CompleteMission dereference it, so a list item must have been clicked before they run.
	 */
	MissionVO curMission;
	public MediaPlayer bgmp;
	public MediaPlayer nothew;
	public MediaPlayer nomoney;	
	/**
	 * Indexed by girlindex in refreshData; column 0 goes to the finish text and column 1 to the
	 * autosave text. Row 2 is used when the third chapter ends, and CloseNewChapter then exits
	 * instead of starting a new chapter.
	 */
	String[][] hintstr = {
			{ "恭喜你顺利完成一周目！", "自动保存开始二周目的旅程" },
			{ "恭喜你顺利完成二周目！", "自动保存开始三周目的旅程" },
			{ "恭喜你顺利完成三周目！", "回到主菜单" } };

	/**
	 * Indexed by the role's chapter (0 to 2) in startShowChapter, which colours a few fixed
	 * character ranges of the chosen text red.
	 */
	String[] helpdetail = {

			"一周目大家可以开始对高仪的追求，在2年的时间里，如果能够顺利表白，则游戏过关，否则游戏失败。\n"
			+ "    大家可以根据任务的进展做适合的事情，以应对发展需要。同时注意在和女孩对话时的选择哦，这可是考验你恋爱指数的大好时间哦。\n"
			+ "    另外本游戏的剧情是集聚了数十位恋爱成功人士的情感经历，呕心沥血制作出来的。旨在为大家营造出一个现实恋爱的环境。所以各位宅男们，如果还不精通恋爱之道的话，不妨把游戏作为一本秘笈多玩几遍，方可马到成功！@^_^@\n"
			+ "    最后祝愿大家把握缘分，终成眷属！",
			"二周目大家可以开始对衡青的追求，在1年的时间里，如果能够顺利表白，则游戏过关，否则游戏失败。\n"
			+ "    大家可以根据任务的进展做适合的事情，以应对发展需要。同时注意在和女孩对话时的选择哦，这可是考验你恋爱指数的大好时间哦。\n"
			+ "    另外本游戏的剧情是集聚了数十位恋爱成功人士的情感经历，呕心沥血制作出来的。旨在为大家营造出一个现实恋爱的环境。所以各位宅男们，如果还不精通恋爱之道的话，不妨把游戏作为一本秘笈多玩几遍，方可马到成功！@^_^@\n"
			+ "    最后祝愿大家把握缘分，终成眷属！",
			"三周目大家可以开始对瑾萱的追求，在半年的时间里，如果能够顺利表白，则游戏过关，否则游戏失败。\n"
			+ "    大家可以根据任务的进展做适合的事情，以应对发展需要。同时注意在和女孩对话时的选择哦，这可是考验你恋爱指数的大好时间哦。\n"
			+ "    另外本游戏的剧情是集聚了数十位恋爱成功人士的情感经历，呕心沥血制作出来的。旨在为大家营造出一个现实恋爱的环境。所以各位宅男们，如果还不精通恋爱之道的话，不妨把游戏作为一本秘笈多玩几遍，方可马到成功！@^_^@\n"
			+ "    最后祝愿大家把握缘分，终成眷属！" };

	Animation scalebar;

	/**
	 * Holds the reward type between jiangliDialog and its confirm click. The click handler reads
	 * it and sets it back to 0.
	 */
	public int jianglitype = 0;
	
	/**
	 * Order matters here: the window feature is requested before setContentView, views are found
	 * only after the layout is set, and the application and role are fetched before any custom
	 * view or adapter reads them. The mission adapters exist before initMissionShow notifies them,
	 * and the choice between the tutorial and the chapter intro comes last, followed by the
	 * inherited init.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android accepts requestWindowFeature only before content is set, so this must stay ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setContentView(R.layout.homemenuactivity);

		// The role must be resolved here because the custom views receive it below and every
		// adapter reads it in getCount.
		application = (MyLoveApplication) this.getApplication();
		rolevo = application.getRole();
		this.leaderRelativeLayout = (LeaderRelativeLayout) this
				.findViewById(R.id.leaderRelativeLayout);
		this.chapterLayout = (ChapterLayout) this
				.findViewById(R.id.chapterRelativeLayout);
		// The chapter intro stays hidden until startShowChapter makes it visible and starts it.
		this.chapterLayout.setVisibility(RelativeLayout.INVISIBLE);
		// 设置难度
		rolevo.setCurlucky(LeaderRelativeLayout.ccase);
		this.infolayout = (LinearLayout) this.findViewById(R.id.Info_LinearLayout);
		this.submenulayout = (LinearLayout) this.findViewById(R.id.subMenuLinearLayout);
		leftlayout = (RelativeLayout) this
				.findViewById(R.id.left_LinearLayout);
		rightlayout = (RelativeLayout) this
				.findViewById(R.id.Right_LinearLayout);
		mainmenulayout = (RelativeLayout) this
				.findViewById(R.id.mainmenu_relativeLayout);
		dialoglayout = (RelativeLayout) this
				.findViewById(R.id.dialog_relativeLayout);
		relaxlayout = (RelativeLayout) this
				.findViewById(R.id.Relax_RelativeLayout);
		myChestLayout = (LinearLayout) this.findViewById(R.id.MyChestLLayout);
		itemLLayout = (LinearLayout) this.findViewById(R.id.ItemLLayout);
		lockedLLayout = (LinearLayout) this.findViewById(R.id.LockedGrid);
		actionLayout = (RelativeLayout) this
				.findViewById(R.id.actionRLayout);
		bbackButton = (Button) this.findViewById(R.id.bbackbutton);
		dataLLayout = (RelativeLayout) this
				.findViewById(R.id.dataRLayout);
		roleDetailRelativeLayout = (RoleDetailRelativeLayout) this
				.findViewById(R.id.roleDetailRelativeLayout1);
		roleDetailRelativeLayout.setRoleVO(rolevo);
		dateLinearLayout = (DateLinearLayout) this
				.findViewById(R.id.dateLinearLayout1);
		shopImageButton = (ImageButton) this.findViewById(R.id.imageButton2);
		dateLinearLayout.setRoleVO(rolevo);
		thewRelativeLayout = (ThewRelativeLayout) this
				.findViewById(R.id.thewRelativeLayout1);
		thewRelativeLayout.setRoleVO(rolevo);
		exitlayout = (RelativeLayout) this
				.findViewById(R.id.exitRLayout);
		composeRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.composeRelativeLayout);
		composeRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		composeItem1text = (TextView) this.findViewById(R.id.composeItem1text);
		composeItem2text = (TextView) this.findViewById(R.id.composeItem2text);
		composeItem3text = (TextView) this.findViewById(R.id.composeItem3text);
		composeItem4text = (TextView) this.findViewById(R.id.composeItem4text);

		this.missionlistRlayout = (RelativeLayout) this.findViewById(R.id.missionListRLayout);
		this.missiondetailRlayout = (RelativeLayout) this.findViewById(R.id.missionDetailRLayout);
		dialogText = (MyTextView) this
				.findViewById(R.id.dialogText);
		skipButton = (Button) this.findViewById(R.id.skipButton);
		mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		relaxlayout.setVisibility(RelativeLayout.INVISIBLE);

		this.missionhead =  (ImageView)this.
		findViewById(R.id.missionHead);
		this.missionnewview = (ImageView)this.
		findViewById(R.id.missionnew);
		this.missionnew2view = (ImageView)this.
		findViewById(R.id.missionnew2ImageView);
		// The background is head1 plus the chapter index, so chapter 0 uses head1
		// itself and each later chapter uses the next head. initMissionShow sets the same
		// background again.
		missionhead.setBackgroundResource(R.drawable.head1+rolevo.getChapter());

		Button button = (Button) this.findViewById(R.id.button_detail);

		// Opens the item chest: it hides the main menu, both side bars and the action panels, then
		// shows the chest with the gold label refreshed from the role.
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
				leftlayout.setVisibility(RelativeLayout.INVISIBLE);
				rightlayout.setVisibility(RelativeLayout.INVISIBLE);
				submenulayout.setVisibility(LinearLayout.INVISIBLE);
				actionLayout.setVisibility(RelativeLayout.INVISIBLE);
				bbackButton.setVisibility(Button.INVISIBLE);
				myChestLayout.setVisibility(LinearLayout.VISIBLE);
				TextView text = (TextView) findViewById(R.id.MoneyTextView1);
				text.setText(rolevo.getGold() + "");
			}
		});

		Button actionButton = (Button) this.findViewById(R.id.Button_action);
		// Opens the sub menu. If the tutorial is waiting at step 6, 12, 16 or 21 it moves one step
		// on. Each check reads leadstep again, but no target step equals a later source step (for
		// example 6 becomes 7, which is not 12), so at most one branch fires per click.
		actionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				submenulayout.setVisibility(LinearLayout.VISIBLE);
				actionLayout.setVisibility(RelativeLayout.INVISIBLE);
				bbackButton.setVisibility(Button.INVISIBLE);
				dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
				leftlayout.setVisibility(RelativeLayout.INVISIBLE);
				rightlayout.setVisibility(RelativeLayout.INVISIBLE);
				if (leaderRelativeLayout.leadstep == 6) {
					leaderRelativeLayout.setLeadStep(7);
				}
				if (leaderRelativeLayout.leadstep == 12) {
					leaderRelativeLayout.setLeadStep(13);
				}
				if (leaderRelativeLayout.leadstep == 16) {
					leaderRelativeLayout.setLeadStep(17);
				}
				if (leaderRelativeLayout.leadstep == 21) {
					leaderRelativeLayout.setLeadStep(22);
				}
			}
		});

		Button relaxButton = (Button) this.findViewById(R.id.Button_relax);
		// Opens the relax panel and shows the current gold on it.
		relaxButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				relaxlayout.setVisibility(RelativeLayout.VISIBLE);
				dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
				submenulayout.setVisibility(LinearLayout.INVISIBLE);
				actionLayout.setVisibility(RelativeLayout.INVISIBLE);
				bbackButton.setVisibility(Button.INVISIBLE);
				leftlayout.setVisibility(RelativeLayout.INVISIBLE);
				rightlayout.setVisibility(RelativeLayout.INVISIBLE);
				mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
				TextView text = (TextView) findViewById(R.id.relaxMoneyTextView);
				text.setText(rolevo.getGold() + "");
			}
		});

		Button button7 = (Button) this.findViewById(R.id.button7);
		// Closes the sub menu and brings back both side bars.
		button7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				submenulayout.setVisibility(LinearLayout.INVISIBLE);
				leftlayout.setVisibility(RelativeLayout.VISIBLE);
				rightlayout.setVisibility(RelativeLayout.VISIBLE);
			}
		});

		Button leftButton = (Button) this.findViewById(R.id.Left_Button);

		leftButton.setOnClickListener(new OnClickListener() {
			// Toggles the main menu. The tutorial moves on only when the menu is being opened:
			// step 5 becomes 6, 11 becomes 12, 15 becomes 16, and 20 becomes 21.
			public void onClick(View v) {

				if (mainmenulayout.getVisibility() == RelativeLayout.INVISIBLE) {
					infolayout.setVisibility(LinearLayout.INVISIBLE);
					mainmenulayout.setVisibility(RelativeLayout.VISIBLE);
					exitlayout.setVisibility(RelativeLayout.INVISIBLE);
					if (leaderRelativeLayout.leadstep == 5) {
						leaderRelativeLayout.setLeadStep(6);
					}
					if (leaderRelativeLayout.leadstep == 11) {
						leaderRelativeLayout.setLeadStep(12);
					}
					if (leaderRelativeLayout.leadstep == 15) {
						leaderRelativeLayout.setLeadStep(16);
					}
					if (leaderRelativeLayout.leadstep == 20) {
						leaderRelativeLayout.setLeadStep(21);
					}
				} else {
					mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
		});

		Button rightButton = (Button) this.findViewById(R.id.Right_Button);
		// Goes through the same path as the back key, so the exit panel behaves the same either
		// way.
		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showExit();
			}
		});

		this.Left_Button = this.findViewById(R.id.Left_Button);
		this.mnbutton1 = this.findViewById(R.id.Button_action);

		this.button1 = this.findViewById(R.id.button1);

		this.button5 = this.findViewById(R.id.button5);

		this.button3 = this.findViewById(R.id.button3);

		this.button2 = this.findViewById(R.id.button2);
		
		this.databutton = this.findViewById(R.id.databutton);

		GridView gridview = (GridView) findViewById(R.id.gridView1);
		this.myChestAdapter = new MyChestAdapter(this);
		gridview.setAdapter(myChestAdapter);
		// Every cell of the 12-cell grid reports its position, and itemDetail decides whether the
		// cell is an item, an empty slot or a locked slot.
		gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				itemDetail(position);
			}
		});

		this.datalistview = (ListView) this.findViewById(R.id.datalistView);
		this.dataAdapter = new DataAdapter(this);
		datalistview.setAdapter(dataAdapter);

		ListView relaxlistview = (ListView) this.findViewById(R.id.relaxlistView);
		this.relaxAdapter = new RelaxAdapter(this);
		relaxlistview.setAdapter(relaxAdapter);
		
		this.missionCompleteButton = (Button)this.findViewById(R.id.missionCompleteButton);
		this.missionGuideButton = (Button)this.findViewById(R.id.missionGuideButton);

		listviewing = (ListView)this.findViewById(R.id.missionIngListView);
		missionIngAdapter = new MissionAdapter(this,0);
		listviewing.setVisibility(ListView.VISIBLE);
		listviewing.setAdapter(missionIngAdapter);
		// Stores the clicked mission in curMission before refreshMissionDetail, which reads it to
		// fill the detail panel and swaps from the list to the detail panel.
		listviewing.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				missionIngAdapter.setSelectItem(position);
				curMission = (MissionVO)missionIngAdapter.getItem(position);
				refreshMissionDetail();
				
			}			
		});
		
		listviewfinish = (ListView)this.findViewById(R.id.missionFinishListView);
		missionFinishAdapter = new MissionAdapter(this,1);
		listviewfinish.setVisibility(ListView.INVISIBLE);
		listviewfinish.setAdapter(missionFinishAdapter);
		
		// Does the same work as refreshMissionDetail, but invalidates the finished-list adapter
		// instead of the in-progress one.
		listviewfinish.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				missionFinishAdapter.setSelectItem(position);
				missionFinishAdapter.notifyDataSetInvalidated();
				curMission = (MissionVO)missionFinishAdapter.getItem(position);
				TextView missiondetailtitle = (TextView)findViewById(R.id.missionDetailTitle);
				missiondetailtitle.setText(curMission.getName());
				ImageView missiondetailhead = (ImageView)findViewById(R.id.missionhead);
				// headid is 1-based: a mission with headid 1 uses head1 itself and
				// GirlName[0].
				missiondetailhead.setBackgroundResource(R.drawable.head1+curMission.getHeadid()-1);
				TextView missiondetailheadname = (TextView)findViewById(R.id.missionDetailHeadNameText);
				missiondetailheadname.setText(GirlVO.GirlName[curMission.getHeadid()-1]);
                TextView missiondetailtextview = (TextView)findViewById(R.id.missionDetailtextView);
                missiondetailtextview.setText(curMission.getDesc());
                TextView missionaimtext = (TextView)findViewById(R.id.missionAimText);
                missionaimtext.setText("完成目标:"+curMission.getAim());
                TextView missionhortationtext = (TextView)findViewById(R.id.missionHortationtextView);
                missionhortationtext.setText("任务奖励:"+curMission.getHortationText());
                // Status 2 is the only state in which the mission can be handed in, so the
                // complete button appears only then. MissionAdapter shows the same status as
                // completed.
                if (curMission.getStatus()==2)
                {
                	missionCompleteButton.setVisibility(Button.VISIBLE);
                }
                else
                {
                	missionCompleteButton.setVisibility(Button.INVISIBLE);
                }
                missionlistRlayout.setVisibility(RelativeLayout.INVISIBLE);
                missiondetailRlayout.setVisibility(RelativeLayout.VISIBLE);
				}   			
		});
		// This must run after both mission adapters are built, because it calls
		// notifyDataSetChanged on them.
		this.initMissionShow();		
		loadMusic();
		// 判断新手教程是否已经完成
		if (rolevo.getLeaderFinish() != 1) {
			// When the tutorial has not finished, it takes over the screen with every panel
			// hidden. When it has finished, the skip button and tutorial layer are hidden and the
			// chapter intro plays instead.
			this.startLeader();
		} else {
			this.skipButton.setVisibility(Button.INVISIBLE);
			this.leaderRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
			this.startShowChapter();
		}
		// Runs last, after all views, listeners and adapters are set up.
		this.init(this);
		
	}
	//刷新任务细节
	public void refreshMissionDetail()
	{
		// Invalidating redraws every in-progress row from the role's list, not only the clicked
		// one.
		missionIngAdapter.notifyDataSetInvalidated();
		TextView missiondetailtitle = (TextView)findViewById(R.id.missionDetailTitle);
		missiondetailtitle.setText(curMission.getName());
		ImageView missiondetailhead = (ImageView)findViewById(R.id.missionhead);
		missiondetailhead.setBackgroundResource(R.drawable.head1+curMission.getHeadid()-1);
		TextView missiondetailheadname = (TextView)findViewById(R.id.missionDetailHeadNameText);
		missiondetailheadname.setText(GirlVO.GirlName[curMission.getHeadid()-1]);
		TextView missiondetailtextview = (TextView)findViewById(R.id.missionDetailtextView);
		missiondetailtextview.setText(curMission.getDesc());
		TextView missionaimtext = (TextView)findViewById(R.id.missionAimText);
		missionaimtext.setText("完成目标:"+curMission.getAim());
		TextView missionhortationtext = (TextView)findViewById(R.id.missionHortationtextView);
		missionhortationtext.setText("任务奖励:"+curMission.getHortationText());
		if (curMission.getStatus()==2)
		{
			missionCompleteButton.setVisibility(Button.VISIBLE);
		}
		else
		{
			missionCompleteButton.setVisibility(Button.INVISIBLE);
		}
		missionlistRlayout.setVisibility(RelativeLayout.INVISIBLE);
		missiondetailRlayout.setVisibility(RelativeLayout.VISIBLE);
		
	}
	//检查任务并刷新新任务提示
	public void initMissionShow()
	{
		application.checkMission();
		if (rolevo.getShownewmission()==1)
		{
			missionnewview.setVisibility(ImageView.VISIBLE); 
            missionnew2view.setVisibility(ImageView.VISIBLE);
            missionhead.setBackgroundResource(R.drawable.head1+rolevo.getChapter());
		}
		else
		{
			missionnewview.setVisibility(ImageView.INVISIBLE); 
            missionnew2view.setVisibility(ImageView.INVISIBLE);
            missionhead.setBackgroundResource(R.drawable.head1+rolevo.getChapter());
		}		
		missionIngAdapter.notifyDataSetChanged();
		missionFinishAdapter.notifyDataSetChanged();		
	}

	// 返回建
	protected void showExit() {
		if (rolevo.getLeaderFinish() != 1) {
			this.exit();
		} else {
			if (this.exitlayout.getVisibility() == RelativeLayout.INVISIBLE) {
				this.infolayout.setVisibility(LinearLayout.INVISIBLE);
				this.submenulayout.setVisibility(LinearLayout.INVISIBLE);
				this.mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
				this.dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
				this.relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
				this.myChestLayout.setVisibility(LinearLayout.INVISIBLE);
				this.itemLLayout.setVisibility(LinearLayout.INVISIBLE);
				this.lockedLLayout.setVisibility(LinearLayout.INVISIBLE);
				this.actionLayout.setVisibility(RelativeLayout.INVISIBLE);
				this.bbackButton.setVisibility(Button.INVISIBLE);
				this.dataLLayout.setVisibility(RelativeLayout.INVISIBLE);
				this.composeRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
				this.helplayout.setVisibility(RelativeLayout.INVISIBLE);
				this.missionlistRlayout.setVisibility(RelativeLayout.INVISIBLE);
				this.missiondetailRlayout.setVisibility(RelativeLayout.INVISIBLE);
				this.exitlayout.setVisibility(RelativeLayout.VISIBLE);
				this.leftlayout.setVisibility(RelativeLayout.VISIBLE);
				this.rightlayout.setVisibility(RelativeLayout.VISIBLE);
				this.roleDetailRelativeLayout
						.setVisibility(RelativeLayout.VISIBLE);
				this.dateLinearLayout.setVisibility(RelativeLayout.VISIBLE);
				this.shopImageButton.setVisibility(ImageButton.VISIBLE);
				this.thewRelativeLayout.setVisibility(RelativeLayout.VISIBLE);
			} else {
				this.exitlayout.setVisibility(RelativeLayout.INVISIBLE);
			}

		}

	}

	//确认退出
	public void exitSure(View v) {
		// Bound from the exit panel's confirm button; it takes the same release-and-finish path as
		// every other exit.
		this.exit();		
	}
	//取消退出
	public void exitCancel(View v) {
		// Only hides the exit panel; whatever showExit revealed behind it stays visible.
		this.exitlayout.setVisibility(RelativeLayout.INVISIBLE);		
	}
	
	private void loadBgMp() {

	}

	/**
	 * Starts looping playback only when the sound setting is 1 and the player is not already
	 * playing. Any exception from the player, including a call on a null player, is caught and
	 * printed.
	 */
	public void playerBgMp() {
		try {
			if (application.getSoundSet()==1 &&!this.bgmp.isPlaying()) {
				this.bgmp.setLooping(true);
				this.bgmp.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void stopBgMp() {
		try {
			// Pausing rather than stopping keeps the player ready, so playerBgMp can start it
			// again without preparing it.
			if (this.bgmp != null && this.bgmp.isPlaying()) {
				this.bgmp.pause();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void releaseBgMp() {
		// The field is set to null after release, so stopBgMp's null check skips the released
		// player.
		try {
			this.bgmp.release();
			this.bgmp = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Hides every panel first so only the tutorial layer is visible while it runs.
	 */
	private void startLeader() {
		this.disappear();
		this.leaderRelativeLayout.begin();
	}

	/**
	 * Restores only the side bars and the status views (role detail, date, shop button, thew); the
	 * menus and panels stay as they are.
	 */
	public void show() {
		this.leftlayout.setVisibility(RelativeLayout.VISIBLE);
		this.rightlayout.setVisibility(RelativeLayout.VISIBLE);
		this.roleDetailRelativeLayout.setVisibility(RelativeLayout.VISIBLE);
		this.dateLinearLayout.setVisibility(RelativeLayout.VISIBLE);
		this.shopImageButton.setVisibility(ImageButton.VISIBLE);
		this.thewRelativeLayout.setVisibility(RelativeLayout.VISIBLE);

	}

	/**
	 * Hides every panel and the status views. The tutorial transitions in onActivityResult call
	 * this before setting the next step.
	 */
	public void disappear() {
		this.infolayout.setVisibility(LinearLayout.INVISIBLE);
		this.submenulayout.setVisibility(LinearLayout.INVISIBLE);
		this.leftlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.rightlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		this.dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
		this.relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.myChestLayout.setVisibility(LinearLayout.INVISIBLE);
		this.itemLLayout.setVisibility(LinearLayout.INVISIBLE);
		this.lockedLLayout.setVisibility(LinearLayout.INVISIBLE);
		this.actionLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.bbackButton.setVisibility(Button.INVISIBLE);
		this.dataLLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.roleDetailRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.dateLinearLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.shopImageButton.setVisibility(ImageButton.INVISIBLE);
		this.thewRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
	}

	/**
	 * Chooses among three cases by position. Below the item count it shows that item's detail. At
	 * or above the max slot count it shows the unlock panel with the current gold. In between, an
	 * unlocked empty slot, nothing happens. Example: 3 items and 6 slots means positions 0 to 2
	 * show details, 3 to 5 do nothing, and 6 to 11 offer an unlock.
	 */
	protected void itemDetail(int position) {
		if (position < rolevo.getItemList().size()) {
			this.myChestLayout.setVisibility(LinearLayout.INVISIBLE);
			this.itemLLayout.setVisibility(LinearLayout.VISIBLE);

			ImageView MyItemImageView2 = (ImageView) this
					.findViewById(R.id.MyItemImageView2);
			TextView MyItemTextView = (TextView) this
					.findViewById(R.id.MyItemTextView);
			if (position < rolevo.getItemList().size()) {
				ItemVO item = rolevo.getItemList().get(position);
				MyItemImageView2
						.setBackgroundResource(2130837618 + item.type);

				MyItemTextView.setText(item.name + ":" + item.desc);
			}
		} else if (position >= rolevo.getMaxitemcount()) {
			this.myChestLayout.setVisibility(LinearLayout.INVISIBLE);
			this.lockedLLayout.setVisibility(LinearLayout.VISIBLE);
			TextView text =(TextView)this.findViewById(R.id.MoneyTextView2);
			text.setText(rolevo.getGold() + "");
		}
	}

	public void DialogClick(View v) {

	}

	/**
	 * Closes the chapter-complete panel. The chapter was already advanced by refreshData, so
	 * chapter 1 or 2 means a new girl: the mission list is replaced with that chapter's first
	 * mission, help is flagged, the game is saved and the intro plays. Chapter 3 (after the third
	 * girl) leaves the activity.
	 */
	public void CloseNewChapter(View v) {
		RelativeLayout newchapter = (RelativeLayout) this
				.findViewById(R.id.newChapterRelativeLayout);
		newchapter.setVisibility(RelativeLayout.INVISIBLE);
		newchapter.setClickable(false);
		if (rolevo.getChapter() < 3) {
			int missionid = MissionVO.ChapterFirstMissionId[rolevo.getChapter()];
			MissionVO mission = application.missions.get(missionid);
			// The old chapter's missions are cleared before the new first mission is added, so
			// both mission lists start the chapter empty except for that one.
			rolevo.clearMission();
			rolevo.addMissionIng(mission);
			initMissionShow();
			rolevo.setShowHelp(1);
			application.SaveGame();
			this.missionhead.setBackgroundResource(R.drawable.head1+rolevo.getChapter());
			this.dataLLayout.setVisibility(RelativeLayout.INVISIBLE);			
			startShowChapter();
		} else {
			this.exit();
		}

	}

	public void CloseGameFail(View v) {
		this.exit();
	}

	/**
	 * Clears the help flag so later chapter intros skip the help panel, restores the status views,
	 * and then runs the same follow-up the chapter intro runs when no help is pending.
	 */
	public void CloseHelp(View v) {
		this.rolevo.setShowHelp(0);
		this.helplayout.setVisibility(RelativeLayout.INVISIBLE);
		this.thewRelativeLayout.setVisibility(RelativeLayout.VISIBLE);
		this.dateLinearLayout.setVisibility(RelativeLayout.VISIBLE);
		this.shopImageButton.setVisibility(ImageButton.VISIBLE);
		this.leftlayout.setVisibility(RelativeLayout.VISIBLE);
		this.rightlayout.setVisibility(RelativeLayout.VISIBLE);
		this.roleDetailRelativeLayout.setVisibility(RelativeLayout.VISIBLE);

		this.gotDayHor();
	}


	/**
	 * Uses a positive playmlv as a running count across DialogData.scenes and turns it into a
	 * 1-based scene id. Example: scenes {5, 4, ...} with playmlv 7; 7 is greater than 5, so the
	 * count becomes 2, and 2 is at most 4, so the scene id is 2. If the count runs past every
	 * scene, the scene id stays 0. A playmlv of zero or less shows the mission's guide text in a
	 * dialog instead.
	 */
	public void MissionGuideClick(View v)
	{
		if(curMission.getPlaymlv()>0)
		{
			int count = curMission.getPlaymlv();
			int sceneid = 0;
		    for (int i=0;i<DialogData.scenes.length;i++)
		    {
		    	if (count<=DialogData.scenes[i])
		    	{
		    		sceneid = i+1;
		    		break;
		    	}
		    	else
		    	{
		    		count = count - DialogData.scenes[i];
		    	}
		    }
			Intent intent = new Intent();
			intent.setClass(this, SceneActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("sceneid", sceneid);
			bundle.putInt("status", 0);
			intent.putExtras(bundle);
			// Uses request code 1, so onActivityResult refreshes the stats and the open mission
			// detail when the scene returns.
			this.startActivityForResult(intent, 1);
			this.stopBgMp();
		}
		else
		{
			//弹出攻略
		myDialog = new CustomDialog(this,
				R.layout.messagealert,
				R.style.dialog);
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title
				.setText(curMission.getGuide());
		Button alertbtn = (Button) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyLoveActivity.this.myDialog.dismiss();
			}
		});
		}		
	}
	
	/**
	 * Returns from the chest to the main menu and brings back both side bars.
	 */
	public void CloseMyChest(View v) {
		this.myChestLayout.setVisibility(LinearLayout.INVISIBLE);
		this.mainmenulayout.setVisibility(RelativeLayout.VISIBLE);
		
			leftlayout.setVisibility(RelativeLayout.VISIBLE);
			rightlayout.setVisibility(RelativeLayout.VISIBLE);
	}

	/**
	 * Refreshes the chest's gold label on the way back, because the unlock panel may have spent
	 * gold.
	 */
	public void BackToMyChest(View v) {
		TextView text = (TextView) this.findViewById(R.id.MoneyTextView1);
		text.setText(this.rolevo.getGold() + "");
		this.itemLLayout.setVisibility(LinearLayout.INVISIBLE);
		this.lockedLLayout.setVisibility(LinearLayout.INVISIBLE);
		this.myChestLayout.setVisibility(LinearLayout.VISIBLE);
	}

	/**
	 * Sets isstopbg false so the pause/resume caused by this launch neither pauses nor reloads
	 * audio. Music is stopped here directly, and onResume plays it again. Request code 3 refreshes
	 * gold and the chest on return.
	 */
	public void OpenShop(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ShopActivity.class);
		this.isstopbg = false;
		this.startActivityForResult(intent, 3);
		this.stopBgMp();
	}

	/**
	 * Fills the action list for type 1 and remembers its lowest-id button in scene1. The tutorial
	 * moves from step 7 to 8; the result of the launched screen later moves it from 8 to 9.
	 */
	public void action1(View v) {
		submenulayout.setVisibility(LinearLayout.INVISIBLE);
		actionLayout.setVisibility(RelativeLayout.VISIBLE);
		bbackButton.setVisibility(Button.VISIBLE);
		ButtonListView v2 =(ButtonListView) actionLayout
				.findViewById(R.id.buttonListView);
		v2.initType(1);
		this.scene1 = v2.findViewById(v2.getMinButtonid());		
		if (leaderRelativeLayout.leadstep == 7) {
			leaderRelativeLayout.setLeadStep(8);
		}
	}

	/**
	 * Shows the girl data list and rebinds it so the favor bars and button labels match current
	 * state. The tutorial moves from step 22 to 23.
	 */
	public void action2(View v) {
		submenulayout.setVisibility(LinearLayout.INVISIBLE);
		mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		dataLLayout.setVisibility(RelativeLayout.VISIBLE);
		this.dataAdapter.notifyDataSetChanged();
		if (leaderRelativeLayout.leadstep == 22) {
			leaderRelativeLayout.setLeadStep(23);
		}
	}

	

	public void CloseData(View v) {
		this.dataLLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.submenulayout.setVisibility(LinearLayout.VISIBLE);
		this.mainmenulayout.setVisibility(LinearLayout.VISIBLE);
	}

	public void CloseRelax(View v) {
		mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		infolayout.setVisibility(LinearLayout.INVISIBLE);
		relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
		dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
		this.composeRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		leftlayout.setVisibility(RelativeLayout.VISIBLE);
		rightlayout.setVisibility(RelativeLayout.VISIBLE);
	}
	public void CloseMissionDetail(View v){
		this.missiondetailRlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.missionlistRlayout.setVisibility(RelativeLayout.VISIBLE);
	}

	public void CloseCompose(View v) {
		this.composeRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		infolayout.setVisibility(LinearLayout.INVISIBLE);
		relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
		dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
		mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		leftlayout.setVisibility(RelativeLayout.VISIBLE);
		rightlayout.setVisibility(RelativeLayout.VISIBLE);

	}

	/**
	 * Needs at least one of each of the four letter chips. The checks run in index order and only
	 * the first missing chip is reported. Example: counts {2, 1, 0, 3} show the toast for chip 3
	 * and consume nothing. On success, one of each chip is removed, one letter is added, and the
	 * four labels are refreshed.
	 */
	public void ComposeClick(View v) {
		if (rolevo.getLetterchipCount(0) < 1) {
			Toast.makeText(this, "情书碎片1不足！", Toast.LENGTH_SHORT).show();
		} else if (rolevo.getLetterchipCount(1) < 1) {
			Toast.makeText(this, "情书碎片2不足！", Toast.LENGTH_SHORT).show();
		} else if (rolevo.getLetterchipCount(2) < 1) {
			Toast.makeText(this, "情书碎片3不足！", Toast.LENGTH_SHORT).show();
		} else if (rolevo.getLetterchipCount(3) < 1) {
			Toast.makeText(this, "情书碎片4不足！", Toast.LENGTH_SHORT).show();
		} else {
			rolevo.addLetterchip(0, -1);
			rolevo.addLetterchip(1, -1);
			rolevo.addLetterchip(2, -1);
			rolevo.addLetterchip(3, -1);
			rolevo.addLetter(1);
			this.composeItem1text.setText(rolevo.getLetterchipCount(0) + "");
			this.composeItem2text.setText(rolevo.getLetterchipCount(1) + "");
			this.composeItem3text.setText(rolevo.getLetterchipCount(2) + "");
			this.composeItem4text.setText(rolevo.getLetterchipCount(3) + "");
			Toast.makeText(this, "合成成功！", Toast.LENGTH_SHORT).show();
		}
	}

	public void action_dic(View v) {
		Intent intent = new Intent();
		intent.setClass(this, DicActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		this.startActivity(intent);

	}

	public void CloseDic(View v) {
	}

	/**
	 * Unlocking costs 1000 gold and adds one slot. Example: 2500 gold and 6 slots become 1500 gold
	 * and 7 slots. With less than 1000 gold the gold offer dialog opens instead. Both gold labels
	 * are refreshed because the unlock panel and the chest each show their own.
	 */
	public void OpenLockedGrid(View v) {
		if (rolevo.getGold() >= 1000) {
			rolevo.setMaxitemcount(rolevo.getMaxitemcount() + 1);
			rolevo.addGold(-1000);


			TextView text = (TextView) this.findViewById(R.id.MoneyTextView2);
			text.setText(rolevo.getGold() + "");

			this.refreshMyChest();

			Toast.makeText(this, "购买成功！", Toast.LENGTH_SHORT).show();
			TextView text2 = (TextView) this.findViewById(R.id.MoneyTextView1);
			text2.setText(rolevo.getGold() + "");
			this.itemLLayout.setVisibility(LinearLayout.INVISIBLE);
			this.lockedLLayout.setVisibility(LinearLayout.INVISIBLE);
			this.myChestLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			directBuyGold();
		}
	}

	public void buttonListBack(View v) {
		this.submenulayout.setVisibility(LinearLayout.VISIBLE);
		this.actionLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.bbackButton.setVisibility(Button.INVISIBLE);
	}

	
	/**
	 * Moves to the chapter after girlindex, resets the date to 1 and flags help for the next
	 * intro. Chapters 1 to 3 show the chapter-complete panel with the hintstr row for girlindex.
	 * Example: girlindex 2 gives chapter 3 and hintstr[2], and CloseNewChapter then exits.
	 */
	public void refreshData(int girlindex) {
		dataAdapter.notifyDataSetChanged();
		rolevo.setChapter(girlindex + 1);
		rolevo.setDate(1);
		rolevo.setShowHelp(1);
		if (rolevo.getChapter() <= 3) {
			RelativeLayout newchapter = (RelativeLayout) this
					.findViewById(R.id.newChapterRelativeLayout);
			newchapter.setVisibility(RelativeLayout.VISIBLE);
			newchapter.setClickable(true);
			TextView finish = (TextView) this.findViewById(R.id.finishtextView);
			finish.setText(hintstr[girlindex][0]);
			TextView autosave = (TextView) this
					.findViewById(R.id.autosavetextView);
			autosave.setText(hintstr[girlindex][1]);
		}
	}

	public void refreshMyChest() {
		myChestAdapter.notifyDataSetChanged();
	}

	/**
	 * Backs the chest grid with a fixed 12 cells whatever the item count. Cells are built from the
	 * role's item list and slot limit on every bind, so refreshMyChest only needs to notify.
	 */
	public class MyChestAdapter extends BaseAdapter {
		

		private LayoutInflater mInflater;

		public MyChestAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return 12;
		}

		/**
		 * Returns the real item below the item count, a new empty placeholder below the slot
		 * limit, and a new locked placeholder otherwise. Example: 3 items and 6 slots give items
		 * at 0 to 2, empty at 3 to 5 and locked at 6 to 11.
		 */
		public Object getItem(int i) {
			ItemVO item = null;
			if (i < rolevo.getItemList().size()) {
				item = rolevo.getItemList().get(i);
			} else if (i < rolevo.getMaxitemcount()) {
				item = new ItemVO();
				item.setEmpty(true);
			} else {
				item = new ItemVO();
				item.setLocked(true);
			}
			return item;
		}

		public long getItemId(int position) {
			return position;
		}
		/**
		 * These are scratch fields overwritten by every getView call; they hold no per-row state.
		 */
		View view;
		ImageView imageView0;

		/**
		 * Reuses convertView when given one. The locked check comes before the empty check, and
		 * filled cells use a fixed base value plus the item type.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				view = mInflater.inflate(R.layout.mychestitem, parent,
						false);
			} else {
				view = convertView;
			}
			ItemVO item = (ItemVO) this.getItem(position);
			imageView0 = (ImageView) view.findViewById(R.id.ItemImageView);
			if (item.getLocked()) {
				imageView0.setBackgroundResource(R.drawable.itemlock);
			} else if (item.getEmpty()) {
				imageView0.setBackgroundResource(R.drawable.item00);
			} else {
				imageView0.setBackgroundResource(2130837618
						+ item.type);
			}
			return view;
		}
	}

	/**
	 * One row per girl in the application's list. Each bind draws five favor bars, a label for the
	 * action button and which of the button or the status text is shown, all from the girl's and
	 * role's current values.
	 */
	public class DataAdapter extends BaseAdapter {
		

		private LayoutInflater mInflater;

		public DataAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return application.girls.size();
		}

		public Object getItem(int i) {
			return application.girls.get(i);
		}

		public long getItemId(int position) {
			return position;
		}
		View view;
		TextView girlname;
		ImageView imageView0;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		ImageView imageView4;
		TextView datastatus;
		Button button;

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				view = mInflater.inflate(R.layout.data, parent,
						false);
			} else {
				view = convertView;
			}
			girlname = (TextView) view.findViewById(R.id.girlname);
			imageView0 = (ImageView) view.findViewById(R.id.data0);
			imageView1 = (ImageView) view.findViewById(R.id.data1);
			imageView2 = (ImageView) view.findViewById(R.id.data2);
			imageView3 = (ImageView) view.findViewById(R.id.data3);
			imageView4 = (ImageView) view.findViewById(R.id.data4);
			datastatus = (TextView) view.findViewById(R.id.statustext);

			GirlVO girl = (GirlVO) this.getItem(position);
			girlname.setText(girl.getName());
			int favor = girl.getFavor();
			// Each of the five bars covers a band of 20 favor: bar k shows data0 at 20(k+1) or
			// more, data1 from 20k+10, and data2 below that. Example: favor 55 gives data0 on bars
			// 0 and 1, data1 on bar 2, and data2 on bars 3 and 4.
			if (favor >= 20) {
				imageView0.setBackgroundResource(R.drawable.data0);
			} else if (favor >= 10) {
				imageView0.setBackgroundResource(R.drawable.data1);
			} else {
				imageView0.setBackgroundResource(R.drawable.data2);
			}
			if (favor >= 40) {
				imageView1.setBackgroundResource(R.drawable.data0);
			} else if (favor >= 30) {
				imageView1.setBackgroundResource(R.drawable.data1);
			} else {
				imageView1.setBackgroundResource(R.drawable.data2);
			}
			if (favor >= 60) {
				imageView2.setBackgroundResource(R.drawable.data0);
			} else if (favor >= 50) {
				imageView2.setBackgroundResource(R.drawable.data1);
			} else {
				imageView2.setBackgroundResource(R.drawable.data2);
			}
			if (favor >= 80) {
				imageView3.setBackgroundResource(R.drawable.data0);
			} else if (favor >= 70) {
				imageView3.setBackgroundResource(R.drawable.data1);
			} else {
				imageView3.setBackgroundResource(R.drawable.data2);
			}
			if (favor >= 100) {
				imageView4.setBackgroundResource(R.drawable.data0);
			} else if (favor >= 90) {
				imageView4.setBackgroundResource(R.drawable.data1);
			} else {
				imageView4.setBackgroundResource(R.drawable.data2);
			}
			button = (Button) view.findViewById(R.id.databutton);
			// Row 0's button replaces the activity's databutton field each time the row is bound.
			if(position ==0)
				databutton =button;
			// status2 0 always labels the button 表白. status2 1 labels it 送礼物 until favor reaches
			// Favor1 for this row, then 表白. Other status2 values leave the label from the recycled
			// view.
			if (girl.getStatus2() == 0) {
				button.setText("表白");
			} else if (girl.getStatus2() == 1) {
				if (girl.getFavor() < GirlVO.Favor1[position]) {
					button.setText("送礼物");
				} else {
					button.setText("表白");
				}
			}
			// A fresh listener captures this row's position on every bind, so a recycled view
			// never calls data with a stale index.
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					data(position);
				}
			});
			// The chapter number is compared with the row index: only the row equal to the current
			// chapter gets the button, earlier rows show 表白成功, and later rows show neither.
			if (rolevo.getChapter() == position) {
				button.setVisibility(Button.VISIBLE);
				datastatus.setVisibility(TextView.INVISIBLE);
			} else if (rolevo.getChapter() > position) {
				datastatus.setText("表白成功");
				datastatus.setVisibility(TextView.VISIBLE);
				button.setVisibility(Button.INVISIBLE);
			} else {
				datastatus.setVisibility(TextView.INVISIBLE);
				button.setVisibility(Button.INVISIBLE);
			}

			return view;
		}
	}

	/**
	 * Lists the entries of BaseData.bedData. Each row's button calls relax with its index, and mh
	 * refreshes the prices after a purchase.
	 */
	public class RelaxAdapter extends BaseAdapter {
		

		private LayoutInflater mInflater;

		public RelaxAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return BaseData.bedData.length;
		}

		public Object getItem(int i) {
			return BaseData.bedData[i];
		}

		public long getItemId(int position) {
			return position;
		}

		View view;
		TextView bedName;
		TextView bedDesc;
		TextView bedPrice;
		ImageView bedImageView;
		Button bedButton;
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				view = mInflater.inflate(R.layout.relaxbed, parent,
						false);
			} else {
				view = convertView;
			}
			bedName = (TextView) view.findViewById(R.id.bedname);
			bedDesc = (TextView) view.findViewById(R.id.beddesc);
			bedPrice = (TextView) view.findViewById(R.id.bedprice);
			bedImageView = (ImageView) view.findViewById(R.id.bedImageView);
			bedButton = (Button) view.findViewById(R.id.bedButton);

			BedVO bed = (BedVO) this.getItem(position);
			bedName.setText(bed.getName());
			bedDesc.setText(bed.getDesc());
			// When restfree is 1 every bed shows 免费 instead of its price text.
			if(rolevo.getRestfree()==1)
				bedPrice.setText("免费");
			else
			    bedPrice.setText(bed.getPricedesc());
			// The bed image is bed1 plus the row position, so the order of bedData
			// must match the images.
			bedImageView.setBackgroundResource(R.drawable.bed1 + position);

			bedButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					relax(position);
				}
			});
			return view;
		}

	}

	public class MissionAdapter extends BaseAdapter {
    /**
     * Set by the list click handlers, but getView never reads it, so it does not change how a row
     * looks.
     */
    private int selectItem = -1;
	int type = 0;
	private LayoutInflater mInflater;
	TextView missionstatus;
	TextView missionname;
	ImageView missionhead;
	public MissionAdapter(Context context,int type)
	{
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
	}
	@Override
	public int getCount() {
		// Type 0 reads the in-progress list and any other type reads the finished list. Count and
		// items come from the same list because both use the same test.
		return (type==0)?rolevo.getMissionlistIng().size():rolevo.getMissionlistFinish().size();
	}

	@Override
	public Object getItem(int position) {
		return (type==0)?rolevo.getMissionlistIng().get(position):rolevo.getMissionlistFinish().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setSelectItem(int position) {
		selectItem = position;
	}
	View view;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			view = mInflater.inflate(R.layout.missionitem, parent,
					false);
		} else {
			view = convertView;
		}
		missionhead = (ImageView)view.findViewById(R.id.MissionHeadImageView);
		missionname = (TextView)view.findViewById(R.id.missionname);
		missionstatus = (TextView)view.findViewById(R.id.missionstatus);
		MissionVO mission = (MissionVO)this.getItem(position);
		missionhead.setBackgroundResource(R.drawable.head1+mission.getHeadid()-1);
		missionname.setText(mission.getName());
		// Status 0 or 1 shows 未完成, 2 shows 已完成, and any higher value shows 已结束.
		if (mission.getStatus()<=1)
			missionstatus.setText("未完成");
		else if (mission.getStatus()==2)
			missionstatus.setText("已完成");
		else
			missionstatus.setText("已结束");
		return view;
	}
		
	}

/**
 * Switches the mission panel to the in-progress tab by swapping the visibility of the two list
 * views; neither adapter is rebuilt.
 */
public void ShowMissionIngClick(View v)
	{
	this.listviewfinish.setVisibility(ListView.INVISIBLE);
	this.listviewing.setVisibility(ListView.VISIBLE);
	}

public void ShowMissionFinishClick(View v)
{
this.listviewing.setVisibility(ListView.INVISIBLE);
this.listviewfinish.setVisibility(ListView.VISIBLE);
}

/**
 * With status 2, completeMission hands in curMission and returns the text shown in the dialog;
 * both lists are then refreshed and the panel goes back to the list. If that mission is the
 * current chapter's last one, a toast tells the player to confess next. Any other status only
 * shows a not-finished dialog.
 */
public void CompleteMission(View v)
{
	if (curMission.getStatus()==2)
	{
		//完成
		String str = rolevo.completeMission(curMission);
		this.missiondetailRlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.missionlistRlayout.setVisibility(RelativeLayout.VISIBLE);
		this.missionIngAdapter.notifyDataSetChanged();
		this.missionFinishAdapter.notifyDataSetChanged();
		//提示完成
		myDialog = new CustomDialog(this,
				R.layout.messagealert,
				R.style.dialog);
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title
				.setText(str);
		Button alertbtn = (Button) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyLoveActivity.this.myDialog.dismiss();
				showJiangli(9);
			}
		});
		// curMission still refers to the mission just handed in, so its id is compared with the
		// last mission id for the current chapter.
		if (curMission.getId()==MissionVO.ChapterLastMissionId[rolevo.getChapter()])
		{
			Toast.makeText(this, "已完成该人物的所有剧情，请前往“行动->好感”进行表白。", Toast.LENGTH_SHORT).show();
		}
	}
	else
	{
		//提示没有完成
		myDialog = new CustomDialog(this,
				R.layout.messagealert,
				R.style.dialog);
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title.setText("任务没有完成!");
		Button alertbtn = (Button) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyLoveActivity.this.myDialog.dismiss();
			}
		});
	}
}

	/**
	 * Once the role reaches its end date, the game-fail panel is shown instead. Otherwise gold
	 * must cover the bed's price, unless restfree shows beds as free; if it does,
	 * ActionActivity runs with action type 4 and the bed index under request code 4. If not, a
	 * sound plays and the gold offer opens.
	 */
	private void relax(int index)
	{
		if(rolevo.isEndDate())
		{
			((RelativeLayout)this.
					    findViewById(R.id.gameFailRelativeLayout)).setVisibility(RelativeLayout.VISIBLE);
		}
		else
		{
			if(rolevo.getRestfree()==1||rolevo.getGold()>=BaseData.bedData[index].getPrice())
			{
				Intent intent = new Intent();
				intent.setClass(this, ActionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("actiontype", 4);
				bundle.putInt("relaxbedindex",index);

				intent.putExtras(bundle);
				this.startActivityForResult(intent, 4);
			}
			else
			{
				this.playNoMoney();
				directBuyGold();
			}
		}
	}

	/**
	 * Compares current thew with the thew needed by the work data for the current date. If there
	 * is enough, ActionActivity runs with action type 1 under request code 1. If not, restfree 1
	 * shows a toast asking the player to rest, otherwise the thew offer opens, and the sound plays
	 * in either case.
	 */
	public void action3(View v) {
		WorkData wdata = BaseData
				.getWorkData(rolevo.getDate());
		if (rolevo.getCurThew() >= wdata.needthew) {
			Intent intent = new Intent();
			intent.setClass(this, ActionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("actiontype", 1);

			intent.putExtras(bundle);
			this.startActivityForResult(intent, 1);
		} else {
			if(rolevo.getRestfree()==1)
			    Toast.makeText(this, "体力不足,请点击休息恢复体力!", Toast.LENGTH_SHORT).show();
			else
				directBuyThew();
			this.playNoThew();
		}
	}

	public void action4(View v) {

	}

	/**
	 * Like action1 but fills the list for type 2. The tutorial goes to 131, an in-between step
	 * that onActivityResult turns into 14 when the launched screen returns.
	 */
	public void action5(View v) {
		submenulayout.setVisibility(LinearLayout.INVISIBLE);
		actionLayout.setVisibility(RelativeLayout.VISIBLE);
		bbackButton.setVisibility(Button.VISIBLE);
		ButtonListView v2 =(ButtonListView) actionLayout
				.findViewById(R.id.buttonListView);
		v2.initType(2);
		this.scene2 = v2.findViewById(v2.getMinButtonid());
		if (leaderRelativeLayout.leadstep == 13) {
			leaderRelativeLayout.setLeadStep(131);
		}
	}

	public void action6(View v) {

	}

	/**
	 * Shows the compose panel with the four chip counts refreshed, so counts changed elsewhere
	 * appear before ComposeClick is used.
	 */
	public void action_compose(View v) {
		this.composeRelativeLayout.setVisibility(RelativeLayout.VISIBLE);
		this.composeItem1text.setText(rolevo.getLetterchipCount(0) + "");
		this.composeItem2text.setText(rolevo.getLetterchipCount(1) + "");
		this.composeItem3text.setText(rolevo.getLetterchipCount(2) + "");
		this.composeItem4text.setText(rolevo.getLetterchipCount(3) + "");
		this.relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.dialoglayout.setVisibility(RelativeLayout.INVISIBLE);
		this.submenulayout.setVisibility(LinearLayout.INVISIBLE);
		this.actionLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.bbackButton.setVisibility(Button.INVISIBLE);
		leftlayout.setVisibility(RelativeLayout.INVISIBLE);
		rightlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.mainmenulayout.setVisibility(
				RelativeLayout.INVISIBLE);
		showJiangli(10);
	}

	/**
	 * Starts Shop2Activity with flag 1; OpenShopReg starts it with flag 0. Both use request code
	 * 5, which has no case in onActivityResult, so on return only initMissionShow runs.
	 */
	public void OpenShop2(View v) {
		Intent intent = new Intent();
		intent.setClass(this, Shop2Activity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 1);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 5);
	}

	public void OpenShopReg() {
		Intent intent = new Intent();
		intent.setClass(this, Shop2Activity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 0);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 5);
	}

	/**
	 * Chooses the work by request code and ignores resultCode. Code 1 (actions and scenes)
	 * refreshes the stats and the open mission detail, and moves the tutorial from 8 to 9, 131 to
	 * 14 or 17 to 18. Code 3 (shop) refreshes gold and the chest. Codes 2 and 4 close the menus,
	 * refresh the stats and move from 8 to 9, and code 4 also saves. Every code ends with
	 * initMissionShow.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 1:
			roleDetailRelativeLayout.refreshData();
			dateLinearLayout.refreshData();
			thewRelativeLayout.refreshData();
			if(missiondetailRlayout.getVisibility()==RelativeLayout.VISIBLE)
			{
				refreshMissionDetail();
			}
			if (leaderRelativeLayout.leadstep == 8) {
				disappear();
				leaderRelativeLayout.setLeadStep(9);
			}
			if (leaderRelativeLayout.leadstep == 131) {
				disappear();
				leaderRelativeLayout.setLeadStep(14);
			}
			if (leaderRelativeLayout.leadstep == 17) {
				disappear();
				leaderRelativeLayout.setLeadStep(18);
			}
			// A returned "mul" extra of 2 opens the luck offer; when no offer shows, the action's
			// "type" opens its first-time reward. A null intent or a missing extra opens nothing.
			if(intent!=null)
			{
			int mul = intent.getIntExtra("mul", 1);
			int type = intent.getIntExtra("type", 0);
			if (mul==2)
				this.directBuylucky();
			if (myDialog == null || !myDialog.isShowing())
				showJiangli(type);
			}
			break;
		case 2:
			infolayout.setVisibility(LinearLayout.INVISIBLE);
			mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
			relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
			dialoglayout.setVisibility(RelativeLayout.INVISIBLE);

			leftlayout.setVisibility(RelativeLayout.VISIBLE);
			rightlayout.setVisibility(RelativeLayout.VISIBLE);
			roleDetailRelativeLayout.refreshData();
			dateLinearLayout.refreshData();
			thewRelativeLayout.refreshData();
			if (leaderRelativeLayout.leadstep == 8) {
				disappear();
				leaderRelativeLayout.setLeadStep(9);
			}
			break;
		case 3:
			 TextView text =(TextView)this.findViewById(R.id.MoneyTextView1);
			text.setText(rolevo.getGold() + "");
			this.refreshMyChest();
			this.roleDetailRelativeLayout
			.refreshData();
			break;
		case 4:
			this.mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
			this.infolayout.setVisibility(LinearLayout.INVISIBLE);
			this.relaxlayout.setVisibility(RelativeLayout.INVISIBLE);
			this.dialoglayout.setVisibility(RelativeLayout.INVISIBLE);

			leftlayout.setVisibility(RelativeLayout.VISIBLE);
			rightlayout.setVisibility(RelativeLayout.VISIBLE);
			roleDetailRelativeLayout.refreshData();
			dateLinearLayout.refreshData();
			thewRelativeLayout.refreshData();
			if (leaderRelativeLayout.leadstep == 8) {
				disappear();
				leaderRelativeLayout.setLeadStep(9);
			}
			application.SaveGame();
			showJiangli(4);
			break;
		default:
		}
		this.initMissionShow();
		
	}

	/**
	 * Bound from the tutorial's dialog; it only forwards the click to the tutorial layout, which
	 * decides what the click does at the current step.
	 */
	public void LeaderDialogClick(View v) {
		leaderRelativeLayout.LeaderDialogClick();

	}

	/**
	 * Hides everything first, then runs the same ending that finishLeader runs when the tutorial
	 * completes.
	 */
	public void skipClick(View v) {
		this.disappear();
		this.finishLeader();
	}

	/**
	 * Ends the tutorial: restores the status views, gives the current chapter's first mission and
	 * refreshes the badges. LeaderFinish is set before startShowChapter, so from now on the back
	 * key opens the exit panel instead of exiting.
	 */
	public void finishLeader() {
		this.show();
		skipButton.setVisibility(Button.INVISIBLE);
		leaderRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		int missionid = MissionVO.ChapterFirstMissionId[rolevo.getChapter()];
		MissionVO mission = application.missions.get(missionid);
		rolevo.addMissionIng(mission);
		initMissionShow();
		rolevo.setLeaderFinish(1);
		startShowChapter();
	}

	/**
	 * Plays the intro for the current chapter with that chapter's name and hints. When help is
	 * flagged, the help panel covers the status views, and CloseHelp later runs gotDayHor. When
	 * help is not flagged, the intro's end listener runs gotDayHor. Either way gotDayHor runs once
	 * per intro.
	 */
	public void startShowChapter() {
		int chapter = rolevo.getChapter();
		chapterLayout.setVisibility(RelativeLayout.VISIBLE);
		chapterLayout.setTitle(GirlVO.GirlName[chapter],
				GirlVO.ChapterHint[chapter], GirlVO.ChapterHint2[chapter]);
		chapterLayout.start();
		chapterLayout.setEndListener(new EndListener() {
			public void onEnd() {
				if(rolevo.getShowHelp() !=1)
				MyLoveActivity.this.gotDayHor();
			}
		});
		// helplayout is first looked up here, and showExit and CloseHelp rely on it being set.
		this.helplayout = (RelativeLayout) this
				.findViewById(R.id.helpRelativeLayout);
		if (rolevo.getShowHelp() == 1) {
			helplayout.setVisibility(RelativeLayout.VISIBLE);
			thewRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);
			dateLinearLayout.setVisibility(RelativeLayout.INVISIBLE);
			shopImageButton.setVisibility(ImageButton.INVISIBLE);
			leftlayout.setVisibility(RelativeLayout.INVISIBLE);
			rightlayout.setVisibility(RelativeLayout.INVISIBLE);
			roleDetailRelativeLayout.setVisibility(RelativeLayout.INVISIBLE);		

			helpdetailTextView = 
					(TextView) this.findViewById(R.id.helpDetailtextView);
			SpannableString ss = new SpannableString(helpdetail[rolevo.getChapter()]);
			// The spans colour the characters at 0 to 2, 10 to 11 and 17 to 18 red, because each
			// end index is exclusive.
			ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.RED), 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.RED), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			helpdetailTextView.setText(ss);
			
		} else {
			helplayout.setVisibility(RelativeLayout.INVISIBLE);
		}
	}
	
	/**
	 * When isstopbg is true the audio is loaded again first. The flag is reset to true after every
	 * resume, so only the single cycle after OpenShop skips reloading.
	 */
	protected void onResume() {
		if(this.isstopbg)
		{
		this.loadBgMp();
		this.loadMusic();
		}
		this.playerBgMp();
		this.isstopbg = true;
		super.onResume();
		System.out.println("love onResume");
	}
	
	

	/**
	 * Pauses the background player only when isstopbg is set; after OpenShop the music was already
	 * stopped before the new screen opened.
	 */
	protected void onPause() {
		if(this.isstopbg)
			this.stopBgMp();
		super.onPause();
		System.out.println("love onPause");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("love onDestroy");
	}

	/**
	 * Only offers the starter pack, which directBuyShouChong skips once it has been bought.
	 */
	private void gotDayHor() {
		this.directBuyShouChong();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
	  Log.d("keycode",event.getAction()+"");
	  Log.d("keycode",event.getKeyCode()+"");
	  switch (event.getAction() ){
		  case KeyEvent.ACTION_DOWN:
		  	  Log.d("keycode",event.getKeyCode()+"");
			  switch (event.getKeyCode() ){
			  	case  KeyEvent.KEYCODE_BACK:
			  		showExit();
			  		break;
			  	case KeyEvent.KEYCODE_HOME:
			  	case KeyEvent.KEYCODE_SEARCH:
				  Log.d("keycode","home or search");
			  		break;
			  }
		  	 	break;
			 default:
				 break;
	  	}

		return false;
	}
	/**
	 * Releases tutorial resources, the background player and the sound players before finish, so
	 * later player calls find null fields.
	 */
	public void exit()
	{
		this.leaderRelativeLayout.releaseAll();
		this.releaseBgMp();
		this.releaseMusic();
		this.finish();
	}

	public void gameWin()
	{
		this.exit();
	}

	@Override
	public void dealPay(String paycode) {
		if (paycode.equals(shouchongPaycode)) {
			rolevo.addLetter(20);
			rolevo.addGold(188888);
			rolevo.setShouchaonglibao(1);
		} else if (paycode.equals(tiehuiPaycode)) {
			rolevo.addGold(188888);
		} else  if (paycode.equals(thewPaycode)) {
			rolevo.addGold(188888);
			rolevo.setRestfree(1);
		} else if (paycode.equals(luckyPaycode)) {
			Random rand = new Random();
			rolevo.setCurlucky(rand.nextInt(20)+80);			
			rolevo.addGold(188888);
			rolevo.setLuckylibao(1);
		}
		else  if (paycode.equals(meiguiPaycode)) {
			// saveGirlIndex was stored by data when the offer was shown, so the girl whose dialog
			// was confirmed gets the favor. Girls are looked up by a 1-based id.
			GirlVO girl = application.getGirl(saveGirlIndex + 1);
			girl.setFavor(GirlVO.Favor1[saveGirlIndex]);
		}
		application.SaveGame();
		Message msg = new Message();
		msg.what = 0;
		mh.sendMessage(msg);
	}

	@Override
	public void dealPayFail(String paycode, String result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		mh.sendMessage(msg);
	}

	/**
	 * Remembers the girl index between showing the meigui offer in data and the payment result in
	 * dealPay; it is -1 until an offer has been shown.
	 */
	private int saveGirlIndex = -1;

	/**
	 * Acts only on a girl with status 0. If favor has reached Favor1 for her index, she is set to
	 * status 1 and her image is shown, whatever status2 is. If favor is short, status2 0 opens the
	 * meigui offer and status2 1 starts SceneActivity in status 3 for her under request code 1.
	 */
	protected void data(int girlindex) {
		GirlVO girl = application.getGirl(girlindex + 1);
		if (girl.getStatus() == 0) {
			if (girl.getStatus2() == 0) {
				if (girl.getFavor() < GirlVO.Favor1[girlindex]) {
					myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
							R.style.touming);
					myDialog.show();

					TextView alert_title = (TextView) myDialog
							.findViewById(R.id.alert_title);

					// The shortfall is Favor1 minus the current favor. Example: threshold 60 and
					// favor 45 put 15 into the message.
					String text = "好感度不足，还差"
							+ (GirlVO.Favor1[girlindex] - girl
									.getFavor())
							+ "点，无法得到女神倾心，你还需继续努力哦！魔法玫瑰，一束就让女神对你的好感度瞬间爆棚，倾心于你，你还在等什么？赶快行动吧！";
					String text1 = "还有精美的女神写真等着你哦！";
					int len = text.length();
					int len1 = text1.length();
					
					SpannableString ss = new SpannableString(text + text1);
					// Only the appended second sentence is red, because the span runs from the
					// first text's length to the combined length.
					ss.setSpan(new ForegroundColorSpan(Color.RED), len, len+len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					alert_title.setText(ss);
					ImageButton alertbtn = (ImageButton) myDialog
							.findViewById(R.id.alertbtn);
					alertbtn.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							MyLoveActivity.this.myDialog.dismiss();
						}
					});
					Button confirmbtn = (Button) myDialog
							.findViewById(R.id.confirmbtn);
					confirmbtn.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							 
							// Confirming places the meigui order and moves the tutorial from step
							// 23 to 24, then closes the dialog without waiting for the payment
							// result.
							order(MyLoveActivity.meiguiPaycode);
							if (leaderRelativeLayout.leadstep == 23) {
								leaderRelativeLayout.setLeadStep(24);
							}

							MyLoveActivity.this.myDialog.dismiss();
						}
					});
					saveGirlIndex = girlindex;
				} else {   
					girl.setStatus(1);
					leaderRelativeLayout.showCg(girl.getId(), 1);
				}
			} else if (girl.getStatus2() == 1) { 
				if (girl.getFavor() < GirlVO.Favor1[girlindex]) {
					Intent intent = new Intent();
					intent.setClass(this, SceneActivity.class);
					Bundle bundle = new Bundle();
					  bundle.putInt("sceneid", 0);
					  bundle.putInt("status", 3);
					  bundle.putInt("girlid", girl.getId());
					intent.putExtras(bundle);
					this.startActivityForResult(intent, 1);

				} else {
					girl.setStatus(1);
					leaderRelativeLayout.showCg(girl.getId(), 1);
				}

			}
		}
	}
	/**
	 * Shows the starter offer only while the role's shouchaonglibao flag is not 1; dealPay sets
	 * that flag after a successful starter payment.
	 */
	public void directBuyShouChong() {

        if(rolevo.getShouchaonglibao()!=1)
        {
		myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
				R.style.touming);
		myDialog.show();

		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title.setText("恭喜您获得新手奖励，188888金币，20本情书！");
		ImageButton alertbtn = (ImageButton) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
		confirmbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				order(MyLoveActivity.shouchongPaycode);
				myDialog.dismiss();
			}
		});
        }
	}
	/**
	 * Unlike the other offers this has no guard, so it opens every time gold runs short.
	 */
	public void directBuyGold() {

		myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
				R.style.touming);
		myDialog.show();

		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title.setText("限时特惠，恭喜你获得特惠礼包，无需打工，立即获得188888金币！");
		ImageButton alertbtn = (ImageButton) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
		confirmbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				order(MyLoveActivity.tiehuiPaycode);
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Skipped once restfree is 1, which the thew payment sets.
	 */
	public void directBuyThew() {

		if (rolevo.getRestfree()!=1) {
			myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
					R.style.touming);
			myDialog.show();

			TextView alert_title = (TextView) myDialog
					.findViewById(R.id.alert_title);
			alert_title.setText("恭喜您获得体力礼包，让休息不再花费，及188888金币！");
			ImageButton alertbtn = (ImageButton) myDialog
					.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});
			Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
			confirmbtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					order(MyLoveActivity.thewPaycode);
					myDialog.dismiss();
				}
			});
		}
	}
	/**
	 * Shown only while the role's luckylibao flag is not 1; action results with mul 2 call this.
	 */
	public void directBuylucky() {

		if (rolevo.getLuckylibao()!=1) {
			myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
					R.style.touming);
			myDialog.show();

			TextView alert_title = (TextView) myDialog
					.findViewById(R.id.alert_title);
			alert_title.setText("幸运无敌，恭喜您获得幸运大礼包，188888金币，并且保证每日幸运维持在80以上，打工、锻炼效果有极高几率加倍哦！");
			ImageButton alertbtn = (ImageButton) myDialog
					.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});
			Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
			confirmbtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					order(MyLoveActivity.luckyPaycode);
					myDialog.dismiss();
				}
			});
		}
	}
	private void loadMusic() {

	}
	
	/**
	 * Each sound player is released only if present and then set to null, so repeated calls do
	 * nothing.
	 */
	private void releaseMusic() {
		if (this.nothew != null) {
			this.nothew.release();
			this.nothew = null;
		}
		if (this.nomoney != null) {
			this.nomoney.release();
			this.nomoney = null;
		}
	}
	
	/**
	 * Plays once, not looped, only when the effects setting is 1, the player exists and it is not
	 * already playing. Player exceptions are caught and printed.
	 */
	public void playNoThew() {
		try {
			if (application.getMediaSet()==1 && nothew != null && !nothew.isPlaying()) {
				nothew.setLooping(false);
				nothew.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void playNoMoney() {
		try {
			if (application.getMediaSet()==1 && nomoney != null
					&& !nomoney.isPlaying()) {
				nomoney.setLooping(false);
				nomoney.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the mission list over everything else and clears both the new-mission badges and the
	 * role's flag, so initMissionShow keeps them hidden until the flag is set again.
	 */
	public void missionButtonClick(View v)
	{
		this.mainmenulayout.setVisibility(RelativeLayout.INVISIBLE);
		this.leftlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.rightlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.missionlistRlayout.setVisibility(RelativeLayout.VISIBLE);
		this.missionnewview.setVisibility(ImageView.INVISIBLE);
		this.missionnew2view.setVisibility(ImageView.INVISIBLE);
		rolevo.setShownewmission(0);
		this.submenulayout.setVisibility(LinearLayout.INVISIBLE);
		this.actionLayout.setVisibility(RelativeLayout.INVISIBLE);
		this.bbackButton.setVisibility(Button.INVISIBLE);
	}
	
	public void missionListCloseClick(View v)
	{
		this.missionlistRlayout.setVisibility(RelativeLayout.INVISIBLE);
		this.mainmenulayout.setVisibility(RelativeLayout.VISIBLE);
		this.leftlayout.setVisibility(RelativeLayout.VISIBLE);
		this.rightlayout.setVisibility(RelativeLayout.VISIBLE);
	}
	
	/**
	 * When scheduled on a Timer this runs on the timer's thread and only loads the bar animation
	 * into scalebar; it starts nothing.
	 */
	class BarAnimation extends TimerTask {
		public void run() {
			scalebar = AnimationUtils.loadAnimation(MyLoveActivity.this,
					R.anim.bar);
		}
	}
	
	/**
	 * Created with the activity, so its messages are handled on the activity's thread whichever
	 * thread the payment callbacks use. what 0 shows success and rebinds the relax list, since
	 * prices may now read free, and the date view. what 1 shows the failure text carried in obj.
	 */
	private Handler mh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				buyDialog("购买成功!");
				relaxAdapter.notifyDataSetChanged();
				dateLinearLayout.refreshData();
			} else if (msg.what == 1) {
				buyDialog((String) msg.obj);
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Builds a one-button message dialog with the given text, replacing myDialog.
	 */
	public void buyDialog(String str)
	{
		myDialog = new CustomDialog(this,
				R.layout.messagealert,
				R.style.dialog);
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title
				.setText(str);
		Button alertbtn = (Button) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyLoveActivity.this.myDialog.dismiss();
			}
		});
	}
	
	/**
	 * Opens the reward of a first work (1), rest (4), exercise (5 to 8), handed-in mission (9) or
	 * compose (10) until its flag is set.
	 */
	private void showJiangli(int type) {
		if (type == 1 && rolevo.getDagongjiangli() != 1)
			jiangliDialog(1, "打工奖励", "恭喜您学会了打工，打工可以赚取金币哦，奖励8888金币");
		else if (type == 4 && rolevo.getXiuxijiangli() != 1)
			jiangliDialog(4, "休息奖励", "恭喜您学会了休息，休息可以恢复体力并自动保存，奖励8888金币");
		else if (type >= 5 && type <= 8 && rolevo.getDanlianjiangli() != 1)
			jiangliDialog(type, "锻炼奖励", "恭喜您学会了锻炼，锻炼可以快速提升你的属性值哦，奖励8888金币");
		else if (type == 9 && rolevo.getRenwujiangli() != 1)
			jiangliDialog(9, "任务奖励", "恭喜您完成了第一个任务，任务会带你走进她的故事哦，奖励8888金币");
		else if (type == 10 && rolevo.getQinshujiangli() != 1)
			jiangliDialog(10, "情书奖励", "恭喜您学会了合成情书，情书可以解锁恋爱宝典哦，奖励四种情书碎片各5个");
	}

	/**
	 * Stores the type in jianglitype for the confirm button. Types 1, 4, 5 to 8 and 9 each give
	 * 8888 gold and set their own flag. Type 10 gives five of each letter chip and refreshes the
	 * compose labels. Any other type only saves. The game is always saved and the type reset to 0
	 * before the dialog closes.
	 */
	public void jiangliDialog(int type,String titlestr,String desc)
	{
		jianglitype = type;
		myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,
				R.style.touming);
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		((TextView) myDialog.findViewById(R.id.title)).setText(titlestr);
		TextView alert_title = (TextView) myDialog
				.findViewById(R.id.alert_title);
		alert_title.setText(desc);
		ImageButton alertbtn = (ImageButton) myDialog
				.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
		confirmbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(jianglitype==1)//打工
				{
					rolevo.addGold(8888);
					rolevo.setDagongjiangli(1);
				}
				else if(jianglitype==4)//休息
				{
					rolevo.addGold(8888);
					rolevo.setXiuxijiangli(1);
				}
				else if(jianglitype==5||jianglitype==6||jianglitype==7||jianglitype==8)//锻炼
				{
					rolevo.addGold(8888);
					rolevo.setDanlianjiangli(1);
				}
				else if(jianglitype==9)//任务
				{
					rolevo.addGold(8888);
					rolevo.setRenwujiangli(1);
				}
				else if(jianglitype==10)//情书碎片
				{
					rolevo.addLetterchip(0, 5);
					rolevo.addLetterchip(1, 5);
					rolevo.addLetterchip(2, 5);
					rolevo.addLetterchip(3, 5);
					rolevo.setQinshujiangli(1);
					composeItem1text.setText(rolevo.getLetterchipCount(0) + "");
					composeItem2text.setText(rolevo.getLetterchipCount(1) + "");
					composeItem3text.setText(rolevo.getLetterchipCount(2) + "");
					composeItem4text.setText(rolevo.getLetterchipCount(3) + "");
				}
				application.SaveGame();
				myDialog.dismiss();
				jianglitype = 0;
			}
		});
	}
	
}
