package cn.jiguang.vaas.content.ui.web;

/**
 * A web page.
 */
public class WebActivity extends androidx.appcompat.app.AppCompatActivity {
}
