/*
 * Edits the signed-in user's nickname, gender and avatar, starting from the UserInfo read from
 * LocalCache. oldNickName and oldGender keep the last loaded or saved values, and
 * refreshSureButton enables the save button only while the nickname field or the gender row
 * differs from them. Saving posts the nickname, a gender code and, when one is given, a picture
 * URL, then resets both baselines from the reply. The avatar path goes from a bottom menu through
 * a permission check, PhotoPicker's album or camera, cropping, compression on an IO thread and
 * upload, and it ends by saving the uploaded URL together with the current nickname and gender.
 * Views are looked up through a map that is built lazily.
 */
package com.solvetia.ykbudzf.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvetia.databinding.ActivityUserInfoBinding;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.ImageLoader;
import core.app.util.LocalCache;
import lib.app.util.Logger;
import app.core.util.PhotoPicker;
import lib.app.util.AppSettings;
import app.core.util.SimpleTextWatcher;
import app.core.util.compress.ImageCompressor;
import app.core.widget.dialog.BottomMenuDialog;

import b.b.a.a$a;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.UploadImgResp;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.UserInfoResp;
import com.solvetia.widget.CircularImageView;
import com.solvetia.widget.MineItemView;
import com.solvetia.widget.TitleView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息界面
 */
public final class UserInfoAt extends BaseAt<ActivityUserInfoBinding, UserInfoViewModel> implements View.OnClickListener, BottomMenuDialog.OnBottomMenuItemClickListener {

    public static final Factory Factory = new Factory(null);
    /**
     * Path of the last cropped image, set in onCropResult before the image is previewed and
     * compressed.
     */
    public String imagePath;
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult tells the album and
     * camera flows apart by them, so the two must stay distinct.
     */
    public final int storageRequestCode = 1;
    public final int cameraRequestCode = 2;
    /**
     * Nickname and gender text last loaded or saved; refreshSureButton compares the field and the
     * gender row against these to decide whether there is anything to save.
     */
    public String oldNickName = "";
    public String oldGender = "";

    /**
     * View lookups keyed by view id, created on first use by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    public UserInfoAt() {
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        super.initData();
        // The nickname field, avatar, gender row and id row are filled from the locally cached
        // profile, not from a network call.
        UserInfo userInfo = LocalCache.read(this, UserInfo.class);
        ((EditText) _$_findCachedViewById(R.id.et_nick)).setText(userInfo.getNickname());
        ((EditText) _$_findCachedViewById(R.id.et_nick)).requestFocus();
        CircularImageView mImgHead = (CircularImageView) _$_findCachedViewById(R.id.civ_head);
        ImageLoader.load(mImgHead, userInfo.getPic());
        String nickname = userInfo.getNickname();
        // Baseline nickname, the same text just put into the field, used for every later
        // comparison.
        this.oldNickName = nickname;
        // Gender 1 maps to "男", 2 to "女" and any other value, including 0, to "未设置", as the save reply
        // does. The baseline and mSexTv get the same text, so the button starts disabled.
        String gender = userInfo.getGender() == 1 ? "男" : (userInfo.getGender() == 2 ? "女" : "未设置");
        this.oldGender = gender;
        ((MineItemView) _$_findCachedViewById(R.id.mSexTv)).setDesc(gender);
        ((MineItemView) _$_findCachedViewById(R.id.miv_id)).setDesc(String.valueOf(userInfo.getUser_id()));
    }

    @Override
    public void initViewObservable() {
        // Listeners are attached before mSureBtn is made unclickable, because Android's
        // setOnClickListener makes a view clickable; in the reverse order the button would be
        // enabled before anything changed.
        super.initViewObservable();
        ((MineItemView) _$_findCachedViewById(R.id.mSexTv)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setClickable(false);
        ((RelativeLayout) _$_findCachedViewById(R.id.mHeadLayout)).setOnClickListener(this);
        ((TitleView) _$_findCachedViewById(R.id.mTitleBar)).setOnClickLeftListener(new TitleView.OnClickLeftListener() {
            @Override
            public final void onClick() {
                finish();
            }
        });
        ((EditText) _$_findCachedViewById(R.id.et_nick)).addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        // Each nickname edit is checked again against oldNickName, so typing and
                        // then deleting back to the saved name disables the button again.
                        refreshSureButton();
                    }
                }
        );
    }

    /**
     * Opens the album at once when read-storage access is already held; otherwise it asks under
     * storageRequestCode and lets onRequestPermissionsResult open the album once access is
     * granted.
     */
    public final void checkPhotoPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, storageRequestCode);
        } else {
            PhotoPicker.getInstance().openAlbum(this);
        }
    }

    /**
     * When camera access is missing, asks for camera and read-storage together under
     * cameraRequestCode; when it is held, the camera opens at once.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, cameraRequestCode);
        } else {
            PhotoPicker.getInstance().openCamera(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which for cameraRequestCode is the camera entry of the
        // two requested; an empty array, as when the request is cancelled, counts as denied.
        if (requestCode == this.cameraRequestCode) {
            if ((grantResults.length != 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.getInstance().openCamera(this);
            } else {
                ToastUtils.showShort("打开相机权限授予失败", new Object[0]);
            }
        } else if (requestCode == this.storageRequestCode) {
            if ((grantResults.length != 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.getInstance().openAlbum(this);
            } else {
                ToastUtils.showShort("手机sd卡权限授予失败", new Object[0]);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through PhotoPicker: a selected or a taken photo is sent on to
        // cropping, and the cropped file comes back through onCropResult.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, new PhotoPicker.Listener() {
            @Override
            public void onPhotoSelected(String path) {
                PhotoPicker.getInstance().cropPhoto(UserInfoAt.this, path);
            }

            @Override
            public void onPhotoTaken(String path) {
                PhotoPicker.getInstance().cropPhoto(UserInfoAt.this, path);
            }

            @Override
            public void onCropResult(String path) {
                // imagePath is stored before the existence check, so it holds the crop path even
                // when no file is there.
                imagePath = path;
                File file = new File(path);
                if (file.exists()) {
                    if (!TextUtils.isEmpty(imagePath) && FileUtils.isFileExists(imagePath)) {
                        CircularImageView circularImageView = (CircularImageView) _$_findCachedViewById(R.id.civ_head);
                        ImageLoader.load(circularImageView, imagePath);
                    }
                    // Compression and upload start only when the cropped file exists, and the
                    // avatar preview is changed before the server has the image.
                    compressorImg(file);
                }
            }
        });
        if (requestCode == 11 && resultCode == 11) {
            String content = data != null ? data.getStringExtra("content") : null;
            refreshSureButton();
        }
    }

    /**
     * Hides the keyboard, then offers only "男" and "女"; "未设置" is not offered, so on this screen a
     * chosen gender can be changed but not cleared.
     */
    public final void showGenderPicker() {
        KeyboardUtils.hideSoftInput(this);
        final ArrayList options1Items = new ArrayList();
        options1Items.clear();
        options1Items.add("男");
        options1Items.add("女");
        b.b.a.a picker = (new a$a(this, new b.b.a.a.b_2() {
            public final void a(int options1, int options2, int options3, View view) {
                // The first index selects from options1Items, so 0 gives "男" and 1 gives "女"; the
                // chosen text becomes mSexTv's description, which saveUserInfo later maps to a
                // gender code.
                String tx = (String) options1Items.get(options1);
                MineItemView mSexTv = (MineItemView) UserInfoAt.this._$_findCachedViewById(R.id.mSexTv);
                mSexTv.setDesc(tx);
                UserInfoAt.this.refreshSureButton();
            }
        })).O("请选择性别").L(getColor(R.color.md_theme_color)).J(getColor(R.color.md_theme_color)).K(15).N(20).M(Color.BLACK).I();
        picker.x(options1Items);
        picker.s();
    }

    @SuppressLint("CheckResult")
    public final void compressorImg(final File file) {
        // The progress dialog opened here is closed in updateUserImg's onFinish.
        showDialog("");
        (new ImageCompressor(this)).compress(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<File>() {
            @Override
            public final void accept(File it) {
                // observeOn has moved delivery to the main thread, so the upload starts from there
                // with the compressed file.
                updateUserImg(it);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // If compression fails, the error is logged and the uncompressed cropped file is
                // uploaded instead, so the avatar change still goes ahead.
                Logger.log("=======>>> " + throwable.getMessage());
                updateUserImg(file);
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void updateUserImg(File file) {
        ApiClient.getInstance().uploadImage(file).subscribe(new ApiCallback<UploadImgResp>() {

            @Override
            public void onSuccess(UploadImgResp t) {
                // With a success code, a non-null result and a non-null url, the flow goes on to
                // saveUserInfo; a failing code shows the server's message, and a null result or
                // url ends with no message.
                if (AppSettings.INSTANCE.isSuccess(t.getCode())) {
                    UploadImgResp.UploadImgBean bean = t.getResult();
                    if (bean == null) {
                        return;
                    }
                    String url = bean.getUrl();
                    if (url == null) {
                        return;
                    }
                    saveUserInfo(url);
                } else {
                    ToastUtils.showLong(t.getMessage(), new Object[0]);
                }
            }

            @Override
            public void onFinish(boolean isFromCache, UploadImgResp t, Throwable e) {
                // Closes compressorImg's dialog whether the upload succeeded or failed.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong("头像上传失败", new Object[0]);
                // The base handler still runs after the toast.
                super.onError(e);
            }

            @Override
            public Class<UploadImgResp> getResponseClass() {
                return UploadImgResp.class;
            }
        });
    }

    // saves with an empty picture url when bit 0 of mask is set
    public static void saveUserInfoDefault(UserInfoAt at, String url, int mask, Object unused) {
        // onClick passes mask 1, so url becomes "" and saveUserInfo leaves out "pic", sending only
        // the nickname and gender.
        if ((mask & 1) != 0) {
            url = "";
        }

        at.saveUserInfo(url);
    }

    /**
     * picUrl may be null or empty, and in that case no "pic" key is sent.
     */
    public final void saveUserInfo(final String picUrl) {
        TextView mSureBtn = (TextView) _$_findCachedViewById(R.id.mSureBtn);
        Logger.log("===============>>> " + mSureBtn.isClickable());
        Map params = new HashMap();
        EditText et_nick = (EditText) _$_findCachedViewById(R.id.et_nick);
        // An empty nickname stops the save with a toast and no request, on the avatar path after a
        // successful upload as well.
        if (TextUtils.isEmpty(et_nick.getText().toString())) {
            ToastUtils.showLong("昵称不能为空", new Object[0]);
        } else {
            params.put("nickname", et_nick.getText().toString());
            if (!TextUtils.isEmpty(picUrl)) {
                params.put("pic", picUrl);
            }
            MineItemView mSexTv = (MineItemView) _$_findCachedViewById(R.id.mSexTv);
            String tx = mSexTv.getDesc();
            if (tx != null) {
                // The switch on the hash only narrows the choice; each case still checks with
                // equals before mapping "女" to "2", "男" to "1" and "未设置" to "0". Any other text,
                // or a null description, sends no gender key.
                switch (tx.hashCode()) {
                    case 22899:
                        if (tx.equals("女")) {
                            params.put("gender", "2");
                        }
                        break;
                    case 30007:
                        if (tx.equals("男")) {
                            params.put("gender", "1");
                        }
                        break;
                    case 26521626:
                        if (tx.equals("未设置")) {
                            params.put("gender", "0");
                        }
                }
            }
            // Closed in this request's onFinish.
            showDialog("");
            ApiClient.getInstance().updateUserInfo(params).subscribe(new ApiCallback<UserInfoResp>() {

                @Override
                public void onSuccess(UserInfoResp t) {
                    // A reply with no result object shows nothing, even with a failing code.
                    if (t.getResult() != null) {
                        if (AppSettings.INSTANCE.isSuccess(t.getCode())) {
                            String nickname = t.getResult().getNickname();
                            // Baselines are reset from the server's reply, not from the fields.
                            // For example, a reply with gender 2 gives oldGender "女", which
                            // matches a row showing "女", so the button is disabled; a value the
                            // server changed leaves the button enabled.
                            oldNickName = nickname != null ? nickname : "未设置";
                            Integer gender = t.getResult().getGender();
                            oldGender = (gender != null && gender == 1) ? "男" : ((gender != null && gender == 2) ? "女" : "未设置");
                            ToastUtils.showLong("修改成功", new Object[0]);
                            refreshSureButton();
                        } else {
                            ToastUtils.showLong(t.getMessage(), new Object[0]);
                        }
                    }
                }


                @Override
                public void onFinish(boolean isFromCache, UserInfoResp t, Throwable e) {
                    super.onFinish(isFromCache, t, e);
                    dismissDialog();
                }

                @Override
                public Class<UserInfoResp> getResponseClass() {
                    return UserInfoResp.class;
                }


            });
        }
    }

    /**
     * Forgets all cached lookups, so the next call finds each view again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks a view up once per id and serves later calls from the map; a null from findViewById is
     * stored too, but it reads back as null, so that lookup simply repeats.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The gender row opens the picker, the save button saves without a picture URL, and the
        // avatar area opens a bottom menu with camera, album and cancel items; other views are
        // ignored.
        if (!Intrinsics.areEqual(v, _$_findCachedViewById(R.id.mSexTv))) {
            if (Intrinsics.areEqual(v, _$_findCachedViewById(R.id.mSureBtn))) {
                saveUserInfoDefault(this, null, 1, null);
            } else if (Intrinsics.areEqual(v, _$_findCachedViewById(R.id.mHeadLayout))) {
                BottomMenuDialog dialog = new BottomMenuDialog(this, R.layout.dialog_bottomlongmenu, new int[]{R.id.mItemCamera, R.id.mItemPhotos, R.id.mItemCancel});
                dialog.setOnBottomMenuItemClickListener(this);
                dialog.show();
            }
        } else {
            showGenderPicker();
        }

    }

    @Override
    public void onBottomMenuItemClick(BottomMenuDialog dialog, View contentView) {
        // A null contentView gives a null viewId and does nothing. Camera goes to
        // checkCameraPermission, photos goes to checkPhotoPermission, and only cancel dismisses
        // the dialog here.
        Integer viewId = contentView != null ? contentView.getId() : null;
        if (viewId == null || viewId != R.id.mItemCamera) {
            if (viewId == null || viewId != R.id.mItemPhotos) {
                if (viewId != null && viewId == R.id.mItemCancel && dialog != null) {
                    dialog.dismiss();
                }
            } else {
                this.checkPhotoPermission();
            }
        } else {
            this.checkCameraPermission();
        }

    }

    /**
     * Clickability and background always change together. For example, with saved "Tom" and "男",
     * typing "Tom2" enables the button with the normal accent background; deleting back to "Tom"
     * with the row still "男" makes it unclickable with the unclick background.
     */
    public final void refreshSureButton() {
        int background;
        if ((!Intrinsics.areEqual(((EditText) _$_findCachedViewById(R.id.et_nick)).getText().toString(), this.oldNickName)) || (!Intrinsics.areEqual(this.oldGender, ((MineItemView) _$_findCachedViewById(R.id.mSexTv)).getDesc()))) {
            ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setClickable(true);
            background = R.drawable.corners_accent_normal_bg;
            ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setBackgroundResource(background);
        } else {
            ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setClickable(false);
            background = R.drawable.corners_accent_unclick_bg;
            ((TextView) _$_findCachedViewById(R.id.mSureBtn)).setBackgroundResource(background);
        }

    }

    public final String getOldGender() {
        return this.oldGender;
    }

    /**
     * The setters only assign the baseline and do not call refreshSureButton, so the button state
     * is updated only on the next edit or save.
     */
    public final void setOldGender(String oldGender) {
        this.oldGender = oldGender;
    }

    public final String getOldNickName() {
        return this.oldNickName;
    }

    public final void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
