package cn.jiguang.vaas.content.jgad.web;

/**
 * WebFragment
 */
public class WebFragment extends androidx.fragment.app.Fragment {
}
