/*
 * Shows the user's profile and lets them edit it: nickname, sex, address and avatar. initViews and
 * onRestart first show the cached nickname and avatar, then getUserInfo fetches fresh data, fills
 * the views and rewrites that cache. Tapping the avatar asks for storage and camera permissions
 * and opens a single-image picker. onActivityResult turns the picked URI into a file path, and
 * uploadImg posts it with uid and token through OkHttp, reloading user info on success. The
 * address row passes the loaded province, city and area ids to the edit screen.
 */
package com.cybebex.meishuang.module.self.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.AddressModel;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.module.self.model.UpLoadHeaderResult;
import com.cybebex.meishuang.net.GsonMapper;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.LocationDao;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.utils.TokenUtils;
import com.cybebex.meishuang.utils.TypeConverUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseInfoAct extends BaseActivity {
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.cir_header)
    SimpleDraweeView cir_header;
    KProgressHUD mLoadingDialog;
    private String[] proj = {MediaStore.Images.Media.DATA};

    /**
     * Paths of the picked images, rebuilt on each picker result and read by uploadImg.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Caps the picker at one image, so a normal upload carries a single "upfile" part.
     */
    private int MAXSIZE = 1;

    /**
     * Stays null until the first successful getUserInfo; changeAddress reads its region ids.
     */
    private RegisterResult resultData;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_base_info;
    }

    @OnClick(R.id.rl_nickname)
    public void changeNikeName(View view) {
        startActivity(new Intent(this, ModifyNickNameAct.class));
    }

    @OnClick(R.id.rl_sex)
    public void changeSex(View view) {
        startActivity(new Intent(this, ModifySexAct.class));
    }

    @OnClick(R.id.rl_address)
    public void changeAddress(View view) {

        Intent intent = new Intent(this, ModifyAddressAct.class);
        // Until user info has loaded there are no region ids to pass, so the tap does nothing.
        if (resultData == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable(ModifyAddressAct.PROVINCE_ID, resultData.getProvince());
        bundle.putSerializable(ModifyAddressAct.CITY_ID, resultData.getCity());
        bundle.putSerializable(ModifyAddressAct.ARREA_ID, resultData.getArea());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.cir_header)
    public void changeHeaderIcon(View view) {

        // RxPermissions emits a single true only when all three permissions are granted, which the
        // picker needs for capture and for reading images.
        new RxPermissions(BaseInfoAct.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Matisse.from(BaseInfoAct.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.cybebex.meishuang.fileprovider"))
                                    .maxSelectable(MAXSIZE)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            Tips.instance.tipShort(R.string.permission_request_denied);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("基本信息");
        showTitleLeftBtn();
        // Cached values appear at once, and the network response overwrites them when it arrives.
        setCacheData();
        getUserInfo(true);
        mLoadingDialog = KProgressHUD.create(this);
    }
    private void setCacheData() {
        tv_nickname.setText(PreferenceHelper.getString("username", ""));
        cir_header.setImageURI(PreferenceHelper.getString("head", ""));
    }


     final void getUserInfo(boolean isloading) {
        SelfDataTool.getInstance().getUserInfo(isloading, this, new VolleyCallBack<RegisterResult>() {

            @Override
            public void loadSucceed(RegisterResult obj) {
                if (obj.isSucc()) {
                    // Kept for changeAddress, which needs the province, city and area ids.
                    resultData = obj;
                    tv_nickname.setText(obj.getNick());
                    AddressModel region = LocationDao.getAddressModleByProvinceIdAndCityIdAndAreaId(obj.getProvince(), obj.getCity(), obj.getArea());
                    // Joins the three names with spaces. If all three are empty the text is "  ",
                    // which becomes empty once the spaces are removed, so the placeholder below is
                    // shown.
                    tv_address.setText(region.getProvince() + " " + region.getCityName() + " " + region.getAreaName());
                    String noSpaceAdd = tv_address.getText().toString().trim().replaceAll(" ", "");
                    if (TextUtils.isEmpty(noSpaceAdd)) {
                        tv_address.setText("暂无地址");
                    }
                    // These cached values are what setCacheData shows the next time the screen is
                    // opened or restarted.
                    PreferenceHelper.putString("head", TypeConverUtils.convertToString(obj.getHead(), ""));
                    PreferenceHelper.putString("username", TypeConverUtils.convertToString(obj.getNick(), ""));
                    PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(obj.getType(), ""));

                    cir_header.setImageURI(obj.getHead());
                    // Only "1" shows male; any other value, such as "0" or "2", shows female.
                    if (obj.getSex().equals("1")){
                        tv_sex.setText("男");
                    }else {
                        tv_sex.setText("女");
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setCacheData();
        getUserInfo(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE) {
            // Cleared on every picker result; when data is null, as after cancelling, nothing is
            // uploaded.
            fileList.clear();
            if (data != null) {
                for (Uri uri : Matisse.obtainResult(data)) {
                    fileList.add(getRealPathFromURI(uri));
                }
                uploadImg();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        mLoadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载")
                .setCancellable(true)
                .setSize(120, 120);
        mLoadingDialog.show();
        // Form multipart body with one "upfile" part per picked path, followed by the uid and
        // token fields.
        MultipartBody.Builder builder = new MultipartBody.Builder("utf-8").setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            builder.addFormDataPart("upfile", file.getName(), RequestBody.create(MEDIA_TYPE_IMG, file));
        }
        builder.addFormDataPart("uid", PreferenceHelper.getString("uid", ""));//用户id
        builder.addFormDataPart("token", new TokenUtils().getToken());//token
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(ConfigServerInterface.getIntances().UpLoadHead)
                .post(requestBody)
                .tag(this)
                .build();
        // enqueue runs the request on OkHttp's own threads, and the callbacks arrive there too.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the progress indicator and shows no message.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp calls back off the main thread, so the body is read here and the views
                // are updated inside runOnUiThread.
                mLoadingDialog.dismiss();
                String result = response.body().string();
                runOnUiThread(() -> {
                        KLog.e("tagss" + result);
                        UpLoadHeaderResult upLoadHeaderResult = GsonMapper.getInstance().fromJson(result, UpLoadHeaderResult.class);
                        if (upLoadHeaderResult.isSucc()) {
                            // A successful upload reloads user info, which caches and displays the
                            // new avatar URL.
                            getUserInfo(false);
                        } else {
                            Tips.instance.tipShort(upLoadHeaderResult.getError());
                        }
                });
            }
        });
    }

    /**
     * 获取文件路径
     */
    public String getRealPathFromURI(Uri uri) {
        // On Android N and above, the content is copied into the app's files directory and that
        // copy's path is returned. On older versions, the DATA column is read from the content
        // resolver, and null is returned if the cursor has no row.
        String outPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outPath = getFilePathFromURI(this, uri);
        } else {
            String[] proj = {MediaStore.Audio.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                outPath = cursor.getString(column_index);
            }
            cursor.close();
        }
        return outPath;

    }


    /**
     * Resolves a content URI through its "_data" column and a file URI to its path. It returns
     * null for other schemes, for an empty cursor or when the query throws.
     */
    public static String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * The copy is named after the last URI path segment, so a later pick with the same name
     * overwrites the earlier copy. Returns null when no name can be derived.
     */
    public String getFilePathFromURI(Context context, Uri uri) {
        File filesDir = context.getFilesDir();
        String fileName = getFileName(uri);
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(filesDir + File.separator + fileName);
            copyFile(context, uri, file);
            return file.getAbsolutePath();
        }
        return null;
    }

    public static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String fileName = null;
        String path = uri.getPath();
        // For example, "/external/images/media/42" yields "42"; a path with no slash gives null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public void copyFile(Context context, Uri uri, File file) {
        InputStream is;
        FileOutputStream os;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) return;
            os = new FileOutputStream(file);
            copyStream(is, os);
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is not uploaded; the missing file fails the request instead.
            file.delete();
        }
    }

    /**
     * Copies through 2048-byte buffers and returns the number of bytes written. Closing the
     * buffered wrappers in finally also closes the streams passed in, ignoring errors on close.
     */
    public int copyStream(InputStream input, OutputStream output)
            throws Exception, IOException {
        final int BUFFER_SIZE = 2048;
        byte[] buffer = new byte[BUFFER_SIZE];

        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }
    /**
     * One client per activity, used by uploadImg; requests are tagged with this activity.
     */
    private final OkHttpClient client = new OkHttpClient();
}
