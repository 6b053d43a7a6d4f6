/*
 * Drives the add-contact screen under Robolectric: a seven-digit entry leaves the user row hidden,
 * while an eleven-digit number shows the row with that number as its name. Once the chat client is
 * logged in as that same number, tapping the row's second child is expected to open a dialog
 * refusing the request. The test ends by logging out of the session it opened.
 */
package com.quabelix.com.library;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.quabelix.com.AppTest;
import com.quabelix.com.R;
import com.quabelix.com.ui.AddContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Adding a chat friend: a phone number is searched; adding oneself is refused. */
public class AddContactTest extends AppTest {

    @Test
    public void aSearchedPhoneIsShownAndAddingOneselfIsRefused() {
        AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edit_note);
        View user = activity.findViewById(R.id.ll_user);
        phone.setText("1380000");
        activity.findViewById(R.id.search).performClick();
        // A seven-digit entry, four digits short of the eleven-digit number searched next, leaves
        // the row GONE after the search.
        assertEquals(View.GONE, user.getVisibility());

        phone.setText("13800000002");
        activity.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, user.getVisibility());
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        // Logging in as the very number just found makes the found user the current user, which is
        // what the refusal depends on; both callbacks ignore the outcome.
        EMClient.getInstance().login("13800000002", "abc123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }
        });
        ((ViewGroup) user).getChildAt(1).performClick();
        // The refusal is read from the textsign view of the most recently shown dialog, so no
        // other dialog may open after the tap.
        assertEquals("不能添加自己为好友", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textsign)).getText().toString());
        EMClient.getInstance().logout(false);
    }
}
