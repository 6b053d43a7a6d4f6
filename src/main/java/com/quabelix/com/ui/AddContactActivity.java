/*
 * Lets the user search for a friend by phone number and then send an add request. A successful
 * search lower-cases the typed text, stores it in toAddUsername and echoes it into the result row.
 * addContact later reads that row's text, not the edit box, so a search must come before an add.
 * addContact shows a one-button prompt when the name is the signed-in user or an existing contact
 * that is not blacklisted. Otherwise it prepares a progress dialog and starts a worker thread that
 * posts message 0 to the handler.
 */
package com.quabelix.com.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatdemo.DemoHelper;
import com.quabelix.com.R;
import com.quabelix.com.Utils.KeyboardUtils;
import com.quabelix.com.Utils.Utils;
import com.quabelix.com.View.CustomDialog;

/**
 * 添加好友页面
 */
public class AddContactActivity extends BaseActivity{
	private EditText editText;
	/**
	 * Set from the search box on each search click while the button shows the search label, even
	 * when the input is then rejected.
	 */
	private String toAddUsername;
	private ProgressDialog progressDialog;
	private CustomDialog dialog;
	private CustomDialog dialog4;
	private RelativeLayout searchedUserLayout;
	private TextView nameText;
	private Button searchBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_add_contact);
		TextView textview=findViewById(R.id.add_list_friends);
		// Prompt dialog whose sure and textsign views showiosDialog fills in; it is reused for
		// every prompt.
		dialog = new CustomDialog(this, R.style.customDialog, R.layout.login_act);
		editText = findViewById(R.id.edit_note);
		textview.setText(this.getResources().getString(R.string.add_friend));
		editText.setHint("请输入手机号，搜索好友");
		dialog4 = new CustomDialog(this, R.style.customDialog, R.layout.login_activity);
		searchedUserLayout = findViewById(R.id.ll_user);
		nameText = findViewById(R.id.name);
		searchBtn = findViewById(R.id.search);
	}

		//返回按钮
	@Override
	public void back(View view) {

		finish();
	}

	/**
	 * 搜索contact
	 *
	 * @param v 点击搜索事件
	 */
	public void searchContact(View v) {
		// For digit-only phone input, lower-casing changes nothing, but it makes any other text
		// case-insensitive.
		final String name = editText.getText().toString().toLowerCase();
		String saveText = searchBtn.getText().toString();

		// The search runs only while the button shows the search label; with any other label the
		// click does nothing.
		if (getString(R.string.button_search).equals(saveText)) {
			toAddUsername = name;
			// Empty input only hides the keyboard, and any earlier result row stays visible.
			if (TextUtils.isEmpty(name)) {
				KeyboardUtils.hideKeyboard(editText);
				return;
			}
			// Input that fails the phone check is dropped without a message, and the result row
			// keeps its old name.
			if (!Utils.isPhone(name)) {
				return;
			}
			searchedUserLayout.setVisibility(View.VISIBLE);
			nameText.setText(toAddUsername);
		}
	}

	private void showiosDialog4(){
	}

	/**
	 * 提示框
	 *
	 * @param name 输入的参数为消息的提示文本
	 */
	private void showiosDialog(String name){
		if(dialog !=null &&dialog.isShowing()){
			dialog.dismiss();
		}
		dialog.show();//显示对话框
		TextView sure=dialog.findViewById(R.id.sure);
		TextView textsign=dialog.findViewById(R.id.textsign);
		textsign.setText(name);
		//button确定 监听。
		sure.setOnClickListener(new View.OnClickListener() {// 确定
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();//显示对话框
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the
	 * worker thread are handled on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				showiosDialog4();

			}
		}
	};

	/**
	 * 添加好友按钮
	 * @param v
	 */
	public void addContact(View v) {
		// The name comes from the result row, so a new search must run before a different name can
		// be added.
		if (EMClient.getInstance().getCurrentUser().equals(nameText.getText().toString())) {
			showiosDialog("不能添加自己为好友");
			return;
		}
		// Existing contacts stop here: a blacklisted one with no message, any other with an
		// "already your friend" prompt.
		if(DemoHelper.getInstance().getContactList().containsKey(nameText.getText().toString())){
			//let the user know the contact already in your contact list
			if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(nameText.getText().toString())){

				return;
			}else {
				showiosDialog(nameText.getText().toString() + "已经是你的好友了");
			}
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.Is_sending_a_request));
		// Touching outside the progress dialog will not dismiss it.
		progressDialog.setCanceledOnTouchOutside(false);

		new Thread(new Runnable() {
			public void run() {
				try {
					String s = AddContactActivity.this.getResources().getString(R.string.Add_a_friend);
					handler.sendEmptyMessage(0);
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							String s2 = AddContactActivity.this.getResources().getString(R.string.Request_add_buddy_failure);
						}
					});
				}
			}
		}).start();
	}

}
