/*
 * Decodes the launching intent via the OpenSDK, passes responses to the static listener, then
 * finishes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the uni-app runtime's WeChat payment callback, which no registry serves. The OpenSDK
 * decodes the intent that WeChat sent; the response goes on to the runtime's payment service.
 */
public abstract class AbsWXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
  /** Set by the runtime's WeChat payment service. */
  public static IWXAPIEventHandler listener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    finish();
  }

  @Override
  public void onReq(BaseReq req) {}

  @Override
  public void onResp(BaseResp resp) {
    if (listener != null) {
      listener.onResp(resp);
    }
  }
}
