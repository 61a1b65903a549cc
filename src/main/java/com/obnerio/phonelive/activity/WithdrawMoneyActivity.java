/*
 * Shows the user's withdrawable balance and a paged list of cash records, and opens either a
 * withdrawal form or a verification dialog. onCreate registers on EventBus, binds views and starts
 * two independent requests. initData loads the purse info into walletBean, mMaxCanMoney and
 * proportion. getCashRecord fetches records from offset into the shared mRecordList.
 * Pull-to-refresh, load-more and a refreshing WalletEvent each reset or advance offset before
 * calling getCashRecord again. The withdraw button reads walletBean, so it relies on initData
 * having succeeded first.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.CashRecordAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.CashRecordBean;
import com.obnerio.phonelive.bean.RecordList;
import com.obnerio.phonelive.bean.WalletBean;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.callback.WalletEvent;
import com.obnerio.phonelive.fragment.WalletFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 提现界面
 */

public class WithdrawMoneyActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_cash_record)
    TextView btnCashRecord;
    @BindView(R.id.my_bi)
    TextView myBi;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//交易记录列表
    @BindView(R.id.btn_get_cash)
    TextView btnGetCash;
    @BindView(R.id.tx_ratio)
    TextView txRatio;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set only by a successful getProfit response and null until then; if it is still null, the
     * withdraw click throws inside its try block and nothing opens.
     */
    private WalletBean walletBean;
    private CashRecordAdapter cashRecordAdapter;
    /**
     * Owned by this activity and handed to CashRecordAdapter, so the adapter shows changes made
     * here once notifyDataSetChanged runs; it is created by the first successful record response.
     */
    private List<CashRecordBean> mRecordList;
    /**
     * Stays 10000 until initData parses the balance; it is what GetCashActivity receives as
     * maxCanMoney.
     */
    private int mMaxCanMoney = 10000;//最大可提现值
    private String proportion; //提现比例
    private WalletFragment walletFragment;
    /**
     * Paging cursor sent to getCashRecord: 0 asks for the first page and makes the response clear
     * the list; after a load-more it holds the id of the last loaded record.
     */
    private int offset = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);

        // Registered before any request is started so that WalletEvent posts reach Event while
        // this screen lives; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_withdraw_money);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        // Routes both pull-to-refresh and load-more to this activity's onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initData();
        getCashRecord();
    }

    private void initData() {
        // The callback updates views directly. Only code 1 with non-empty data changes anything;
        // any other response leaves the previous labels and values in place.
        BaseApi.getProfit(new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1) {
                        if (data != null && !data.isEmpty()) {
                            walletBean = JSON.parseObject(data, WalletBean.class);
                            // purse_info is itself JSON text inside the response, so it is parsed
                            // a second time into PurseInfoBean.
                            WalletBean.PurseInfoBean purseInfoBean = JSON.parseObject(walletBean
                                    .getPurse_info(), WalletBean.PurseInfoBean.class);
                            tips.setText(purseInfoBean.getTips());
                            String point_money_last = purseInfoBean.getPoint_money_last();
                            String convert = purseInfoBean.getConvert();
                            proportion = purseInfoBean.getProportion();
                            txRatio.setText(convert);
                            myBi.setText(point_money_last);
                            // Runs after the texts are set. A balance with cents such as "12.5"
                            // allows its whole part.
                            mMaxCanMoney = (int) Double.parseDouble(point_money_last);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCashRecord() {
        // Captures the offset this request was sent with, so the response decides whether to clear
        // the list by that value even if offset has changed while it was in flight.
        final int sent = offset;
        BaseApi.getCashRecord(offset, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1) {
                        if (data != null && !data.isEmpty()) {
                            RecordList recordList = JSON.parseObject(data, RecordList.class);
                            List<CashRecordBean> list_record = recordList.getList_record();
                            if(mRecordList==null){
                                mRecordList =  new ArrayList<>();
                            }
                            // A first-page response replaces the list; responses for later pages
                            // are appended after it.
                            if (sent == 0) {
                                mRecordList.clear();
                            }
                            if (list_record != null && list_record.size() > 0) {
                                // A page shorter than the page size of 20 marks the end. For
                                // example, 7 returned records stop the layout from offering
                                // load-more.
                                if (list_record.size() < 20) {
                                    refreshLayout.setNoMoreData(true);
                                }
                                mRecordList.addAll(list_record);
                                // The adapter is created once over the shared list; later
                                // responses only notify it.
                                if (cashRecordAdapter == null) {
                                    recyclerView.setLayoutManager(new LinearLayoutManager(WithdrawMoneyActivity.this));
                                    cashRecordAdapter = new CashRecordAdapter(WithdrawMoneyActivity.this,mRecordList);
                                    recyclerView.setAdapter(cashRecordAdapter);
                                } else {
                                    cashRecordAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                    // Runs after every response, including failed ones. If the first request
                    // fails, mRecordList is still null, so the empty view is shown and the list is
                    // hidden.
                    if (mRecordList == null || mRecordList.size() < 1) {
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_cash_record, R.id.btn_get_cash})
    public void onViewClicked(View view) {
        // Each of the three buttons is ignored while ClickUtil.canClick returns false.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    finishActivity();
                    break;
                case R.id.btn_cash_record://提现记录
                    Intent intent = new Intent(this, WebUploadImgActivity.class);
                    // Appends driver, uid, token and the current time string to the configured
                    // bill-list URL, joining them with '&'.
                    intent.putExtra("url", Constants.getInstance().getAppConfig().getH5_url().getBlii_list().getUrl() + "&driver=android&uid=" +
                            Constants.getInstance().getUid() + "&token=" + Constants.getInstance().getToken() + "&r=" + TimeUtils.getCurTimeString());
                    intent.putExtra("title", "账单");
                    startActivity(intent);
                    break;
                case R.id.btn_get_cash://申请提现
                    try {
                        // auth_info is also nested JSON text; it is parsed from walletBean on each
                        // click rather than cached.
                        WalletBean.AuthInfoBean authInfoBean = JSON.parseObject(walletBean
                                .getAuth_info(), WalletBean.AuthInfoBean.class);
                        if (authInfoBean.getIs_auth() == 1) {//已认证
                            Intent getCashIntent = new Intent(this, GetCashActivity.class);
                            // This is the whole-number balance from initData, or the 10000 default
                            // if the profit info never loaded.
                            getCashIntent.putExtra("maxCanMoney", mMaxCanMoney);
                            getCashIntent.putExtra("proportion", proportion);
                            startActivity(getCashIntent);
                        } else {
                            // Users who are not authenticated get the WalletFragment dialog
                            // instead, with type TYPE_NOT_VERIFIED and an empty message.
                            setIntroShowOrHide(WalletFragment.TYPE_NOT_VERIFIED, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new WalletFragment on every call, passes type and msg in its arguments and shows it
     * under the tag "VideoIntroFragment"; walletFragment keeps only the latest instance.
     */
    private void setIntroShowOrHide(int type, String msg) {
        walletFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("msg", msg);
        walletFragment.setArguments(bundle);
        if (!walletFragment.isAdded()) {
            walletFragment.show(getSupportFragmentManager(), "VideoIntroFragment");
        }
    }

    /**
     * Delivered on the main thread so it can update views; a refresh event reloads the balance and
     * restarts the records from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WalletEvent event) {
        if (event.isRefresh()) {
            initData();
            // offset is reset before the request so that its response clears and replaces the
            // list.
            offset = 0;
            getCashRecord();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check keeps unregister from running when this instance is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // The work runs 1500 ms later on the layout's view and restarts both requests from page
        // one. finishRefresh is called right away, without waiting for their responses.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                initData();
                getCashRecord();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                offset++;
                // With records loaded, the next page is requested after the last record's id; for
                // example, a last id of 357 sends offset 357. With no records loaded, no request
                // is sent.
                if (mRecordList != null && mRecordList.size() > 0) {
                    offset = mRecordList.get(mRecordList.size() - 1).getId();
                    getCashRecord();
                }
                // Ends the loading indicator after the delay whether or not a request was sent.
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }
}
