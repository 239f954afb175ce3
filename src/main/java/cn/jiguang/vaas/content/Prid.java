package cn.jiguang.vaas.content;

/**
 * prid ,用于区分不同的sdk
 */
public class Prid {
	// ugc sdk
	public static final String UGC_SDK = "10";
	// data sdk
	public static final String DATA_SDK = "1";
	// ui sdk
	public static final String UI_SDK = "2";
	// EMBED_FEED sdk
	public static final String EMBED_FEED = "16";
}
