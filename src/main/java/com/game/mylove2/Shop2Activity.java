/*
 * Shows an in-game store screen in one of three modes picked by the launching intent's "flag"
 * extra: an unlock offer (0), a love-letter pack offer (2), or a five-tier gold store (any other
 * value). Button handlers call order() with a fixed paycode. dealPay and dealPayFail then update
 * the shared RoleVO, save through the application, and post a numbered Message to the handler mh.
 * mh rewrites the visible texts and hides the confirm button. For gold, chooseindex links the tier
 * picked in ChooseBuy to the paycode ordered in buy2Sure, and after payment to the ADDGOLD and
 * shop2detail rows of the same index.
 */
package com.game.mylove2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.views.CustomDialog;
import com.game.vo.RoleVO;

public class Shop2Activity extends BaseActivity {
    CustomDialog myDialog = null;
    Shop2Activity self;
    MyLoveApplication application;
    RoleVO rolevo;
    TextView t1, t2, t3;
    TextView regt1, regt2;
    Button surebtn;
    Button regsurebtn;
    /**
     * Tier last shown by ChooseBuy and ordered by buy2Sure; it stays 0 if no tier was ever picked.
     */
    int chooseindex = 0;
    /**
     * Gold granted per tier, indexed like the shop2detail rows and goldPaycode; for example, index
     * 3 grants 188888.
     */
    int[] ADDGOLD = {28888, 48888, 88888, 188888, 388888};
    private static String regPaycode = "30000281909006";
    private static String letterPaycode = "30000281909007";
    /**
     * One row per gold tier: a price line, an amount line and a closing line, shown in t1, t2 and
     * t3 by ChooseBuy.
     */
    String[][] shop2detail = {{"花费2元即可获得", "28888点游戏金币", "超值优惠享受！"},
            {"花费3元即可获得", "48888点游戏金币", "超值优惠享受！"},
            {"花费5元即可获得", "88888点游戏金币", "超值优惠享受！"},
            {"花费10元即可获得", "188888点游戏金币", "超值优惠享受！"},
            {"花费15元即可获得", "388888点游戏金币", "超值优惠享受！"}};
    private Context context;
    RelativeLayout buy2layout;
    RelativeLayout goldlayout, reglayout;
    /**
     * Screen mode read from the intent; it also decides which failure message dealPayFail posts,
     * whatever paycode failed.
     */
    int flag;
    Button letterbuybtn;

    /**
     * Created on the activity's thread, so the pay callbacks can post here while the view changes
     * run on the main thread. Codes are 0 gold success (arg1 is the tier), 1 gold failure, 2
     * unlock success, 3 unlock failure, 4 letter success and 5 letter failure; failure codes carry
     * the result text in obj.
     */
    private Handler mh = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                t1.setVisibility(View.INVISIBLE);
                t2.setVisibility(View.VISIBLE);
                t3.setVisibility(View.INVISIBLE);
                // Hiding the confirm button after a result keeps the same tier from being ordered
                // again from this panel.
                surebtn.setVisibility(View.INVISIBLE);
                // arg1 picks the amount line; for example, arg1 2 shows the 88888 row.
                t2.setText("购买成功，" + "获得" + shop2detail[msg.arg1][1] + ", 游戏已自动保存");
            } else if (msg.what == 1) {
                t1.setVisibility(View.INVISIBLE);
                t2.setVisibility(View.VISIBLE);
                t3.setVisibility(View.INVISIBLE);
                surebtn.setVisibility(View.INVISIBLE);
                t2.setText((String) msg.obj);
            } else if (msg.what == 2) {
                regt1.setText("关卡解锁成功。");
                regt2.setVisibility(View.INVISIBLE);
                regsurebtn.setVisibility(View.INVISIBLE);
            } else if (msg.what == 3) {
                regt1.setText((String) msg.obj);
                regt2.setVisibility(View.INVISIBLE);
                regsurebtn.setVisibility(View.INVISIBLE);
            } else if (msg.what == 4) {
                regt1.setText("情书购买成功。");
                regt2.setVisibility(View.INVISIBLE);
                letterbuybtn.setVisibility(View.INVISIBLE);
            } else if (msg.what == 5) {
                regt1.setText((String) msg.obj);
                regt2.setVisibility(View.INVISIBLE);
                letterbuybtn.setVisibility(View.INVISIBLE);
            }

            super.handleMessage(msg);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop2activity);
        goldlayout = (RelativeLayout) this.findViewById(R.id.goldpaylayout);
        reglayout = (RelativeLayout) this.findViewById(R.id.regpayLayout);

        // A missing "flag" key yields 0, so the unlock mode is the default.
        flag = this.getIntent().getExtras().getInt("flag", 0);

        regt1 = (TextView) this.findViewById(R.id.regTextView01);
        regt2 = (TextView) this.findViewById(R.id.regTextView02);
        regsurebtn = (Button) this.findViewById(R.id.RegButton02);
        letterbuybtn = (Button) this.findViewById(R.id.LetterBuyButton);

        // The unlock and letter modes both reuse reglayout with regt1 and regt2; they differ only
        // in which confirm button is visible.
        if (flag == 0) {
            goldlayout.setVisibility(View.INVISIBLE);
            reglayout.setVisibility(View.VISIBLE);
            regsurebtn.setVisibility(View.VISIBLE);
            letterbuybtn.setVisibility(View.INVISIBLE);
            regt1
                    .setText("三个性感魅力的姐妹和你之间会发生怎样的激情火花？能否与其中一个更深层次的交流？现在付费4元即可获得永久激活游戏，并获得新手礼包一份。包括88888金币，四种情书碎片各10个。助你早日掳获芳心。");
            regt2.setText("（解锁全部关卡仅需4元）");
        } else if (flag == 2) {
            goldlayout.setVisibility(View.INVISIBLE);
            reglayout.setVisibility(View.VISIBLE);
            regsurebtn.setVisibility(View.INVISIBLE);
            letterbuybtn.setVisibility(View.VISIBLE);
            regt1.setText("仅需2元即可购买10本情书，快速解开宝典，变成恋爱达人。");
            regt2.setText("");
        } else {
            goldlayout.setVisibility(View.VISIBLE);
            reglayout.setVisibility(View.INVISIBLE);
        }

        t1 = (TextView) this.findViewById(R.id.buy2textView11);
        t2 = (TextView) this.findViewById(R.id.buy2textView12);
        t3 = (TextView) this.findViewById(R.id.buy2textView13);
        surebtn = (Button) this.findViewById(R.id.buy2Surebutton);
        context = this;
        buy2layout = (RelativeLayout) this.findViewById(R.id.buy2RLayout);
        self = this;
        application = (MyLoveApplication) this.getApplication();
        rolevo = application.getRole();
        init(this);
    }

    public void backToHome(View v) {
        this.finish();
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

    // 付费2元
    public void BuyOne(View v) {
        ChooseBuy(0);

    }

    // 付费3元
    public void BuyTwo(View v) {
        ChooseBuy(1);
    }

    // 付费5元
    public void BuyThree(View v) {
        ChooseBuy(2);
    }

    // 付费10元
    public void BuyFour(View v) {
        ChooseBuy(3);
    }

    // 付费15元
    public void BuyFive(View v) {
        ChooseBuy(4);
    }

    /**
     * Fills the confirmation panel for tier index and opens it. t1 to t3 and surebtn are made
     * visible again because a previous result in mh hid them.
     */
    private void ChooseBuy(int index) {
        chooseindex = index;
        t1.setVisibility(View.VISIBLE);
        t2.setVisibility(View.VISIBLE);
        t3.setVisibility(View.VISIBLE);
        surebtn.setVisibility(View.VISIBLE);
        SpannableString s1 = new SpannableString(shop2detail[index][0]);
        SpannableString s2 = new SpannableString(shop2detail[index][1]);
        SpannableString s3 = new SpannableString(shop2detail[index][2]);
        // Tiers 0 to 2 get a red span over the start of the amount line (characters 0 to 6, or 0
        // to 7); tiers 3 and 4 stay uncolored.
        switch (index) {
            case 0 :
                s2.setSpan(new ForegroundColorSpan(Color.RED), 0, 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1 :
                s2.setSpan(new ForegroundColorSpan(Color.RED), 0, 7,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2 :
                s2.setSpan(new ForegroundColorSpan(Color.RED), 0, 7,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default :
                break;
        }

        t1.setText(s1);
        t2.setText(s2);
        t3.setText(s3);
        buy2layout.setVisibility(View.VISIBLE);
    }

    public void buy2Sure(View v) {
        // goldPaycode[chooseindex] must line up with ADDGOLD so that dealPay can map the paycode
        // back to the same tier.
        this.order(goldPaycode[chooseindex]);
    }

    public void buy2Cancel(View v) {
        buy2layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks the paycode against the unlock and letter codes first, then searches goldPaycode.
     * Each matching branch changes rolevo, saves, then posts to mh.
     */
    @Override
    public void dealPay(String paycode) {
        if (paycode.equals(regPaycode)) {
            // The unlock grants pay status 1, 88888 gold, and 10 of each letter chip kind 0 to 3,
            // all saved by the single SaveGame call below.
            application.savePayStatus(1);
            rolevo.addGold(88888);
            rolevo.addLetterchip(0, 10);
            rolevo.addLetterchip(1, 10);
            rolevo.addLetterchip(2, 10);
            rolevo.addLetterchip(3, 10);
            application.SaveGame();

            Message msg = new Message();
            msg.what = 2;
            mh.sendMessage(msg);
        } else if (paycode.equals(letterPaycode)) {
            rolevo.addLetter(10);
            application.SaveGame();

            Message msg = new Message();
            msg.what = 4;
            mh.sendMessage(msg);
        } else {
            // Linear search in which the first goldPaycode entry equal to paycode gives the tier;
            // for example, a match at 3 adds 188888 gold.
            int buyindex = -1;

            for (int i = 0; i < goldPaycode.length; i++) {
                if (paycode.equals(goldPaycode[i])) {
                    buyindex = i;
                    break;
                }
            }

            // An unknown paycode, or a tier beyond ADDGOLD, returns with no gold, no save and no
            // message, so the panel stays as it was.
            if (buyindex < 0 || buyindex >= ADDGOLD.length) {
                return;
            }

            int addgold = ADDGOLD[buyindex];
            rolevo.addGold(addgold);
            application.SaveGame();

            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = buyindex;
            mh.sendMessage(msg);
        }
    }

    @Override
    public void dealPayFail(String paycode, String result) {
        // The failure message is chosen by the screen's flag, not by which paycode failed; for
        // example, with flag 2 any failure shows in regt1.
        if (flag == 0) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = result;
            mh.sendMessage(msg);
        } else if (flag == 2) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = result;
            mh.sendMessage(msg);

        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mh.sendMessage(msg);
        }

    }

    public void regBuy2Sure(View v) {
        this.order(regPaycode);
    }

    public void letterBuy2Sure(View v) {
        this.order(letterPaycode);
    }

    /**
     * Cancelling the unlock or letter offer closes the whole screen, unlike buy2Cancel, which only
     * hides the gold panel.
     */
    public void regBuy2Cancel(View v) {
        this.finish();
    }

    public void close(View v) {
        this.finish();
    }
}
