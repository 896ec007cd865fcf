/*
 * Edits the signed-in user's nickname, gender and avatar. initData fills the fields from the
 * UserInfo in LocalCache and keeps the shown nickname and gender label as a baseline, and
 * refreshButton enables saving only while either field differs from that baseline. An avatar goes
 * through a permission check, PhotoPicker capture or album pick, crop, compression and upload,
 * then saveInfo sends the returned URL with the profile update; on success the baseline moves to
 * the server's values. A progress dialog is shown before compression and before the update
 * request, and each callback's onFinish dismisses it.
 */
package com.renlelia.actui.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvetia.databinding.AtUserinfoBinding;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.LocalCache;
import core.app.util.ImageLoader;
import lib.app.util.Logger;
import app.core.util.PhotoPicker;
import lib.app.util.AppSettings;
import app.core.util.compress.ImageCompressor;
import app.core.widget.dialog.BottomMenuDialog;
import com.blankj.utilcode.util.FileUtils;
import b.b.a.a;
import b.b.a.a.b_2;
import b.b.a.a$a;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.UploadImgResp;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.UserInfoResp;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.BR;
import com.zhpphls.hema.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * <p>描述：用户资料页面</p>
 */
public class UserInfoActivity extends BaseAt<AtUserinfoBinding, UserInfoViewModel> implements View.OnClickListener, BottomMenuDialog.OnBottomMenuItemClickListener {

    /**
     * These request codes pass to requestPermissions and are matched in
     * onRequestPermissionsResult, so they must differ for the two results to be told apart.
     */
    public int galleryRequestCode = 1;
    public int cameraRequestCode = 2;
    /**
     * nickname and gender hold the last saved values that refreshButton compares against; gender
     * holds the displayed label, not the numeric code.
     */
    public String nickname = "";
    public String gender = "";
    /**
     * Path of the last cropped image, set in onCropResult.
     */
    public String picPath;

    /**
     * Starts the page with a plain intent and no extras.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        //显示昵称，性别，头像
        //昵称
        UserInfo userInfo = LocalCache.read(this, UserInfo.class);
        binding.etNickname.setText(userInfo.getNickname());
        binding.etNickname.requestFocus();
        ImageLoader.load(binding.ivAvatar, userInfo.getPic());
        nickname = userInfo.getNickname();
        //性别
        gender = userInfo.getGender() == 1 ? "\u7537" : (userInfo.getGender() == 2 ? "\u5973" : "\u672a\u8bbe\u7f6e");
        binding.itemGender.setDesc(gender);

        //uid
        binding.itemUid.setDesc(userInfo.getUser_id() + "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //选择性别
        binding.itemGender.setOnClickListener(this);
        //保存修改
        binding.btnSave.setOnClickListener(this);
        // This must come after setOnClickListener, since setting a listener makes the view
        // clickable again; save starts disabled until refreshButton sees a change.
        binding.btnSave.setClickable(false);
        //上传头像
        binding.layoutAvatar.setOnClickListener(this);
        binding.toolbar.setOnClickLeftListener(() -> finish());

        binding.etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the button, so typing back the original nickname disables
                // saving again.
                refreshButton();
            }
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.at_userinfo;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UserInfoViewModel initViewModel() {
        return new UserInfoViewModel(AppApplication.getInstance());
    }


    /**
     * avatar is the uploaded image URL, or empty when only the text fields are saved; an empty
     * value leaves pic out of the request map.
     */
    public final void saveInfo(String avatar) {
        Logger.log("===============>>> ${mSureBtn.isClickable}");
        HashMap<String, String> map = new HashMap<>();
        String nicheng = binding.etNickname.getText().toString();
        // An empty nickname stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(nicheng)) {
            ToastUtils.showLong("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        map.put("nickname", binding.etNickname.getText().toString());
        if (!TextUtils.isEmpty(avatar))
            map.put("pic", avatar);

        // Turns the displayed label back into the numeric code; a label matching none of the three
        // leaves gender out of the map.
        String sex = binding.itemGender.getDesc();
        if (sex.equals("\u672a\u8bbe\u7f6e")) {
            map.put("gender", "0");
        } else if (sex.equals("\u7537")) {
            map.put("gender", "1");
        } else if (sex.equals("\u5973")) {
            map.put("gender", "2");
        }

        // The dialog is dismissed in this request's onFinish.
        showDialog();

        ApiClient.getInstance().updateUserInfo(map).subscribe(new ApiCallback<UserInfoResp>() {
            @NonNull
            @Override
            public Class<UserInfoResp> getResponseClass() {
                return UserInfoResp.class;
            }

            @Override
            public void onFinish(boolean isSuccess, @androidx.annotation.Nullable UserInfoResp data, @androidx.annotation.Nullable Throwable ex) {
                super.onFinish(isSuccess, data, ex);
                dismissDialog();
            }

            @Override
            public void onSuccess(UserInfoResp data) {
                super.onSuccess(data);
                // The response code is checked apart from transport success. With a good code the
                // baseline moves to the server's saved values, and refreshButton then disables
                // save while the screen matches them.
                if (AppSettings.INSTANCE.isSuccess(data.getCode())) {
                    nickname = data.getResult().getNickname();
                    int code = data.getResult().getGender();
                    if (code == 1)
                        gender = "\u7537";
                    else if (code == 2)
                        gender = "\u5973";
                    else gender = "\u672a\u8bbe\u7f6e";
                    ToastUtils.showLong("\u4fee\u6539\u6210\u529f");
                    refreshButton();
                } else {
                    ToastUtils.showLong(data.getMessage());
                }
            }
        });
    }

    /**
     * Only the camera permission is checked, but camera and storage are requested together; when
     * camera is already granted the camera opens at once.
     */
    public final void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under cameraRequestCode.
            ActivityCompat.requestPermissions(this, permissions, cameraRequestCode);
        } else {
            PhotoPicker.getInstance().openCamera(this);
        }
    }

    public final void requestGalleryPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, galleryRequestCode);
        } else {
            PhotoPicker.getInstance().openAlbum(this);
        }
    }

    @SuppressLint("CheckResult")
    public void handleImageFile(File imageFile) {
        // uploadAvatar's onFinish dismisses this dialog, and both the success and the error path
        // of the compression lead there.
        showDialog();
        // Compression runs on the IO scheduler; the file is delivered on the main thread for
        // upload. If compression fails, the original file is uploaded instead.
        new ImageCompressor(this).compress(imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageProcessed, error -> uploadAvatar(imageFile));
    }

    private void onImageProcessed(File it) throws Exception {
        Logger.log("=======>>> ${it.message}");
        uploadAvatar(it);
    }

    public final void refreshButton() {
        // Save is disabled only when both fields match the baseline; for example, an unchanged
        // nickname with a switched gender label makes the button clickable with the primary
        // background.
        if (binding.etNickname.getText().toString().equals(nickname) && Objects.equals(gender, binding.itemGender.getDesc())) {
            binding.btnSave.setClickable(false);
            binding.btnSave.setBackgroundResource(R.drawable.sp_corner_grey);
        } else {
            binding.btnSave.setClickable(true);
            binding.btnSave.setBackgroundResource(R.drawable.sp_primary_corner);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPicker reads the result. Captured and picked photos both go to cropping, and only a
        // crop result leads to upload.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, new PhotoPicker.Listener() {
            @Override
            public void onPhotoTaken(String file) {
                PhotoPicker.getInstance().cropPhoto(UserInfoActivity.this, file);
            }

            @Override
            public void onPhotoSelected(String file) {
                PhotoPicker.getInstance().cropPhoto(UserInfoActivity.this, file);
            }

            @Override
            public void onCropResult(String file) {
                // picPath records the crop path even when the file is then found missing.
                picPath = file;
                File imageFile = new File(file);
                if (imageFile.exists()) {
                    if (!TextUtils.isEmpty(picPath)) {
                        // The preview loads only when FileUtils finds the path, but the upload
                        // below runs whenever the file exists.
                        if(FileUtils.isFileExists(picPath))
                        ImageLoader.load(binding.ivAvatar, picPath);
                    }
                    handleImageFile(imageFile);
                }
            }
        });

        // A result whose request and result codes are both 11 only re-checks the save button.
        if (requestCode == 11 && resultCode == 11) {
            refreshButton();
        }
    }

    @Override
    public void onBottomMenuItemClick(BottomMenuDialog blurBottomDialog, View view) {
        if (view.getId() == R.id.tv_open_phone) {
            requestCameraPermission();
        } else if (view.getId() == R.id.tv_open_gallery) {
            requestGalleryPermission();
        } else if (view.getId() == R.id.tv_close) {
            blurBottomDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view's id against the bound views, so one listener serves all three
        // views registered in initViewObservable.
        if (v.getId() == binding.itemGender.getId()) {
            showGenderPicker();
        } else if (v.getId() == binding.btnSave.getId()) {
            // An empty avatar sends only nickname and gender.
            saveInfo("");
        } else if (v.getId() == binding.layoutAvatar.getId()) {
            // The id array lists the menu items whose clicks reach onBottomMenuItemClick.
            BottomMenuDialog blurBottomDialog = new BottomMenuDialog(this, R.layout.dg_bottom_layout,
                    new int[]{R.id.tv_open_phone, R.id.tv_open_gallery, R.id.tv_close});
            blurBottomDialog.setOnBottomMenuItemClickListener(this);
            blurBottomDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // Only the first grant result is read, which for the camera request is the camera
            // permission because it is listed first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                PhotoPicker.getInstance().openCamera(UserInfoActivity.this);
            else ToastUtils.showShort("\u6253\u5f00\u76f8\u673a\u6743\u9650\u6388\u4e88\u5931\u8d25");
        } else if (requestCode == galleryRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                PhotoPicker.getInstance().openAlbum(this);
            else ToastUtils.showShort("\u624b\u673asd\u5361\u6743\u9650\u6388\u4e88\u5931\u8d25");
        }
    }

    /**
     * Offers only the two set genders, so once a gender is picked the unset label can't be chosen
     * again.
     */
    public final void showGenderPicker() {
        KeyboardUtils.hideSoftInput(UserInfoActivity.this);
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.clear();
        options1Items.add("\u7537");
        options1Items.add("\u5973");
        b_2 listener = (options1, option2, options3, v) -> {
            // options1 is the picked index into options1Items, and refreshButton then compares the
            // new label with the baseline.
            String genderName = options1Items.get(options1);
                binding.itemGender.setDesc(genderName);
                refreshButton();
        };
        a pvOptions = new a$a(this, listener)
                .O("\u8bf7\u9009\u62e9\u6027\u522b")
                .L(getColor(com.kc.openset.R.color.colorPrimary))
                .J(getColor(com.kc.openset.R.color.colorPrimary))
                .K(15)
                .N(20)
                .M(Color.BLACK)
                .I();
        pvOptions.x(options1Items);
        pvOptions.s();
    }

    // 上传头像
    @SuppressLint("CheckResult")
    public void uploadAvatar(File mImageFile) {
        // The upload runs without the compression schedulers. A success code passes the returned
        // URL to saveInfo, which sends it with the current nickname and gender.
        ApiClient.getInstance().uploadImage(mImageFile)
                .subscribe(new ApiCallback<UploadImgResp>() {
                    @NonNull
                    @Override
                    public Class<UploadImgResp> getResponseClass() {
                        return UploadImgResp.class;
                    }

                    @Override
                    public void onFinish(boolean isSuccess, @androidx.annotation.Nullable UploadImgResp data, @androidx.annotation.Nullable Throwable ex) {
                        super.onFinish(isSuccess, data, ex);
                        // A transport failure gets a generic toast here, while a bad response code
                        // is reported in onSuccess with the server's message.
                        if (!isSuccess) {
                            ToastUtils.showLong("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(UploadImgResp model) {
                        super.onSuccess(model);
                        if (AppSettings.INSTANCE.isSuccess(model.getCode())) {
                            // saveInfo returns early without a request when the nickname field is
                            // empty, and then the uploaded URL is not sent.
                            saveInfo(model.getResult().getUrl());
                        } else {
                            ToastUtils.showLong(model.getMessage());
                        }
                    }
                });
    }
}
