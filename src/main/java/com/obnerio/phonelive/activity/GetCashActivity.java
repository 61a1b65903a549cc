/*
 * Lets the user enter an amount to withdraw, shows what it is worth in yuan, and submits it for
 * payout to a WeChat account. Each edit of etMoney clamps the value to the cap passed in the
 * intent and recomputes the yuan label. The withdraw button checks the configured minimum; wxGet
 * then authorizes WeChat through ShareSDK, onThirdAuthSuccess registers the openid with
 * BaseApi.addCashAccount, and cash submits the amount with the returned account id. Success closes
 * the screen and posts a WalletEvent, while any other reply opens a WalletFragment dialog with the
 * server's code and message. getWay and the row backgrounds track the selected payout method,
 * which starts at 2.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.CashAccountBean;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.callback.WalletEvent;
import com.obnerio.phonelive.fragment.WalletFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.JsonUtils;
import com.obnerio.phonelive.utils.PlatformAuthorizeUserInfoManager;
import com.obnerio.phonelive.utils.SharedSdkUitl;
import com.obnerio.phonelive.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetCashActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input_tx)
    TextView inputTx;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.ly_zhifubao)
    LinearLayout lyZhifubao;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.ly_weixin)
    LinearLayout lyWeixin;
    @BindView(R.id.btn_get_cash)
    TextView btnGetCash;
    @BindView(R.id.tv_cash_tip)
    TextView tvCashTip;
    @BindView(R.id.tv_bind_result)
    TextView tvBindResult;

    private SharedSdkUitl mSharedSdkUitl;
    /**
     * Created on the first withdraw attempt and reused for later ones.
     */
    private PlatformAuthorizeUserInfoManager platAuth;
    /**
     * Entered units per yuan, kept as an intent string and parsed on each use. It divides the
     * entry for the yuan label and multiplies the configured minimum; a missing or non-numeric
     * value makes the parse throw NumberFormatException, which the text watcher catches.
     */
    private String proportion;
    private WalletFragment walletFragment;
    private String mAccountID;
    /**
     * Upper bound for the entry. initData replaces the 10000 here with the intent extra, which
     * falls back to 0 when absent, so without the extra any positive entry is clamped to 0.
     */
    private int mMaxCanMoney = 10000;
    /**
     * Accounts appended by insertAccount.
     */
    List<CashAccountBean> listAccount = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_get_cash);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads the cap and proportion from the launching intent before the watcher is attached,
     * because the watcher uses both on every edit.
     */
    private void initData() {
        title.setText("提现");
        mMaxCanMoney = getIntent().getIntExtra("maxCanMoney",0);
        proportion = getIntent().getStringExtra("proportion");

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() > 0) {
                        //提现值，大于最大提现金额，置为最大
                        if(Long.parseLong(s.toString()) > mMaxCanMoney) {
                            ToastUtils.showShort("大于能提现的最大金额");
                            String message = String.valueOf(mMaxCanMoney);
                            etMoney.setText(message);
                            etMoney.setSelection(message.length());
                        }
                        // Reads the field again rather than s, so the clamped value is used. The
                        // cast makes this float division: entry 250 with proportion 100 gives 2.5,
                        // shown as (¥2.50元). Non-digit text throws NumberFormatException, which is
                        // caught below and leaves the label and button as they were.
                        float amount = (float) Integer.valueOf(etMoney.getText().toString()) / Integer.valueOf(proportion);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        yuan.setText("(¥" + decimalFormat.format(amount) + "元)");
                        btnGetCash.setEnabled(true);
                    } else {
                        // Emptying the field resets the label to zero and disables the button.
                        yuan.setText("(¥0.00元)");
                        btnGetCash.setEnabled(false);
                    }
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPostWay(2);//默认选中微信
    }


    @OnClick({R.id.iv_back, R.id.ly_zhifubao, R.id.ly_weixin, R.id.tv_bind_result, R.id.btn_get_cash})
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()) {
            return;
        }
        // Only the back, lyWeixin and withdraw ids have cases; the other bound ids reach this
        // switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.ly_weixin:
                setPostWay(2);
                break;
            case R.id.btn_get_cash:
                // The minimum is converted into entry units by multiplying it by proportion, and
                // the test is strict. With cash_min 10 and proportion 100, an entry of 1000 is
                // refused and 1001 goes on.
                int cashMin = Constants.getInstance().getAppConfig().getConfig().getCash_min();
                if (Integer.valueOf(etMoney.getText().toString()) > cashMin * Integer.valueOf(proportion)) {
                    wxGet();
                } else {
                    ToastUtils.showShort("小于最小提现金额");
                }
                break;
        }
    }


    /**
     * Requires a nonzero entry, then asks ShareSDK to authorize WeChat. Only onComplete continues
     * the flow; cancel and error end it with no message. If the WeChat client is not installed, a
     * toast is shown and nothing is sent.
     */
    private void wxGet(){

        String diamond = etMoney.getText().toString().trim();
        if (diamond == null || TextUtils.isEmpty(diamond) || diamond.equals("0")) {
            ToastUtils.showShort("输入要提现的推介币");
            return;
        }
        //腾讯授权
        if (platAuth == null) {
            platAuth = new PlatformAuthorizeUserInfoManager(this);
        }
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat.isClientValid()) {
            platAuth.doAuthorize(plat, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    onThirdAuthSuccess(platform);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }
            });
        } else {
            Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }

    //微信授权成功后回调--添加到账户
    private void onThirdAuthSuccess(Platform platform) {

        // Registers the authorized WeChat account as a cash account. The 2 passed to
        // addCashAccount is the same value that initData selects for the WeChat row.
        if (platform == null) return;
        PlatformDb platDB = platform.getDb();
        //通过DB获取各种数据
        String nickname = platDB.getUserName();
        String userIcon = platDB.getUserIcon();

        String platFormName = platDB.getPlatformNname();
        // Only a WeChat platform continues, and the openid read from the platform DB is the
        // account sent to the server.
        if (platFormName.equals(Wechat.NAME)) {
            BaseApi.addCashAccount(platDB.get("openid")
                    , "", 2,  new NewCallback(){

                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            try {
                                // A refusal, or a reply without data, starts no withdrawal and
                                // shows the server's message.
                                if (code == 1 && data != null && (!data.isEmpty())){
                                    // The account_id field of the reply's JSON data becomes the
                                    // target account for the withdrawal.
                                    cash(JsonUtils.getValue(data, "account_id"));
                                } else {
                                    ToastUtils.showShort(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }


    /**
     * Appends an account, then reapplies the current getWay, which redraws the row highlights.
     */
    public void insertAccount(CashAccountBean accountBean){
        listAccount.add(accountBean);
        setPostWay(getWay);
    }

    //提现操作的跳转
    private void cash(String accountId) {
        // The entry is read again because it may have changed while authorization was in progress.
        // An empty or "0" entry stops before any request is made.
        String diamond = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(diamond) || diamond.equals("0")) {
            ToastUtils.showShort("输入要提现的推介币");
            return;
        }
        //操作提现
        BaseApi.doCash(diamond,
                accountId,
                 new NewCallback(){

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        try {
                            if (code == 1) {//成功
                                ToastUtils.showShort(msg);
                                finishActivity();
                                // The WalletEvent(true) goes through the default EventBus to any
                                // subscribers, after the screen has been asked to finish.
                                EventBus.getDefault().post(new WalletEvent(true));
                            } else {
                                // Any code other than 1 is passed to the dialog together with the
                                // message.
                                setIntroShowOrHide(code, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new WalletFragment on every call, with the code as type and the message as msg, and
     * shows it as a dialog under the tag VideoIntroFragment.
     */
    private void setIntroShowOrHide(int type,String msg) {
        walletFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("msg", msg);
        walletFragment.setArguments(bundle);
        if(!walletFragment.isAdded()) {
            walletFragment.show(getSupportFragmentManager(), "VideoIntroFragment");
        }
    }

    //提现方式
    private void setPostWay(int way) {
        // Values 1 to 3 pass through unchanged; any other value becomes 100, which
        // isHasThisAccount handles in its default branch.
        switch (way) {
            case 1: isHasThisAccount(1); break;
            case 2: isHasThisAccount(2); break;
            case 3: isHasThisAccount(3); break;
            default: isHasThisAccount(100);break;
        }
    }

    /**
     * bg[0] marks the selected row and bg[1] draws an unselected one.
     */
    int[] bg = {R.mipmap.kuang_get_cash_way, R.drawable.radius_gray_line_eee};
    //显示正确的支付方式
    int getWay = 1;//提现方式
    /**
     * Stores way in getWay, then repaints the rows: 1 selects lyZhifubao and 2 selects lyWeixin.
     * Way 3 and any other value leave both rows unselected and switch the withdraw button to
     * radius_circle_eee. Ways 1 and 2 do not reset the button background, so after way 3 it stays
     * changed.
     */
    private void isHasThisAccount(int way) {

        getWay = way;
        switch (way) {
            case 1:
                lyZhifubao.setBackgroundResource(bg[0]);
                lyWeixin.setBackgroundResource(bg[1]);
                break;
            case 2:
                lyZhifubao.setBackgroundResource(bg[1]);
                lyWeixin.setBackgroundResource(bg[0]);
                break;
            case 3:
                lyZhifubao.setBackgroundResource(bg[1]);
                lyWeixin.setBackgroundResource(bg[1]);
                btnGetCash.setBackgroundResource(R.drawable.radius_circle_eee);
                break;
            default:
                lyZhifubao.setBackgroundResource(bg[1]);
                lyWeixin.setBackgroundResource(bg[1]);
                btnGetCash.setBackgroundResource(R.drawable.radius_circle_eee);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels BaseApi requests under the tags setCash and GetUserAccountList when the screen
        // is destroyed.
        BaseApi.cancel("setCash");
        BaseApi.cancel("GetUserAccountList");

    }
}
