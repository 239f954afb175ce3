/*
 * An empty class with no fields or methods.
 */
package cn.jiguang.vaas.content.provider;

public class ProviderTag {
}
