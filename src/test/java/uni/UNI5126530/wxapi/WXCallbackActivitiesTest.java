/*
 * Stands in for WeChat by sending a login or payment response through the OpenSDK's message
 * channel. It then rebuilds whichever activity the app's manifest declares for the started intent.
 * That activity's onCreate decodes the response and hands it to the static listener on its base
 * class, which records it in received. Each test must set that static listener before calling
 * deliver.
 */
package uni.UNI5126530.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uni.UNI5126530.BuildConfig;

/** Plays WeChat's part: sends a response the way WeChat does and starts the activity it names. */
@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {
  /**
   * JUnit makes a new instance for each test, so this list starts empty and get(0) is the one
   * delivered response.
   */
  private final List<BaseResp> received = new ArrayList<>();
  private final IWXAPIEventHandler service =
      new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {}

        @Override
        public void onResp(BaseResp resp) {
          received.add(resp);
        }
      };

  @Test
  public void loginResponseReachesTheLoginService() throws Exception {
    // The listener is read during setup in deliver, so assigning it afterwards would leave
    // received empty.
    AbsWXCallbackActivity.listener = service;
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "auth-code";
    resp.state = "login-state";

    Activity activity = deliver(resp, "WXEntryActivity");

    SendAuth.Resp got = (SendAuth.Resp) received.get(0);
    assertEquals("auth-code", got.code);
    assertEquals("login-state", got.state);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void payResponseReachesThePaymentService() throws Exception {
    AbsWXPayCallbackActivity.listener = service;
    PayResp resp = new PayResp();
    // A cancel code checks that responses other than success are still passed along unchanged.
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    resp.prepayId = "wx-prepay";
    resp.extData = "order-7";

    Activity activity = deliver(resp, "WXPayEntryActivity");

    PayResp got = (PayResp) received.get(0);
    assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
    assertEquals("wx-prepay", got.prepayId);
    assertEquals("order-7", got.extData);
    assertTrue(activity.isFinishing());
  }

  private Activity deliver(BaseResp resp, String entryName) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = BuildConfig.APPLICATION_ID;
    // This gives "<applicationId>.wxapi.WXPayEntryActivity" for the payment test.
    args.targetClassName = args.targetPkgName + ".wxapi." + entryName;
    args.bundle = new Bundle();
    resp.toBundle(args.bundle);
    // Robolectric records the started intent instead of launching anything, so the next line can
    // collect it.
    assertTrue(MMessageActV2.send(app, args));

    Intent intent = shadowOf(app).getNextStartedActivity();
    // Supplies the token extra that the OpenSDK's intent handling checks before decoding the
    // response.
    intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    // Resolving through the package manager runs the class the manifest declares, so a missing
    // entry fails here with a null.
    String declared = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    // setup runs onCreate synchronously, which decodes, forwards and calls finish before get
    // returns.
    return Robolectric.buildActivity(Class.forName(declared).asSubclass(Activity.class), intent)
        .setup()
        .get();
  }
}
