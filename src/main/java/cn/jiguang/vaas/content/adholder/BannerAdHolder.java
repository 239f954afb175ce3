/*
 * Banner ad holder that inflates its layout once, caches the child views, and fills them from an
 * entity's first material and extra config. bindEntity sets the description, button label, rounded
 * image, header icon and button icon. onDownStateChanged then rewrites the label for progress,
 * install or open. Because the views are reused, each optional field is either set or reset on
 * every bind.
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

public class BannerAdHolder extends BaseAdHolder {
    private ImageView stillImage, iconImage, lookImage;
    private TextView descText, lookText;
    private Drawable defaultLookDrawable;

    public BannerAdHolder(int styleType) {
        super(styleType);
    }

    @Override
    public View createView(final Context context, ViewGroup parentView) {
        // A null root leaves the layout unattached; BaseAdHolder.bindView adds it to the parent.
        View layout = View.inflate(context, R.layout.holder_banner_ad, null);
        descText = (TextView) layout.findViewById(R.id.tv_ad_desc);
        lookText = (TextView) layout.findViewById(R.id.tv_look);
        stillImage = (ImageView) layout.findViewById(R.id.img_still);
        iconImage = (ImageView) layout.findViewById(R.id.ad_icon);
        lookImage = (ImageView) layout.findViewById(R.id.img_look);
        // The drawable is captured from the fresh layout so that non-download ads can restore it
        // after a download ad has replaced it.
        defaultLookDrawable = lookImage.getDrawable();
        return layout;
    }

    @Override
    public void onDownStateChanged(DownState downState, int progress){
        super.onDownStateChanged(downState, progress);
        // Any other state changes nothing, so the label from bindEntity stays. Example:
        // DOWNLOAD_ING with progress 42 shows "已下载 42%".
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
        // With no materials, the views keep whatever an earlier bind put in them.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }

        JGAdEntity.Material material = entity.getMaterials().get(0);
        descText.setText(AdUrlUtils.nullToEmpty(material.getSubTitle()));
        lookText.setText(AdUrlUtils.getButtonLabel(entity));

        ImageLoader2.loadRoundedCornerImage(stillImage, material.getImgUrl(), 20);
        // The header icon loads only when present; otherwise it is cleared.
        if (!TextUtils.isEmpty(entity.getExtraData().getConf().getCp_head())) {
            ImageLoader2.loadHeaderImage(iconImage, entity.getExtraData().getConf().getCp_head());
        } else {
            iconImage.setImageDrawable(null);
        }
        // The download icon is set for download ads; other ads get the layout's original icon.
        if (AdUrlUtils.isDownloadAd(entity)) {
            lookImage.setImageResource(R.drawable.jg_sdk_icon_ad_down);
        } else {
            lookImage.setImageDrawable(defaultLookDrawable);
        }
    }


}
