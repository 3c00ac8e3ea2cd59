/*
 * Shows the player's love-guide entries in three tiers, one ListView per tier, each filtered from
 * BaseData.diclist by type. The player can spend letters to unlock an entry, give an unlocked
 * entry to the current girl for favor, or open it in LetterActivity. Every action reads and
 * changes the single RoleVO held by the application, so the letter-count TextView must be
 * rewritten after each change. Payment results come in through dealPay and dealPayFail, which post
 * to a Handler that shows a dialog and refreshes the count. An entry's status moves from 0
 * (locked) to 1 (unlocked) to 2 (given).
 */
package com.game.mylove2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.mylove2.views.CustomDialog;
import com.game.vo.BaseData;
import com.game.vo.DicVO;
import com.game.vo.GirlVO;
import com.game.vo.RoleDicVO;
import com.game.vo.RoleVO;

import java.util.ArrayList;
import java.util.List;

public class DicActivity extends BaseActivity {
	ListView listview1,listview2,listview3;
	TextView letters;
	TextView titlestext;
	MyLoveApplication application;
	RoleVO rolevo;
	DicAdapter adapter1,adapter2,adapter3;
	/**
	 * Shared by every dialog in this class, including the adapter's confirm box. The button
	 * listeners read this field when clicked, so they dismiss whichever dialog was created most
	 * recently.
	 */
	CustomDialog myDialog = null;
	RelativeLayout dicRL;
	/**
	 * Outer-activity reference for the adapter and its listeners, where this means the adapter or
	 * the listener instead.
	 */
	DicActivity self;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dicactivity);
		self = this;
		
		application = (MyLoveApplication)getApplication();
		rolevo = application.getRole();
	
		//初级
		listview1 = (ListView) findViewById(R.id.dicListView1);
		// The number passed in is the tier filter: 1, 2 or 3. Tier 1 starts visible; tiers 2 and 3
		// stay hidden until ChooseDicType2 or ChooseDicType3 shows them.
		adapter1 = new DicAdapter(this,1);
		listview1.setAdapter(adapter1);
		//中级
		listview2 = (ListView) findViewById(R.id.dicListView2);
		adapter2 = new DicAdapter(this,2);
		listview2.setAdapter(adapter2);
		listview2.setVisibility(View.INVISIBLE);
		//高级
		listview3 = (ListView) findViewById(R.id.dicListView3);
		adapter3 = new DicAdapter(this,3);
		listview3.setAdapter(adapter3);
		listview3.setVisibility(View.INVISIBLE);
		
		letters = (TextView)findViewById(R.id.letters);
		// Adding the int to an empty string turns it into text. The same idiom rewrites the count
		// after every gain or spend of letters.
		letters.setText(""+rolevo.getLetterCount());
		
		titlestext = (TextView)findViewById(R.id.titlestext);
		
		dicRL = (RelativeLayout)findViewById(R.id.dic);
		
		init(this);
		jiangliDialog();
	}

	/**
	 * Opens LetterActivity for one entry and passes only its id, under the key dicid.
	 */
	protected void LookDic(DicVO dic) {
		Intent intent = new Intent();
		intent.setClass(this, LetterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("dicid", dic.getId());
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
	
	//选择初级
	public void ChooseDicType1(View view){
		// Each ChooseDicType method leaves exactly one of the three lists visible and sets the
		// matching tier title.
		listview1.setVisibility(View.VISIBLE);
		listview2.setVisibility(View.INVISIBLE);
		listview3.setVisibility(View.INVISIBLE);
		titlestext.setText("恋爱宝典初级");
	}
	//选择中级
	public void ChooseDicType2(View view){
		listview1.setVisibility(View.INVISIBLE);
		listview2.setVisibility(View.VISIBLE);
		listview3.setVisibility(View.INVISIBLE);
		titlestext.setText("恋爱宝典中级");
	}
	//选择高级
	public void ChooseDicType3(View view){
		listview1.setVisibility(View.INVISIBLE);
		listview2.setVisibility(View.INVISIBLE);
		listview3.setVisibility(View.VISIBLE);
		titlestext.setText("恋爱宝典高级");
	}
	public void backToHome(View view){
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Request code 1 is the code buyLetter uses for Shop2Activity. The count is re-read from
        // rolevo whatever the resultCode is.
        switch (requestCode) {  
            case 1:  
            	letters.setText(""+rolevo.getLetterCount());  
                break;  
            default:  
                break;  
        }  
    }
	
	/**
	 * A Handler built with no Looper binds to the thread that creates it. This field is set while
	 * the activity is constructed, so handleMessage runs on the UI thread. what 0 means purchase
	 * success; what 1 means failure, with a String message in obj.
	 */
	private Handler mh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	if(msg.what==0){
        		buyDialog("购买情书成功!");
        		letters.setText(""+rolevo.getLetterCount());
        	}else if(msg.what==1){
        		String info = (String)msg.obj; 
        		buyDialog(info);
        	}
        	super.handleMessage(msg);
        }
    };
    
    /**
     * Grants a fixed 10 letters whatever paycode is given, saves, then posts what 0. The dialog
     * and the text update then happen in the handler. For example, 3 letters become 13.
     */
    public void dealPay(String paycode) {
		rolevo.addLetter(10);
		application.SaveGame();
		Message msg = new Message();
		msg.what = 0;
		mh.sendMessage(msg);
	}
    
    /**
     * The failure text travels in msg.obj and is shown as it is by the handler's what 1 branch.
     */
    public void dealPayFail(String paycode,String result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		mh.sendMessage(msg);
	}

	/**
	 * Single-button message box; the button only dismisses it.
	 */
	public void buyDialog(String message){
		myDialog = new CustomDialog(this, R.layout.messagealert,R.style.dialog);						
		myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
		myDialog.show();
		TextView alert_title = (TextView)myDialog.findViewById(R.id.alert_title);
		alert_title.setText(message);
				
		Button alertbtn = (Button)myDialog.findViewById(R.id.alertbtn);
		alertbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}
	/**
	 * Starts the purchase flow for letterPaycode through order. Neither is declared here, so both
	 * come from BaseActivity. A success later arrives at dealPay.
	 */
	public void directBuyLetter(){
		order(letterPaycode);
	}
	
	public void jiangliDialog(){
		// One-time reward: once the flag is 1, calling this again shows nothing.
		if(rolevo.getBaodianjiangli()!=1){	
			myDialog = new CustomDialog(this, 450, 310, R.layout.messagetwobtn,R.style.touming);
			myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
			myDialog.show();
			
			TextView title = (TextView) myDialog.findViewById(R.id.title);
			title.setText("恋爱宝典奖励");
			TextView alert_title = (TextView) myDialog.findViewById(R.id.alert_title);
			alert_title.setText("恭喜您学会了如何解锁恋爱宝典，赠送女神恋爱宝典，你可以快速获得女神的好感度，奖励5张情书");
			ImageButton alertbtn = (ImageButton)myDialog.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});
			
			Button confirmbtn = (Button)myDialog.findViewById(R.id.confirmbtn);
			confirmbtn.setText("领取");
			confirmbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Claiming adds 5 letters and sets the flag to 1 so the reward cannot repeat.
					// It then saves and refreshes the count before closing.
					rolevo.addLetter(5);
					rolevo.setBaodianjiangli(1);
					application.SaveGame();
					letters.setText(""+rolevo.getLetterCount());
					myDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * Adapter for one tier. It holds its own filtered copy of the entries and draws each row by
	 * status, reading status from rolevo at every bind.
	 */
	public class DicAdapter extends BaseAdapter {
		View view;
		List<DicVO> diclist=new ArrayList<DicVO>();
		private LayoutInflater mInflater;
		int type;
		ImageView dicitembg;
		TextView dicname;
		ImageButton unlockButton;
		Button sendbutton;
		DicAdapter adapterself;
		public DicAdapter(Context context,final int type) {
			mInflater = LayoutInflater.from(context);
			this.type=type;
			this.adapterself=this;
			diclist=new ArrayList<DicVO>();
			// Keeps only entries whose type equals this adapter's tier, in BaseData order. For
			// example, type 2 keeps just the entries whose getType() is 2.
			for(DicVO dic:BaseData.diclist){
				if(dic.getType()==type){
					diclist.add(dic);
				}
			}	
		}
		
	    /**
	     * 获取项个数
	     * @return 项的个数
	     */
	    public int getCount() {
	    	return diclist.size();
	    }
	    /**
	     * 获取指定项
	     * @param position 指位置
	     * @return 所在项
	     */
	    public Object getItem(int position) {
	    	return diclist.get(position);
	    }
	    
	    /**
	     * 获取指定项id
	     * @param position 指位置
	     * @return 所在项id
	     */
	    public long getItemId(int position) {
	        // The row position doubles as the item id.
	        return position;
	    }
	    private int selectItem = -1;
	    public void setSelectItem(int selectItem)
	    {
	        this.selectItem = selectItem;
	    }
	    public View getView(final int position, View convertView, ViewGroup parent){

	        // Reuses a recycled row view when one is given and only inflates dicitem for a new
	        // row.
	        if(convertView == null)
	        	view = mInflater.inflate(R.layout.dicitem, parent, false);
	        else
	        	view = convertView;
	        final DicVO dic=(DicVO)this.getItem(position);
	        
	        // These widget fields are overwritten on every call. Per-row state lives only in the
	        // position captured by the listeners below.
	        dicitembg=(ImageView)view.findViewById(R.id.dicitembg);
	        dicname=(TextView)view.findViewById(R.id.dicnameView);
	        unlockButton=(ImageButton)view.findViewById(R.id.dicunlockButton);
	        sendbutton=(Button)view.findViewById(R.id.dicsendbutton);
	        
	        // No RoleDicVO, or status 0, counts as locked. Status 1 shows the give button; any
	        // other nonzero status is treated as already given and hides both buttons.
	        final RoleDicVO roledic=rolevo.getRoleDicById(dic.getId());
	        if(roledic!=null&&roledic.getStatus()!=0){
	        	if(roledic.getStatus()==1){
		        	dicname.setText(dic.getTitle()+"(已解锁)");
		        	unlockButton.setVisibility(View.INVISIBLE);
		        	sendbutton.setVisibility(View.VISIBLE);
	        	}else{
	        		dicname.setText(dic.getTitle()+"(已赠送)");
	        		unlockButton.setVisibility(View.INVISIBLE);
		        	sendbutton.setVisibility(View.INVISIBLE);
	        	}
	        }else{
	        	// Locked rows show their letter cost after the title, for example the title
	        	// followed by (5本情书) when getNeedletter() is 5.
	        	dicname.setText(dic.getTitle()+"("+dic.getNeedletter()+"本情书)");
	        	unlockButton.setVisibility(View.VISIBLE);
	        	sendbutton.setVisibility(View.INVISIBLE);
	        }	 
	        // Listeners are set again on every bind, so a recycled row acts on its new position
	        // and not the one it held before.
	        unlockButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	unlock(adapterself,position);
	    		}
	        });
	        
	        sendbutton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	send(adapterself,position);
	    		}
	        });	        
	        
	        // Tapping the row background tries an unlock when the entry is locked, and otherwise
	        // opens the entry.
	        dicitembg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	DicVO dic=(DicVO)getItem(position);
                	RoleDicVO roledic=rolevo.getRoleDicById(dic.getId());
                	if(dic!=null){
                		if(roledic.getStatus()==0){
                			unlock(adapterself,position);
                		}else{
            			LookDic(dic);
                		}
                	}
	    		}
	        });	
	        return view;
	    }
	    
	    /**
	     * Opens a confirm dialog before giving the entry away. The actual change happens only in
	     * the right button's listener.
	     */
	    protected void send(final DicAdapter aself, final int position) {
	    	final DicVO dic=(DicVO)getItem(position);
        	final RoleDicVO roledic=rolevo.getRoleDicById(dic.getId());
        	myDialog = new CustomDialog(self, 290, 200, R.layout.messageconfirm,R.style.dialog);
			myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
			myDialog.show();
			
			TextView alert_title = (TextView)myDialog.findViewById(R.id.alert_title);
			alert_title.setText("是否赠送此宝典？");
			
			Button alertbtn = (Button)myDialog.findViewById(R.id.alertbtn);
			alertbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});
			
			Button rightbtn = (Button)myDialog.findViewById(R.id.rightbtn);
			rightbtn.setText("赠送");
			rightbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Status is checked again when the button is clicked, so the warnings reflect
					// the state at that moment rather than when the dialog opened.
					if(roledic.getStatus()==0){
                		Toast.makeText(self, "此宝典未解锁。", Toast.LENGTH_SHORT).show();
					}else if(roledic.getStatus()==2){
						Toast.makeText(self, "此宝典已赠送。", Toast.LENGTH_SHORT).show();
					}else{
						// Marks the entry as given, then adds its getAddFavor() value to the girl
						// numbered getChapter()+1. notifyDataSetChanged redraws the row with both
						// buttons hidden.
						roledic.setStatus(2);
        				GirlVO girl=application.getGirl(rolevo.getChapter()+1);
	        			girl.addFavor(dic.getAddFavor());
	        			Toast.makeText(self, "使用成功，好感度增加"+dic.getAddFavor(), Toast.LENGTH_SHORT).show();
	        			myDialog.dismiss();
	        			aself.notifyDataSetChanged();
					}
				}
			});
			
			Button leftbtn = (Button)myDialog.findViewById(R.id.leftbtn);
			// Hiding the left button leaves only cancel and give.
			leftbtn.setVisibility(View.INVISIBLE);
		}
		/**
		 * Any status of 1 or more means already unlocked and only shows a toast. Otherwise the
		 * method either starts a letter purchase or spends letters to unlock.
		 */
		protected void unlock(DicAdapter aself,int position) {
			DicVO dic=(DicVO)this.getItem(position);
			RoleDicVO roledic=rolevo.getRoleDicById(dic.getId());
			if(roledic.getStatus()>=1){
        		Toast.makeText(self, "此宝典已解锁。", Toast.LENGTH_SHORT).show();
        	}else{
        		// With too few letters the purchase flow starts and nothing is spent. For example,
        		// 12 letters against a need of 5 leaves 7 and sets status 1.
        		if(rolevo.getLetterCount()<dic.getNeedletter()){
        			self.directBuyLetter();
        		}else{
        			rolevo.addLetter(dic.getNeedletter()*-1);
        			roledic.setStatus(1);
        			letters.setText(""+rolevo.getLetterCount());
        			aself.notifyDataSetChanged();
        		}
        	}
		}
		
		/**
		 * Opens Shop2Activity with flag 2 under request code 1, so onActivityResult refreshes the
		 * letter count when the shop returns.
		 */
		protected void buyLetter() {
			Intent intent = new Intent();
        	intent.setClass(self, Shop2Activity.class);
        	Bundle bundle = new Bundle();
        	bundle.putInt("flag", 2);
        	intent.putExtras(bundle);
        	self.startActivityForResult(intent, 1);
		}  
	}
	
}
