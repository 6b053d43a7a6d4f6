// Stand-in for the chat module's ChatActivity. The chat service is not rebuilt: the screen shows
// whom the chat is with (the extras userName and conversationId).
package com.hyphenate.chatdemo.section.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra("conversationId");
        String userName = getIntent().getStringExtra("userName");
        TextView text = new TextView(this);
        text.setText(userName == null ? conversationId : userName + "\n" + conversationId);
        setContentView(text);
    }
}
