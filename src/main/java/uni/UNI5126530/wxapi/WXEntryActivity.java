/*
 * Empty subclass that takes all WeChat login callback handling from AbsWXCallbackActivity
 * unchanged.
 */
package uni.UNI5126530.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {}
