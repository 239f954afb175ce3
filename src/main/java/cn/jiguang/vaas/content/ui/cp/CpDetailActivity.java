package cn.jiguang.vaas.content.ui.cp;

/**
 * The provider page.
 */
public class CpDetailActivity extends androidx.appcompat.app.AppCompatActivity {
}
