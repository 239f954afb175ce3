/*
 * Large-image ad holder that inflates its layout once, caches its views, and fills them on each
 * bind from the first material and extra config. bindEntity sets the description, button label,
 * full image, header icon and button icon. onDownStateChanged then swaps the label for progress,
 * install or open text. Because views are reused, the icon and the button image are always set or
 * reset, never left over from an earlier ad.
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

public class BigImageAdHolder extends BaseAdHolder {
    private ImageView stillImage,iconImage ,lookImage;
    private TextView descText ,lookText;
    private Drawable lookDefaultDrawable;

    public BigImageAdHolder(int styleType) {
        super(styleType);
    }

    @Override
    public View createView(final Context context, ViewGroup parentView) {
        View layout = View.inflate(context, R.layout.holder_big_img_ad, null);
        stillImage = (ImageView) layout.findViewById(R.id.img_still);
        descText = (TextView) layout.findViewById(R.id.tv_ad_desc);
        iconImage = (ImageView) layout.findViewById(R.id.ad_icon);
        lookImage = (ImageView) layout.findViewById(R.id.img_look);
        // Saved before any bind alters it, so the layout's original button icon can be restored.
        lookDefaultDrawable = lookImage.getDrawable();
        lookText = (TextView) layout.findViewById(R.id.tv_look);
        return layout;
    }

    @Override
    public void onDownStateChanged(DownState downState, int progress){
        super.onDownStateChanged(downState, progress);
        // Other states keep bindEntity's label. For example, DOWNLOAD_ING at 7 shows "已下载 7%".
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
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }

        JGAdEntity.Material material = entity.getMaterials().get(0);
        descText.setText(AdUrlUtils.nullToEmpty(material.getSubTitle()));
        lookText.setText(AdUrlUtils.getButtonLabel(entity));

        ImageLoader2.loadImage(stillImage, material.getImgUrl());
        // The icon source is tried in order: the config header image first, then the material's
        // own icon, and otherwise the icon is cleared.
        if (!TextUtils.isEmpty(entity.getExtraData().getConf().getCp_head())) {
            ImageLoader2.loadHeaderImage(iconImage, entity.getExtraData().getConf().getCp_head());
        }else if (!TextUtils.isEmpty(material.getIcon())){
            ImageLoader2.loadHeaderImage(iconImage, material.getIcon());
        } else {
            iconImage.setImageDrawable(null);
        }
        // Download ads get the download icon; others get the layout's original icon.
        if (AdUrlUtils.isDownloadAd(entity)) {
            lookImage.setImageResource(R.drawable.jg_sdk_icon_ad_down);
        } else {
            lookImage.setImageDrawable(lookDefaultDrawable);
        }
    }

}
