package app.flash;

import android.view.View;

/**
 * Mode 0 shows the spinner, mode 2 shows the content, and any other mode hides the whole
 * container.
 */
public final class ViewStateUpdater implements Runnable {
  public final PageStateView owner;
  public final int mode;

  public ViewStateUpdater(PageStateView owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public final void run() {
    PageStateView view = this.owner;
    View progressSpinner = view.progressBar;
    int stateMode = this.mode;
    View contentArea = view.contentLayout;
    View container = view.container;

    // 0 is View.VISIBLE and 8 is View.GONE.
    if (stateMode != 0) {
      if (stateMode != 2) {
        container.setVisibility(8);
      } else {
        container.setVisibility(0);
        progressSpinner.setVisibility(8);
        contentArea.setVisibility(0);
      }
    } else {
      container.setVisibility(0);
      contentArea.setVisibility(8);
      progressSpinner.setVisibility(0);
    }
  }
}
