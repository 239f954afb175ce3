package cn.jiguang.vaas.content.ui.little;

/**
 * The full-screen short-video pager.
 */
public class JGLittleVideoFragment extends androidx.fragment.app.Fragment {
}
