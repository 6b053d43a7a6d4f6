/*
 * Presenter for chat rows that carry a conference invitation. It builds the invite row view, and
 * when the bubble is tapped it reads the conference details from the message and passes them to
 * DemoHelper to join.
 */
package com.quabelix.com.widgt;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.chatdemo.DemoHelper;

public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter {

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Each missing attribute falls back to an empty string instead of null, so goConference
        // always receives three non-null strings.
        String confId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String callType = message.getStringAttribute("msg_extension", "");
        DemoHelper.getInstance().goConference(confId, password, callType);
    }

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

}
