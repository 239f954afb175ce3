/*
 * Opens a provider's page: start packs the provider and a video type into the launch intent, and
 * onCreate reads them back and places a CpDetailFragment built from them into the content
 * container.
 */
package cn.jiguang.vaas.content.ui.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.ui.cp.detail.CpDetailFragment;

/**
 * The provider (CP) page: hosts CpDetailFragment for the provider and video type it was started
 * with.
 */
public class CpDetailActivity extends AppCompatActivity {

    /**
     * A null context or provider starts nothing, so callers need not check either one.
     */
    public static void start(Context context, Provider provider, int videoType) {
        if (context == null || provider == null) {
            return;
        }
        Intent intent = new Intent(context, CpDetailActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("video_type", videoType);
        // A context that is not an Activity, such as the application context, has no task to
        // launch into, so the new-task flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_activity_cp);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it would discard its state.
        if (savedInstanceState == null) {
            Provider provider = (Provider) getIntent().getSerializableExtra("provider");
            // The video type falls back to 1 when the extra is absent.
            int videoType = getIntent().getIntExtra("video_type", 1);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.jg_cp_content, CpDetailFragment.newInstance(provider, videoType))
                    .commitAllowingStateLoss();
        }
    }
}
