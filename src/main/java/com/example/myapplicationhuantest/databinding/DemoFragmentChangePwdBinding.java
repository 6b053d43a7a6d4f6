/*
 * Gives typed access to the demo_fragment_change_pwd layout: a ConstraintLayout root with an
 * EaseTitleBar, a title text, an area-code Spinner inside its own ConstraintLayout, four
 * EditTexts, an ImageView, a code-request TextView and a next Button. The inflate overloads create
 * the tree and delegate to bind. bind looks up eleven IDs in sequence and returns a binding
 * holding all of them. If any lookup returns null, the remaining ones are skipped and bind throws
 * a NullPointerException naming the missing ID.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoFragmentChangePwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner areaCode;

    @NonNull
    public final TextView btGetCode;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etImgVerificationCode;

    @NonNull
    public final EditText etLoginPhone;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final ImageView imgCode;

    @NonNull
    public final ConstraintLayout layoutAreaCode;

    @NonNull
    public final EaseTitleBar toolbarRegister;

    @NonNull
    public final TextView tvRegisterTitle;

    private DemoFragmentChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner areaCode, @NonNull TextView btGetCode, @NonNull Button btnNext, @NonNull EditText etImgVerificationCode, @NonNull EditText etLoginPhone, @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode, @NonNull ImageView imgCode, @NonNull ConstraintLayout layoutAreaCode, @NonNull EaseTitleBar toolbarRegister, @NonNull TextView tvRegisterTitle) {
        this.rootView = rootView;
        this.areaCode = areaCode;
        this.btGetCode = btGetCode;
        this.btnNext = btnNext;
        this.etImgVerificationCode = etImgVerificationCode;
        this.etLoginPhone = etLoginPhone;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerificationCode = etVerificationCode;
        this.imgCode = imgCode;
        this.layoutAreaCode = layoutAreaCode;
        this.toolbarRegister = toolbarRegister;
        this.tvRegisterTitle = tvRegisterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added to parent only when attachToParent is set.
        // Setting that flag without a parent fails at addView.
        View root = inflater.inflate(R.layout.demo_fragment_change_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentChangePwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The eleven lookups run in this order, so the error always reports the earliest
            // missing view. For example, with et_login_phone and img_code both absent, the message
            // names et_login_phone.
            id = R.id.areaCode;
            Spinner areaCode = rootView.findViewById(id);
            if (areaCode == null) {
                break missingId;
            }

            id = R.id.bt_get_code;
            // The found view is cast to TextView on assignment, so the element with this ID must
            // be a TextView or a subclass such as Button. Any other type throws
            // ClassCastException.
            TextView btGetCode = rootView.findViewById(id);
            if (btGetCode == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_img_verification_code;
            EditText etImgVerificationCode = rootView.findViewById(id);
            if (etImgVerificationCode == null) {
                break missingId;
            }

            id = R.id.et_login_phone;
            EditText etLoginPhone = rootView.findViewById(id);
            if (etLoginPhone == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            EditText etVerificationCode = rootView.findViewById(id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.img_code;
            ImageView imgCode = rootView.findViewById(id);
            if (imgCode == null) {
                break missingId;
            }

            id = R.id.layout_area_code;
            // layoutAreaCode is a ConstraintLayout inside the root. It and areaCode are each
            // looked up on the whole tree, independently of one another.
            ConstraintLayout layoutAreaCode = rootView.findViewById(id);
            if (layoutAreaCode == null) {
                break missingId;
            }

            id = R.id.toolbar_register;
            EaseTitleBar toolbarRegister = rootView.findViewById(id);
            if (toolbarRegister == null) {
                break missingId;
            }

            id = R.id.tv_register_title;
            TextView tvRegisterTitle = rootView.findViewById(id);
            if (tvRegisterTitle == null) {
                break missingId;
            }

            // All eleven references are non-null at this point. The cast of rootView requires the
            // layout's top element to be a ConstraintLayout.
            return new DemoFragmentChangePwdBinding((ConstraintLayout) rootView, areaCode, btGetCode, btnNext, etImgVerificationCode, etLoginPhone, etPhoneNumber, etVerificationCode, imgCode, layoutAreaCode, toolbarRegister, tvRegisterTitle);
        }
        // id still holds the ID whose lookup failed. getResourceName turns it into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
