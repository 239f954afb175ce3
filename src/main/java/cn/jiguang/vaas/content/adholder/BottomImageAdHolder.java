/*
 * Ad holder with an image, a title, a description and a button row. createView inflates the layout
 * without attaching it and caches the views. bindEntity fills them from the first material and the
 * entity's extra config. onDownStateChanged is called by the base class after bindEntity, and it
 * overrides the button label while a download runs, once it has finished, or when the state is
 * active.
 */
package cn.jiguang.vaas.content.adholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.download.DownState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.adsupport.AdUrlUtils;

import java.util.List;

public class BottomImageAdHolder extends BaseAdHolder {
    ImageView stillImage,lookImage,iconImage;
    private Drawable lookImageDefault;
    TextView descText;
    TextView lookText;
    TextView titleText;

    public BottomImageAdHolder(int styleType) {
        super(styleType);
    }

    @Override
    public View createView(final Context context, ViewGroup parentView) {
        View layout = View.inflate(context, R.layout.holder_bottom_img_ad, null);
        titleText = (TextView) layout.findViewById(R.id.tv_ad_title);
        descText = (TextView) layout.findViewById(R.id.tv_ad_desc);
        lookText = (TextView) layout.findViewById(R.id.tv_look);
        stillImage = (ImageView) layout.findViewById(R.id.img_still);
        lookImage = (ImageView) layout.findViewById(R.id.image_look);
        // Captured from the fresh layout before any bind changes it, so it can be restored for
        // non-download ads.
        lookImageDefault = lookImage.getDrawable();
        iconImage = (ImageView) layout.findViewById(R.id.ad_icon);
        return layout;
    }

    @Override
    public void onDownStateChanged(DownState downState, int progress){
        super.onDownStateChanged(downState, progress);
        // Any other state keeps the label from getButtonLabel. For example, progress 55 while
        // downloading shows "已下载 55%".
        if (downState == DownState.DOWNLOAD_ING){
            lookText.setText("已下载 " + progress + "%");
        } else if (downState == DownState.DOWNLOAD_SUCCESS){
            lookText.setText("立即安装");
        } else if (downState == DownState.ACTIVE){
            lookText.setText("立即打开");
        }
    }

    @Override
    public void bindEntity(final JGAdEntity entity) {
        List<JGAdEntity.Material> materialList = entity.getMaterials();
        // With no materials nothing is updated, so the text and images from a previous bind stay
        // visible.
        if (materialList != null && !materialList.isEmpty()) {
            JGAdEntity.Material material = materialList.get(0);
            titleText.setText(AdUrlUtils.nullToEmpty(material.getTitle()));
            descText.setText(AdUrlUtils.nullToEmpty(material.getSubTitle()));
            lookText.setText(AdUrlUtils.getButtonLabel(entity));
            ImageLoader2.loadImage(stillImage, material.getImgUrl());

            // Non-download ads get the layout's original icon back.
            if (AdUrlUtils.isDownloadAd(entity)) {
                lookImage.setImageResource(R.drawable.jg_sdk_icon_ad_down);
            } else {
                lookImage.setImageDrawable(lookImageDefault);
            }

            // Cleared when empty, so the icon from an earlier ad does not remain.
            if (!TextUtils.isEmpty(entity.getExtraData().getConf().getCp_head())) {
                ImageLoader2.loadHeaderImage(iconImage, entity.getExtraData().getConf().getCp_head());
            } else {
                iconImage.setImageDrawable(null);
            }
        }
    }

}
