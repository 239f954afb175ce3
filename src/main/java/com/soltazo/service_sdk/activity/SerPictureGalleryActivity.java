/*
 * Shows a swipeable gallery of images passed as LocalMedia items with a starting index through
 * getDef. initData inflates one zoomable image page per item and hands the pages to a pager
 * adapter. A page listener keeps pos and the "n/total" title in step with the visible page. The
 * save button uses pos to fetch the current item's path through SerFileTool once write-storage
 * permission is held, and otherwise asks for it.
 */
package com.soltazo.service_sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerFileTool;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片画廊
 */
public class SerPictureGalleryActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private com.soltazo.service_sdk.weight.SerMyViewPage viewPager;
    /**
     * Zero-based index of the visible page, read both by the title and by the save button.
     */
    private int pos;
    private List<LocalMedia> list=new ArrayList<>();
    private List<View> listView=new ArrayList<>();
    private SerPictureGalleryAdapter adapter;
    private TextView tvSave;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_picture_gallery;
    }

    @Override
    public void initView() {
        ivBack= (ImageView)findViewById(R.id.iv_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        viewPager=(com.soltazo.service_sdk.weight.SerMyViewPage)findViewById(R.id.view_pager);
        tvSave=(TextView)findViewById(R.id.tv_save);

    }
    /**
     * The list is cast to ArrayList before being put in the intent, so callers must pass an
     * ArrayList.
     */
    public static void getDef(Context context, int pos, List<LocalMedia> list){
        Intent intent=new Intent();
        intent.setClass(context, SerPictureGalleryActivity.class);
        intent.putExtra("pos",pos);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }
    @Override
    public void initData() {
        // Defaults to the first page when no index is given.
        pos=getIntent().getIntExtra("pos",0);
        list=getIntent().getParcelableArrayListExtra("list");
        // The title is one-based, so pos 2 in a list of 5 shows "3/5".
        tvTitle.setText((pos+1)+"/"+list.size());
        listView=new ArrayList<>();
        // With an empty list this returns before the pager and the page and save listeners are set
        // up.
        if (list.size()==0){
            return;
        }
        //设置数据
        for (int i=0;i<list.size();i++){
            LinearLayout linearLayout= (LinearLayout) View.inflate(this,R.layout.ser_view_picture_gallery,null);
            com.soltazo.service_sdk.weight.SerZoomImageView imageView=linearLayout.findViewById(R.id.iv);
            // The Android Q path is preferred for display, with getPath as the fallback when it is
            // empty.
            String url=list.get(i).getAndroidQToPath();
            if (TextUtils.isEmpty(url)){
                url=list.get(i).getPath();
            }
            SerGlideWithLineUtils.setImageNoCenter(this,imageView,url);
            listView.add(linearLayout);
        }
        if (listView.size()>0){
            adapter=new SerPictureGalleryAdapter(listView);
            viewPager.setAdapter(adapter);
            // Pages are added before this call, so the starting index refers to a filled pager.
            viewPager.setCurrentItem(pos);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeping pos current is what makes save act on the page being viewed.
                pos=i;
                tvTitle.setText((pos+1)+"/"+list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving uses getPath of the current item, not the Android Q path used for
                // display.
                if (ContextCompat.checkSelfPermission(SerPictureGalleryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                    //还没有权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This repeats the check above, so on API 23 and later it always reaches
                        // the request branch; below 23 nothing happens.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            //已有权限
                        }
                        else {
                            //申请权限
                            ActivityCompat.requestPermissions(SerPictureGalleryActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                        }
                    }
                }else{
                    //有权限
                    SerFileTool.getBitmapFromNet(SerPictureGalleryActivity.this,list.get(pos).getPath());
                }

            }
        });
    }

}
