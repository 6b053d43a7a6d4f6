package com.quabelix.com.Util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.FileDirMap;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's compress step: Luban compresses each image (those under its 100 KB floor stay
 * as they are) into the app's picture folder, where PictureSelector also crops (it takes compressed
 * files from the app's own folders only), and the compressed path is reported under the path
 * PictureSelector knows the image by; on an error the image goes on uncompressed.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).setTargetDir(FileDirMap.getFileDirPath(context, SelectMimeType.TYPE_IMAGE)).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                call.onCallback(source, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                call.onCallback(source, null);
            }
        }).launch();
    }
}
