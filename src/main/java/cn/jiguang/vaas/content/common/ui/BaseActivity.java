package cn.jiguang.vaas.content.common.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the ad pages.
 */
public class BaseActivity extends AppCompatActivity {
}
