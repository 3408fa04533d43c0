/*
 * Inflates force_update_activity with no parent and keeps its update and close buttons as public
 * final fields for the force-update screen to wire; an id missing from the layout leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import hub.browser.video.downloader.saver.R;

/** View binding for res/layout/force_update_activity.xml. */
public final class ForceUpdateActivityBinding {
  private final LinearLayout rootView;
  public final Button updateButton;
  public final Button closeButton;

  private ForceUpdateActivityBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.updateButton = rootView.findViewById(R.id.update_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException unless the layout's root element is a LinearLayout.
   */
  public static ForceUpdateActivityBinding inflate(LayoutInflater inflater) {
    return new ForceUpdateActivityBinding(
        (LinearLayout) inflater.inflate(R.layout.force_update_activity, null, false));
  }
}
