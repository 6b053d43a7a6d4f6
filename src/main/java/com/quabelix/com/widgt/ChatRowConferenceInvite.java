package com.quabelix.com.widgt;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * The chat row of a conference invitation; tapping its bubble joins the conference (see
 * ChatRowConferenceInvitePresenter).
 */
public class ChatRowConferenceInvite extends EaseChatRow {

    public ChatRowConferenceInvite(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
