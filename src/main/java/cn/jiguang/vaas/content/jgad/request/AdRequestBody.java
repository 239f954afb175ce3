package cn.jiguang.vaas.content.jgad.request;

/**
 * AdRequestBody
 */
public class AdRequestBody {
}
