/*
 * Inflates billing_activity with no parent and looks up each view once, keeping them as public
 * final fields so the billing screen can fill in prices and wire clicks without further lookups;
 * the screen then shows getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import hub.browser.video.downloader.saver.R;

/** View binding for res/layout/billing_activity.xml. */
public final class BillingActivityBinding {
  private final LinearLayout rootView;
  public final LinearLayout subscriptionPlan;
  public final LinearLayout oneTimePlan;
  public final RadioButton subscriptionRadio;
  public final RadioButton oneTimeRadio;
  public final TextView subscriptionPrice;
  public final TextView oneTimePrice;
  public final Button continueButton;
  public final TextView privacyPolicy;
  public final TextView autoRenewNotice;
  public final Button closeButton;

  /**
   * Private so that inflate is the only way in; an id missing from the layout leaves its field
   * null, since findViewById returns null rather than failing.
   */
  private BillingActivityBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.subscriptionPlan = rootView.findViewById(R.id.subscription_plan);
    this.oneTimePlan = rootView.findViewById(R.id.one_time_plan);
    this.subscriptionRadio = rootView.findViewById(R.id.subscription_radio);
    this.oneTimeRadio = rootView.findViewById(R.id.one_time_radio);
    this.subscriptionPrice = rootView.findViewById(R.id.subscription_price);
    this.oneTimePrice = rootView.findViewById(R.id.one_time_price);
    this.continueButton = rootView.findViewById(R.id.continue_button);
    this.privacyPolicy = rootView.findViewById(R.id.privacy_policy);
    this.autoRenewNotice = rootView.findViewById(R.id.auto_renew_notice);
    this.closeButton = rootView.findViewById(R.id.close_button);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes from the XML are not turned into layout
   * params; the cast throws ClassCastException unless the layout's root is a LinearLayout.
   */
  public static BillingActivityBinding inflate(LayoutInflater inflater) {
    return new BillingActivityBinding(
        (LinearLayout) inflater.inflate(R.layout.billing_activity, null, false));
  }
}
