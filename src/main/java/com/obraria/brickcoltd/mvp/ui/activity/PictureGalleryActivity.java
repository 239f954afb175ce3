/*
 * Shows a full-screen, swipeable gallery of picked media with a "current/total" title. getDef
 * packs the start index and the LocalMedia list into the intent. initData reads them back, builds
 * one zoomable image page per item and hands the pages to the pager. It also keeps the title in
 * step with the selected page, while the remaining methods satisfy the view contract.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPictureGalleryComponent;
import com.obraria.brickcoltd.mvp.contract.PictureGalleryContract;
import com.obraria.brickcoltd.mvp.presenter.PictureGalleryPresenter;
import com.obraria.brickcoltd.mvp.ui.adapter.PictureGalleryAdapter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.MyViewPage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PictureGalleryActivity extends MyBaseActivity<PictureGalleryPresenter> implements PictureGalleryContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    MyViewPage viewPager;
    /**
     * Zero-based index of the page to open first; it also drives the initial title.
     */
    private int pos;
    private List<LocalMedia> list = new ArrayList<>();

    private PictureGalleryAdapter adapter;
    private List<View> listView = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPictureGalleryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_picture_gallery;
    }

    /**
     * The list must really be an ArrayList of Parcelable items, because it is cast and stored as a
     * parcelable array list extra; pos is not range-checked here.
     */
    public static void getDef(Context context, int pos,
                              List<LocalMedia> list) {

        Intent intent = new Intent();
        intent.setClass(context, PictureGalleryActivity.class);
        intent.putExtra("pos", pos);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pos = getIntent().getIntExtra("pos", 0);
        list = getIntent().getParcelableArrayListExtra("list");
        // The title is one-based, so pos 2 in a list of 5 reads "3/5". An empty list with the
        // default pos of 0 reads "1/0", and the method then returns before any pager setup or page
        // listener.
        tvTitle.setText((pos + 1) + "/" + list.size());
        listView = new ArrayList<>();
        if (list.size() == 0) {
            return;
        }

        // Pages are built in list order, so pager index i always maps to list item i, which the
        // title listener relies on.
        for (int i = 0; i < list.size(); i++) {
            LinearLayout view = (LinearLayout) View.inflate(PictureGalleryActivity.this, R.layout.view_picture_gallery, null);
            ZoomImageView iv = view.findViewById(R.id.iv);
            // Prefers the Android Q path and falls back to the plain path when that is empty.
            String url = list.get(i).getAndroidQToPath();
            if (TextUtils.isEmpty(url)) {
                url = list.get(i).getPath();
            }
            GlideWithLineUtils.setImageNoCenter(PictureGalleryActivity.this, iv, url);

            listView.add(view);

        }

        if (listView.size() > 0) {
            adapter = new PictureGalleryAdapter(listView);
            viewPager.setAdapter(adapter);
            // Selecting the start page only takes effect once the adapter is set, which is why
            // this call follows setAdapter.
            viewPager.setCurrentItem(pos);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Turns the zero-based page index into the one-based count shown in the title,
                // e.g. page 0 of 4 reads "1/4".
                tvTitle.setText((i + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
