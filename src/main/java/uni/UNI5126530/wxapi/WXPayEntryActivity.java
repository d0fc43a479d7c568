/*
 * Empty subclass that takes all WeChat payment callback handling from AbsWXPayCallbackActivity
 * unchanged.
 */
package uni.UNI5126530.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {}
