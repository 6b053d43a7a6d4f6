// Stand-in for the Hyphenate EaseUI kit's EaseBaseActivity: the base screen whose back button
// closes it.
package com.hyphenate.easeui.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
    public void back(View view) {
        finish();
    }
}
