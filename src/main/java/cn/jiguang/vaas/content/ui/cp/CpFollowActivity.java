package cn.jiguang.vaas.content.ui.cp;

/**
 * The page of followed providers.
 */
public class CpFollowActivity extends androidx.appcompat.app.AppCompatActivity {
}
