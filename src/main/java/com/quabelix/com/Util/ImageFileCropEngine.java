package com.quabelix.com.Util;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * PictureSelector's crop step, for the avatar: uCrop crops the picked image to a centred square,
 * writes it to the destination PictureSelector gives and hands the result back to its fragment.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri).withAspectRatio(1, 1).start(fragment.requireActivity(), fragment, requestCode);
    }
}
