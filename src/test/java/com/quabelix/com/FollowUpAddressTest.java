/*
 * Drives two user flows through Robolectric, using helpers inherited from AppTest. In the first,
 * the mine tab opens the follow-up visit list, and the test checks its rows in date order. In the
 * second, the add-address form rejects a ten-digit phone, then accepts an eleven-digit one after a
 * region is picked in the three-column picker. The find helper collects views by type, because the
 * picker's columns and confirm button are located by class and text rather than by id. The Kotlin
 * AddAddressAct is checked to read the same region data with the same nesting.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Activity.AddAddressAct;
import com.quabelix.com.Activity.AddAddressActivity;
import com.quabelix.com.Activity.AddressAct;
import com.quabelix.com.Activity.VisitListAct;

import com.quabelix.com.Fragment.MyFragments;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's follow-up visits; delivery addresses: a new one with a picked province, city and district. */
public class FollowUpAddressTest extends AppTest {

    @Test
    public void followUpsOfTheUserAreListedNewestFirst() {
        // The follow-up list belongs to the logged-in user, so the login must come before the
        // screen is opened.
        loginAs("13800000001", "abc123456");
        MainActivity main = AccountTest.mineTab();
        // The MyFragments instance is picked out of the main screen's fragments. get() throws if
        // it is absent, which fails the test at once.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragments)
                .findFirst().get().requireView().findViewById(R.id.online_layout).performClick();
        Intent next = started(main);
        assertEquals(VisitListAct.class.getName(), next.getComponent().getClassName());

        // Building VisitListAct from the captured intent passes along any extras the mine tab put
        // on it.
        VisitListAct visits = Robolectric.buildActivity(VisitListAct.class, next).setup().get();
        RecyclerView list = visits.findViewById(R.id.medic_recycle);
        // Rows arrive asynchronously, so the test polls until the adapter holds all three
        // follow-ups.
        waitFor("the follow-ups", () -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView only creates child views for rows it lays out. A 2400 px height makes
        // room for all three, so index 2 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        // The first laid-out row is the newest date and the third is the oldest, which is the
        // newest-first order.
        assertEquals("[2024-06-20, 高血压复诊随访：血压控制良好，继续按时服药]", texts(list.getChildAt(0)).toString());
        assertEquals("2024-04-15", texts(list.getChildAt(2)).get(0));
    }

    /**
     * Walks the tree depth first, adding a view before its children, so matches come out in layout
     * order. The same list is filled and returned, which lets callers pass a fresh list inline.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void newAddressTakesAPickedDistrictAndRefusesAWrongPhone() {
        AddressAct addresses = Robolectric.buildActivity(AddressAct.class).setup().get();
        addresses.findViewById(R.id.add).performClick();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, started(addresses)).setup().get();
        ((EditText) add.findViewById(R.id.shoujianren)).setText("张三");
        ((EditText) add.findViewById(R.id.Phone)).setText("1380000000");
        ((EditText) add.findViewById(R.id.adderss_detial)).setText("科技园路1号");
        // The phone here has ten digits, so saving must stop with the phone toast before anything
        // else.
        add.findViewById(R.id.add).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.Phone)).setText("13800000001");
        View content = add.findViewById(android.R.id.content);
        // The click is repeated on every poll, so the picker is opened by the first attempt that
        // makes its three columns appear.
        waitFor("the province picker", () -> {
            add.findViewById(R.id.shengshi).performClick();
            return find(content, ListView.class, new ArrayList<>()).size() == 3;
        });
        List<ListView> columns = find(content, ListView.class, new ArrayList<>());
        // Position 1 is selected in each column in layout order, with a null view. The result is
        // the second entry at each level.
        for (ListView column : columns) column.performItemClick(null, 1, 1);
        // The confirm button is found by its text among all TextViews in the content view.
        for (TextView text : find(content, TextView.class, new ArrayList<>())) {
            if (text.getText().toString().equals("确定")) text.performClick();
        }
        // The three picked names are joined with no separator into the region field.
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.shengshi)).getText().toString());
        // With a valid form, saving must raise no new toast, so the count before and after the
        // click has to match.
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.add).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The Kotlin version of the screen reads the same asset.
        AddAddressAct kotlin = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        // The options are nested province, city and district lists. Index 1 at each level is the
        // same choice the Java screen picked above.
        waitFor("the provinces", () -> kotlin.getOptions3Items().size() == 3);
        assertEquals("南山区", kotlin.getOptions3Items().get(1).get(1).get(1));
    }
}
