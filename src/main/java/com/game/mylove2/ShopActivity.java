/*
 * Runs an in-game shop: a fixed list of 12 item types, each showing the next star level the role
 * can buy, read from the role held by the application. Tapping a row stores it in curItem and
 * swaps the list panel for a buy panel, and ShopBuy then checks storage and the star level before
 * taking gold. When gold is short, a dialog offers a gold package through the inherited payment
 * calls. Payment results arrive in dealPay or dealPayFail and go through messageHandler, which
 * updates the dialogs and gold labels. curItem, rolevo and myDialog are shared by the listeners
 * and methods.
 */
package com.game.mylove2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.mylove2.views.CustomDialog;
import com.game.vo.BaseData;
import com.game.vo.ItemVO;
import com.game.vo.RoleVO;

public class ShopActivity extends BaseActivity{
	
	/**
	 * Holds the activity so anonymous listeners can pass it as a Context, since this inside them
	 * is the listener.
	 */
	ShopActivity self;
	MyLoveApplication application;
	
	TextView moneyTextView1;
	TextView moneyTextView2;
	
	/**
	 * Set only by a list click and read by ShopBuy; it stays null until a row is tapped, so
	 * ShopBuy then shows "无此物品!".
	 */
	ItemVO curItem;
	
	RoleVO rolevo;
	
	ShopAdapter shopAdapter;
	
	/**
	 * Each dialog method overwrites this field, so a button listener dismisses whichever dialog
	 * was stored last when it is clicked.
	 */
	CustomDialog myDialog = null;
	
	/**
	 * These two panels are toggled in pairs so that only one of them is visible at a time.
	 */
	RelativeLayout shoplistlayout;
	LinearLayout shopbuylayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shopactivity);
        
        self = this;
        
        application = (MyLoveApplication)this.getApplication();
        rolevo = application.getRole();
        
        shoplistlayout = (RelativeLayout)this.findViewById(R.id.shoplistlayout);
        shopbuylayout = (LinearLayout)this.findViewById(R.id.shopbuylayout);
        
        shoplistlayout.setVisibility(View.VISIBLE);
        shopbuylayout.setVisibility(View.INVISIBLE);
        
        moneyTextView1 = (TextView)this.findViewById(R.id.MoneyTextView1);
    	moneyTextView2 = (TextView)this.findViewById(R.id.MoneyTextView2);
    	
    	// Both labels show the same gold value, and every path that changes gold rewrites both.
    	moneyTextView1.setText(""+rolevo.getGold());
    	moneyTextView2.setText(""+rolevo.getGold());
    	
    	ListView listview = (ListView)findViewById(R.id.listView1);
		shopAdapter = new ShopAdapter(this);
		listview.setAdapter(shopAdapter);
		
		listview.setOnItemClickListener(new ListView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				shopAdapter.setSelectItem(position);
				shopAdapter.notifyDataSetInvalidated();
				
				// The row's item is the next star level for that type, not the one the role
				// already owns.
				curItem = (ItemVO)shopAdapter.getItem(position);
				
				if(curItem!=null){
					
					ImageView itemimage = (ImageView)findViewById(R.id.ItemImageView2);
					// 物品图片资源id按物品类型偏移
					itemimage.setBackgroundResource(2130837618+curItem.type);
					TextView itemtext = (TextView)findViewById(R.id.ItemTextView);
					itemtext.setText(curItem.desc);
					
					shoplistlayout.setVisibility(View.INVISIBLE);
					shopbuylayout.setVisibility(View.VISIBLE);
					
				}else{
					Toast.makeText(self, "无此物品!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Payment is initialised before any order call can happen; the reward dialog may then open
		// over the shop.
		init(this);//初始化支付
		jiangliDialog();
		
    }
    
    public void backToHome(View view){
        finish();
    }
    
    public void CloseBuy(View view){
    	shopbuylayout.setVisibility(View.INVISIBLE);
    	shoplistlayout.setVisibility(View.VISIBLE);
    }
	/*
	 * 购买物品！！
	 */
    public void ShopBuy(View view) {
    	if(curItem != null){
    		// Finds the owned item of the same type, if any, so the checks below can tell a new
    		// purchase from an upgrade.
    		ItemVO olditem = rolevo.getRoleItem(curItem.type);
    		
    		// Only a type the role does not own yet needs a free slot, so an upgrade skips the
    		// storage check.
    		if (olditem == null
    				&& rolevo.getMaxitemcount() == rolevo.getItemList().size()) {
    			// 储藏空间不足
    			Toast.makeText(self, "储藏空间不足!", Toast.LENGTH_SHORT).show();
    			return;
    		}

    		// getItem caps the offered star at 9, so a role holding star 9 is offered star 9 again
    		// and stops here.
    		if ((olditem != null) && (olditem.star >= curItem.star)) {
    			Toast.makeText(self, "已有此物品!", Toast.LENGTH_SHORT).show();
    			return;
    		}
    		
    		if(curItem.pricetype == 1){//金币
    			// Example: with 100 gold and a price of 300, the purchase is skipped and the gold
    			// package dialog opens instead.
    			if(rolevo.getGold()<curItem.price){
    				directBuyGold();
    			}else{
	    			rolevo.addItem(curItem);
	    			rolevo.addGold(-curItem.price);
	    			
	    			Toast.makeText(self, "购买成功!", Toast.LENGTH_SHORT).show();
	    			
	    			moneyTextView1.setText(""+rolevo.getGold());
	    			moneyTextView2.setText(""+rolevo.getGold());
	    			
	    			shopbuylayout.setVisibility(View.INVISIBLE);
			    	shoplistlayout.setVisibility(View.VISIBLE);
    			}
    		}else if (curItem.pricetype == 2){//高级货币
    			Toast.makeText(self, "高级货币还未处理!", Toast.LENGTH_SHORT).show();
    		}
    	}else{
			Toast.makeText(self, "无此物品!", Toast.LENGTH_SHORT).show();
		}
    	
    	// Refreshes the rows so a bought type now shows its next star level.
    	shopAdapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onPause() {
		 super.onPause();
		 System.out.println("mainmenu onPause");
    }
    @Override
    protected void onResume() {
	    super.onResume();
	    System.out.println("mainmenu onResume");
    }
    
    public void OpenShop2(View view){
		Intent intent =new Intent();
	    intent.setClass(this, Shop2Activity.class);

	    Bundle bundle = new Bundle();
	    bundle.putInt("flag", 1);	    
	    intent.putExtras(bundle);
	    startActivityForResult(intent, 1);
	}
    
    /**
     * 直接购买金币
     */
    public void directBuyGold(){
        // Both dialog buttons dismiss it, but only the confirm button starts a payment.
        myDialog = new CustomDialog(this,450,310,R.layout.messagetwobtn, R.style.touming);
        myDialog.show();

        TextView messagetext = (TextView) myDialog.findViewById(R.id.alert_title);
        messagetext.setText("限时特惠，恭喜您获得价值5元的特惠礼包，无需打工，立即获得188888金币");

        ImageButton alertbtn = (ImageButton) myDialog.findViewById(R.id.alertbtn);
        alertbtn.setOnClickListener(new View.OnClickListener() {
      	  public void onClick(View arg0) {
      		  myDialog.dismiss();
          }
        });
        
        Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
        confirmbtn.setOnClickListener(new View.OnClickListener() {
      	  public void onClick(View arg0) {
      		  // Starts the payment with tiehuiPaycode; its result comes back later through dealPay
      		  // or dealPayFail.
      		  order(tiehuiPaycode);
      		  myDialog.dismiss();
          }
        });
    }
    
    /**
     * 提示对话框
     * @param message
     */
    public void buyDialog(String message){
    	
        // Shows a single-button message, used by messageHandler to report payment results.
        myDialog = new CustomDialog(self, R.layout.messagealert, R.style.dialog);
        myDialog.getWindow().setBackgroundDrawableResource(R.drawable.home16);
        myDialog.show();

        TextView alert_title=(TextView)myDialog.findViewById(R.id.alert_title);
        alert_title.setText(message);
        
        Button alertbtn=(Button) myDialog.findViewById(R.id.alertbtn);

    	alertbtn.setOnClickListener(new View.OnClickListener() {

        public void onClick(View arg0) {
        	myDialog.dismiss();
          }
      });
    }
    
    public class ShopAdapter extends BaseAdapter{
		
		private LayoutInflater mInflater;
		private int selectItem = -1;
		View view;
		
		ImageView itemimage;
		TextView itemname;
		ImageView star0;
		ImageView star1;
		ImageView star2;
		ImageView star3;
		ImageView star4;
		TextView itemprice;
		TextView itemdesc;
		
		public ShopAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The list always has 12 rows, and row p stands for item type p+1.
			return 12;
		}

		public Object getItem(int position) {
			ItemVO item;
			// Builds the key "type_star" for BaseData.baseitemlist. Example: position 0 with type
			// 1 owned at star 3 gives "1_4"; if it is not owned, it gives "1_1"; at star 9 or
			// above, it stays "1_9".
			ItemVO roleitem = rolevo.getRoleItem(position+1);
			
			if(roleitem==null){
				item = BaseData.baseitemlist.get((position+1) +"_"+1);
			}else{
				if(roleitem.star < 9){
					item = BaseData.baseitemlist.get((position+1) +"_"+(roleitem.star+1));
				}else{
					item = BaseData.baseitemlist.get((position+1) +"_"+9);
				}
			}
			
			return item;
		}

		public long getItemId(int position) {
			return position;
		}
		
		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				view = mInflater.inflate(R.layout.shopitem, parent, false);
			}else{
				view = convertView;
			}
			
			itemname = (TextView)view.findViewById(R.id.itemname);
			itemimage = (ImageView)view.findViewById(R.id.ItemImageView);
			
			star0 = (ImageView)view.findViewById(R.id.star0);
			star1 = (ImageView)view.findViewById(R.id.star1);
			star2 = (ImageView)view.findViewById(R.id.star2);
			star3 = (ImageView)view.findViewById(R.id.star3);
			star4 = (ImageView)view.findViewById(R.id.star4);
			
			itemprice = (TextView)view.findViewById(R.id.itemprice);
			itemdesc = (TextView)view.findViewById(R.id.itemdesc);
			
			// Calls getItem, so a row reflects the role's current items every time it is drawn.
			ItemVO item = (ItemVO)getItem(position);
		
			int rid = 2130837618+item.type;
			int star = item.star;
			// addtype is 1-based, so addtype 1 reads EffectName[0].
			String desc = BaseData.EffectName[item.addtype-1]+" + "+item.addvalue+"%";
			String name = item.name;
			// A pricetype of 1 gets PriceName1, and any other value gets PriceName2.
			String price = ""+item.price+(item.pricetype==1?BaseData.PriceName1:BaseData.PriceName2);

			itemimage.setBackgroundResource(rid);
			
			itemname.setText(name);
			itemprice.setText(price);
			itemdesc.setText(desc);
			
			// Each of the five icons covers two star levels: icon i gets star0 at star ≥ 2(i+1),
			// star1 at star ≥ 2i+1, and star2 otherwise. Example: at star 5, icons 0 and 1 get
			// star0, icon 2 gets star1, and icons 3 and 4 get star2.
			if(star >= 2){
				star0.setBackgroundResource(R.drawable.star0);
			}else if(star >= 1){
				star0.setBackgroundResource(R.drawable.star1);
			}else{
				star0.setBackgroundResource(R.drawable.star2);
			}
			
			if(star >= 4){
				star1.setBackgroundResource(R.drawable.star0);
			}else if(star >= 3){
				star1.setBackgroundResource(R.drawable.star1);
			}else{
				star1.setBackgroundResource(R.drawable.star2);
			}
			
			if(star >= 6){
				star2.setBackgroundResource(R.drawable.star0);
			}else if(star >= 5){
				star2.setBackgroundResource(R.drawable.star1);
			}else{
				star2.setBackgroundResource(R.drawable.star2);
			}
			
			if(star >= 8){
				star3.setBackgroundResource(R.drawable.star0);
			}else if(star >= 7){
				star3.setBackgroundResource(R.drawable.star1);
			}else{
				star3.setBackgroundResource(R.drawable.star2);
			}
			
			if(star >= 10){
				star4.setBackgroundResource(R.drawable.star0);
			}else if(star >= 9){
				star4.setBackgroundResource(R.drawable.star1);
			}else{
				star4.setBackgroundResource(R.drawable.star2);
			}
			
			if (position == selectItem) {
				view.setBackgroundColor(Color.TRANSPARENT);
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
			}
			
			return view;
		}
	}
    

	/**
	 * Created while the activity is constructed, so it binds to the main thread's Looper, and the
	 * payment callbacks touch views only through it.
	 */
	private Handler messageHandler = new Handler(){
		public void handleMessage(Message msg) {
			
			if(msg.what == 0){
				buyDialog("购买成功!");
				moneyTextView1.setText(""+rolevo.getGold());
    			moneyTextView2.setText(""+rolevo.getGold());
			}else if(msg.what == 1){//支付失败
				buyDialog((String)msg.obj );
			}
			
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void dealPay(String paycode) {
		
		// Only tiehuiPaycode credits 188888 gold and saves, yet any paycode still sends the
		// success message.
		if(paycode.equals(tiehuiPaycode)){
  		  rolevo.addGold(188888);
            application.SaveGame();
		}

		Message msg = new Message();
		msg.what=0;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void dealPayFail(String paycode, String result) {
		
		// The failure text from the payment travels in msg.obj and is shown by the handler's what
		// == 1 branch.
		Message msg = new Message();
		msg.what=1;
		msg.obj = result;
		messageHandler.sendMessage(msg);
	}
	
	/**
     * 道具奖励提示
     */
    public void jiangliDialog(){
    	// Shown on every shop opening until the flag is 1; closing with alertbtn leaves the flag
    	// unset, so the dialog returns next time.
    	if(rolevo.getDaojujiangli()!=1){
    		 myDialog = new CustomDialog(this,450,310,R.layout.messagetwobtn, R.style.touming);
             myDialog.show();

             TextView messagetext = (TextView) myDialog.findViewById(R.id.alert_title);
             messagetext.setText("恭喜您学会了逛商店，道具可以快速增加你的属性值哦，奖励8888金币");

             ImageButton alertbtn = (ImageButton) myDialog.findViewById(R.id.alertbtn);
             alertbtn.setOnClickListener(new View.OnClickListener() {
           	  public void onClick(View arg0) {
           		  myDialog.dismiss();
               }
             });
             
             Button confirmbtn = (Button) myDialog.findViewById(R.id.confirmbtn);
             confirmbtn.setOnClickListener(new View.OnClickListener() {
           	  public void onClick(View arg0) {
           		  rolevo.addGold(8888);
                   // Setting the flag before SaveGame stores the reward as claimed, so it is
                   // granted only once.
                   rolevo.setDaojujiangli(1);
                   application.SaveGame();
                   moneyTextView1.setText(""+rolevo.getGold());
       			   moneyTextView2.setText(""+rolevo.getGold());
           		   myDialog.dismiss();
               }
             });
    	}
    }
}
