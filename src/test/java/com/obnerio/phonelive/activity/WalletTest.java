/*
 * Tests the wallet flow: the balance screen, its paged cash records, the bill link, and
 * withdrawing through `GetCashActivity`. `wallet` signs in and loads the app config into the
 * `Constants` singleton before the screen is built, because the ratio and tips text come from that
 * config. It then waits for the balance to appear. `tap` returns whatever intent the click
 * started, or null, so one call both clicks and captures navigation.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    private WithdrawMoneyActivity wallet(String uid) throws Exception {
        signIn(uid);
        // The config is stored on the server as a JSON string and parsed into an `AppConfigBean`.
        // Without it the ratio and tips labels would have nothing to show.
        Constants.getInstance().setAppConfig(JSON.parseObject(server.data().getString("config"), AppConfigBean.class));
        final WithdrawMoneyActivity activity = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.my_bi).length() > 0);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int records(WithdrawMoneyActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Before the first page arrives the adapter can be null, which counts as 0 so that polling
        // can start at once.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static Intent tap(android.view.View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
        return nextStarted();
    }

    @Test
    public void walletShowsTheBalanceTipsRatioAndPagedRecordsAndTheBill() throws Exception {
        // Comment 1 is cloned 24 times with ids 2 to 25, giving 25 records: a first page of 20 and
        // a second of 5.
        for (int i = 0; i < 24; i++) {
            JSONObject record = (JSONObject) server.find("cash_records", "id", 1).clone();
            record.put("id", 2 + i);
            server.data().getJSONArray("cash_records").add(record);
        }
        final WithdrawMoneyActivity activity = wallet("2");
        assertEquals("3000", text(activity, R.id.my_bi));
        assertEquals("100推介币=1元", text(activity, R.id.tx_ratio));
        assertEquals("满10元即可提现，1-3个工作日到账", text(activity, R.id.tips));
        waitFor(() -> records(activity) == 20);
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        idleFor(1500);
        waitFor(() -> records(activity) == 25);
        Intent bill = tap(activity.findViewById(R.id.btn_cash_record));
        assertEquals(WebUploadImgActivity.class.getName(), bill.getComponent().getClassName());
        // The bill URL carries the signed-in uid and token. Only the prefix is compared because
        // the query ends with an `r` value.
        assertTrue(bill.getStringExtra("url").startsWith(server.url() + "h5/bill?&driver=android&uid=2&token=tk-2&r="));
    }

    @Test
    public void notVerifiedShowsTheDialogWith1003() throws Exception {
        WithdrawMoneyActivity activity = wallet("1");
        // User 1 has not verified their identity, so tapping withdraw starts no activity and shows
        // a message dialog instead.
        assertEquals(null, tap(activity.findViewById(R.id.btn_get_cash)));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoIntroFragment");
        assertEquals("请先完成实名认证", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
    }

    private GetCashActivity cash(WithdrawMoneyActivity activity) {
        Intent intent = tap(activity.findViewById(R.id.btn_get_cash));
        // The withdraw screen gets the whole-number balance as its limit: 3000 coins for user 2.
        assertEquals(3000, intent.getIntExtra("maxCanMoney", 0));
        return Robolectric.buildActivity(GetCashActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawingToWeChatRecordsItAndReloadsTheWallet() throws Exception {
        final WithdrawMoneyActivity activity = wallet("2");
        GetCashActivity cash = cash(activity);
        EditText money = cash.findViewById(R.id.et_money);
        // Typing more than the limit shows a toast and resets the field to 3000.
        money.setText("5000");
        assertEquals("大于能提现的最大金额", ShadowToast.getTextOfLatestToast());
        assertEquals("3000", money.getText().toString());
        money.setText("500");
        tap(cash.findViewById(R.id.btn_get_cash));
        // 500 coins is 5 yuan at 100 coins per yuan, below the 10 yuan minimum from the tips.
        assertEquals("小于最小提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("2000");
        tap(cash.findViewById(R.id.btn_get_cash));
        waitFor(cash::isFinishing);
        assertEquals("1000", server.find("wallets", "uid", "2").getString("point_money_last"));
        // 2000 coins at 100 per yuan is recorded as 20.00. The balance drops from 3000 to 1000,
        // and the wallet screen reloads to show it along with a second record.
        assertEquals("20.00", server.find("cash_records", "id", 2).getString("money"));
        waitFor(() -> "1000".equals(text(activity, R.id.my_bi)) && records(activity) == 2);
    }

    @Test
    public void aBalanceWithCentsStillLimitsTheWithdrawal() throws Exception {
        // A balance of 3000.50 must still reach `GetCashActivity` as an int limit of 3000, which
        // `cash` asserts.
        server.find("wallets", "uid", "2").put("point_money_last", "3000.50");
        cash(wallet("2"));
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersMessage() throws Exception {
        final WithdrawMoneyActivity activity = wallet("2");
        // The server balance is lowered after the wallet has loaded. The client still allows 2000
        // against its shown 3000, so only the server refuses, and its message appears in the
        // dialog.
        server.find("wallets", "uid", "2").put("point_money_last", "1500");
        GetCashActivity cash = cash(activity);
        ((EditText) cash.findViewById(R.id.et_money)).setText("2000");
        tap(cash.findViewById(R.id.btn_get_cash));
        waitFor(() -> cash.getSupportFragmentManager().findFragmentByTag("VideoIntroFragment") != null);
        idleFor(10);
        DialogFragment dialog = (DialogFragment) cash.getSupportFragmentManager().findFragmentByTag("VideoIntroFragment");
        assertEquals("余额不足", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
    }
}
