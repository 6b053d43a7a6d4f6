package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.quabelix.com.Activity.AlipayMiniProgramCallbackActivity;
import com.quabelix.com.Activity.PayRecipAct;
import com.quabelix.com.Activity.PayRecipResuAct;
import com.quabelix.com.Activity.PaymentTypeSelectionAct;
import com.quabelix.com.Activity.RecipelistAct;
import com.quabelix.com.Activity.RecipelistNewAct;
import com.quabelix.com.Activity.UnpayrecipAct;
import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.MessageLeiXingEvent;
import com.quabelix.com.modle.PrescriptionModlex;
import com.quabelix.com.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Bills: paying an unpaid bill, a paid bill and its refund, the payment results that WeChat and Alipay send back. */
@Config(qualifiers = "w400dp-h1600dp")
public class BillTest extends AppTest {

    @Test
    public void unpaidBillIsOrderedByCourierWithWeChatAndTheWeChatResultClosesThePayScreen() {
        loginAs("13800000001", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.depart_grid);
        // The home grid's items come from the server, so the test waits until all three are laid
        // out.
        waitFor("the home grid", () -> grid.getChildCount() == 3);
        // Item 1 leads to PaymentTypeSelectionAct.
        grid.getChildAt(1).performClick();
        PaymentTypeSelectionAct types = open(PaymentTypeSelectionAct.class, started(main));
        types.findViewById(R.id.internet_payment_rllayout).performClick();
        RecipelistNewAct bills = open(RecipelistNewAct.class, started(types));
        assertEquals("互联网缴费", text(bills, R.id.titles));
        // Page 0 of the pager is the unpaid tab.
        waitFor("the unpaid internet bill", () -> count(rows(bills, 0)) == 1);
        assertEquals(Arrays.asList("呼吸内科", "李明", "就诊信息：2024-06-10 09:35:00"), texts(rows(bills, 0).getChildAt(0)));

        rows(bills, 0).getChildAt(0).performClick();
        UnpayrecipAct detail = open(UnpayrecipAct.class, started(bills));
        waitFor("the bill's drugs", () -> count(detail.findViewById(R.id.recycle)) == 2);
        assertEquals("急性上呼吸道感染、咳嗽", text(detail, R.id.result));
        detail.findViewById(R.id.data).performClick();
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getSureView().performClick();
        PayRecipAct pay = open(PayRecipAct.class, started(detail));
        waitFor("the bill on the pay screen", () -> "￥49.80元".equals(text(pay, R.id.chuzhen)));
        // fuzhen_layout picks courier delivery, which needs a recipient, phone and address.
        pay.findViewById(R.id.fuzhen_layout).performClick();
        type(pay, R.id.sendTo, "张三");
        type(pay, R.id.send_phone, "13800000001");
        type(pay, R.id.send_address, "北京市东城区和平里大街1号");
        // wx_layout picks WeChat, which the server records as gateway "1".
        pay.findViewById(R.id.wx_layout).performClick();
        pay.findViewById(R.id.pay).performClick();
        // The progress dialog closes once the order request is answered.
        waitFor("the payment order", () -> !ShadowDialog.getLatestDialog().isShowing());
        PrescriptionModlex ordered = bill("5001");
        // The order now has a merchant order id and the address, but its pay status stays "0" and
        // the pay screen stays open until a payment result arrives.
        assertFalse(ordered.getBills().getMerorderid().isEmpty());
        assertEquals("1", ordered.getBills().getGetway());
        assertEquals("北京市东城区和平里大街1号", ordered.getBillexpress().getAddress());
        assertEquals("0", ordered.getBills().getPaystatus());
        assertFalse(pay.isFinishing());

        // WeChat hands the mini program's payment result back to the app's WXEntryActivity.
        WXLaunchMiniProgram.Resp paid = new WXLaunchMiniProgram.Resp();
        // An errcode of "0000" in the mini program's extMsg means the payment succeeded.
        paid.extMsg = "{\"errcode\":\"0000\",\"errStr\":\"支付成功\"}";
        WXEntryActivity result = open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, paid));
        assertEquals("支付成功", text(result, R.id.titles));
        assertEquals(View.VISIBLE, result.findViewById(R.id.success_layout).getVisibility());
        // A successful result also finishes the pay screen that was left open.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paidBillShowsItsDeliveryAndItsRefundIsAccepted() {
        loginAs("13800000001", "abc123456");
        // The sticky event with "1" is posted before the screen starts, so RecipelistNewAct opens
        // on the internet bills.
        EventBus.getDefault().postSticky(new MessageLeiXingEvent("1"));
        RecipelistNewAct bills = open(RecipelistNewAct.class, null);
        // Page 1 of the pager is the paid tab.
        waitFor("the paid internet bills", () -> count(rows(bills, 1)) == 2);
        assertEquals("中医科", texts(rows(bills, 1).getChildAt(0)).get(0));
        rows(bills, 1).getChildAt(0).performClick();
        PayRecipResuAct detail = open(PayRecipResuAct.class, started(bills));
        waitFor("the paid bill", () -> "SF1300000003".equals(text(detail, R.id.send_number)));
        assertEquals("快递", text(detail, R.id.types));
        assertEquals("MO202405201430120003", text(detail, R.id.order_number));
        assertEquals("中医诊断", text(detail, R.id.zdtype));
        detail.findViewById(R.id.tuikuan).performClick();
        // Once the refund is accepted, the refund button is hidden.
        waitFor("the refund", () -> detail.findViewById(R.id.tuikuan).getVisibility() == View.GONE);
        assertEquals("退费申请已受理", ShadowToast.getTextOfLatestToast());

        ((SmartRefreshLayout) rows(bills, 1).getParent()).autoRefresh();
        // Both rows must be back and the first must show its status label before that label is
        // read.
        waitFor("the refunded label", () -> count(rows(bills, 1)) == 2
                && rows(bills, 1).getChildAt(0).findViewById(R.id.status).getVisibility() == View.VISIBLE);
        assertEquals("已退费", text(rows(bills, 1).getChildAt(0), R.id.status));
    }

    @Test
    public void onlyAPaidBillOffersARefundAndTheOldListLabelsEachState() {
        loginAs("13800000001", "abc123456");
        // modle carries the bill id and status "3" marks the bill as shipped.
        Intent shipped = new Intent().putExtra("modle", "5005").putExtra("status", "3");
        PayRecipResuAct detail = open(PayRecipResuAct.class, shipped);
        waitFor("the shipped bill", () -> "EMS9800000005".equals(text(detail, R.id.send_number)));
        // A shipped bill offers no refund.
        assertEquals(View.GONE, detail.findViewById(R.id.tuikuan).getVisibility());

        // The older list keeps unpaid and paid bills in two RecyclerViews, switched by a radio
        // button.
        RecipelistAct old = open(RecipelistAct.class, null);
        RecyclerView unpaid = old.findViewById(R.id.recpli_recycle);
        RecyclerView paid = old.findViewById(R.id.recpli_recycle1);
        waitFor("the unpaid bills", () -> count(unpaid) == 1);
        assertEquals("待支付", text(unpaid.getChildAt(0), R.id.status));
        old.findViewById(R.id.yes_radio).performClick();
        waitFor("the paid bills", () -> count(paid) == 2);
        assertEquals("已支付", text(paid.getChildAt(0), R.id.status));
        assertEquals("已发货", text(paid.getChildAt(1), R.id.status));
    }

    @Test
    public void unpaidBillsLoadingWhileThePaidTabIsChosenStayInTheUnpaidList() {
        loginAs("13800000001", "abc123456");
        RecipelistAct bills = open(RecipelistAct.class, null);
        waitFor("the unpaid bills", () -> bills.getPrescriptionList().size() == 1);
        // A pull to refresh asks for the unpaid bills again; the paid tab is chosen before they come.
        ((SmartRefreshLayout) bills.findViewById(R.id.smart)).autoRefresh();
        // Only the refresh's first task runs, so the request is still under way when the paid tab
        // is chosen.
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        bills.findViewById(R.id.yes_radio).performClick();
        waitFor("the unpaid bills", () -> bills.getPrescriptionList().size() == 1);
        // The late answer must fill the unpaid list only, leaving the paid list empty.
        assertTrue(bills.getPrescriptionList1().isEmpty());
    }

    @Test
    public void courierOrderWithoutAnAddressIsNotSent() {
        loginAs("13800000001", "abc123456");
        PayRecipAct pay = open(PayRecipAct.class, new Intent().putExtra("modle", "5001"));
        waitFor("the bill on the pay screen", () -> "￥49.80元".equals(text(pay, R.id.chuzhen)));
        pay.findViewById(R.id.fuzhen_layout).performClick();
        type(pay, R.id.sendTo, "张三");
        type(pay, R.id.send_phone, "13800000001");
        // Without an address, the order is refused on the device with a toast.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请输入收件人地址", ShadowToast.getTextOfLatestToast());
        // No order was made, so the server still has an empty merchant order id for the bill.
        assertEquals("", bill("5001").getBills().getMerorderid());
    }

    @Test
    public void failedAlipayResultKeepsThePayScreenOpen() {
        loginAs("13800000001", "abc123456");
        PayRecipAct pay = open(PayRecipAct.class, new Intent().putExtra("modle", "5002"));
        // An Alipay callback URI whose errCode is 1000, not a success.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("ums://pay?errCode=1000&errStr=%E7%94%A8%E6%88%B7%E5%8F%96%E6%B6%88"));
        AlipayMiniProgramCallbackActivity result = open(AlipayMiniProgramCallbackActivity.class, back);
        assertEquals("支付失败", text(result, R.id.titles));
        assertEquals(View.VISIBLE, result.findViewById(R.id.fail_layout).getVisibility());
        // A failed result shows the fail layout and leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }

    /** The intent that WeChat sends back to the app's wxapi screens with its answer. */
    static Intent fromWeChat(Class<?> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its fields into the extras as the WeChat SDK reads them back.
        resp.toBundle(extras);
        // The extras name WeChat's package as the sender, and the checksum comes from the SDK's
        // own channel code for that same package name.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
    }

    static PrescriptionModlex bill(String id) {
        // Reads the bill from the server with the stored token, blocking until it arrives.
        return IpUrl.ins.getInstance().recipDetials(ConstantViewMolde.Companion.getToken(), id).toBlocking().first().getData();
    }

    /** The list of a tab page (the pages are fragments on unpaid_fees_fragment), or null before it is made. */
    static RecyclerView rows(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Pages are created lazily, so a page's fragment or its view may not exist yet.
        Fragment fragment = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(page);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recpli_recycle);
    }

    /** The rows shown, 0 while the list shows its empty view, -1 before it is made. */
    static int count(RecyclerView rows) {
        if (rows == null) return -1;
        // When there are no bills, BaseQuickAdapter shows its empty view as the first child, which
        // counts as 0 rows; for example, one bill gives one child that is not the empty view, so
        // the count is 1.
        return rows.getChildCount() > 0 && rows.getChildAt(0) == ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getEmptyView() ? 0 : rows.getChildCount();
    }

    /** Pulls the list's refresh, which the server refuses, and checks that no row of before is left to tap. */
    static void refusedRefreshLeavesNoRows(RecyclerView rows) {
        SmartRefreshLayout smart = (SmartRefreshLayout) rows.getParent();
        smart.autoRefresh();
        ShadowLooper.idleMainLooper();
        waitFor("the refused refresh", () -> !smart.isRefreshing());
        assertEquals(0, count(rows));
    }

}
